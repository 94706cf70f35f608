// Stand-in for the robot SDK's zone collision check under the name ZoneCollisionChecker; the work is the SDK's map renderer's (division.MapRenderer).
package com.dorsarel.geometry;

import com.dorsarel.division.MapRenderer;

public final class ZoneCollisionChecker {

    private ZoneCollisionChecker() {
    }

    public static MapRenderer getInstance() {
        return MapRenderer.getInstance2();
    }
}
