package chip.devicecontroller;

import java.util.function.Function;

/**
 * ChannelPageTokenStructEncoder - Function wrapper for apply
 *
 * <p>This class implements Function to encode a
 * ChipStructs.ChannelClusterPageTokenStruct with its encodeTlv method.
 */
public final class ChannelPageTokenStructEncoder
    implements Function<
        ChipStructs.ChannelClusterPageTokenStruct, ChipTLVType.BaseTLVType> {
  /**
   * Holds no state, so one instance can encode any number of structs.
   */
  public ChannelPageTokenStructEncoder() {}

  /**
   * Applies the function to the given argument.
   *
   * @param value the function argument
   * @return the function result
   */
  @Override
  public final ChipTLVType.BaseTLVType apply(ChipStructs.ChannelClusterPageTokenStruct value) {
    // A null struct throws NullPointerException here, because encodeTlv is called on it directly
    // without a check.
    return value.encodeTlv();
  }

  /** Overload whose argument is ignored. */
  public ChannelPageTokenStructEncoder(int i) {}
}
