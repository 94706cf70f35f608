/*
 * Array decode mapper that turns one TLV element into a UnitTestingClusterSimpleStruct by passing
 * it to that struct's static decodeTlv and returning the result.
 */
package chip.devicecontroller;

public final class o4 implements ChipTLVType.ArrayDecodeMapMethod
{
  public o4() {}

  @Override
  public final Object map(final ChipTLVType.BaseTLVType baseTLVType) {
    return ChipStructs.UnitTestingClusterSimpleStruct.decodeTlv(baseTLVType);
  }

  public o4(int i) {}
}
