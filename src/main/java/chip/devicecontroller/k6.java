/*
 * Function that casts its argument to String and wraps it in a new ChipTLVType.StringType.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class k6 implements Function {
  public k6() {}

  @Override
  public final Object apply(Object obj) {
    return new ChipTLVType.StringType((String) obj);
  }

  public k6(int i) {}
}
