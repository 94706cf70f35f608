/*
 * Each get builds a new DelegatedElectricalPowerMeasurementClusterApparentPowerAttributeCallback,
 * so no callback object is ever shared between Supplier callers.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class ApparentPowerCallbackFactory implements Supplier<Object> {

  public ApparentPowerCallbackFactory() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterApparentPowerAttributeCallback();
  }

  public ApparentPowerCallbackFactory(int i) {}
}
