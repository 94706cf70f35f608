/*
 * Function that wraps a byte array input in a new ChipTLVType.ByteArrayType; input of another type
 * throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class b2_2 implements Function {
  public b2_2() {}

  public b2_2(int i) {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.ByteArrayType((byte[]) value);
  }
}
