/*
 * Function that wraps a byte[] value in a new ChipTLVType.ByteArrayType; any other argument type
 * fails the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class k1
    implements Function {
  public k1() {}

  @Override
  public final Object apply(Object value) {
    return new ChipTLVType.ByteArrayType((byte[]) value);
  }

  public k1(int i) {}
}
