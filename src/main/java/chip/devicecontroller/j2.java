/*
 * Wraps the given byte[] in a new ChipTLVType.ByteArrayType; a non-null value of another type
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class j2 implements Function<Object, Object> {
  public j2() {}

  public j2(int i) {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.ByteArrayType((byte[]) value);
  }
}
