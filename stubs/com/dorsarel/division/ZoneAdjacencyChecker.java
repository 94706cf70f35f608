// Stand-in for the robot SDK's zone adjacency check under the name ZoneAdjacencyChecker; the work is the SDK's map renderer's (division.MapRenderer).
package com.dorsarel.division;


public final class ZoneAdjacencyChecker {

    private ZoneAdjacencyChecker() {
    }

    public static MapRenderer getInstance() {
        return MapRenderer.getInstance2();
    }
}
