// Stand-in for the robot SDK's geometry helper of the zone overlay: distance, angle and dock collision, done by the SDK's map renderer.
package com.dorsarel.geometry;

import android.graphics.Bitmap;

import com.dorsarel.division.MapRenderer;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;

public final class GeometryUtils {

    private static final GeometryUtils INSTANCE = new GeometryUtils();

    private GeometryUtils() {
    }

    public static GeometryUtils getInstance() {
        return INSTANCE;
    }

    public double distance(float x0, float y0, float x1, float y1) {
        return MapRenderer.getInstance2().distance(x0, y0, x1, y1);
    }

    /** Angle of the line from (x1, y1) to (x2, y2), in radians. */
    public double angle(float x1, float y1, float x2, float y2) {
        return MapRenderer.getInstance2().computeAngle(x1, y1, x2, y2);
    }

    public boolean hasChargeCollision(LocationZone zone, MapBean map, Bitmap robotBitmap) {
        return MapRenderer.getInstance2().hasChargeCollision(zone, map, robotBitmap);
    }
}
