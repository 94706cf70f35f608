package chip.devicecontroller;

import java.util.function.Function;

/**
 * Function that casts its input to Long and returns
 * ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.d of it; other types throw
 * ClassCastException.
 */
public final class yb implements Function {
  public yb() {}

  @Override
  public final Object apply(Object obj) {
    return ChipStructs.ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.d((Long) obj);
  }

  public yb(int i) {}
}
