/*
 * Creates a new electrical power Accuracy callback on every get call, so each caller gets its own
 * instance.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class gf0
    implements
      Supplier<Object> {
  public gf0() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedElectricalPowerMeasurementClusterAccuracyAttributeCallback();
  }

  public gf0(int i) {}
}
