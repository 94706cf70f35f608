/*
 * Wraps the input, cast to byte[], in a new ChipTLVType.ByteArrayType; input of any other type
 * fails the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class x0 implements Function {
    public x0() {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte[] value = (byte[]) obj;
        return new ChipTLVType.ByteArrayType(value);
    }

    public x0(int i) {}
}
