package com.quatator.robotlife.widget;

/**
 * Checksum of a zone command: every zone adds its point count, then the header value and the sum
 * of all coordinates are added.
 */
public final class ChecksumHelper {

    private ChecksumHelper() {
    }

    public static int sum(int zoneCount, int pointsPerZone, int header, int coordinateSum) {
        return zoneCount * pointsPerZone + header + coordinateSum;
    }
}
