/*
 * TLV-encodes an electrical energy measurement struct by calling its own encodeTlv method; any
 * other argument type throws ClassCastException.
 */
package chip.devicecontroller;

public final class ElectricalEnergyMeasurementStructEncoder2
  implements java.util.function.Function
{
  public ElectricalEnergyMeasurementStructEncoder2()
  {
  }
  
  @Override
  public final Object apply(Object f)
  {
    return ((ChipStructs.ElectricalEnergyMeasurementClusterEnergyMeasurementStruct) f).encodeTlv();
  }
  
  public ElectricalEnergyMeasurementStructEncoder2(int i)
  {
  }
}
