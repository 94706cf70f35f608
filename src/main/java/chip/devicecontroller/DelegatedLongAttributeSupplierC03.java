package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedLongAttributeSupplierC03 - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedLongAttributeCallback.
 */
public final class DelegatedLongAttributeSupplierC03 implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects.
   */
  public DelegatedLongAttributeSupplierC03() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object.
    return new ClusterInfoMapping.DelegatedLongAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedLongAttributeSupplierC03(int i) {}
}
