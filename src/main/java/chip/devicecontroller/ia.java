/*
 * Maps one value, cast to DemandResponseLoadControlClusterLoadControlEventTransitionStruct, to its
 * TLV encoding; any other type throws ClassCastException at the cast.
 */
package chip.devicecontroller;

public final class ia
    implements ChipTLVType.ArrayEncodeMapMethod {
  public ia() {}

  // The int argument is unused.
  public ia(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object value) {
    return ((ChipStructs.DemandResponseLoadControlClusterLoadControlEventTransitionStruct)
        value).encodeTlv();
  }
}
