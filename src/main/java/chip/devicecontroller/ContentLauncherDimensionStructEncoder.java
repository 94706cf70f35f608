/*
 * Encodes a ContentLauncherClusterDimensionStruct to TLV by calling the struct's own encodeTlv.
 * Input of any other type fails the cast with ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ContentLauncherDimensionStructEncoder implements Function {
    public ContentLauncherDimensionStructEncoder() {}

    public ContentLauncherDimensionStructEncoder(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ChipStructs.ContentLauncherClusterDimensionStruct) obj).encodeTlv();
    }
}
