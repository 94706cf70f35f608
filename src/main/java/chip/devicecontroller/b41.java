/*
 * Supplies a new DelegatedPowerTopologyClusterActiveEndpointsAttributeCallback on every get call;
 * neither constructor keeps state.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b41 implements Supplier<Object> {
  public b41() {}

  public b41(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPowerTopologyClusterActiveEndpointsAttributeCallback();
  }
}
