/*
 * get() creates a new
 * ClusterInfoMapping.DelegatedRvcOperationalStateClusterGeneratedCommandListAttributeCallback on
 * every call, so callers never receive a shared instance. Neither constructor keeps any state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class RvcOperationalStateGeneratedCommandListCallbackSupplier implements Supplier {
  public RvcOperationalStateGeneratedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedRvcOperationalStateClusterGeneratedCommandListAttributeCallback();
  }

  public RvcOperationalStateGeneratedCommandListCallbackSupplier(int i) {}
}
