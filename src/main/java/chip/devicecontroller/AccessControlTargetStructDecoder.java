/*
 * Decodes one TLV array element into an AccessControlClusterAccessControlTargetStruct by handing
 * it to that struct's decodeTlv and returning the result.
 */
package chip.devicecontroller;

public final class AccessControlTargetStructDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public AccessControlTargetStructDecoder() {}

  @Override
  public final Object map(
      ChipTLVType.BaseTLVType baseTLVType) {
    return ChipStructs.AccessControlClusterAccessControlTargetStruct.decodeTlv(baseTLVType);
  }

  public AccessControlTargetStructDecoder(int i) {}
}
