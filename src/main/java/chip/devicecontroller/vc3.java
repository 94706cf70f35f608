/*
 * Supplier that builds a new
 * DelegatedRadonConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback on every get
 * call, so callers never receive a cached or shared instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class vc3 implements Supplier<Object> {
  public vc3() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedRadonConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback();
  }

  // The argument is ignored.
  public vc3(int ignored) {}
}
