/*
 * Encodes a ChannelClusterPageTokenStruct to its TLV form; a value of another type throws
 * ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class i8
    implements Function {
  public i8() {}

  // The int argument is unused.
  public i8(int i) {}

  @Override
  public final Object apply(Object value) {
    return ((ChipStructs.ChannelClusterPageTokenStruct) value).encodeTlv();
  }
}
