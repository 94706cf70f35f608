/*
 * Creates a new DelegatedTemperatureMeasurementClusterMinMeasuredValueAttributeCallback on every
 * get call; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class z80 implements Supplier {
  public z80() {}

  @Override
  public final Object get() {
    return new ClusterInfoMapping.DelegatedTemperatureMeasurementClusterMinMeasuredValueAttributeCallback();
  }

  public z80(int i) {}
}
