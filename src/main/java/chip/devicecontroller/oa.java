/*
 * Encodes a DemandResponseLoadControlClusterHeatingSourceControlStruct as TLV; any other input
 * type throws ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class oa
    implements Function<Object, ChipTLVType.BaseTLVType> {
  public oa() {}

  @Override
  public final ChipTLVType.BaseTLVType apply(Object value) {
    return ((ChipStructs.DemandResponseLoadControlClusterHeatingSourceControlStruct) value)
        .encodeTlv();
  }

  /**
   * The int argument is unused.
   */
  public oa(int i) {}
}
