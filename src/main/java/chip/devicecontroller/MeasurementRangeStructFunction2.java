/*
 * Casts the value to Long and returns
 * ElectricalPowerMeasurementClusterMeasurementRangeStruct.encodeLong of it; a value of another
 * type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class MeasurementRangeStructFunction2
    implements Function<Object, Object> {

  public MeasurementRangeStructFunction2() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.encodeLong((Long)value);
  }

  public MeasurementRangeStructFunction2(int i) {}
}
