package chip.devicecontroller;

import java.util.function.Function;

/**
 * ByteArrayTypeWrapper - Function wrapper for apply
 *
 * <p>This class implements Function to wrap a byte array in a new
 * ChipTLVType.ByteArrayType.
 */
public final class ByteArrayTypeWrapper implements Function<byte[], ChipTLVType.BaseTLVType> {
  /**
   * Holds no state, so one instance can wrap any number of arrays.
   */
  public ByteArrayTypeWrapper() {}

  /**
   * Applies the function to the given argument.
   *
   * @param value the function argument
   * @return the function result
   */
  @Override
  public final ChipTLVType.BaseTLVType apply(byte[] value) {
    // No copy or null check is made here; the array reference goes to the constructor as given.
    return new ChipTLVType.ByteArrayType(value);
  }

  /** Overload whose argument is ignored. */
  public ByteArrayTypeWrapper(int i) {}
}
