/*
 * Each get call creates a new delegated callback for the nitrogen dioxide concentration
 * measurement average measured value attribute.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class NitrogenDioxideAverageValueCallbackSupplier
    implements Supplier<Object> {
  public NitrogenDioxideAverageValueCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedNitrogenDioxideConcentrationMeasurementClusterAverageMeasuredValueAttributeCallback();
  }

  public NitrogenDioxideAverageValueCallbackSupplier(int i) {}
}
