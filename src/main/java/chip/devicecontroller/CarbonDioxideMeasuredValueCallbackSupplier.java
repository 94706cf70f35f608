/*
 * Supplies a new
 * DelegatedCarbonDioxideConcentrationMeasurementClusterMeasuredValueAttributeCallback on every
 * get() call, and because the Supplier is raw, callers receive Object and must cast the result.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class CarbonDioxideMeasuredValueCallbackSupplier implements Supplier {
  public CarbonDioxideMeasuredValueCallbackSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterMeasuredValueAttributeCallback();
  }

  public CarbonDioxideMeasuredValueCallbackSupplier(int i) {}
}
