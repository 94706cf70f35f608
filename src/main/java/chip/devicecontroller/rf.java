package chip.devicecontroller;

import java.util.function.Function;

/**
 * Wraps a String input in a new ChipTLVType.StringType; any input that is not a String throws
 * ClassCastException.
 */
public final class rf implements Function {
  public rf() {}

  @Override
  public final Object apply(Object object) {
    String value = (String) object;
    return new ChipTLVType.StringType(value);
  }

  public rf(int i) {}
}
