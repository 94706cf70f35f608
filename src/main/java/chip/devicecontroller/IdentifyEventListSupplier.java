/*
 * Supplies a new ClusterInfoMapping.DelegatedIdentifyClusterEventListAttributeCallback on each get
 * call, so two callers never receive the same callback object.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class IdentifyEventListSupplier implements Supplier {
  public IdentifyEventListSupplier() {}

  public IdentifyEventListSupplier(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedIdentifyClusterEventListAttributeCallback();
  }
}
