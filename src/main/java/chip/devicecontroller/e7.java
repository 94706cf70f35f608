/*
 * Wraps a byte[] input in a new ChipTLVType.ByteArrayType; input of any other type fails the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class e7 implements Function {
  public e7() {}

  @Override
  public final Object apply(Object value){ byte[] bytes = (byte[]) value; return new ChipTLVType.ByteArrayType(bytes); }

  public e7(int variant) {}
}
