/*
 * Encodes a ContentLauncherClusterStyleInformationStruct as TLV; any other input type throws
 * ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class o9
    implements Function<Object, ChipTLVType.BaseTLVType> {
  public o9() {}

  @Override
  public final ChipTLVType.BaseTLVType apply(Object value) {
    return ((ChipStructs.ContentLauncherClusterStyleInformationStruct) value).encodeTlv();
  }

  /**
   * The int argument is unused.
   */
  public o9(int i) {}
}
