/*
 * Encodes a DemandResponseLoadControlClusterAverageLoadControlStruct to TLV by calling the
 * struct's own encodeTlv. Input of any other type fails the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class AverageLoadControlStructEncoder implements Function {
    public AverageLoadControlStructEncoder() {}

    public AverageLoadControlStructEncoder(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ChipStructs.DemandResponseLoadControlClusterAverageLoadControlStruct) obj).encodeTlv();
    }
}
