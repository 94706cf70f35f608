/*
 * Maps one array element to TLV by casting it to UnitTestingClusterNestedStructList and returning
 * its encodeTlv() result.
 */
package chip.devicecontroller;

public final class NestedStructListTlvMapper implements ChipTLVType.ArrayEncodeMapMethod {
  public NestedStructListTlvMapper() {}

  @Override
  public ChipTLVType.BaseTLVType map(Object arg) {
    return ((ChipStructs.UnitTestingClusterNestedStructList) arg).encodeTlv();
  }

  public NestedStructListTlvMapper(int i) {}
}
