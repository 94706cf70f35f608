/*
 * Casts its argument to byte[] and wraps it in a new ChipTLVType.ByteArrayType; any other argument
 * type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r2 implements Function {
  public r2() {}

  @Override
  public final Object apply(Object object) {
    final byte[] obj = (byte[]) object;
    return new ChipTLVType.ByteArrayType(obj);
  }

  public r2(int i) {}
}
