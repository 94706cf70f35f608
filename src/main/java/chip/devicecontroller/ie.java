/*
 * Wraps a String value in a new ChipTLVType.StringType; a value of another type throws
 * ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ie implements Function {
  public ie() {}

  // The int argument is unused.
  public ie(int i) {}

  @Override
  public final Object apply(Object value) {
    var str = (String) value;
    return new ChipTLVType.StringType(str);
  }
}
