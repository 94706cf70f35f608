/*
 * Creates a new
 * DelegatedNitrogenDioxideConcentrationMeasurementClusterGeneratedCommandListAttributeCallback on
 * every get call, so no two callers share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z81 implements Supplier {
  public z81() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterGeneratedCommandListAttributeCallback();
  }

  public z81(int i) {}
}
