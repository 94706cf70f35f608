/*
 * Supplies a new DelegatedPm1ConcentrationMeasurementClusterGeneratedCommandListAttributeCallback
 * on every get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class at1 implements Supplier {
  public at1() {}

  public at1(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPm1ConcentrationMeasurementClusterGeneratedCommandListAttributeCallback();
  }
}
