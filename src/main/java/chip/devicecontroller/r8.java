/*
 * Casts its argument to ChipStructs.ChannelClusterSeriesInfoStruct and returns its encodeTlv
 * result; other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r8 implements Function {
  public r8() {}

  @Override
  public final Object apply(Object object) {
    return ((ChipStructs.ChannelClusterSeriesInfoStruct) object).encodeTlv();
  }

  public r8(int i) {}
}
