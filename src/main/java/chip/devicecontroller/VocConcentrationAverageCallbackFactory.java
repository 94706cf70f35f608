/*
 * Supplies a fresh
 * DelegatedTotalVolatileOrganicCompoundsConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback
 * on every get() call, so no instance is shared between callers; the int constructor ignores its
 * argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class VocConcentrationAverageCallbackFactory implements Supplier {
  public VocConcentrationAverageCallbackFactory() {}

  public VocConcentrationAverageCallbackFactory(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTotalVolatileOrganicCompoundsConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback();
  }
}
