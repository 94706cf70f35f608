/*
 * Returns a newly created DelegatedThermostatClusterGeneratedCommandListAttributeCallback on every
 * get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class oe1 implements Supplier {
  public oe1() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedThermostatClusterGeneratedCommandListAttributeCallback();
  }

  public oe1(int i) {}
}
