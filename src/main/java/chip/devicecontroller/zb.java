/*
 * Casts the argument to Long and returns what
 * ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.b gives for it; a non-null
 * argument of another type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class zb implements Function {
  public zb() {}

  @Override
  public final Object apply(Object o) {
    final Long value = (Long) o;
    return ChipStructs.ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.b(value);
  }

  public zb(int i) {}
}
