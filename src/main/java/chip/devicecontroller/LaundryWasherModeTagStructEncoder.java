/*
 * Maps one array element to TLV by casting it to LaundryWasherModeClusterModeTagStruct and calling
 * encodeTlv; a null element throws NullPointerException.
 */
package chip.devicecontroller;

final public class LaundryWasherModeTagStructEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public LaundryWasherModeTagStructEncoder() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object input) {
    return ((ChipStructs.LaundryWasherModeClusterModeTagStruct) input).encodeTlv();
  }

  public LaundryWasherModeTagStructEncoder(int i) {}
}
