/*
 * Function that casts its argument to ElectricalEnergyMeasurementClusterEnergyMeasurementStruct
 * and returns that struct's encodeTlv() result, so other argument types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class EnergyMeasurementStructEncoder implements Function {
  public EnergyMeasurementStructEncoder() {}

  @Override
  public Object apply(Object arg) {
    return ((ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct) arg).encodeTlv();
  }

  public EnergyMeasurementStructEncoder(int i) {}
}
