/*
 * Supplier that builds a new
 * DelegatedElectricalPowerMeasurementClusterAcceptedCommandListAttributeCallback on every get
 * call, so callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ve0 implements Supplier<Object> {
  public ve0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterAcceptedCommandListAttributeCallback();
  }

  // The argument is ignored.
  public ve0(int ignored) {}
}
