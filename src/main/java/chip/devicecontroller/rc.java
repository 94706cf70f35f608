package chip.devicecontroller;

import java.util.function.Function;

/**
 * Casts the input to Long and returns whatever
 * ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.a gives for it; a non-Long input
 * throws ClassCastException.
 */
public final class rc implements Function {
  public rc() {}

  @Override
  public final Object apply(Object object) {
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.a((Long) object);
  }

  public rc(int i) {}
}
