/*
 * Function that casts its input to String and returns a new ChipTLVType.StringType around it; a
 * non-String argument throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class o2_2 implements Function
{
  public o2_2() {}

  @Override
  public final Object apply(final Object o) {
    return new ChipTLVType.StringType((String)o);
  }

  public o2_2(int i) {}
}
