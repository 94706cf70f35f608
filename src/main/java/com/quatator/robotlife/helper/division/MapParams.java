/*
 * Bundles the inputs for sampling a dividing line: its endpoints, the map grid with its per-cell
 * house ids, the point the grid is centered on, and the house id whose region is sought.
 */
package com.quatator.robotlife.helper.division;

/**
 * 计算分割线所需的地图参数
 */
public class MapParams {

    /**
     * Row-major, one entry per cell. computeMapFlags uses them only when mapData has at least
     * mapWidth × mapHeight entries and houseId is exactly as long.
     */
    public byte[] mapData;
    public int[] houseId;
    /**
     * The grid's center in line coordinates: cell col sits at screenOx - mapWidth / 2 + col, and
     * rows work the same way with screenOy.
     */
    public int screenOx, screenOy;
    public int mapWidth, mapHeight;
    public LineEndPoint lineEndPoint;
    /**
     * Compared with each cell's house id to set a sampled point's in-region flag.
     */
    public int id;

    public MapParams(LineEndPoint lineEndPoint, int mapWidth, int mapHeight, int screenOx, int screenOy, byte[] mapData, int[] houseId, int id) {
        this.lineEndPoint = lineEndPoint;
        this.mapWidth = mapWidth;
        this.mapHeight = mapHeight;
        this.screenOx = screenOx;
        this.screenOy = screenOy;
        // The arrays are kept by reference, so later changes to them show through here.
        this.mapData = mapData;
        this.houseId = houseId;
        this.id = id;
    }

    public int[] getHouseId() {
        return houseId;
    }

    public int getId() {
        return id;
    }

    public LineEndPoint getLineEndPoint() {
        return lineEndPoint;
    }

    public byte[] getMapData() {
        return mapData;
    }

    public int getMapHeight() {
        return mapHeight;
    }

    public int getMapWidth() {
        return mapWidth;
    }

    public int getScreenOx() {
        return screenOx;
    }

    public int getScreenOy() {
        return screenOy;
    }

    public void setHouseId(int[] houseId) {
        this.houseId = houseId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLineEndPoint(LineEndPoint lineEndPoint) {
        this.lineEndPoint = lineEndPoint;
    }

    public void setMapData(byte[] mapData) {
        this.mapData = mapData;
    }

    public void setMapHeight(int mapHeight) {
        this.mapHeight = mapHeight;
    }

    public void setMapWidth(int mapWidth) {
        this.mapWidth = mapWidth;
    }

    public void setScreenOx(int screenOx) {
        this.screenOx = screenOx;
    }

    public void setScreenOy(int screenOy) {
        this.screenOy = screenOy;
    }
}
