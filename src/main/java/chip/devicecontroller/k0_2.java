/*
 * Function that wraps a String value in a new ChipTLVType.StringType; a non-String argument fails
 * the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class k0_2
    implements Function {
  public k0_2() {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.StringType((String) value);
  }

  public k0_2(int i) {}
}
