/*
 * Maps a TLV value to whatever UnitTestingClusterNullablesAndOptionalsStruct.m returns for it; the
 * int constructor ignores its argument.
 */
package chip.devicecontroller;

public final class zg implements ChipTLVType.ArrayDecodeMapMethod {
  public zg() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipStructs.UnitTestingClusterNullablesAndOptionalsStruct.m(type);
  }

  public zg(int i) {}
}
