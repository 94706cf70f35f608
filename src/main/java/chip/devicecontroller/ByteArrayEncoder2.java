/*
 * Does the same byte[]-to-ByteArrayType wrapping as a plain Function; a non-byte[] input throws
 * ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ByteArrayEncoder2 implements Function {
  public ByteArrayEncoder2() {}

  public ByteArrayEncoder2(int i) {}

  @Override
  public final Object apply(Object obj) {
    return new ChipTLVType.ByteArrayType((byte[]) obj);
  }
}
