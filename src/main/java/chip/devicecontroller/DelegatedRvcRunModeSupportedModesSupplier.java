package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedRvcRunModeSupportedModesSupplier - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedRvcRunModeClusterSupportedModesAttributeCallback.
 */
public final class DelegatedRvcRunModeSupportedModesSupplier
    implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects.
   */
  public DelegatedRvcRunModeSupportedModesSupplier() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object to callers.
    return new ClusterInfoMapping.DelegatedRvcRunModeClusterSupportedModesAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedRvcRunModeSupportedModesSupplier(int i) {}
}
