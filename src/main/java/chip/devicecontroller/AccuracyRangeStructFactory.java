/*
 * Maps a Long to whatever ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.f
 * returns for it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class AccuracyRangeStructFactory implements Function {
  public AccuracyRangeStructFactory() {}

  @Override
  public final Object apply(Object obj) {
    // A non-Long argument throws ClassCastException here, while null passes the cast unchanged.
    Long l = (Long) obj;
    return ChipStructs.ElectricalPowerMeasurementClusterMeasurementAccuracyRangeStruct.f(l);
  }

  public AccuracyRangeStructFactory(int i) {}
}
