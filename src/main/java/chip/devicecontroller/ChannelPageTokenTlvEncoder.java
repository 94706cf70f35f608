/*
 * Serves as a Function that encodes one ChipStructs.ChannelClusterPageTokenStruct. It casts the
 * item and returns its encodeTlv result, and a null item throws NullPointerException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ChannelPageTokenTlvEncoder implements Function {
  public ChannelPageTokenTlvEncoder() {}

  public ChannelPageTokenTlvEncoder(int i) {}

  @Override
  public final Object apply(Object item) {
    return ((ChipStructs.ChannelClusterPageTokenStruct) item).encodeTlv();
  }
}
