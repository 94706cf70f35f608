package chip.devicecontroller;

import java.util.function.Supplier;

/**
 * DelegatedGroupsEventListSupplier - Supplier for a new callback
 *
 * <p>This class implements Supplier to create a new
 * ClusterInfoMapping.DelegatedGroupsClusterEventListAttributeCallback.
 */
public final class DelegatedGroupsEventListSupplier implements Supplier<Object> {
  /**
   * Has no fields, so constructing it has no side effects.
   */
  public DelegatedGroupsEventListSupplier() {}

  /**
   * Creates and returns a new instance.
   *
   * @return the newly created instance
   */
  @Override
  public final Object get() {
    // Every call builds a separate callback, so two calls never return the same object.
    return new ClusterInfoMapping.DelegatedGroupsClusterEventListAttributeCallback();
  }

  /** Overload whose argument is ignored. */
  public DelegatedGroupsEventListSupplier(int i) {}
}
