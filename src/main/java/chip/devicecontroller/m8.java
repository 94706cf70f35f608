/*
 * Wraps a String argument in a new ChipTLVType.StringType; a non-String argument throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class m8 implements Function {
  public m8() {}

  @Override
  public final Object apply(final Object argument) {
    return new ChipTLVType.StringType(
            (String) argument);
  }

  public m8(int i) {}
}
