/*
 * Casts the input to Integer and returns the result of
 * ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.e; any other type throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class oc implements Function {
  public oc() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.e((Integer) value);
  }

  public oc(int i) {}
}
