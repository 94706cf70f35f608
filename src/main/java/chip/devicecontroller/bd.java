/*
 * Casts the input to Long and passes it to
 * ElectricalPowerMeasurementClusterMeasurementRangeStruct.f; other input types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class bd implements Function<Object, Object> {
  public bd() {}

  public bd(int i) {}

  @Override
  public Object apply(Object value) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.f((Long)value);
  }
}
