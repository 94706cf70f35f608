/*
 * Decodes one TLV array element by passing it to MicrowaveOvenModeClusterModeTagStruct.decodeTlv
 * and returning the result.
 */
package chip.devicecontroller;

public final class be implements ChipTLVType.ArrayDecodeMapMethod {
  public be() {}

  public be(int i) {}

  @Override
  public Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.MicrowaveOvenModeClusterModeTagStruct.decodeTlv(type);
  }
}
