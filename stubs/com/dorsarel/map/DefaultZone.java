// Stand-in for the robot SDK's default zone sizes on screen, in pixels: the diagonal step between new zones and the half side of a new zone.
package com.dorsarel.map;

public final class DefaultZone {

    /** Diagonal shift, per zone, of a new zone. */
    public static final float STATE_2 = 30f;
    /** Half side of a new zone, before the caller clamps it to the map scale. */
    public static final float STATE_3 = 100f;

    private DefaultZone() {
    }
}
