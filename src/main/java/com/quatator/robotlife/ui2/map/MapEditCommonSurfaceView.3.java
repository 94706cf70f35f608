package com.quatator.robotlife.ui2.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.helper.ZoneMaxMinXY;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述：地图编辑
 */

public class MapEditCommonSurfaceView extends SurfaceView {
    public boolean isMapLoaded;
    public int centerY;
    public int centerX;
    public int mapWidth;
    public int mapHeight;
    public int viewMode;
    public byte[] laserPathData;
    public byte[] laserMapData;
    public int canvasWidth;
    public int canvasHeight;
    public Paint strokePaint;
    public Paint pathPaint;
    public int[] roomColors;
    public long lastUpdateTime;
    public Paint linePaint;
    public float dragStartX2;
    public float dragStartY2;
    public float endTouchX;
    public float endTouchY;
    public int pivotY;
    public int pivotX;
    public Path mapPath;
    public SweeperDevice sweeperDevice;
    public byte[] cachedMap;
    public int[] roomIds;
    public int cellSize = 20;
    public boolean isDirty = false;
    public Matrix drawMatrix = new Matrix();
    public byte editModeValue = 0;
    public boolean hasUnsavedEdits = false;
    public final List<DrawSquareBean> drawSquares = new ArrayList<>();//房间分割范围
    public final List<DrawSquareBean> planZones = new ArrayList<>();//计划区域
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();//禁区
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int laserX = -1;
    public int laserY = -1;
    public float mapOffsetX = 0.0F;
    public float mapOffsetY = 0.0F;
    public final int robotIconRes = R.mipmap.icon_robot;
    public final int chargerIconRes = R.mipmap.icon_charger;
    public final int splitRoomIconRes = R.mipmap.icon_spilt_room;
    public final int validSplitRoomIconRes = R.mipmap.icon_valid_spilt_room;
    public float highlightColor = -65536.0F;
    public boolean isZoomMode = false;
    public float mapScale = 0.0F;
    public boolean isZoneEditing = false;
    public int offsetY = 0;
    public int offsetX = 0;
    /**
     * Field initializers run in declaration order while mapWidth and mapHeight are still 0, so
     * this array starts with length 0 until it is reassigned; readers check its length before
     * indexing.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();//房间
    public int lastSquareIndex;
    public int selectedZoneIndex;
    public int clickId;
    public boolean zoneDataReset;
    public byte[] editedMapData;
    public final List<List<DotDataBean>> dotGroups;
    public final List<DotDataBean> currentDots;
    public final List<DotDataBean> undoDots;
    public final List<DotDataBean> redoDots;
    public RectF mapRect;

    /**
     * 只扫模式下水量为空时补默认值
     */
    public final void fillDefaultWaterLevel(CleaningCustomBean mode) {
        if (mode == null) {
            return;
        }

        // A default is filled in only for mopping mode 0 on models that support sweep-only mode.
        // sweeperDevice must be non-null by then.
        if (mode.getMoppingMode() != 0) {
            return;
        }

        // 设备不支持只清扫，直接返回
        if (!DeviceFunctionConfiguration
                .INSTANCE
                .supportSweepOnlyModeTuyaPro(sweeperDevice.getModelName())) {
            return;
        }
        String waterLevel = mode.getWaterLevel();
        if (null == waterLevel || waterLevel.isEmpty()) {
            // Only a null or empty level is replaced; any value that is already set is kept.
            mode.setWaterLevel("0");
        }
    }

    /**
     * 沿线段方向延长端点：inward 为 true 时从起点向外，否则从终点向外
     */
    public final float[] offsetPointAlongLine(float winningX, float winningY, float shoppingX, float shoppingY, float d, boolean inward) {
        float dx = shoppingX - winningX;
        float dy = shoppingY - winningY;
        float len = (float) Math.hypot(dx, dy);
        // A zero-length segment has no direction, so the start point is returned unchanged.
        if (len == 0) return new float[]{winningX, winningY};

        float ux = dx / len;
        float uy = dy / len;

        // For the segment (0,0) to (3,4) with d 5, inward gives (-3,-4) and otherwise (6,8).
        if (inward) {
            return new float[]{winningX - ux * d, winningY - uy * d};
        } else {
            return new float[]{ux * d + shoppingX, uy * d + shoppingY};
        }
    }

    /**
     * 命中测试是否在禁区内或禁区的角点
     */
    public final TranslateBean hitTestForbidArea(int touchX, int touchY) {
        // The first pass uses index == size as a marker for "check the selected zone (or the last
        // one if none is selected)". Later passes walk down from size - 1, and a miss on every
        // zone ends with index -1 and MoveMap.
        TranslationType type = TranslationType.MoveMap;
        int index = forbidZones.size();
        while (true) {
            if (index >= 0 && !forbidZones.isEmpty()) {
                DrawSquareBean forbidArea;
                if (forbidZones.size() == index) {
                    // 首次检测优先使用当前选中的禁区
                    if (lastSquareIndex != -1) {
                        forbidArea = forbidZones.get(lastSquareIndex);
                    } else {
                        forbidArea = forbidZones.get(index - 1);
                    }
                } else {
                    forbidArea = forbidZones.get(index);
                }
                float left = forbidArea.getLeft();
                float top = forbidArea.getTop();
                float right = forbidArea.getRight();
                float bottom = forbidArea.getBottom();
                float leftTopY = top - cellSize;
                float leftTopX = left - cellSize;

                //用户触摸点坐标转换
                float[] userPt = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(touchX, touchY, offsetX, offsetY);
                //还原在地图上的坐标位置
                float[] realPt = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(userPt[0], userPt[1], pivotX, pivotY, mapScale);

                //判断点击坐标是否在禁区内
                boolean isInRangeX = realPt[0] >= left - cellSize && realPt[0] <= cellSize + right;
                boolean isInRangeY = realPt[1] >= top - cellSize && realPt[1] <= cellSize + bottom;

                // The corner handles are tested before the rectangle, so a touch just outside the
                // box near a handle still counts as a handle hit.
                if (isPointNear(leftTopX, leftTopY, realPt[0], realPt[1])) {
                    type = TranslationType.CancelForbid;
                } else if (isPointNearTouch(right + cellSize, bottom + cellSize, realPt[0], realPt[1])) {//右上角
                    type = TranslationType.ForbidAreaRightTop;
                } else {
                    if (!isInRangeX || !isInRangeY) {
                        index--;
                        continue;
                    }
                    type = TranslationType.MoveForbidArea;
                }
            } else {
                index = -1;
            }
            // A hit on the first pass reports lastSquareIndex, because that pass did not read
            // forbidZones[index].
            return new TranslateBean(type, index == forbidZones.size() ? this.lastSquareIndex : index);
        }
    }

    /**
     * 根据房间 id 查找房间下标，找不到返回 -1
     */
    public final int findHouseIndexById(int houseId) {
        // There is no break, so with duplicate ids the last match wins; -1 means no room has this
        // id.
        int index = -1;
        for (int i = 0; i < houseList.size(); i++) {
            if (houseList.get(i).getId() == houseId) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 获取触摸点所在的房间 id，未命中返回 0
     */
    public final int getRoomIdAt(int touchX, int touchY) {
        MapAuxiliaryData data = new MapAuxiliaryData(touchX, touchY, offsetX, offsetY, mapScale, mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY);
        int pixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
        if (pixelIndex != -1) {
            // Both arrays must cover the whole grid before pixelIndex is used. Only cells whose
            // grid value is 0 and whose room id is below 32 give a room; all else gives 0.
            if (mapGrid.length >= mapWidth * mapHeight) {
                if (roomIds.length == mapWidth * mapHeight && mapGrid[pixelIndex] == 0) {
                    int roomId = roomIds[pixelIndex];
                    if (roomId < 32) {
                        return roomId;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 地图每个像素点缩放显示比例计算
     */
    public final float calcMapScale(byte[] mapData, int mapWidth, int mapHeight) {
        // 3.2 is returned when mapData is null or when either extent of the cells is 0.
        float mapScale = 3.2F;
        int minX = mapWidth - 1;
        int minY = mapHeight - 1;
        int maxX = 0;
        int maxY = 0;
        if (mapData != null) {
            for (int i = 0; i < mapData.length; i++) {
                // Only cells valued 0 or 1 widen the bounding box. mapRect must be non-null
                // whenever mapData is non-null.
                if (mapData[i] == 0 || mapData[i] == 1) {
                    int x = i % mapWidth;
                    int y = i / mapWidth;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
            // 计算矩形的宽度和高度
            float rangeWidth = 0;
            if (minX <= maxX) {
                rangeWidth = clampScale(maxX - minX, mapRect.width());
            }
            float rangeHeight = 0;
            if (minY <= maxY) {
                rangeHeight = clampScale(maxY - minY, mapRect.height());
            }

            if (rangeHeight != 0 && rangeWidth != 0) {
                // The smaller axis scale is used so the whole box fits. For example, 150 cells
                // across a 600 px rect gives 4.0, which clampScale caps at 3.2.
                mapScale = Math.min(rangeHeight, rangeWidth);
            }
        }
        return mapScale;
    }

    /**
     * 在房间中部添加一条横向分割线
     */
    public void addDivideZoneByRoomId(int clId) {
        // Only room ids 5 to 31 can be split. Other ids and short arrays leave drawSquares
        // unchanged.
        if (clId < 5 || clId >= 32) {
            return;
        }
        if (mapGrid == null) {
            return;
        }
        if (roomIds == null) {
            return;
        }
        if (mapGrid.length < mapWidth * mapHeight || roomIds.length < mapWidth * mapHeight) {
            return;
        }
        MapScaleConversionHelper instance = MapScaleConversionHelper.getInstance();
        ZoneMaxMinXY zoneMaxMinY = instance.getZoneMaxMinAxisXY(mapGrid, roomIds, mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY, clId);
        float maxY = zoneMaxMinY.getMaxY();
        // A maxY of 0 or below is taken as "room not found", and nothing is added.
        if (maxY > 0) {
            float minY = zoneMaxMinY.getMinY();
            // The line sits halfway down the room. For example, minY 40 and maxY 100 give y 70.
            float inY = UIUtils.getFloatDecimal((maxY - minY) / 2 + minY, 0);
            float[] lineXMaxMin = SelectZoneHelper.getInstance().getLineMaxMinAxisX(mapGrid, roomIds, mapWidth, mapHeight, mapOffsetX, mapOffsetY, clId, inY);
            float[] lineStartStopX = new float[2];
            // If the room's span on that row is under 10 wide, the line falls back to the room's
            // full x range.
            if (lineXMaxMin[1] - lineXMaxMin[0] >= 10) {
                lineStartStopX[0] = lineXMaxMin[0];
                lineStartStopX[1] = lineXMaxMin[1];
            } else {
                lineStartStopX[0] = zoneMaxMinY.getMinX();
                lineStartStopX[1] = zoneMaxMinY.getMaxX();
            }

            // Only one split line is kept, so any earlier one is dropped.
            drawSquares.clear();
            if (lineStartStopX[0] == lineStartStopX[1]) {
                DrawSquareBean item = new DrawSquareBean(zoneMaxMinY.getMinX(), inY, zoneMaxMinY.getMaxX(), inY);
                drawSquares.add(item);
            } else {
                // The line is stretched 5 past each end so that it crosses the room edge.
                DrawSquareBean item = new DrawSquareBean(lineStartStopX[0] - 5, inY, lineStartStopX[1] + 5, inY);
                drawSquares.add(item);
            }
        }
    }

    /**
     * 添加禁区
     */
    public void addForbidData(float left, float top, float right, float bottom) {
        if (forbidZones == null) {
            return;
        }
        DrawSquareBean item = new DrawSquareBean(left, top, right, bottom);
        forbidZones.add(item);
    }

    /**
     * 添加计划区域
     */
    public void addPlanData(float left, float top, float right, float bottom) {
        if (planZones == null) {
            return;
        }
        DrawSquareBean item = new DrawSquareBean(left, top, right, bottom);
        planZones.add(item);
    }

    /**
     * 将app坐标转换成机器人坐标
     */
    public int[] appLocationToRobot(float appX, float appY) {
        int[] ints = new int[2];
        // The result is relative to the laser origin plus the map offset, with y flipped and
        // values scaled by 10. For example, appX 130, laserX 100 and mapOffsetX 10 give 20, then
        // 200; appY 50 with laserY 80 and offset 0 gives 30, then 300.
        float robutX = appX - (laserX + mapOffsetX);
        float robutY = laserY + mapOffsetY - appY;
        ints[0] = UIUtils.getFloatToInt(robutX * 10f);
        ints[1] = UIUtils.getFloatToInt(robutY * 10f);
        return ints;
    }

    /**
     * 根据视图尺寸与地图范围计算缩放比例，并限制最大值
     */
    public final float clampScale(float rangeVal, float viewVal) {
        float scale;
        // The cap is 6.2 on the BRIROLIN platform and 3.2 elsewhere. For example, view 600 over range
        // 150 gives 4.0, which stays 4.0 on BRIROLIN and becomes 3.2 on other platforms.
        if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            scale = Math.min(6.2F, UIUtils.getFloatDecimal(viewVal / rangeVal, 3));
        } else {
            scale = Math.min(3.2F, UIUtils.getFloatDecimal(viewVal / rangeVal, 3));
        }
        return scale;
    }

    //byte 转换成16进制
    public String byteToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte aByte : bytes) {
            String hexString = Integer.toHexString(aByte & 0xFF);
            if (hexString.length() == 1) {
                // Each byte becomes two lowercase hex digits. For example, 10 gives "0a" and -1
                // gives "ff".
                hexString = '0' + hexString;
            }
            hex.append(hexString);
        }
        return hex.toString().trim();
    }

    /**
     * 命中测试是否在计划区域内
     */
    public final TranslateBean hitTestPlanArea(int touchX, int touchY) {
        TranslationType type = TranslationType.MoveMap;
        // The loop scans from the last zone down, so the most recently added zone wins when zones
        // overlap. Only the corner at (right+cellSize, bottom+cellSize) is treated as a handle.
        int index = planZones.size() - 1;
        while (true) {
            if (index >= 0) {
                DrawSquareBean planArea = planZones.get(index);
                float left = planArea.getLeft();
                float top = planArea.getTop();
                float right = planArea.getRight();
                float bottom = planArea.getBottom();
                //用户触摸点坐标转换
                float[] userPt = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(touchX, touchY, offsetX, offsetY);
                //还原在地图上的坐标位置
                float[] realPt = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(userPt[0], userPt[1], pivotX, pivotY, mapScale);
                //判断点击坐标是否在区域内
                boolean isInRangeX = realPt[0] >= left - cellSize && realPt[0] <= cellSize + right;
                boolean isInRangeY = realPt[1] >= top - cellSize && realPt[1] <= cellSize + bottom;

                if (isPointNearTouch(right + cellSize, bottom + cellSize, realPt[0], realPt[1])) {//右下角
                    type = TranslationType.PartialAreaRightBottom;
                } else {
                    if (!isInRangeX || !isInRangeY) {
                        index--;
                        continue;
                    }
                    type = TranslationType.MovePartialArea;
                }
            } else {
                index = -1;
            }
            return new TranslateBean(type, index);
        }
    }

    /**
     * 将地图中的房间移动到屏幕中心
     */
    public void centerOnRoom(int clId) {
        if (houseList == null || houseList.isEmpty()) {
            return;
        }
        if (drawMatrix == null) {
            return;
        }
        HouseBean room = null;
        for (HouseBean house : houseList) {
            if (house.getId() == clId) {
                room = house;
                break;
            }
        }
        if (room == null) {
            return;
        }
        float roomCenterX = (room.getMaxX() + room.getMinX()) / 2.0f;
        float roomCenterY = (room.getMaxY() + room.getMinY()) / 2.0f;
        // The room centre is moved into drawing space with the map offset, then through drawMatrix
        // into screen pixels.
        float[] mapPoints = new float[]{roomCenterX + mapOffsetX, roomCenterY + mapOffsetY};
        float[] pts = new float[2];
        drawMatrix.mapPoints(pts, mapPoints);

        // An empty or null mapRect falls back to the view centre.
        float screenCenterX = (mapRect == null || mapRect.isEmpty()) ? getWidth() / 2f : mapRect.centerX();
        float screenCenterY = (mapRect == null || mapRect.isEmpty()) ? getHeight() / 2f : mapRect.centerY();

        float dx = screenCenterX - pts[0];
        float dy = screenCenterY - pts[1];
        drawMatrix.postTranslate(dx, dy);
        // offsetX and offsetY follow the matrix translation, cut to int, so that the hit tests
        // convert touches the same way.
        offsetX += (int) dx;
        offsetY += (int) dy;
    }

    public void clearForbidData() {
        if (forbidZones != null && !forbidZones.isEmpty()) {
            forbidZones.clear();
        }
    }

    /**
     * 重置
     */
    public void clearPathData() {
        if (drawMatrix != null) {
            drawMatrix.reset();
        } else {
            drawMatrix = new Matrix();
        }
    }

    public void clearPlanData() {
        if (planZones != null && !planZones.isEmpty()) {
            planZones.clear();
        }
    }

    public void clearZoneCustomData() {
        // -1 marks "nothing selected" for both the zone index and the click id.
        selectedZoneIndex = -1;
        clickId = -1;
        dragStartX2 = 0.0F;
        dragStartY2 = 0.0F;
        endTouchX = 0.0F;
        endTouchY = 0.0F;
        isDirty = false;
        drawSquares.clear();
        selectedRoomIds.clear();
        dotGroups.clear();
        currentDots.clear();
        undoDots.clear();
        redoDots.clear();
        zoneDataReset = true;
        isZoneEditing = false;
    }

    /**
     * 提交待保存的地图编辑并重新绘制
     */
    public void commitPendingEdits() {
        if (editedMapData != null) {
            cachedMap = editedMapData;
            // editedMapData is cleared so the same edit is committed only once.
            editedMapData = null;
            hasUnsavedEdits = true;
            setZoneCustomData();
            // Flip and beautify run on a copy, so cachedMap keeps the unflipped data.
            byte[] cleanMap = Arrays.copyOf(cachedMap, cachedMap.length);
            MapBeautify.flip(cleanMap, mapWidth, mapHeight);
            MapBeautify.tofMapBeautify(cleanMap, mapWidth, mapHeight);
            // sweeperDevice must be non-null here.
            byte[] mapData = MapBeautify.postprocessMapFromJni(cleanMap, editModeValue, mapHeight, mapWidth, sweeperDevice.getModelName());
            decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, mapData);
            drawPath();
        }
    }

    /**
     * 判断是否命中分割线
     */
    public final TranslateBean hitTestDivideLine(int touchX, int touchY) {
        TranslationType type = TranslationType.MoveMap;
        // Radii are in screen pixels, because the touch is compared after the line is mapped
        // through drawMatrix.
        float endpointRadius = UIUtils.dp2Px(25);
        float lineRadius = UIUtils.dp2Px(20);
        int index = drawSquares.size() - 1;
        while (true) {
            if (index >= 0) {
                DrawSquareBean square = drawSquares.get(index);
                float left = square.getLeft();
                float top = square.getTop();
                float right = square.getRight();
                float bottom = square.getBottom();
                //选择分割线，要选中线两端，计算分割线两端起始位置
                float[] divideLineStopXY1 = offsetPointAlongLine(left, top, right, bottom, 5f, true);
                float[] divideLineStopXY2 = offsetPointAlongLine(left, top, right, bottom, 5f, false);
                float[] squareCorners = {divideLineStopXY1[0], divideLineStopXY1[1], divideLineStopXY2[0], divideLineStopXY2[1], left, top, right, bottom};

                if (drawMatrix != null) {
                    drawMatrix.mapPoints(squareCorners);
                }

                float pointX = touchX;
                float pointY = touchY;
                double divideLineStopDistance01 = Math.hypot(pointX - squareCorners[0], pointY - squareCorners[1]);
                double divideLineStopDistance02 = Math.hypot(pointX - squareCorners[2], pointY - squareCorners[3]);
                // 优先判断端点命中（左端点或右端点）
                if (divideLineStopDistance01 <= endpointRadius && divideLineStopDistance01 <= divideLineStopDistance02) {
                    type = TranslationType.DivideLineLeft;
                } else if (divideLineStopDistance02 <= endpointRadius) {
                    type = TranslationType.DivideLineRight;
                } else {
                    // 线段中间判断
                    if (!(distanceToSegment(pointX, pointY, squareCorners[4], squareCorners[5], squareCorners[6], squareCorners[7]) <= lineRadius)) {
                        index--;
                        continue;
                    }
                    type = TranslationType.MoveDivideLine;
                }
            } else {
                index = -1;
            }
            return new TranslateBean(type, index);
        }
    }

    /**
     * 地图数据转换
     */
    public void dealLaserMapData(byte[] mapGrid) {
        laserMapData = mapGrid;
        // A null grid still stores null in laserMapData before loadMapIfReady runs.
        if (mapGrid != null) {
            refreshMap();
        } else {
            loadMapIfReady();
        }
    }

    /**
     * 路径数据转换
     */
    public void dealLaserPathData(byte[] laserPathData) {
        this.laserPathData = laserPathData;
        // The path is saved only once the laser position is known (not -1); until then isZoomMode
        // is set instead.
        if (laserX != -1 && laserY != -1) {
            runSaveTask();
        } else {
            isZoomMode = true;
        }
    }

    /**
     * 绘制图像
     */
    public void drawImage(Canvas canvas, Bitmap bitmap, int left, int top, int width, int height) {
        // width and height are sizes, not the right and bottom edges. A null bitmap draws nothing.
        Rect dest = new Rect(left, top, width + left, height + top);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, dest, null);
        }
    }
}
