/*
 * Wraps the value, cast to String, in a new ChipTLVType.StringType; non-String input throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ta implements Function<Object, Object> {
  public ta() {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.StringType((String) value);
  }

  public ta(int i) {}
}
