/*
 * One grid cell on a division line: its position, its index into the row-major grid, its boundary
 * or interior type, and whether it lies inside the drawn segment.
 */
package com.dorsarel.division;

public class DivisionPoint {
    public int x, y;
    public int dataY;
    public int dataIndex;

    /**
     * 0: 未判断
     * 1：边界点，在地图边框上，或相邻的点有不满足的
     * 2：内部点，相邻的点都是 src 指定值
     */
    public byte type;
    /** 是否在误差范围内 */
    public boolean inTolerance;


    @Override
    public String toString() {
        return "Point{" +
                "x=" + x +
                ", y=" + y +
                ", dataY=" + dataY +
                ", dataIndex=" + dataIndex +
                ", type=" + type +
                '}';
    }
}
