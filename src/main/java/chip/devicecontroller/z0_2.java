/*
 * Wraps a value in a ChipTLVType.ByteArrayType; a non-byte-array input fails the cast with
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class z0_2 implements Function<Object, Object> {
    public z0_2() {}

    public z0_2(int i) {}

    @Override public final Object apply(Object val) {
        return new ChipTLVType.ByteArrayType((byte[]) val);
    }
}
