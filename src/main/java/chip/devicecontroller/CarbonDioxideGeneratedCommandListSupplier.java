/*
 * Supplies a new
 * ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterGeneratedCommandListAttributeCallback
 * on every get() call, typed as Object because Supplier is used raw.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

final public class CarbonDioxideGeneratedCommandListSupplier implements Supplier {
  public CarbonDioxideGeneratedCommandListSupplier() {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterGeneratedCommandListAttributeCallback();
  }

  public CarbonDioxideGeneratedCommandListSupplier(int i) {}
}
