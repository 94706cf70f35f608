package com.quatator.robotlife.device.brirolin;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin mapper sending each Byte through BriroLinStreamingDataTransmission.formatByte.
 */
public final class BriroLinStreamingByteMapper implements Function1 {
    public BriroLinStreamingByteMapper() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return BriroLinStreamingDataTransmission.formatByte((Byte) obj);
    }

    public BriroLinStreamingByteMapper(int i) {}
}
