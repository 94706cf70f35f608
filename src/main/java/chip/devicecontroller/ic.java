/*
 * Casts the value to Long and returns what
 * ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.c gives for it; other types
 * throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ic
    implements Function {
  public ic() {}

  // The int argument is unused.
  public ic(int i) {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct.c((Long)
        value);
  }
}
