/*
 * Casts its argument to ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct and
 * returns its encodeTlv result; any other argument type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r5 implements Function {
  public r5() {}

  @Override
  public final Object apply(Object object) {
    return ((ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct) object).encodeTlv();
  }

  public r5(int i) {}
}
