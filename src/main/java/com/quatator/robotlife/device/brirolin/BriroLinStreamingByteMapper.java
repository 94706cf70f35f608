/*
 * Casts each argument to Byte and returns the result of formatByte unchanged; a non-Byte throws
 * ClassCastException, and the int constructor ignores its argument.
 */
package com.quatator.robotlife.device.brirolin;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin mapper sending each Byte through BriroLinStreamingDataTransmission.formatByte.
 */
public final class BriroLinStreamingByteMapper implements Function1 {
    public BriroLinStreamingByteMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object byteValue) {
        return BriroLinStreamingDataTransmission.formatByte((Byte) byteValue);
    }

    public BriroLinStreamingByteMapper(int i) {}
}
