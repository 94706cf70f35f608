/*
 * Holds a zone's bounding box as four float bounds, as filled by getZoneMaxMinAxisXY.
 */
package com.quatator.robotlife.helper;

public class ZoneMaxMinXY {

    public float minX, maxX;
    public float minY, maxY;

    public ZoneMaxMinXY(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    /**
     * Stores its arguments in the same order as the float constructor, minX, maxX, minY, maxY,
     * whatever the parameter names say. A call with four int arguments picks this overload.
     */
    public ZoneMaxMinXY(int minValue, int minValueInx, int minValueIny, int maxValueInx) {
        this.minX = minValue;
        this.maxX = minValueInx;
        this.minY = minValueIny;
        this.maxY = maxValueInx;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public void setMinX(float minX) {
        this.minX = minX;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }
}
