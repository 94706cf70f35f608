/*
 * get() creates a new
 * ClusterInfoMapping.DelegatedTimeSynchronizationClusterGeneratedCommandListAttributeCallback on
 * every call, so callers never receive a shared instance. Neither constructor keeps any state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class TimeSynchronizationGeneratedCommandListCallbackSupplier implements Supplier {
  public TimeSynchronizationGeneratedCommandListCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTimeSynchronizationClusterGeneratedCommandListAttributeCallback();
  }

  public TimeSynchronizationGeneratedCommandListCallbackSupplier(int i) {}
}
