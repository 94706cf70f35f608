/*
 * Kotlin mapper that casts its argument to Byte and returns AbstractMapDataFetcher.byteToHex for
 * it; a non-Byte argument throws ClassCastException.
 */
package com.quatator.robotlife.device.base;

import kotlin.jvm.functions.Function1;

public final class MapDataByteFetcher implements Function1 {
    public MapDataByteFetcher() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object byteValue) {
        return AbstractMapDataFetcher.byteToHex((Byte) byteValue);
    }

    public MapDataByteFetcher(int i) {}
}
