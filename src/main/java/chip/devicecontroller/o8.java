/*
 * Wraps a String in a ChipTLVType.StringType; a non-String argument throws ClassCastException at
 * the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class o8 implements Function {
  public o8() {}

  @Override
  public final Object apply(Object value) {
    String type = (String) value;
    return new ChipTLVType.StringType(type);
  }

  public o8(int i) {}
}
