/*
 * Decodes one TLV array element by handing it to the static
 * ContentLauncherClusterParameterStruct.decodeTlv and returning that result unchanged.
 */
package chip.devicecontroller;

public final class t9 implements ChipTLVType.ArrayDecodeMapMethod {
  public t9() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType element) {
    return ChipStructs.ContentLauncherClusterParameterStruct.decodeTlv(element);
  }

  public t9(int i) {}
}
