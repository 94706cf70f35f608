/*
 * Wraps a byte array argument in a new ChipTLVType.ByteArrayType; other types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ge
    implements
      Function<Object, Object> {
  public ge() {}

  @Override
  public final Object apply(Object arg) {
    return new ChipTLVType.ByteArrayType((byte[])arg);
  }

  public ge(int i) {}
}
