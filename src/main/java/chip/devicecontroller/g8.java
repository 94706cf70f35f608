/*
 * Casts the argument to Integer and returns what ChannelClusterChannelInfoStruct.d gives for it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class g8
    implements
      Function<Object, Object> {
  public g8() {}

  @Override
  public final Object apply(Object arg) {
    return ChipStructs.ChannelClusterChannelInfoStruct.d((Integer)arg);
  }

  public g8(int i) {}
}
