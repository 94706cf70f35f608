/*
 * Wraps a String input in a new ChipTLVType.StringType; input of any other type fails the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class e8 implements Function {
  public e8() {}

  @Override
  public final Object apply(Object value){ String text = (String) value; return new ChipTLVType.StringType(text); }

  public e8(int variant) {}
}
