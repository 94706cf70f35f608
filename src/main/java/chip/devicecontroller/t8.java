/*
 * Casts the list to a raw ArrayList and returns the result of
 * ChipStructs.ChannelClusterProgramStruct.a; other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class t8 implements Function<Object, Object> {
  public t8() {}

  @Override
  public final Object apply(Object list) {
    return ChipStructs.ChannelClusterProgramStruct.a((ArrayList) list);
  }

  public t8(int i) {}
}
