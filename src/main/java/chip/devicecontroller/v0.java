/*
 * Wraps a String in a new ChipTLVType.StringType; any other input type fails the cast with
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class v0 implements Function {
    public v0() {
    }

    @Override
    public final Object apply(Object obj) {
        return new ChipTLVType.StringType((String) obj);
    }

    public v0(int i) {
    }
}
