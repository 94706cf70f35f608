package com.quatator.robotlife.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.base.ShortParser;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HistoryRecordBean;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import logging.ExceptionLogHelper;

public class RobotMopMapSurfaceView extends SurfaceView {
    // 日志标记
    public String mLogTag = "RobotMapTextureView";
    public Bitmap cachedBitmap;

    int lz4len;

    public List<PointF> mScreenPointFList = new ArrayList<>();
    // 落笔路径是否需要新起一段
    public boolean isAutoDraw = true;
    public Paint robotPaint;
    public Paint bluePaint;
    public Paint areaFillPaint;
    public Paint thickPathPaint;
    public Paint areaStrokePaint;
    public Paint linePaint;
    // 地图画布区域
    public SurfaceHolder surfaceHolder;
    public List<HouseInfoBean> houseInfoList;
    public List<MapInfoBean> mapInfoList;
    // 最后一个路径点相对地图中心的X偏移
    public int lastPointScreenX;
    // 最后一个路径点相对地图中心的Y偏移
    public int lastPointScreenY;

    // 路径信息
    public Path historyPath;
    public Path penDownPath;
    public Path displayPath;
    public final List<String> pathLabels = new ArrayList<>();
    public Path cachedPenDownPath;

    // 地图中心点X坐标
    public int mapCenterX;
    public int centerY;
    public int centerX;
    // 机器人当前X坐标
    public int currentPointX;
    // 机器人当前Y坐标
    public int chargeIndex;
    public Bitmap robotBitmap;

    public Bitmap chargerBitmap; // 充电座图片
    public int chargeX;        // 充电座X坐标
    public int chargeY;        // 充电座Y坐标
    // 图标大小
    public final int iconSize = UIUtils.dp2Px(16);
    // 地图矩阵
    public Matrix mapMatrix = new Matrix();

    // 是否初始化
    public boolean isInitialized = true;

    public boolean isFinished = false;

    // 是否已加载完成
    public boolean hasLoadCallback = false;

    // 加载回调
    public CallBack callBack;

    // 画点列表
    public final List<PointBean> pointBeans = new ArrayList<>();
    // 传感器禁区指令
    public String forbidCommand = "";
    public boolean forbidEnabled;
    public boolean dirtyFlag;
    // 方形缓存
    public final List<DrawSquareBean> cachedSquareBeans = new ArrayList<>();

    // 地图裁剪区域
    public int mapMinX = -1;
    public int mapMinY = -1;
    public int mapWidth = 601;
    public int mapHeight = 601;
    // 是否绘制设备位置
    public boolean fitToView = true;
    // 地图缩放比例
    public float mapScale = 3.2f;
    public int mapHeight2;
    // 地图中心点偏移量
    public int baseX = 0;
    public int baseY = 0;

    // 地图坐标换算到屏幕坐标的偏移，单位：屏幕像素
    public int offsetY = 0;
    public int offsetX = 0;
    // 地图缓存数据
    public byte[] mapBytes = new byte[0];
    public byte[] laserMapData = new byte[0];

    // 地图图片绘制偏移
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;

    // 机器人类型
    public int robotType;

    // 绘制画布
    public Canvas drawCanvas;

    public boolean isSuspended;
    public boolean isPathDataReady;
    public boolean isCanvasDirty;
    public String devId;
    public boolean isCloudConfigured;
    // 类型M3的设备
    public boolean isM3Device = SharedPrefs.getInstance().isM3();

    public boolean isHistoryPathLoaded;
    public boolean isEditing;
    public boolean isPathVisible;
    public boolean isFallbackMap;
    public boolean hasPlanData;
    public boolean hasHistoryMarker;
    public int [] colorMap;
    public int chargeTop;
    public int chargeLeft;
    public int chargeIndex1;
    public Bitmap mapBitmap;
    public int lastMapId = -1;
    // 地图编辑信息列表
    public final List<MapEditInfoBean> mapEditInfos;
    public final int backgroundColor;
    // 房间标记索引
    public int[] roomLabelIndexes;
    public int pointCount;
    public int mapStatus;

    /**
     * 获取房间信息
     *
     * @return 房间信息Bean列表
     */
    public List<HouseInfoBean> getHouseInfoBeanList() {
        return houseInfoList;
    }
    /**
     * 点信息绘画
     */
    public final void drawPointMarks(Canvas canvas) {
        // The stroke pass runs first, so the fill pass paints over it.
        for (PointBean pointBean : pointBeans) {
            canvas.drawRect(
                    markerLeft(pointBean.getX()),
                    markerLeft(pointBean.getY()),
                    markerRight(pointBean.getX()),
                    markerRight(pointBean.getY()),
                    areaStrokePaint);
        }
        for (int i = 0; i < pointBeans.size(); i++) {
            canvas.drawRect(
                    markerLeft(pointBeans.get(i).getX()),
                    markerLeft(pointBeans.get(i).getY()),
                    markerRight(pointBeans.get(i).getX()),
                    markerRight(pointBeans.get(i).getY()), areaFillPaint);
        }
    }
    /**
     * 通知地图已准备就绪
     */
    public final void notifyMapReady() {
        if (callBack != null) {
            if (isInitialized) {
                if (hasLoadCallback) {
                    isInitialized = false;
                    callBack.loadMap(false);
                    hasLoadCallback = false;
                }
            }
        }
    }

    public interface CallBack {
        void loadMap(boolean isReset);
    }
    /**
     * Expects a hex string. Chars 4-6 hold the length, 6-8 the type ("39"), and 10-12 the map
     * count. Strings of 9 chars or fewer return without clearing anything.
     */
    public void dealMapManagementData(String schemaValue) {
        if (TextUtils.isEmpty(schemaValue)) {
            return;
        }
        // Existing map and edit lists are cleared before the type check. A longer string of
        // another type therefore still empties them.
        if (schemaValue.length() > 9) {
            if (mapInfoList != null) {
                mapInfoList.clear();
            }
            if (mapEditInfos != null) {
                mapEditInfos.clear();
                TuyaDeviceHandleUtils.getInstance().clearMapEditInfoList();
            }
            // 解析数据头
            String typeHead = schemaValue.substring(6, 8);
            if (typeHead.equals("39")) {
                // 解析长度
                int length = IntParser.parseInt(schemaValue, 4, 6, 16);
                if (length >= 72) {
                    // 解析地图数量
                    short mapLength = ShortParser.parseShort(schemaValue, 10, 12, 16);
                    String substring = androidx.core.content.a_2.a(schemaValue, 2, 12);
                    if (mapLength >= 1) {
                        // Each record is 138 hex chars (69 bytes). A count of 2 reads chars 0-276
                        // of substring. A count larger than the data throws
                        // StringIndexOutOfBoundsException, which is not caught here.
                        for (int i = 0; i < mapLength; i++) {
                            String data = substring.substring(i * 138, (i + 1) * 138);
                            // 地图ID
                            String mapIDHex = data.substring(0, 8);
                            String mapNumHex = data.substring(data.length() - 2, data.length());
                            // 地图名称
                            String mapNameHex = androidx.core.content.a_2.a(data, 2, 8);
                            // 地图ID
                            long mapID = Long.valueOf(mapIDHex, 16);
                            String mapNameStr = UIUtils.hexStr2Str(mapNameHex);
                            short mapNum = Integer.valueOf(mapNumHex, 16).shortValue();
                            mapInfoList.add(new MapInfoBean(mapID, mapNum, mapNameStr, "",""));
                        }
                    }
                }
            }
            if (isCloudConfigured) {
                loadLaserHistory(devId);
            }
        }
    }
    /**
     * 处理拓格历史激光数据
     */
    public void dealBriroLinHistoryLaserPathData(byte[] mapData) {
        // Stores the array reference without copying it. Any change to the caller's array later
        // shows in mapBytes.
        mapBytes = mapData;
        linePaint.setStrokeWidth(0.5f);
        updateFastMappingSupport();
    }
    public void drawImage(Canvas canvas, Bitmap bmp, int x, int y, int w, int h) {
        // A null bitmap draws nothing. The bitmap is scaled into the w by h rectangle.
        Rect dst = new Rect(x, y, x + w, y + h);
        if (bmp != null) {
            canvas.drawBitmap(bmp, null, dst, null);
        }
    }

    // 绘制地图、路径和设备图标
    public void drawPath() {
        try {
            // lockCanvas returns null while the surface is not ready. The frame is then skipped,
            // but the load callback still fires so the caller is not left waiting.
            drawCanvas = surfaceHolder.lockCanvas();
            if (drawCanvas == null) {
                if (callBack != null) {
                    callBack.loadMap(false);
                }
                return;
            }
            // 重置画布背景
            drawCanvas.drawColor(backgroundColor);
            drawCanvas.concat(mapMatrix);
            if ((robotType == IOTConfig.RobotType.LASER_TYPE || forbidEnabled) && mapBitmap != null && mapMinX != -1 && !isFallbackMap) {
                // Centers the bitmap on centerX/centerY. Example: width 601 and centerX 500 give
                // an offset of 200.
                mapOffsetX = centerX - mapWidth / 2;
                mapOffsetY = centerY - mapHeight / 2;
                drawCanvas.drawBitmap(mapBitmap, mapOffsetX, mapOffsetY, linePaint);
                // 绘制充电桩
                int size = UIUtils.dp2Px(4);
                if (forbidEnabled) {
                    size = UIUtils.dp2Px(2);
                }
                if (mapMinY >= 0 && mapMinX >= 0) {
                    // 计算充电座位置
                    chargeLeft = UIUtils.getFloatToInt(chargeX + mapOffsetX - size / 2.0f);
                    chargeTop = UIUtils.getFloatToInt(chargeY + mapOffsetY - size / 2.0f);
                    LogUtil.d(mLogTag, "History Draw - Charge Position: left=" + chargeLeft + ", top=" + chargeTop +
                            ", mChargeX=" + chargeX + ", mChargeY=" + chargeY +
                            ", mMapOxOffset=" + mapOffsetX + ", mMapOyOffset=" + mapOffsetY);
                }
                // 绘制历史路径
                if (historyPath != null && !historyPath.isEmpty() && !hasHistoryMarker) {
                    // Each branch below restores once, matching this save.
                    drawCanvas.save();
                    if (lz4len != 0) {
                        if (dirtyFlag) {
                            drawCachedPaths(drawCanvas);
                        } else {
                            drawLivePaths(drawCanvas);
                        }

                        drawCanvas.restore();
                    } else {
                        if (!dirtyFlag) {
                            drawCanvas.drawPath(historyPath, linePaint);
                        }
                        if (!historyPath.isEmpty()) {
                            drawCanvas.drawPath(historyPath, linePaint);
                        } else if (displayPath != null && !displayPath.isEmpty()) {
                            drawCanvas.drawPath(displayPath, linePaint);
                        } else {
                            drawCanvas.drawPath(historyPath, linePaint);
                        }
                        if (penDownPath != null) {
                            if (!penDownPath.isEmpty()) {
                                drawCanvas.drawPath(penDownPath, robotPaint);
                            } else if (cachedPenDownPath != null && !cachedPenDownPath.isEmpty()) {
                                drawCanvas.drawPath(cachedPenDownPath, robotPaint);
                            } else {
                                drawCanvas.drawPath(penDownPath, robotPaint);
                            }
                        }
                        drawCanvas.restore();
                    }
                }
                // M3 - 充电座
                if (isM3Device) {
                    // Coordinates 999,999 and 0,0 are treated as no charger to draw. In forbid
                    // mode, 255,255 is used instead.
                    if (!(chargeX == 999 && chargeY == 999) && !(chargeX == 0 && chargeY == 0)) {
                        drawImage(drawCanvas, chargerBitmap, chargeLeft, chargeTop, size, size);
                    }
                }
                if (forbidEnabled) {
                    if (!(chargeX == 255 && chargeY == 255)) {
                        drawImage(drawCanvas, chargerBitmap, chargeLeft, chargeTop, size, size);
                    }
                }
                // 绘制机器人当前位置
                if (fitToView) {
                    // Subtracting half the size centers the icon on the last path point.
                    int left = currentPointX - size / 2;
                    int top = chargeIndex - size / 2;
                    LogUtil.d(mLogTag, "History Draw - Device Position: left=" + left + ", top=" + top +
                            ", mCurrentPointX=" + currentPointX + ", mCurrentPointY=" + chargeIndex);
                    if (robotBitmap != null) {
                        // 充电中
                        if (TuyaDeviceHandleUtils.getInstance().getOnChargingPile() && !dirtyFlag) {
                            // 与充电座位置接近（±5像素范围内）或充电座坐标超出地图时按设备位置绘制，否则绘制在充电座位置
                            boolean xCloseToCharge = left <= chargeLeft + 5 && left >= chargeLeft - 5;
                            boolean yCloseToCharge = top <= chargeTop + 5 && top >= chargeTop - 5;
                            if (xCloseToCharge && yCloseToCharge || chargeX > 601 || chargeY > 601) {
                                drawImage(drawCanvas, robotBitmap, left, top, size, size);
                            } else {
                                drawImage(drawCanvas, robotBitmap, chargeLeft, chargeTop, size, size);
                            }
                        } else {
                            drawImage(drawCanvas, robotBitmap, left, top, size, size);
                        }
                    } else {
                        drawCanvas.drawCircle(currentPointX, chargeIndex, UIUtils.dp2Px(2), bluePaint);
                    }
                }
                // This is drawn after the robot, so here the charger icon paints over the robot.
                // In the M3 and forbid cases it was drawn first and sits underneath.
                if (!isM3Device && !forbidEnabled) {
                    if (!(chargeX == 999 && chargeY == 999) && !(chargeX == 0 && chargeY == 0)) {
                        drawImage(drawCanvas, chargerBitmap, chargeLeft, chargeTop, size, size);
                    }
                }
                // 禁区指令
                if (isPathVisible) {
                    drawForbidSquares(drawCanvas);
                }
                // 绘制区域信息
                if (isCanvasDirty) {
                    drawPlanSquares(drawCanvas);
                }
                // 绘制机器人位置
                if (isPathDataReady) {
                    drawRobotPosition();
                }
                // Replaces the loaded history with a single moveTo(0,0). Later frames draw no
                // history until the path is parsed again.
                if (hasHistoryMarker && historyPath != null) {
                    // 重置路径
                    drawCanvas.save();
                    historyPath.reset();
                    // 将路径重置到原点（0，0），不画线
                    historyPath.moveTo(0, 0);
                    drawCanvas.drawPath(historyPath, linePaint);
                    drawCanvas.restore();
                }
                // 绘制房间信息
                drawRoomInfos(drawCanvas);
                // Only the bitmap branch reports readiness through notifyMapReady. The gyroscope
                // and fallback cases report below instead.
                notifyMapReady();

            } else {
                if (isEditing || isSuspended) {
                    drawCanvas.save();
                    drawPointMarks(drawCanvas);
                    drawCanvas.restore();
                } else {
                    drawCanvas.save();
                    drawPointMarks(drawCanvas);
                    drawCanvas.restore();
                }
                // With no points, the marks are cleared and the size and point count are reset.
                if (pointBeans != null && pointBeans.size() > 0 && fitToView) {
                    if (robotBitmap != null) {
                        drawCanvas.drawBitmap(robotBitmap, mapCenterX - UIUtils.dp2Px(8), mapHeight2 - UIUtils.dp2Px(8), thickPathPaint);
                    } else {
                        drawCanvas.drawCircle(mapCenterX, mapHeight2, 2, bluePaint);
                    }
                } else {
                    // 重置标记位
                    isHistoryPathLoaded = false;
                    drawCanvas.save();
                    pointBeans.clear();
                    drawCanvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR);
                    drawPointMarks(drawCanvas);
                    drawCanvas.drawColor(backgroundColor, PorterDuff.Mode.SCREEN);
                    drawCanvas.restore();
                    initScreenSize();
                    pointCount = 0;
                }
            }
            // 回调处理
            if (callBack != null && robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
                callBack.loadMap(false);
                hasLoadCallback = false;
                if (isInitialized) {
                    isInitialized = false;
                }
            } else if (callBack != null && isFallbackMap) {
                callBack.loadMap(false);
            }

        } catch (Exception e) {
            // A failed frame still reports readiness, so a loading state can end.
            e.printStackTrace();
            notifyMapReady();
        } finally {
            // Every successful lockCanvas must be paired with unlockCanvasAndPost, or the surface
            // stays locked. Post errors are logged and not rethrown.
            if (drawCanvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(drawCanvas);
                } catch (Exception e) {
                    ExceptionLogHelper.logError(e, new StringBuilder("unlockCanvasAndPost: "), "drawMap");
                }
            }
        }
    }

    /**
     * 解析激光路径数据（前13字节为头部，每个点占4字节）
     */
    public final void parseLaserPathData(byte[] pathData) {
        try {
            if (pathData.length > 13) {
                int length = pathData.length - 13;
                byte[] points = new byte[length];
                System.arraycopy(pathData, 13, points, 0, length);
                if (historyPath == null) {
                    historyPath = new Path();
                } else {
                    historyPath.reset();
                }
                if (penDownPath == null) {
                    penDownPath = new Path();
                } else {
                    penDownPath.reset();
                }
                if (displayPath == null) {
                    displayPath = new Path();
                }
                if (cachedPenDownPath == null) {
                    cachedPenDownPath = new Path();
                }
                for (int i = 0; i < length / 4; i++) {
                    int index = i * 4;
                    byte xLow = points[index + 1];
                    byte yLow = points[index + 3];
                    byte xHigh = points[index];
                    byte yHigh = points[index + 2];
                    // 坐标最低位作为点类型标记
                    int xFlag = (xLow & 1) == 1 ? 1 : 0;
                    int yFlag = (yLow & 1) == 1 ? 1 : 0;
                    String pointType = String.format(Locale.CHINA, "%s%s", Integer.valueOf(xFlag), Integer.valueOf(yFlag));
                    // The masks stop sign extension of the bytes. For example, bytes 0xFF,0x9C
                    // give 65436, which the branch below maps to -100, and -100 / 10 becomes -10.
                    int rawX = (xHigh << 8 & 0xff00) + (xLow & 0xff);
                    int rawY = (yHigh << 8 & 0xff00) + (yLow & 0xff);
                    // 有符号16位坐标换算到地图坐标
                    int x;
                    // Values above 32767 are negative 16-bit numbers. Division by 10 truncates
                    // toward zero, so -15 becomes -1 and 15 becomes 1.
                    if (rawX > 32767) {
                        x = mapMinX + mapOffsetX + (rawX - 65536) / 10;
                    } else {
                        x = mapMinX + mapOffsetX + rawX / 10;
                    }
                    int y;
                    // Y is subtracted because device Y grows upward while canvas Y grows downward.
                    // getForbidSquareData flips Y the same way.
                    if (rawY > 32767) {
                        y = mapMinY + mapOffsetY - (rawY - 65536) / 10;
                    } else {
                        y = mapMinY + mapOffsetY - rawY / 10;
                    }
                    if ("10".equals(pointType)) {
                        // A "10" point that follows any other type starts a new subpath with
                        // moveTo. Without this, separate runs would be joined by a stray line.
                        if (isAutoDraw) {
                            isAutoDraw = false;
                            penDownPath.moveTo(x, y);
                        } else {
                            penDownPath.lineTo(x, y);
                        }
                    } else {
                        isAutoDraw = true;
                    }
                    if (i == 0) {
                        historyPath.moveTo(x, y);
                    } else {
                        historyPath.lineTo(x, y);
                    }
                    // Only the last whole point becomes the robot position. chargeIndex holds that
                    // Y value and is what drawPath uses as the device Y.
                    if (i == length / 4 - 1) {
                        currentPointX = UIUtils.getFloatToInt(x);
                        chargeIndex = UIUtils.getFloatToInt(y);
                        lastPointScreenX = UIUtils.getFloatToInt(x - mapCenterX);
                        lastPointScreenY = UIUtils.getFloatToInt(mapHeight2 - y);
                    }
                }
                // These are plain reference assignments. From the next parse on, the reset of
                // penDownPath also empties cachedPenDownPath, and displayPath is the same object
                // as historyPath.
                cachedPenDownPath = penDownPath;
                displayPath = historyPath;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前二维矩阵数据
     *
     * @return 位图对象
     */
    public Bitmap getBitmap() {
        return cachedBitmap;
    }
    /***
     * 获取地图中心点的X、Y坐标偏移量
     **/
    public int[] getCenterOffsetXY() {
        // Returns a new array on each call, so callers may change it freely.
        int[] ints = new int[2];
        ints[0] = baseX;
        ints[1] = baseY;
        return ints;
    }

    /**
     * 计算有效地图区域的中心点和缩放比例
     */
    public float[] getCustomOffsetData(byte[] byteData, int dataWidth, int dataHeight) {
        float[] floats = new float[3];
        // 地图中点实际地图中得比例
        float wScale = 0;
        float hScale = 0;
        float scale = 3.2f;
        floats[2] = scale;

        int minX = dataWidth - 1;
        int maxX = 0;
        int minY = dataHeight - 1;
        int maxY = 0;
        if (byteData != null) { //数据不为空
            for (int i = 0; i < byteData.length; i++) {
                byte data = byteData[i];
                if (data == 0 || data == 1) {
                    int xCoord = i % dataWidth;
                    int yCoord = i / dataWidth;
                    //计算坐标最大值最小值
                    minX = Math.min(minX, xCoord);
                    maxX = Math.max(maxX, xCoord);
                    minY = Math.min(minY, yCoord);
                    maxY = Math.max(maxY, yCoord);
                }
            }
            // If no cell matched, the bounds stay at their start values and the view center is
            // used.
            if (maxX == 0 || minX == dataWidth - 1) {
                floats[0] = mapCenterX;
            } else if (minX == maxX) {
                floats[0] = minX + mapOffsetX;
            } else {
                // Example: minX 100, maxX 300 and mapOffsetX 50 give 150 + 100 = 250.
                floats[0] = (minX + mapOffsetX) + (maxX - minX) / 2f; // 中心点X
                wScale = calcWidthScale(maxX - minX);// x轴比例
            }
            if (maxY == 0 || minY == dataHeight) {
                floats[1] = mapHeight2;
            } else if (minY == maxY) {
                floats[1] = minY + mapOffsetY;
            } else {
                floats[1] = (minY + mapOffsetY) + (maxY - minY) / 2f;//中心点Y
                hScale = calcHeightScale(maxY - minY);// y轴比例
            }

            // The scale stays at 3.2 unless both axes have a span. With both, the smaller scale is
            // used so the whole area fits.
            if (hScale != 0 && wScale != 0) {
                floats[2] = Math.min(hScale, wScale);
            }
        }
        return floats;
    }
    /**
     * 获取传感禁区指令
     */
    public String getForbidData() {
        return forbidCommand;
    }
    /**
     * 获取方形区域坐标
     */
    public List<DrawSquareBean> getForbidSquareData() {
        // Converts cached squares from map-relative units to screen pixels. Y is flipped the same
        // way as path points.
        List<DrawSquareBean> squareBeans = new ArrayList<>();
        for (int i = 0; i < cachedSquareBeans.size(); i++) {
            DrawSquareBean drawSquareBean = cachedSquareBeans.get(i);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            float[] topMapConversionScreen = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(mapMinX + mapOffsetX + left, mapMinY + mapOffsetY - top, mapCenterX, mapHeight2, mapScale);//在地图的实际位置转换为屏幕上的X坐标Y坐标
            float[] bottomMapConversionScreen = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(mapMinX + mapOffsetX + right, mapMinY + mapOffsetY - bottom, mapCenterX, mapHeight2, mapScale);//在地图的实际位置转换为屏幕上的X坐标Y坐标
            int[] topMapConversionScreenAfterOffset = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(topMapConversionScreen[0], topMapConversionScreen[1], offsetX, offsetY, mapScale);
            int[] bottomMapConversionScreenAfterOffset = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(bottomMapConversionScreen[0], bottomMapConversionScreen[1], offsetX, offsetY, mapScale);
            DrawSquareBean bean = new DrawSquareBean(topMapConversionScreenAfterOffset[0], topMapConversionScreenAfterOffset[1], bottomMapConversionScreenAfterOffset[0], bottomMapConversionScreenAfterOffset[1]);
            squareBeans.add(bean);
        }
        return squareBeans;
    }

    /**
     * 获取屏幕上最后一个点对应的地图坐标
     **/
    public int[] getLaserLastPath() {
        int[] mapXy = new int[2];
        // Returns {0,0} when mapBytes is null. Otherwise it gives the last path point's offset
        // from mapMinX/mapMinY.
        if (mapBytes != null) {
            mapXy[0] = (mapMinX + lastPointScreenX);
            mapXy[1] = (mapMinY + lastPointScreenY);
        }
        return mapXy;
    }

    /**
     * 获取激光底图数据
     */
    public byte[] getLaserMapData() {
        return this.laserMapData;
    }

    // 分页获取最近的路径记录
    public void getGyroscopeLastPath(int currentStart, String nextStart) {
        // Pages of 500 records. The method calls itself with the returned start row until the
        // server reports no next page.
        HashMap<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("size", 500);
        map.put("start", nextStart);
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.media.latest", "2.0", map, HistoryRecordBean.class,
                new IThingDataCallback<HistoryRecordBean>() {
                    @Override
                    public void onSuccess(HistoryRecordBean result) {
                        if (result != null && result.getDataList() != null) {
                            RobotMopMapSurfaceView.paintRoom(RobotMopMapSurfaceView.this).addAll(result.getDataList());
                            if (result.isHasNext()) {
                                getGyroscopeLastPath(currentStart, result.getStartRow());
                            } else {
                                // The end time is in seconds, so the path is used only within 300
                                // seconds of it, unless currentStart is above 0.
                                long timestamp = result.getEndTime() + 300;
                                long currentTime = System.currentTimeMillis() / 1000;
                                if (currentStart > 0 || currentTime <= timestamp) {
                                    if (pathLabels.size() > 0) {
                                        dealGyroscopeLastPath(pathLabels);
                                    }
                                }
                                // Registration starts after the last page, on empty results and on
                                // error, so it runs whatever the request outcome.
                                startGyroscopeRegister();
                            }
                        } else {
                            startGyroscopeRegister();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        startGyroscopeRegister();
                    }
                });

    }
}
