/*
 * Wraps a byte array in a new ChipTLVType.ByteArrayType on each call. Input that is not a byte[]
 * throws ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ByteArrayTlvWrapper2 implements Function {
    public ByteArrayTlvWrapper2() {}

    public ByteArrayTlvWrapper2(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return new ChipTLVType.ByteArrayType((byte[]) obj);
    }
}
