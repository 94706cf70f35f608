package com.quatator.robotlife.helper.division;

/**
 * The two ends of a dividing line on the map.
 */
public class LineEndPoint {
    private final float startX;
    private final float endX;
    private final float startY;
    private final float endY;

    public LineEndPoint(float startX, float endX, float startY, float endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    public float getStartX() {
        return startX;
    }

    public float getEndX() {
        return endX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndY() {
        return endY;
    }
}
