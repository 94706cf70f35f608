package chip.devicecontroller;

import java.util.function.Function;

/**
 * StringTypeWrapperC - Function wrapper for apply
 *
 * <p>This class implements Function to wrap a String in a new ChipTLVType.StringType.
 */
public final class StringTypeWrapperC implements Function<String, ChipTLVType.BaseTLVType> {
  /**
   * Holds no state, so one instance can wrap any number of strings.
   */
  public StringTypeWrapperC() {}

  /**
   * Applies the function to the given argument.
   *
   * @param value the function argument
   * @return the function result
   */
  @Override
  public final ChipTLVType.BaseTLVType apply(String value) {
    // No null check is made here; the string goes to the StringType constructor exactly as given.
    return new ChipTLVType.StringType(value);
  }

  /** Overload whose argument is ignored. */
  public StringTypeWrapperC(int i) {}
}
