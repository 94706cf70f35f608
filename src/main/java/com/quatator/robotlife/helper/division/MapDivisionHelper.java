/*
 * Samples a dividing line at unit steps over a span that covers both its endpoints and the whole
 * map, then checks each sample against the map grid to derive display endpoints.
 * getDivisionLinePoint builds the ordered list through addVerticalLinePoints or
 * addSlopedLinePoints, and each of these calls computeMapFlags for every sample. getLineData
 * reduces that list to first and last positions. The getReal*ExtendedPoint methods then read
 * endpoints back from the same list by those positions, so they need the unchanged list that
 * produced the summary. isLineInMapMaxRange is a separate bounding-box test.
 */
package com.quatator.robotlife.helper.division;

import java.util.ArrayList;
import java.util.List;

public class MapDivisionHelper {

    public volatile static MapDivisionHelper instance;
    public static MapDivisionHelper getInstance() {
        if (instance == null) {
            synchronized (MapDivisionHelper.class) {
                if (instance == null) {
                    instance = new MapDivisionHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 获取分割线端点全部的数据状态
     * @param params 地图及分割线参数
     * @return 线上所有点的数据
     */
    public List<LinePoint> getDivisionLinePoint(MapParams params) {
        List<LinePoint> linePoints = new ArrayList<>();

        byte[] data = params.getMapData();
        int[] houseIds = params.getHouseId();
        int ox = params.getScreenOx();
        int oy = params.getScreenOy();
        int mapWidth = params.getMapWidth();
        int mapHeight = params.getMapHeight();
        LineEndPoint lineEndPoint = params.getLineEndPoint();

        // Endpoints are rounded to whole cells first, so endpoints within half a cell of each
        // other can coincide and yield an empty list.
        int startX = Math.round(lineEndPoint.getStartX());
        int startY = Math.round(lineEndPoint.getStartY());
        int endX = Math.round(lineEndPoint.getEndX());
        int endY = Math.round(lineEndPoint.getEndY());

        int id =  params.getId();
        if (startX == endX && startY == endY) {
            return linePoints; // 起点与终点重合，没有线
        }

        // 计算直线的方向
        if (startX == endX) { // 垂直线
          addVerticalLinePoints(linePoints, ox, oy, mapWidth, mapHeight,startX, startY, endY, data,houseIds,id);
        } else { // 非垂直线
            // Example: (0, 0) to (4, 2) gives slope 0.5 and intercept 0. A horizontal line has
            // slope 0 and is stepped along x.
            float slope = (endY - startY) / (float) (endX - startX); // 计算斜率
            float intercept = startY - slope * startX; // 计算截距
             addSlopedLinePoints(linePoints, slope, intercept, ox, oy, mapWidth, mapHeight,startX, endX,startY, endY, data,houseIds,id);
        }
        return linePoints;
    }


    /**
     * 获取当前的关键性数据：
     * 线是否已经横着地图的边缘
     * 线是否穿过地图
     * 对于被分割的某个区域：获取线穿过该区域的起点和终点坐标数据
     * @param linePoints 线上所有点的数据
     * @return 汇总后的线数据
     */
    public LinePoint getLineData(List<LinePoint> linePoints){
        LinePoint linePoint = new LinePoint(-1,-1);
        int minMapInx = 0, maxMapInx =0;
        int minInx = 0, maxInx = 0;
        int sx=0,sy=0,ex=0,ey=0;
        boolean mapFound = false, regionFound = false;
        // Map bounds count only points that are both within the line span and on the map. Region
        // bounds count any point in the region, including samples beyond the endpoints. The
        // summary's inRegion flag is set only by a point that is in line, in map and in region.
        for (int i =0;i< linePoints.size();i++){
            LinePoint lP = linePoints.get(i);
            if (lP.isInLine()){
                linePoint.setInLine(true);
                if (lP.isInMap()){
                    linePoint.setInMap(true);
                    if (!mapFound){   //找到第一个值，有了minMapInx就不用再计算了
                        mapFound = true;
                        minMapInx = i;
                    }
                    if (maxMapInx < i){
                        maxMapInx = i;
                    }
                    if (lP.isInRegion()){
                        linePoint.setInRegion(true);
                    }
                }
            }
            if (lP.isInRegion()){
                // Points arrive in list order, so the first region hit gives the start. For
                // example, region points at positions 3 to 6 give minIndex 3 and maxIndex 6, with
                // sx, sy from point 3 and ex, ey from point 6.
                if (!regionFound){
                    regionFound = true;
                    sx = lP.getX();
                    sy = lP.getY();
                    minInx = i;
                }
                if (maxInx < i){
                    ex = lP.getX();
                    ey = lP.getY();
                    maxInx = i;
                }
            }
        }
        linePoint.setMinMapIndex(minMapInx);
        linePoint.setMaxMapIndex(maxMapInx);
        linePoint.setMinIndex(minInx);
        linePoint.setMaxIndex(maxInx);
        linePoint.setSx(sx);
        linePoint.setSy(sy);
        linePoint.setEx(ex);
        linePoint.setEy(ey);
        return linePoint;
    }


    /**
     * 取当前方框内的最大最小值用作展示虚线数据的临界点
     * @param linePoint   线的data
     * @param lineEndPoint  临时变量中的值
     * @param linePoints  线数据集合
     * @return 虚线的端点
     */
    public LineEndPoint getRealExtendedPoint(LinePoint linePoint, LineEndPoint lineEndPoint, List<LinePoint> linePoints) {
        // An empty list, as returned for coincident endpoints, makes the get calls below throw
        // IndexOutOfBoundsException. When getLineData found no region point, both indexes are 0.
        int minInx = linePoint.getMinIndex();
        int maxInx = linePoint.getMaxIndex();
        int xs = Math.round(lineEndPoint.getStartX());
        int ys = Math.round(lineEndPoint.getStartY());
        int xe = Math.round(lineEndPoint.getEndX());
        int ye = Math.round(lineEndPoint.getEndY());
        // A vertical line keeps its x and widens its y span to include both the rounded endpoints
        // and the region's first and last points. A sloped line is replaced by the region's first
        // and last points alone.
        if (xs == xe) {//垂直线
            int minY =  Math.min(ys, ye);
            int maxY =  Math.max(ys, ye);
            int minY_moveData = linePoints.get(minInx).getY();
            int maxY_moveData = linePoints.get(maxInx).getY();
            return new LineEndPoint(xs,xe, Math.min(minY, minY_moveData), Math.max(maxY, maxY_moveData));
        }else {
            return new LineEndPoint( linePoints.get(minInx).getX(), linePoints.get(maxInx).getX(), linePoints.get(minInx).getY(), linePoints.get(maxInx).getY());
        }
    }

    /**
     * 取当前方框内的最大最小值用作展示虚线数据的临界点(展示在地图上的虚线)
     * @param linePoint   线的data
     * @param lineEndPoint  临时变量中的值
     * @param linePoints  线数据集合
     * @return 虚线的端点
     */
    public LineEndPoint getRealInMapExtendedPoint(LinePoint linePoint, LineEndPoint lineEndPoint, List<LinePoint> linePoints) {
        int minInx = linePoint.getMinMapIndex();
        int maxInx = linePoint.getMaxMapIndex();

        int xs =  Math.round(lineEndPoint.getStartX());
        int ys =  Math.round(lineEndPoint.getStartY());
        int xe =  Math.round(lineEndPoint.getEndX());
        int ye =  Math.round(lineEndPoint.getEndY());

        // For a vertical line the samples run in increasing y, so the first in-map point has the
        // smaller y.
        int minY_moveData = linePoints.get(minInx).getY();
        int maxY_moveData = linePoints.get(maxInx).getY();
        if (xs == xe) {//垂直线
            return new LineEndPoint(xs, xe, minY_moveData, maxY_moveData);
        }else {
            return new LineEndPoint( (linePoints.get(minInx).getX()), (linePoints.get(maxInx).getX()), (linePoints.get(minInx).getY()), (linePoints.get(maxInx).getY()));
        }
    }

    /**
     * 取当前方框内的最大最小值用作展示虚线数据的临界点(展示在地图上的虚线)
     * @param linePoint   线的data
     * @param lineEndPoint  临时变量中的值
     * @param linePoints  线数据集合
     * @return 虚线的端点
     */
    public LineEndPoint getRealMapExtendedPoint(LinePoint linePoint, LineEndPoint lineEndPoint, List<LinePoint> linePoints) {
        int inInMapMin = linePoint.getMinMapIndex();
        int inInMapMax = linePoint.getMaxMapIndex();
        int inCurMin = linePoint.getMinIndex();
        int inCurMax = linePoint.getMaxIndex();

        int xs =  Math.round(lineEndPoint.getStartX());
        int ys =  Math.round(lineEndPoint.getStartY());
        int xe =  Math.round(lineEndPoint.getEndX());
        int ye =  Math.round(lineEndPoint.getEndY());

        int minY_map = linePoints.get(inInMapMin).getY();
        int maxY_map = linePoints.get(inInMapMax).getY();

        // For a vertical line, the y span covers both the in-map part and the in-region part of
        // the samples.
        if (xs == xe) {//垂直线
            int minY_cur = linePoints.get(inCurMin).getY();
            int maxY_cur = linePoints.get(inCurMax).getY();
            int minY = Math.min(minY_cur, maxY_cur);
            int minValue = Math.min(minY, Math.min(minY_map, maxY_map));
            int maxValue = Math.max(Math.max(minY, maxY_cur), Math.max(minY_map, maxY_map));
            return new LineEndPoint(xs, xe, minValue, maxValue);
        }else {//判断
            // Takes the earlier of the two start positions and the later of the two end positions,
            // so the result spans both parts. For example, map positions 2 to 8 and region
            // positions 4 to 10 give points 2 and 10.
            int minV = Math.min(inCurMin, inInMapMin);
            int maxV = Math.max(inCurMax, inInMapMax);
            return new LineEndPoint(linePoints.get(minV).getX(), linePoints.get(maxV).getX(), linePoints.get(minV).getY(), linePoints.get(maxV).getY());
        }
    }


    /**
     * 判断直线或者水平线或者垂直线的穿越的边界是否超出了屏幕的边界
     * @param lineEndPoint 线的端点
     * @param gridWidth 地图的宽
     * @param gridHeight 地图的高
     * @param originX 地图中心的x坐标
     * @param originY 地图中心的y坐标
     * @return 超出时为true
     */
    public boolean isLineInMapMaxRange(LineEndPoint lineEndPoint, int gridWidth, int gridHeight, int originX, int originY) {
        // Compares bounding boxes only, and returns true when the line's box lies wholly outside
        // the map box centered on the origin. For example, origin x 50 and width 20 give 40 to 60,
        // so a line with x from 61 to 70 returns true. A diagonal whose box overlaps the map but
        // which passes beside it returns false.
        float startX = lineEndPoint.getStartX(), endX = lineEndPoint.getEndX();
        float startY = lineEndPoint.getStartY(), endY = lineEndPoint.getEndY();
        float lineMinX = Math.min(startX, endX), lineMaxX = Math.max(startX, endX);
        float lineMinY = Math.min(startY, endY), lineMaxY = Math.max(startY, endY);
        float mapMinX = originX - gridWidth / 2f, mapMaxX = originX + gridWidth / 2f;
        float mapMinY = originY - gridHeight / 2f, mapMaxY = originY + gridHeight / 2f;
        return (lineMaxX < mapMinX) || (lineMinX > mapMaxX) || (lineMinY > mapMaxY) || (lineMaxY < mapMinY);
    }

    /**
     * Adds one point per integer y, all at x = startX, in increasing y.
     */
    public final void addVerticalLinePoints(final List<LinePoint> linePoints, final int ox, final int oy, final int mapWidth, final int mapHeight,
                                       final int startX, final int startY, final int endY, final byte[] data, final int[] houseIds, int id) {
        int lineMinY = Math.min(startY, endY);
        int lineMaxY = Math.max(startY, endY);
        // Example: height 5 and oy 10 give rows 8 to 12, matching the map's cells. With height 4
        // the range is still 8 to 12, but the cells reach only 11, so the last sample is off the
        // map.
        int cMapHeight = mapHeight / 2; //把遍历范围扩展到覆盖整张地图
        int minY = Math.min(lineMinY, oy - cMapHeight);
        int maxY = Math.max(lineMaxY, oy + cMapHeight);

        for (int y = minY; y <= maxY; y++) {
            LinePoint point = new LinePoint(startX, y);
            if (y >= lineMinY && y <= lineMaxY){
                point.setInLine(true);
            }
            boolean[] inMapAndRegion = computeMapFlags(startX, y, data, houseIds, mapWidth, mapHeight, ox, oy, id);
            point.setInMap(inMapAndRegion[0]);
            point.setInRegion(inMapAndRegion[1]);
            linePoints.add(point);
        }
    }

    public final void addSlopedLinePoints(final List<LinePoint> linePoints,  final float slope, final float intercept,
                                     final int ox, final int oy, final int mapWidth, final int mapHeight,
                                     final int startX, final int endX, final int startY, final int endY, final byte[] data, final int[] houseIds, int id) {
        float absSlope = Math.abs(slope);
        // Stepping along the axis of larger change keeps neighbouring samples at most one cell
        // apart on the other axis, so a steep line has no gaps.
        if (absSlope > 1) { // 斜率大于1，按y遍历
            int lineMinY = Math.min(startY, endY);
            int lineMaxY = Math.max(startY, endY);
            int cMapHeight = mapHeight / 2; //把遍历范围扩展到覆盖整张地图
            int minY = Math.min(lineMinY, oy - cMapHeight);
            int maxY = Math.max(lineMaxY, oy + cMapHeight);
            for (int y = minY; y <= maxY; y++) {
                int x = Math.round((y - intercept) / slope);
                LinePoint point = new LinePoint(x, y);
                if (y >= lineMinY && y <= lineMaxY){
                    point.setInLine(true);
                }
                boolean[] inMapAndRegion = computeMapFlags(x, y, data, houseIds, mapWidth, mapHeight, ox, oy, id);
                point.setInMap(inMapAndRegion[0]);
                point.setInRegion(inMapAndRegion[1]);
                linePoints.add(point);
            }
        } else { // 斜率小于或等于1，按x遍历
            int lineMinX = Math.min(startX, endX);
            int lineMaxX = Math.max(startX, endX);
            int cMapWidth = mapWidth / 2; //把遍历范围扩展到覆盖整张地图
            int minX = Math.min(lineMinX, ox - cMapWidth);
            int maxX = Math.max(lineMaxX, ox + cMapWidth);
            for (int x = minX; x <= maxX; x++) {
                // Math.round on a float rounds halves up, so slope 0.5 with intercept 0 puts x = 3
                // at y = round(1.5) = 2.
                int y = Math.round(slope * x + intercept);
                LinePoint point = new LinePoint(x, y);
                if (x >= lineMinX && x <= lineMaxX){
                    point.setInLine(true);
                }
                boolean[] inMapAndRegion = computeMapFlags(x, y, data, houseIds, mapWidth, mapHeight, ox, oy, id);
                point.setInMap(inMapAndRegion[0]);
                point.setInRegion(inMapAndRegion[1]);
                linePoints.add(point);
            }
        }
    }

    /**
     * Returns {inMap, inRegion}, and both stay false when the arrays fail the size checks or no
     * cell sits at x, y. The cell at col, row has position (ox - mapWidth / 2 + col, oy -
     * mapHeight / 2 + row), the same centering as getZoneMaxMinAxisXY. Every call scans all
     * mapWidth × mapHeight cells, so a line of N samples costs N full scans.
     */
    public final boolean[] computeMapFlags(final int x, final int y, final byte[] data, final int[] houseIds, final int mapWidth, final int mapHeight, final int ox, final int oy, int id) {
        boolean[] retValue = new boolean[2]; //0:inMap    	1:inRegion
        if (data != null && data.length >= mapWidth * mapHeight && houseIds.length == data.length) {
            for (int row = 0; row < mapHeight; row++) {
                for (int col = 0; col < mapWidth; col++) {
                    int index = row * mapWidth + col;
                    int sX = ox-mapWidth/2 + col;
                    int sY = oy-mapHeight/2 + row;
                    if (sX == x && sY == y) {
                        byte value = data[index];
                        int houseId = houseIds[index];
                        // Cells with any other value count as off the map, and the house id is
                        // checked only for cells that are on it.
                        if (value == 0 || value == 1){
                            retValue[0] = true;
                            if (id == houseId){
                                retValue[1] = true;
                            }
                        }
                    }
                }
            }
        }
        return retValue;
    }
}
