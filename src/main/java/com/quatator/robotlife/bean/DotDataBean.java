package com.quatator.robotlife.bean;

/**
 * One map cell of a room: the room (map) id and the cell coordinates.
 */
public class DotDataBean {
    private final int mapId;
    private final int dotX;
    private final int dotY;

    public DotDataBean(int mapId, int dotX, int dotY) {
        this.mapId = mapId;
        this.dotX = dotX;
        this.dotY = dotY;
    }

    public int getMapId() {
        return mapId;
    }

    public int getDotX() {
        return dotX;
    }

    public int getDotY() {
        return dotY;
    }
}
