/*
 * Wraps a String in ChipTLVType.StringType. apply casts its argument first, so a non-null value
 * that is not a String throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class StringTypeFunction2 implements Function {
  public StringTypeFunction2() {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.StringType((String) value);
  }

  public StringTypeFunction2(int i) {}
}
