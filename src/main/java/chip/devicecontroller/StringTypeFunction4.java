package chip.devicecontroller;

import java.util.function.Function;

/**
 * Wraps a String in a ChipTLVType.StringType. Closes over nothing.
 */
public final class StringTypeFunction4 implements Function {
    public StringTypeFunction4() {}

    @Override
    public final Object apply(Object o) {
        // A non-String argument throws ClassCastException here, before any StringType is built.
        String s = (String) o;
        return new ChipTLVType.StringType(s);
    }

    public StringTypeFunction4(int i) {}
}
