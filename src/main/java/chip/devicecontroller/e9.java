/*
 * Casts the input to Long and returns the result of ChipStructs.ChannelClusterProgramStruct.o on
 * it; other types fail the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class e9 implements Function {
  public e9() {}

  @Override
  public final Object apply(Object value){ return ChipStructs.ChannelClusterProgramStruct.o((java.lang.Long) value); }

  public e9(int variant) {}
}
