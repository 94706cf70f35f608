package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedIntegerAttributeSupplierBy0 - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedIntegerAttributeCallback.
 */
public final class DelegatedIntegerAttributeSupplierBy0
    implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects.
   */
  public DelegatedIntegerAttributeSupplierBy0() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object.
    return new ClusterInfoMapping.DelegatedIntegerAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedIntegerAttributeSupplierBy0(int i) {}
}
