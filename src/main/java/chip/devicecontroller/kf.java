/*
 * Function that casts its argument to String and returns a new ChipTLVType.StringType holding it.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class kf implements Function {
  public kf() {}

  @Override
  public final Object apply(Object modelId) {
    return new ChipTLVType.StringType((String) modelId);
  }

  public kf(int i) {}
}
