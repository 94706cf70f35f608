// Stand-in for the robot SDK's map placement constants on screen, in pixels: the step between new forbidden zones and the half width of a new one.
package com.dorsarel.map;

public final class MapConstants {

    /** Step, per existing zone, by which a new zone is staggered. */
    public static final float GRID_NEAR_THRESHOLD = 30f;
    /** Half width of a new zone, before the caller clamps it to the map scale. */
    public static final float GRID_THRESHOLD = 100f;

    private MapConstants() {
    }
}
