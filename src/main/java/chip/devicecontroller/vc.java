/*
 * Casts its input to Long and passes it to a static method of
 * ElectricalPowerMeasurementClusterMeasurementRangeStruct; any non-Long input throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class vc implements Function<Object, Object> {
  public vc() {}

  @Override
  public Object apply(Object tlv) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.g(
        (Long) tlv);
  }

  // The argument is ignored.
  public vc(int ignored) {}
}
