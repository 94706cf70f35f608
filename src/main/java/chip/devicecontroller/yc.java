package chip.devicecontroller;

import java.util.function.Function;

/**
 * Function that casts its input to Long and returns
 * ElectricalPowerMeasurementClusterMeasurementRangeStruct.d of it; other types throw
 * ClassCastException.
 */
public final class yc implements Function {
  public yc() {}

  @Override
  public final Object apply(Object obj) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementRangeStruct.d((Long) obj);
  }

  public yc(int i) {}
}
