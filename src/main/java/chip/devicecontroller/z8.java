/*
 * Wraps a String argument in a new ChipTLVType.StringType; a non-null argument of another type
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class z8 implements Function {
  public z8() {}

  @Override
  public final Object apply(Object o) {
    final String value = (String) o;
    return new ChipTLVType.StringType(value);
  }

  public z8(int i) {}
}
