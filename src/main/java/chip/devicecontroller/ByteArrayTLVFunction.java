/*
 * Wraps an incoming byte[] in a new ChipTLVType.ByteArrayType through the raw Function interface.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ByteArrayTLVFunction implements Function {
      public ByteArrayTLVFunction() {}

      @Override
      public Object apply(Object value) {
        // The cast throws ClassCastException for any non-byte[] value.
        return new ChipTLVType.ByteArrayType((byte[]) value);
      }

      public ByteArrayTLVFunction(int i) {}
}
