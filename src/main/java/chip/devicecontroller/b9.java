/*
 * Wraps a String input in a new ChipTLVType.StringType; a non-String input fails the cast with
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class b9 implements Function<Object, Object> {
  public b9() {}

  public b9(int i) {}

  @Override
  public Object apply(Object value) {
    String string = (String)value;
    return new ChipTLVType.StringType(string);
  }
}
