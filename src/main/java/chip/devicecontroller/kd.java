/*
 * Function that casts its argument to String and builds a new ChipTLVType.StringType from it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class kd implements Function {
  public kd() {}

  @Override
  public final Object apply(Object str) {
    return new ChipTLVType.StringType((String) str);
  }

  public kd(int i) {}
}
