/*
 * Casts its argument to String and wraps it in a new ChipTLVType.StringType; any other argument
 * type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r0_2 implements Function {
  public r0_2() {}

  @Override
  public final Object apply(Object object) {
    final String obj = (String) object;
    return new ChipTLVType.StringType(obj);
  }

  public r0_2(int i) {}
}
