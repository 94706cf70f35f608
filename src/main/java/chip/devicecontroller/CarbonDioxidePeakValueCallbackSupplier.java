/*
 * Creates a new delegated callback for the carbon dioxide concentration measurement peak measured
 * value attribute each time get is called.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CarbonDioxidePeakValueCallbackSupplier
    implements Supplier<Object> {
  public CarbonDioxidePeakValueCallbackSupplier() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterPeakMeasuredValueAttributeCallback();
  }

  public CarbonDioxidePeakValueCallbackSupplier(int i) {}
}
