/*
 * Returns a newly created
 * DelegatedNitrogenDioxideConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback on
 * every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class o91 implements Supplier {
  public o91() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback();
  }

  public o91(int i) {}
}
