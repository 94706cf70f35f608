/*
 * TLV array-decode mapper that hands each element to PowerSourceClusterWiredFaultChangeEvent.c and
 * returns whatever that call produces.
 */
package chip.devicecontroller;

public final class y6 implements ChipTLVType.ArrayDecodeMapMethod {
  public y6() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
    return ChipEventStructs.PowerSourceClusterWiredFaultChangeEvent.c(baseTLVType);
  }

  public y6(int i) {}
}
