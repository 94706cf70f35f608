/*
 * Builds a fresh DelegatedPm25ConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback
 * on each get call, so callers never share one instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class mi0 implements Supplier {
  public mi0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedPm25ConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback();
  }

  public mi0(int i) {}
}
