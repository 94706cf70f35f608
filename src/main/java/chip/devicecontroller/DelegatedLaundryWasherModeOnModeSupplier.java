package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedLaundryWasherModeOnModeSupplier - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedLaundryWasherModeClusterOnModeAttributeCallback.
 */
public final class DelegatedLaundryWasherModeOnModeSupplier
    implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects.
   */
  public DelegatedLaundryWasherModeOnModeSupplier() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object to callers.
    return new ClusterInfoMapping.DelegatedLaundryWasherModeClusterOnModeAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedLaundryWasherModeOnModeSupplier(int i) {}
}
