/*
 * Supplier whose get() builds a new
 * DelegatedCarbonMonoxideConcentrationMeasurementClusterAttributeListAttributeCallback every time,
 * so callers never share a callback instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ny2 implements Supplier
{
  public ny2() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCarbonMonoxideConcentrationMeasurementClusterAttributeListAttributeCallback();
  }

  public ny2(int i) {}
}
