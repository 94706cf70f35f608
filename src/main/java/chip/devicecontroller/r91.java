/*
 * Each get call builds a new
 * ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback,
 * so no two callers ever share one; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class r91 implements Supplier {
  public r91() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback();
  }

  public r91(int i) {}
}
