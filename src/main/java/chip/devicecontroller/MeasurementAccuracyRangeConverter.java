/*
 * Function that casts its argument to Integer and returns
 * ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.b of it, so non-Integer
 * arguments throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class MeasurementAccuracyRangeConverter implements Function {
  public MeasurementAccuracyRangeConverter() {}

  @Override
  public Object apply(Object arg) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.b((Integer) arg);
  }

  public MeasurementAccuracyRangeConverter(int i) {}
}
