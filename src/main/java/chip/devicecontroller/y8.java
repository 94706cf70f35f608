package chip.devicecontroller;

import java.util.function.Function;

/**
 * Function that wraps a String input in a new ChipTLVType.StringType; non-String input throws
 * ClassCastException.
 */
public final class y8 implements Function {
  public y8() {}

  @Override
  public final Object apply(Object obj) {
    return new ChipTLVType.StringType((String) obj);
  }

  public y8(int i) {}
}
