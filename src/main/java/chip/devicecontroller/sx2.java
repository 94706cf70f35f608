/*
 * Supplies a new
 * DelegatedCarbonMonoxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback on
 * every get call, so separate callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class sx2 implements Supplier<Object> {
  public sx2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCarbonMonoxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback();
  }

  public sx2(int i) {}
}
