/*
 * Casts each argument to Byte and returns the formatted result unchanged; a non-Byte throws
 * ClassCastException, and the int constructor ignores its argument.
 */
package com.quatator.robotlife.device.tuya.core;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin mapper sending each Byte through MapImpl.formatHexByte.
 */
public final class LatestPathByteMapper implements Function1 {
    public LatestPathByteMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object byteValue) {
        return MapImpl.formatHexByte((Byte) byteValue);
    }

    public LatestPathByteMapper(int i) {}
}
