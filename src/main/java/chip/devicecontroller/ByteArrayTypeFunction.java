/*
 * Wraps a byte array in ChipTLVType.ByteArrayType. apply casts its argument first, so a non-null
 * value that is not byte[] throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ByteArrayTypeFunction implements Function {
  public ByteArrayTypeFunction() {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.ByteArrayType((byte[]) value);
  }

  public ByteArrayTypeFunction(int i) {}
}
