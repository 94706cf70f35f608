// Stand-in for the robot SDK's map drawing under the name MapDrawer; the work is the SDK's map renderer's (division.MapRenderer).
package com.dorsarel.division;


public final class MapDrawer {

    private MapDrawer() {
    }

    public static MapRenderer getInstance2() {
        return MapRenderer.getInstance2();
    }
}
