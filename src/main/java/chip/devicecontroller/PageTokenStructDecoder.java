/*
 * Passes an Integer to the channel page token struct's mapIntegerValue and returns its result;
 * apply casts the argument to Integer first.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class PageTokenStructDecoder
    implements Function<Object, Object> {
  public PageTokenStructDecoder() {}

  /** Method for application to execute on contained element. */
  @Override
  public final Object apply(Object value) {
    return  ChipStructs.ChannelClusterPageTokenStruct.mapIntegerValue((Integer) value);
  }

  public PageTokenStructDecoder(int i) {}
}
