/*
 * Turns each array element into a TLV value by casting it to the measurement accuracy range struct
 * and letting that struct encode itself.
 */
package chip.devicecontroller;

public final class AccuracyRangeStructEncoder
    implements ChipTLVType.ArrayEncodeMapMethod {
  public AccuracyRangeStructEncoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final ChipTLVType.BaseTLVType map(Object o) {
    // An element of any other type fails this cast with ClassCastException.
    ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct decodedElement = (ChipStructs.ElectricalEnergyMeasurementClusterMeasurementAccuracyRangeStruct) o;
    return decodedElement.encodeTlv();
  }

  public AccuracyRangeStructEncoder(int i) {}
}
