/*
 * Converts a String argument into a new ChipTLVType.StringType; any other type throws
 * ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class me_2 implements Function {
  public me_2() {}

  @Override
  public final Object apply(final Object argument) {
    return new ChipTLVType.StringType(
            (String) argument);
  }

  public me_2(int i) {}
}
