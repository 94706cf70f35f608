/*
 * Casts the argument to Long and returns what
 * ElectricalPowerMeasurementClusterMeasurementRangeStruct.c gives for it; a non-null argument of
 * another type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class zc implements Function {
  public zc() {}

  @Override
  public final Object apply(Object o) {
    final Long value = (Long) o;
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.c(value);
  }

  public zc(int i) {}
}
