/*
 * Supplier that builds a new
 * DelegatedPm10ConcentrationMeasurementClusterAttributeListAttributeCallback on every get call, so
 * callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vh0 implements Supplier<Object> {
  public vh0() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedPm10ConcentrationMeasurementClusterAttributeListAttributeCallback();
  }

  // The argument is ignored.
  public vh0(int ignored) {}
}
