/*
 * Casts the argument to ArrayList and returns what ChannelClusterProgramStruct.k yields for that
 * list. Any other type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class ProgramStructFactory implements Function {
  public ProgramStructFactory() {}

  @Override
  public final Object apply(Object obj) {
    ArrayList arrayList = (ArrayList) obj;
    return ChipStructs.ChannelClusterProgramStruct.k(arrayList);
  }

  public ProgramStructFactory(int i) {}
}
