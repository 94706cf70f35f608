// Stand-in for the device SDK's video cutter settings: one thumbnail every ten seconds of a long video.
package com.tuya.smart.tuyasmart_videocutter;

public final class Config {
    public static final int thumbGap = 10_000;
}
