/*
 * Wraps a String in a new ChipTLVType.StringType on each call. Input that is not a String throws
 * ClassCastException at the cast.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class StringTlvWrapper implements Function {
    public StringTlvWrapper() {}

    public StringTlvWrapper(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return new ChipTLVType.StringType((String) obj);
    }
}
