// Stand-in for the robot SDK's angle under the name AngleUtils; the work is the SDK's map renderer's (division.MapRenderer).
package com.dorsarel.division;


public final class AngleUtils {

    private AngleUtils() {
    }

    public static MapRenderer getInstance() {
        return MapRenderer.getInstance2();
    }
}
