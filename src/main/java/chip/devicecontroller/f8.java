/*
 * Function that casts its input to String and wraps it in a new ChipTLVType.StringType. A
 * non-String input throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class f8
implements Function {
    public f8() {
    }

    @Override
    public final Object apply(Object object) {
        String string = (String)object;
        return new ChipTLVType.StringType(string);
    }

    public f8(int n) {
    }
}
