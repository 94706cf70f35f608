/*
 * Returns a newly created
 * DelegatedOzoneConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback on every get
 * call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class of0 implements Supplier {
  public of0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedOzoneConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback();
  }

  public of0(int i) {}
}
