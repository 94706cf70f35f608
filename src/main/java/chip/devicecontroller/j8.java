/*
 * Wraps the given String in a new ChipTLVType.StringType; a non-null value of another type throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class j8 implements Function<Object, Object> {
  public j8() {}

  public j8(int i) {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.StringType((String) value);
  }
}
