/*
 * Encodes a UnitTestingClusterSimpleStruct to TLV through its encodeTlv method; other input types
 * fail the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class v3 implements Function {
    public v3() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((ChipStructs.UnitTestingClusterSimpleStruct) obj).encodeTlv();
    }

    public v3(int i) {
    }
}
