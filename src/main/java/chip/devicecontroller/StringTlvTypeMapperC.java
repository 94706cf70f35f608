/*
 * Wraps a String argument in a new ChipTLVType.StringType; a non-String argument throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class StringTlvTypeMapperC implements Function {
  public StringTlvTypeMapperC() {}

  @Override
  public final Object apply(Object obj) {
    String s = (String) obj;
    return new ChipTLVType.StringType(s);
  }

  public StringTlvTypeMapperC(int i) {}
}
