package chip.devicecontroller;

import java.util.function.Function;

/**
 * Wraps a String value in a ChipTLVType.StringType.
 */
public final class u3 implements Function {
    public u3() {}

    /**
     * Input must be a String; other types throw ClassCastException here.
     */
    @Override
    public final Object apply(Object value) {
        String s = (String) value;
        return new ChipTLVType.StringType(s);
    }

    public u3(int i) {}
}
