/*
 * Supplier that creates a new
 * ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback
 * on each get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jc0 implements Supplier<Object> {
  public jc0() {}

  public jc0(int i) {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterMaxMeasuredValueAttributeCallback();
  }
}
