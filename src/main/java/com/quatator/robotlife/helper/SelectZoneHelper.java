/*
 * Computes grid facts for picking a zone on a cell map. It finds row extents and bounding boxes of
 * cells whose byte value is 0 and whose house id equals a given section. It also pulls a point
 * toward an origin by a scale, and finds the row-major index of the cell under a touched point.
 * Each method reads only its arguments, so the lazily created shared instance holds no state. The
 * map arrays are read row-major, index = row * gridWidth + col, with the house-id array as long as
 * the data array.
 */
package com.quatator.robotlife.helper;

import com.quatator.library.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SelectZoneHelper {

    /**
     * Declared volatile so the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public volatile static SelectZoneHelper instance;
    public static SelectZoneHelper getInstance() {
        if (instance == null) {
            synchronized (SelectZoneHelper.class) {
                if (instance == null) {
                    instance = new SelectZoneHelper();
                }
            }
        }
        return instance;
    }



    /**
     * 返回X轴上的最小值和最大值
     * @param data  地图数据
     * @param houseIds  地图houseId数据
     * @param gridWidth  格子宽
     * @param gridHeight  格子高
     * @param offsetX  X偏移
     * @param offsetY  Y偏移
     * @param sectionType 当前数据类型
     * @param startY   地图起点Y
     * @return 0:最小值  1:最大值
     */
    public float[] getLineMaxMinAxisX(byte[] data, int[] houseIds, int gridWidth, int gridHeight, float offsetX, float offsetY, int sectionType, float startY){
        // Stays {0, 0} when the size checks below fail.
        float[] minMax = new float[2];
        float invalidMin = offsetX - 1; //尚未找到最小值时的标记值
        // Example: gridWidth 4, offsetX 10, offsetY 5 and startY 7 scan row 2 (cells 8 to 11), and
        // matches at cols 1 and 3 give {11, 13}. If that row has no match, the result is {offsetX
        // - 1, offsetX}, here {9, 10}.
        if (data != null && data.length >= gridWidth * gridHeight && houseIds.length == data.length) {
            float maxTrue = offsetX;
            float minTrue = invalidMin;
            for (int i = 0; i < data.length; i++) {
                byte value = data[i];
                int houseValue = houseIds[i];
                if (houseValue == sectionType &&  value == 0){
                    int col = i % gridWidth;
                    int row = i / gridWidth;
                    float YAxis = row+offsetY;
                    // Rows are matched by exact float equality, so startY must equal row + offsetY
                    // exactly. The scan stops at the first matching cell in a later row.
                    if (YAxis == startY){
                        float XAxis = col+offsetX;
                        // Cells are visited in row-major order, so the first match in the start
                        // row is also its leftmost, and min is set only once.
                        if (minTrue == invalidMin){
                            minTrue = XAxis;
                        }
                        maxTrue = Math.max(XAxis,maxTrue);
                    }else if (YAxis > startY){
                        break;//如果已经大于了起点，那么不需要后续的计算了
                    }
                }
            }
            minMax[0] = minTrue;
            minMax[1] = maxTrue;
        }
        return minMax;
    }

    /**
     * 按缩放比例把坐标向原点方向收缩
     * @param x  x坐标
     * @param y  y坐标
     * @param originX 原点的x坐标
     * @param originY 原点的y坐标
     * @param mapScale 缩放比例
     * @return  float[] {x, y}
     */
    public float[] getPoseRealXY(float x, float y, int originX, int originY, float mapScale){
        float ox = originX;
        if (x < ox) {
            // Each axis ends at origin + (x - origin) / mapScale. For example, x 30 with origin 10
            // and scale 2 gives 30 - 20 * 1 / 2 = 20. A scale of 1 leaves the point unchanged, and
            // mapScale must not be 0.
            x += (ox - x) * (mapScale - 1) / mapScale;
        } else if (x > ox) {
            x -= (x - ox) * (mapScale - 1) / mapScale;
        }
        float oy = originY;
        if (y < oy) {
            y += (oy - y) * (mapScale - 1) / mapScale;
        } else if (y > oy) {
            y -= (y - oy) * (mapScale - 1) / mapScale;
        }
        return new float[]{x, y};
    }

    /**
     * 当前选区所在的像素角标
     * @param pose 坐标及地图的辅助数据
     * @return 像素角标，找不到时为-1
     */
    public int getSelectZonePixelIndex(MapAuxiliaryData pose){
        int x = pose.getX();
        int y = pose.getY();
        int offsetX = pose.getOffsetX();
        int offsetY = pose.getOffsetY();
        float mapScale = pose.getMapScale();
        int gridWidth = pose.getMapWidth();
        int gridHeight = pose.getMapHeight();
        int originX = pose.getScreenOx();
        int originY = pose.getScreenOy();
        float mapOxOffset = pose.getMapOxOffset();
        float mapOyOffset = pose.getMapOyOffset();

        // The touch point passes through MapScaleConversionHelper twice: first with the offsets
        // and scale, then with the screen origin and scale. UIUtils.getFloatToInt then turns each
        // result into the int cell coordinates mx, my.
        int[] offsetsXY = MapScaleConversionHelper.getInstance().getOffsetConversion(x,y,offsetX,offsetY, mapScale);
        float[] realXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetsXY[0], offsetsXY[1],originX, originY, mapScale);
        int mx = UIUtils.getFloatToInt(realXY[0]);
        int my = UIUtils.getFloatToInt(realXY[1]);
        int poseIndex = -1;
        // Looks for the cell whose shifted position (mapOxOffset + col, mapOyOffset + row) equals
        // mx, my, and keeps -1 if none does. With a fractional offset such as 2.5, no integer mx
        // can match.
        for (int row = 0; row < gridHeight; row++) {
            for (int col = 0; col < gridWidth; col++) {
                int pIndex = row * gridWidth + col;
                float sX = mapOxOffset+col;
                float sY = mapOyOffset+row;
                if (sX == mx && sY == my){
                    poseIndex = pIndex;
                    break;
                }
            }
        }
        return poseIndex;
    }


    /**
     * 当前选区所在的像素角标  new
     * @param pose 坐标及地图的辅助数据
     * @return 像素角标，找不到时为-1
     */
    public int getSelectZonePixelIndexNew(MapAuxiliaryData pose){
        int x = pose.getX();
        int y = pose.getY();
        int offsetX = pose.getOffsetX();
        int offsetY = pose.getOffsetY();
        float mapScale = pose.getMapScale();
        int mapWidth = pose.getMapWidth();
        int mapHeight = pose.getMapHeight();
        int screenOx = pose.getScreenOx();
        int screenOy = pose.getScreenOy();
        // Unlike getSelectZonePixelIndex, the offsets are cast to int here, which truncates toward
        // zero, so 2.5 becomes 2 and cells can match. The first conversion here also yields float
        // values rather than int.
        int mapOxOffset = (int) pose.getMapOxOffset();
        int mapOyOffset = (int) pose.getMapOyOffset();

        float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(x, y, offsetX, offsetY, mapScale);
         float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], screenOx, screenOy, mapScale);
        //根据x,y和偏移相结合求出当前坐标点对应的地图坐标点mx,my
        int mx = UIUtils.getFloatToInt(inMapRealAxisXY[0]);
        int my = UIUtils.getFloatToInt(inMapRealAxisXY[1]);
        int poseIndex = -1;
        for (int row = 0; row < mapHeight; row++) {
            for (int col = 0; col < mapWidth; col++) {
                int pIndex = row * mapWidth + col;
                int sX = mapOxOffset+col;
                int sY = mapOyOffset+row;
                if ((float)sX == mx && (float)sY == my){
                    poseIndex = pIndex;
                    break;
                }
            }
        }
        return poseIndex;
    }




    /**
     * 找出当前的坐标轴的最大和最小值
     * @param data  地图数据
     * @param houseIds House数据
     * @param gridWidth  地图的宽
     * @param gridHeight  地图的高
     * @param ox x轴偏移
     * @param oy  y轴偏移
     * @param sectionType  当前的选区域
     * @return ZoneMaxminXY
     */
    public ZoneMaxMinXY getZoneMaxMinAxisXY(byte[] data,int[] houseIds,  int gridWidth, int gridHeight, int ox, int oy, int sectionType){
        // All four bounds stay 0 for rejected input, and also when no cell matches.
        float minX = 0, minY = 0;
        float maxX = 0, maxY = 0;
        if (data != null && data.length >= gridWidth * gridHeight && houseIds.length == data.length) {
            ArrayList<Integer> xAxis = new ArrayList<>();
            ArrayList<Integer> yAxis = new ArrayList<>();

            for (int row = 0; row < gridHeight; row++) {
                for (int col = 0; col < gridWidth; col++) {
                    int pIndex = row * gridWidth + col;
                    byte value = data[pIndex];
                    int houseValue = houseIds[pIndex];
                    if (houseValue == sectionType && value == 0) {//当前的坐标点存在有效的数据
                        // Cell positions are centered on ox, oy with integer halving. For example,
                        // gridWidth 5 and ox 100 put col 0 at 98 and col 4 at 102.
                        int sX = ox-gridWidth/2+col;
                        int sY = oy-gridHeight/2+row;
                        xAxis.add(sX);
                        yAxis.add(sY);
                    }
                }
            }
            // Both lists gain one entry per match, so they are either both empty or both
            // non-empty.
            if (xAxis.size()>0){
                minX = Collections.min(xAxis);
                maxX = Collections.max(xAxis);
            }
            if (yAxis.size()>0){
                minY = Collections.min(yAxis);
                maxY = Collections.max(yAxis);
            }
        }
        return new ZoneMaxMinXY(minX, maxX, minY, maxY);
    }


}
