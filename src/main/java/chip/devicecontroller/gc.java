/*
 * Casts the argument to Integer, throwing ClassCastException otherwise, and returns what
 * ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.b gives for it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class gc
    implements
      Function<Object, Object> {
  public gc() {}

  @Override
  public final Object apply(Object arg) {
    return ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.b((Integer)arg);
  }

  public gc(int i) {}
}
