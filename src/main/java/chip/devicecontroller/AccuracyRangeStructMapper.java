/*
 * Adapts a static call to a Function: apply casts its argument to Integer, so any other non-null
 * type throws ClassCastException, and returns what
 * ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.d gives back.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class AccuracyRangeStructMapper implements Function {
  public AccuracyRangeStructMapper() {}

  public AccuracyRangeStructMapper(int i) {}

  @Override
  public final Object apply(Object item) {
    return ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.d((Integer) item);
  }
}
