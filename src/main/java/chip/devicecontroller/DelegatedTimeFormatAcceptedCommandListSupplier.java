package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedTimeFormatAcceptedCommandListSupplier - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedTimeFormatLocalizationClusterAcceptedCommandListAttributeCallback.
 */
public final class DelegatedTimeFormatAcceptedCommandListSupplier
    implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects and instances are interchangeable.
   */
  public DelegatedTimeFormatAcceptedCommandListSupplier() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object.
    return new ClusterInfoMapping
        .DelegatedTimeFormatLocalizationClusterAcceptedCommandListAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedTimeFormatAcceptedCommandListSupplier(int i) {}
}
