package com.quatator.robotlife.helper;

/**
 * A touch on a map view with what it takes to find the map cell under it: the touch (x, y), the
 * view's pan (offsetX, offsetY) and scale, the grid size, the screen origin of the map and the
 * map's own offset.
 */
public class MapAuxiliaryData {
    private final int x;
    private final int y;
    private final int offsetX;
    private final int offsetY;
    private final float mapScale;
    private final int mapWidth;
    private final int mapHeight;
    private final int screenOx;
    private final int screenOy;
    private final float mapOxOffset;
    private final float mapOyOffset;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public float getMapScale() {
        return mapScale;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public int getMapHeight() {
        return mapHeight;
    }

    public int getScreenOx() {
        return screenOx;
    }

    public int getScreenOy() {
        return screenOy;
    }

    public float getMapOxOffset() {
        return mapOxOffset;
    }

    public float getMapOyOffset() {
        return mapOyOffset;
    }

    public MapAuxiliaryData(int x, int y, int offsetX, int offsetY, float mapScale, int mapWidth, int mapHeight,
                            int screenOx, int screenOy, float mapOxOffset, float mapOyOffset) {
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.mapScale = mapScale;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        this.screenOx = screenOx;
        this.screenOy = screenOy;
        this.mapOxOffset = mapOxOffset;
        this.mapOyOffset = mapOyOffset;
    }
}
