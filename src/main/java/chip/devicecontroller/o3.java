/*
 * Array encode mapper that casts each element to UnitTestingClusterNullablesAndOptionalsStruct and
 * returns that struct's own encodeTlv() result; other element types fail the cast.
 */
package chip.devicecontroller;

public final class o3 implements ChipTLVType.ArrayEncodeMapMethod
{
  public o3() {}

  @Override
  public final ChipTLVType.BaseTLVType map(final Object o) {
    return ((ChipStructs.UnitTestingClusterNullablesAndOptionalsStruct)o).encodeTlv();
  }

  public o3(int i) {}
}
