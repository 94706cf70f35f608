/*
 * Supplies a new ClusterInfoMapping.DelegatedBindingClusterEventListAttributeCallback on each get
 * call, so two callers never receive the same callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class BindingEventListSupplier implements Supplier {
  public BindingEventListSupplier() {}

  public BindingEventListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedBindingClusterEventListAttributeCallback();
  }
}
