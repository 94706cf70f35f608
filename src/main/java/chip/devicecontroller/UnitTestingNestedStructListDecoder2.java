/*
 * Implements ArrayDecodeMapMethod by passing each BaseTLVType it is given to
 * UnitTestingClusterNestedStructList.decodeTlv and returning the decoded result.
 */
package chip.devicecontroller;

public final class UnitTestingNestedStructListDecoder2 implements ChipTLVType.ArrayDecodeMapMethod {
  public UnitTestingNestedStructListDecoder2() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
    return ChipStructs.UnitTestingClusterNestedStructList.decodeTlv(baseTLVType);
  }

  public UnitTestingNestedStructListDecoder2(int i) {}
}
