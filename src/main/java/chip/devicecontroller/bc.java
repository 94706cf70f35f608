/*
 * Casts the input to Long and hands it to
 * ElectricalEnergyMeasurementClusterEnergyMeasurementStruct.c; a non-Long input throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class bc implements Function<Object, Object> {
  public bc() {}

  public bc(int i) {}

  @Override
  public Object apply(Object value) {
    return ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct.c((Long)value);
  }
}
