/*
 * Function that casts its input to Long and passes it to
 * ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.f, returning that call's result
 * unchanged.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class kc implements Function {
  public kc() {}

  @Override
  public final Object apply(Object t) {
    return ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.f((Long) t);
  }

  public kc(int i) {}
}
