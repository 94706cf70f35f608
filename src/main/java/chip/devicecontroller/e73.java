/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedThermostatUserInterfaceConfigurationClusterEventListAttributeCallback
 * on every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class e73 implements Supplier {
  public e73() {}

  @Override
  public final Object get() { return new ClusterInfoMapping.DelegatedThermostatUserInterfaceConfigurationClusterEventListAttributeCallback(); }

  public e73(int variant) {}
}
