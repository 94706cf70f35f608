/*
 * Function that casts its argument to String and wraps it in a new ChipTLVType.StringType; a
 * non-String input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class o0_2 implements Function
{
  public o0_2() {}

  @Override
  public final Object apply(final Object o) {
    return new ChipTLVType.StringType((String)o);
  }

  public o0_2(int i) {}
}
