/*
 * Supplier that builds a new
 * DelegatedCarbonDioxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback on
 * every get call, so callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vb0 implements Supplier<Object> {
  public vb0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback();
  }

  // The argument is ignored.
  public vb0(int ignored) {}
}
