/*
 * Returns a newly created DelegatedElectricalPowerMeasurementClusterPowerFactorAttributeCallback
 * on every get call, so no instance is ever shared.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class oe0 implements Supplier {
  public oe0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterPowerFactorAttributeCallback();
  }

  public oe0(int i) {}
}
