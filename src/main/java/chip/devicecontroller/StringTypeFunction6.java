/*
 * Casts the value to String and wraps it in a new ChipTLVType.StringType; a non-String value
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class StringTypeFunction6 implements Function<Object, Object> {

  public StringTypeFunction6() {}

  @Override
  public final Object apply(Object value) {
    String v = (String) value;
    return new ChipTLVType.StringType(v);
  }

  public StringTypeFunction6(int i) {}
}
