/*
 * Adapts ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.d to Function: apply
 * casts its argument to Integer, so another type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class MeasurementAccuracyRangeStructMapper2 implements Function {
  public MeasurementAccuracyRangeStructMapper2() {}

  @Override
  public final Object apply(Object obj) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.d((Integer) obj);
  }

  public MeasurementAccuracyRangeStructMapper2(int i) {}
}
