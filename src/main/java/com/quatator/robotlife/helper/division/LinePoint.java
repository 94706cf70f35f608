/*
 * Holds one sampled grid point of a dividing line with its in-line, in-map and in-region flags.
 * When built by getLineData, it instead sums up a whole sampled list, and its index and coordinate
 * fields refer to positions and points in that list.
 */
package com.quatator.robotlife.helper.division;

/**
 * 用于描述线在地图中的坐标轴的起始点、中间点、终点信息。
 * 其可称之为线数据信息
 */
public class LinePoint {

    public int x, y;
    /**
     * computeMapFlags sets inMap when the map cell at x, y has value 0 or 1. inRegion also needs
     * that cell's house id to equal the id in MapParams.
     */
    public boolean inMap = false;
    public boolean inLine = false;
    public boolean inRegion = false; //在单个区域（单个区域的才是有效值）

    /**
     * In a getLineData summary these are positions in the sampled list, not map cell indexes, and
     * they stay 0 when no point qualifies.
     */
    public int minMapIndex, maxMapIndex; //线在地图内的最小角标，最大角标
    public int minIndex, maxIndex; //线在当前区域内的最小角标，最大角标
    /**
     * Copied from the int coordinates of the first and last in-region points in the list.
     */
    public float sx, sy, ex, ey; //线在当前区域内的起点和终点坐标

    public LinePoint() {
    }

    public LinePoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public float getEx() {
        return ex;
    }

    public float getEy() {
        return ey;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public int getMaxMapIndex() {
        return maxMapIndex;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public int getMinMapIndex() {
        return minMapIndex;
    }

    public float getSx() {
        return sx;
    }

    public float getSy() {
        return sy;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isInLine() {
        return inLine;
    }

    public boolean isInMap() {
        return inMap;
    }

    public boolean isInRegion() {
        return inRegion;
    }

    public void setEx(float ex) {
        this.ex = ex;
    }

    public void setEy(float ey) {
        this.ey = ey;
    }

    public void setInLine(boolean inLine) {
        this.inLine = inLine;
    }

    public void setInMap(boolean inMap) {
        this.inMap = inMap;
    }

    public void setInRegion(boolean inRegion) {
        this.inRegion = inRegion;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public void setMaxMapIndex(int maxMapIndex) {
        this.maxMapIndex = maxMapIndex;
    }

    public void setMinIndex(int minIndex) {
        this.minIndex = minIndex;
    }

    public void setMinMapIndex(int minMapIndex) {
        this.minMapIndex = minMapIndex;
    }

    public void setSx(float sx) {
        this.sx = sx;
    }

    public void setSy(float sy) {
        this.sy = sy;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
