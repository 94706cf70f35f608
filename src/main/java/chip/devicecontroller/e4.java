/*
 * Serves as an array encode mapping that casts each value to UnitTestingClusterSimpleStruct and
 * returns its encodeTlv result.
 */
package chip.devicecontroller;

public final class e4 implements ChipTLVType.ArrayEncodeMapMethod {
  public e4() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value){ return ((ChipStructs.UnitTestingClusterSimpleStruct) value).encodeTlv(); }

  public e4(int variant) {}
}
