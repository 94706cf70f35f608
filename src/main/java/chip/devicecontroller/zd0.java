/*
 * Creates a new DelegatedElectricalPowerMeasurementClusterRMSVoltageAttributeCallback on every get
 * call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class zd0 implements Supplier {
  public zd0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterRMSVoltageAttributeCallback();
  }

  public zd0(int i) {}
}
