/*
 * Converts points between map grid values, scaled values and screen values for a zoomable map.
 * Scaling runs about a pivot (mapW, mapH) so the pivot stays fixed, getInMapRealAxisXY and
 * getLineInMapRealAxisXY undo it, and screen offsets follow one rule throughout: a positive offset
 * is added as is, while zero or a negative offset is multiplied by scale first. The class holds no
 * state besides the shared instance from getInstance, and getZoneMaxMinAxisXY separately finds a
 * zone's bounding box in a cell grid.
 */
package com.quatator.robotlife.helper;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.helper.division.LineEndPoint;

/**
 * 地图缩放处理：通过缩放比例和偏移量获取正确的坐标
 */
public class MapScaleConversionHelper {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    public static volatile MapScaleConversionHelper instance = null;
    /**
     * int型：
     * map value -> qt value
     *
     * @param x 机器坐标
     * @param y 机器坐标
     * @return 界面坐标
     */
    public int[] getOffsetConversion(int x, int y, int offsetX, int offsetY, float scale) {
        // Subtracts the offset, undoing getOffsetMapConversionScreen: x 100, offsetX -20 and scale
        // 2 give 100 - (-40) = 140, and adding the offset back gives 100; with offsetX 30 it is
        // simply 100 - 30 = 70.
        return new int[]{UIUtils.getFloatToInt(offsetX > 0 ? x - offsetX : x - offsetX * scale),
                UIUtils.getFloatToInt(offsetY > 0 ? y - offsetY : y - offsetY * scale)};
    }

    /**
     * int型：
     * map value -> qt value
     *
     * @param x 机器坐标
     * @param y 机器坐标
     * @return 界面坐标
     */
    public int[] getOffsetMapConversionScreen(int x, int y, int offsetX, int offsetY, float scale) {
        x = offsetX > 0 ? (UIUtils.getFloatToInt(x + offsetX)) : UIUtils.getFloatToInt(x + ((float) offsetX * scale));
        y = offsetY > 0 ? (UIUtils.getFloatToInt(y + offsetY)) : UIUtils.getFloatToInt(y + ((float) offsetY * scale));
        return new int[]{x, y};
    }

    /**
     * float型：
     * map value -> qt value
     *
     * @param x     地图原始坐标
     * @param y     地图原始坐标
     * @param mapW  地图宽或高
     * @param mapH  地图宽或高
     * @param scale 缩放比例
     * @return 机器坐标
     */
    public float[] getMapToScreenAxisXY(float x, float y, int mapW, int mapH, float scale) {
        // With x 60, mapW 50 and scale 2 this gives (10 × 2) + 50 = 70, while a point at 50 stays
        // at 50.
        x = (x - mapW) * scale + mapW;
        y = (y - mapH) * scale + mapH;
        return new float[]{x, y};
    }

    /**
     * float型：
     * map value -> qt value
     *
     * @param appX   界面坐标
     * @param appY   界面坐标
     * @param mapW   地图宽或高
     * @param mapH   地图宽或高
     * @param gridTo float类型：map原始值-机器坐标 1格=10cm
     *               int类型：是界面坐标 || 无除数机器坐标
     * @return 机器坐标
     */
    public int[] appLocationToRobot(float appX, float appY, int mapW, int mapH, float gridTo) {
        // ( x - mapW ) / gridTo * 10;
        appX = ((appX - mapW) / gridTo) * 10.0F;
        // X is measured from mapW and Y is flipped so it grows upward from mapH; both are divided
        // by gridTo and multiplied by 10. For example appX 70, mapW 50, gridTo 2 give 100, and
        // appY 40, mapH 50 give 50.
        appY = ((mapH - appY) / gridTo) * 10.0F;
        return new int[]{UIUtils.getFloatToInt(appX), UIUtils.getFloatToInt(appY)};
    }

    /**
     * Same offset rule as the int version, rounding only the final sums through
     * UIUtils.getFloatToInt.
     */
    public int[] getOffsetMapConversionScreen(float x, float y, int offsetX, int offsetY, float scale) {
        x = offsetX > 0 ? (x + (float) offsetX) : x + ((float) offsetX * scale);
        y = offsetY > 0 ? (y + (float) offsetY) : y + ((float) offsetY * scale);
        return new int[]{UIUtils.getFloatToInt(x), UIUtils.getFloatToInt(y)};
    }

    public float[] getOffsetConversion(float x, float y, int offsetX, int offsetY, float scale) {
        x = x - (offsetX > 0 ? (float) offsetX : ((float) offsetX * scale));
        y = y - (offsetY > 0 ? (float) offsetY : ((float) offsetY * scale));
        return new float[]{x, y};
    }

    /**
     * Solves x = (real - offset) × scale + offset for real, so it inverts getMapToScreenAxisXY
     * when offset equals the pivot: x 70, offset 50, scale 2 give (70 + 50) / 2 = 60.
     */
    public float[] getInMapRealAxisXY(float x, float y, int offsetX, int offsetY, float scale) {
        x = (x + (offsetX * (scale - 1))) / scale;
        y = (y + (offsetY * (scale - 1))) / scale;
        return new float[]{x, y};
    }

    public float[] getInMapRealAxisXY(int x, int y, int offsetX, int offsetY, float scale) {
        return new float[]{(x + (offsetX * (scale - 1))) / scale, (y + (offsetY * (scale - 1))) / scale};
    }

    /**
     * Moves the point so the pivot (mapW, mapH) becomes the origin; the result is just x - mapW
     * and y - mapH.
     */
    public float[] getOffsetConversionMapValue(int x, int y, int mapW, int mapH, float scale) {
        x = x - (mapW);
        y = y - (mapH);
        return new float[]{x, y};
    }

    public float[] getOffsetConversionMapValue(int x, int y, int mapW, int mapH) {
        return getOffsetConversionMapValue(x, y, mapW, mapH, 0);
    }

    //<editor-fold desc="线段内部实际坐标">
    public float getInMapRealAxisXY(float a, int offset, float scale) {
        return (a + (offset * (scale - 1))) / scale;
    }

    /**
     * Removes the offset by the same rule as getOffsetConversion, then undoes scaling about (mapW,
     * mapH) for both ends; the mixed <= 0 and > 0 tests pick the same branch for a given offset.
     */
    public LineEndPoint getLineInMapRealAxisXY(LineEndPoint model, int offsetX, int offsetY, int mapW, int mapH, float scale) {
        float linStartX = model.getStartX();
        float linEndX = model.getEndX();
        float linStartY = model.getStartY();
        float linEndY = model.getEndY();
        linStartX -= (offsetX <= 0 ? ((float) offsetX * scale) : (float) offsetX);
        linEndX -= (offsetX > 0 ? (float) offsetX : ((float) offsetX * scale));
        linStartY -= (offsetY <= 0 ? ((float) offsetY * scale) : (float) offsetY);
        linEndY -= (offsetY <= 0 ? ((float) offsetY * scale) : (float) offsetY);
        linStartX += (mapW * (scale - 1));
        linEndX += (mapW * (scale - 1));
        linStartY += (mapH * (scale - 1));
        linEndY += (mapH * (scale - 1));

        linStartX /= (scale);
        linEndX /= (scale);
        linStartY /= (scale);
        linEndY /= (scale);

        return new LineEndPoint(linStartX, linEndX, linStartY, linEndY);
    }

    /**
     * The outer test skips the lock once the instance exists, and the inner test stops two threads
     * that both saw null from each creating one.
     */
    public static MapScaleConversionHelper getInstance() {
        if (instance == null) {
            synchronized (MapScaleConversionHelper.class) {
                if (instance == null) {
                    instance = new MapScaleConversionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns {startX, endX, startY, endY}. The offset is added after the map value -> qt value step, using the
     * same rule as getOffsetMapConversionScreen.
     */
    public float[] getScreenLineMaxMinAxisX(float startX, float endX, float startY, float endY,
                                            int offsetX, int offsetY, int mapW, int mapH, float scale) {
        /**
         * map value -> qt value
         */
        startX = (startX - mapW) * scale + mapW;
        endX = (endX - mapW) * scale + mapW;
        startY = (startY - mapH) * scale + mapH;
        endY = (endY - mapH) * scale + mapH;

        /**
         * qt value -> app value
         *
         */
        startX = (offsetX > 0 ? (startX + (float) offsetX) : startX + ((float) offsetX * scale));
        endX = (offsetX > 0 ? (endX + (float) offsetX) : endX + ((float) offsetX * scale));
        startY = (offsetY > 0 ? (startY + (float) offsetY) : startY + ((float) offsetY * scale));
        endY = (offsetY > 0 ? (endY + (float) offsetY) : endY + ((float) offsetY * scale));
        return new float[]{startX, endX, startY, endY};
    }

    /**
     * Computes the same as getScreenLineMaxMinAxisX: each endpoint is scaled about the pivot, then
     * shifted by the offset, returned as {startX, endX, startY, endY}.
     */
    public float[] getScreenLineRealAxisX(float startX, float endX, float startY, float endY,
                                          int offsetX, int offsetY, int mapW, int mapH, float scale) {
        /**
         * map value -> qt value
         */
        startX = (startX - mapW) * scale + mapW;
        endX = (endX - mapW) * scale + mapW;
        startY = (startY - mapH) * scale + mapH;
        endY = (endY - mapH) * scale + mapH;

        /**
         * qt value -> app value
         *
         */
        startX = (offsetX > 0 ? (startX + (float) offsetX) : startX + ((float) offsetX * scale));
        endX = (offsetX > 0 ? (endX + (float) offsetX) : endX + ((float) offsetX * scale));
        startY = (offsetY > 0 ? (startY + (float) offsetY) : startY + ((float) offsetY * scale));
        endY = (offsetY > 0 ? (endY + (float) offsetY) : endY + ((float) offsetY * scale));
        return new float[]{startX, endX, startY, endY};
    }

    /**
     * Finds the bounding box of one zone in a row-major grid of mapW columns. A cell counts when
     * maps[i] equals zoneId and data[i] is 0; with mapW 5, cell 7 becomes column 2 and row 1,
     * shifted by mapX and mapY.
     */
    public ZoneMaxMinXY getZoneMaxMinAxisXY(byte[] data, int[] maps,
                                            int mapW, int mapH,
                                            int offsetX, int offsetY,
                                            float mapX, float mapY, int zoneId) {
        // Minimums start at half the grid size (integer halving, so mapW 5 gives 2) plus the
        // offset, so a zone lying wholly beyond that point keeps this start as its minimum;
        // maximums start at mapX and mapY.
        float minX = mapW / 2 + offsetX, minY = mapH / 2 + offsetY;
        float x, y;
        // If data is null, shorter than the grid, or unequal to maps in length, nothing is scanned
        // and the starting values are returned; data is tested first, so maps is read only after
        // data passes.
        if (data != null && data.length >= (mapW * mapH) && maps.length == data.length) {
            float maxX = mapX, maxY = mapY;
            for (int i = 0; i < data.length; i++) {
                if (maps[i] == zoneId && data[i] == 0) { // 获取边界
                    x = (i % mapW + mapX); // 0 1 2 3 4 | 0 1 2 3 4 | 0 1 2 3 4 | 0 1 2 3
                    y = (i / mapW + mapY);
                    minX = Math.min(x, minX);
                    maxX = Math.max(x, maxX);

                    minY = Math.min(y, minY);
                    maxY = Math.max(y, maxY);
                }
            }
            // ZoneMaxMinXY receives the values in the order min X, max X, min Y, max Y.
            mapX = maxX;
            mapY = maxY;
        }
        return new ZoneMaxMinXY(minX, mapX, minY, mapY);
    }
}
//</editor-fold>
