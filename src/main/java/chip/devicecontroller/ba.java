/*
 * Wraps a String input in a new ChipTLVType.StringType; any other input type throws
 * ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ba implements Function<Object, Object> {
  public ba() {}

  public ba(int i) {}

  @Override
  public Object apply(Object value) {
    String string = (String)value;
    return new ChipTLVType.StringType(string);
  }
}
