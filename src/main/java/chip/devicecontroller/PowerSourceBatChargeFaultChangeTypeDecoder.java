/*
 * Turns one TLV list element into a PowerSourceClusterBatChargeFaultChangeType value through its
 * static decodeListElement, and returns it as plain Object.
 */
package chip.devicecontroller;

final public class PowerSourceBatChargeFaultChangeTypeDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public PowerSourceBatChargeFaultChangeTypeDecoder() {}

  @Override
  public Object map(ChipTLVType.BaseTLVType input) {
    return ChipStructs.PowerSourceClusterBatChargeFaultChangeType.decodeListElement(input);
  }

  public PowerSourceBatChargeFaultChangeTypeDecoder(int i) {}
}
