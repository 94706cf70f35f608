/*
 * Creates a new carbon dioxide MinMeasuredValue callback on every get call, so each caller gets
 * its own instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gc0
    implements
      Supplier<Object> {
  public gc0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedCarbonDioxideConcentrationMeasurementClusterMinMeasuredValueAttributeCallback();
  }

  public gc0(int i) {}
}
