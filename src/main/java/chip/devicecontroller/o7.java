/*
 * Array encode mapping that casts the value to UnitTestingClusterSimpleStruct and returns its
 * encodeTlv result.
 */
package chip.devicecontroller;

public final class o7 implements ChipTLVType.ArrayEncodeMapMethod {
  public o7() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return ((ChipStructs.UnitTestingClusterSimpleStruct) value).encodeTlv();
  }

  public o7(int i) {}
}
