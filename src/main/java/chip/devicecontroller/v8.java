/*
 * Wraps a String in a new ChipTLVType.StringType; any other input type fails the cast with
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class v8 implements Function {
    public v8() {
    }

    @Override
    public final Object apply(Object obj) {
        return new ChipTLVType.StringType((String) obj);
    }

    public v8(int i) {
    }
}
