package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedIdentifyGeneratedCommandListSupplier - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedIdentifyClusterGeneratedCommandListAttributeCallback.
 */
public final class DelegatedIdentifyGeneratedCommandListSupplier
    implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects.
   */
  public DelegatedIdentifyGeneratedCommandListSupplier() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object to callers.
    return new ClusterInfoMapping
        .DelegatedIdentifyClusterGeneratedCommandListAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedIdentifyGeneratedCommandListSupplier(int i) {}
}
