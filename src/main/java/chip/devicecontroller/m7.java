/*
 * Decodes one TLV array element into a UnitTestingClusterSimpleStruct by delegating to that
 * struct's decodeTlv.
 */
package chip.devicecontroller;

public final class m7 implements ChipTLVType.ArrayDecodeMapMethod {
  public m7() {}

  @Override
  public final Object map(final ChipTLVType.BaseTLVType arg) {
    return ChipStructs.UnitTestingClusterSimpleStruct.decodeTlv(arg);
  }

  public m7(int i) {}
}
