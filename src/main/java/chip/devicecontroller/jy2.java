/*
 * Supplier that builds a new
 * ClusterInfoMapping.DelegatedCarbonMonoxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback
 * on every get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class jy2
    implements Supplier {
  public jy2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCarbonMonoxideConcentrationMeasurementClusterAcceptedCommandListAttributeCallback();
  }

  public jy2(int i) {}
}
