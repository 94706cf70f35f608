/*
 * Casts the value to Long and returns
 * ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.encodeLong of it; any other type
 * fails with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class CumulativeEnergyResetStructFunction2
    implements Function<Object, Object> {

  public CumulativeEnergyResetStructFunction2() {}

  @Override
  public final Object apply(Object value) {
    return ChipStructs.ElectricalEnergyMeasurementClusterCumulativeEnergyResetStruct.encodeLong((Long)value);
  }

  public CumulativeEnergyResetStructFunction2(int i) {}
}
