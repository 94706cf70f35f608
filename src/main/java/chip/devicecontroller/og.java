/*
 * Array encode mapping that casts the value to UnitTestingClusterSimpleStruct and returns its
 * encodeTlv result; other types throw.
 */
package chip.devicecontroller;

public final class og
    implements ChipTLVType.ArrayEncodeMapMethod {
  public og() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return ((ChipStructs.UnitTestingClusterSimpleStruct) value).encodeTlv();
  }

  public og(int i) {}
}
