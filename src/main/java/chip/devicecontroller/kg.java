/*
 * Array-decode mapper that turns each BaseTLVType element into whatever
 * UnitTestingClusterSimpleStruct.decodeTlv returns for it.
 */
package chip.devicecontroller;

public final class kg implements ChipTLVType.ArrayDecodeMapMethod {
  public kg() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType t) {
    return ChipStructs.UnitTestingClusterSimpleStruct.decodeTlv(t);
  }

  public kg(int i) {}
}
