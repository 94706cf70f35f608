/*
 * Supplies a new DelegatedTemperatureMeasurementClusterMaxMeasuredValueAttributeCallback on every
 * get call; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class b90 implements Supplier<Object> {
  public b90() {}

  public b90(int i) {}

  @Override
  public Object get() {
    return new ClusterInfoMapping.DelegatedTemperatureMeasurementClusterMaxMeasuredValueAttributeCallback();
  }
}
