package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedBindingGeneratedCommandListSupplier - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedBindingClusterGeneratedCommandListAttributeCallback.
 */
public final class DelegatedBindingGeneratedCommandListSupplier
    implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects.
   */
  public DelegatedBindingGeneratedCommandListSupplier() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object to callers.
    return new ClusterInfoMapping
        .DelegatedBindingClusterGeneratedCommandListAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedBindingGeneratedCommandListSupplier(int i) {}
}
