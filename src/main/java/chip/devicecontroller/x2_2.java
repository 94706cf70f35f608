/*
 * Wraps the input, cast to String, in a new ChipTLVType.StringType; input of any other type fails
 * the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class x2_2 implements Function {
    public x2_2() {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        String value = (String) obj;
        return new ChipTLVType.StringType(value);
    }

    public x2_2(int i) {}
}
