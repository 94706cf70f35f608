/*
 * Casts the value to Long and returns what
 * ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.e gives for it; a
 * value of another type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class jc implements Function<Object, Object> {
  public jc() {}

  public jc(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.e(
        (Long) value);
  }
}
