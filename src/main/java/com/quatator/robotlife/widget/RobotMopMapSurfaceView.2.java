package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.b_2;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.AppUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.ArrayList;
import java.util.List;

public class RobotMopMapSurfaceView extends SurfaceView {

    public Handler drawHandler;
    public DrawMapPathRunnable drawPathRunnable;
    public IThingSweeperKit sweeperKit;
    public CallBack callBack;
    public Paint pathPaint;
    public boolean isCanvasDirty;
    public Paint pathBorderPaint;
    public boolean isFinished;
    public boolean isDirectSendDisabled;
    public boolean hasLoadCallback;
    public SurfaceHolder surfaceHolder;
    public boolean isCloudConfigured;
    public boolean isDrawEnabled;
    public long lastDrawTime;
    public Canvas drawCanvas;
    public boolean isSuspended;
    public boolean isPathVisible;
    public boolean hasFitMapData;
    public boolean isHistoryPathLoaded;
    public boolean isScaling;
    public boolean isDragging;
    public int centerY;
    public int centerX;
    public int[] roomColors;
    public int mapType;
    public int[] selectedRooms;
    public int screenWidth;
    public Paint thickPathPaint;
    public int screenHeight;
    public Paint areaFillPaint;
    public Paint bluePaint;
    public boolean isMapLoaded;
    public Paint areaStrokePaint;
    public Paint planFillPaint;
    public Paint planStrokePaint;
    public Paint roundRectPaint;
    public Paint whiteFillPaint;
    public Paint textPaint;
    public int mapCenterY;
    public int mapCenterX;
    public Paint whiteLinePaint;
    public Paint yellowLinePaint;
    public String deviceSubmodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    public List<PointF> pathPoints = new ArrayList<>();
    public final List<String> pathLabels = new ArrayList<>();
    public final int iconSize = UIUtils.dp2Px(16);
    public Matrix mapMatrix = new Matrix();
    public final int dotSizePx = UIUtils.dp2Px(5);
    public byte mapVersion = 0;// 地图版本号
    public final List<PointBean> pointBeans = new ArrayList<>();
    public int mapMinX = -1;
    public int mapMinY = -1;
    public int mapOffsetX = 0;
    public int mapOffsetY = 0;
    public float fillColor = -65536.0F;
    public boolean isFirstLoad = true;
    public boolean hasPlanData = false;
    public boolean isLoadingMap = false;
    public boolean fitToView = true;
    public float mapScale = 3.2F;
    public float baseMapScale = 0.0F;
    public int pathCount = 0;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int lastMapId = -1;
    public int lastRoomId = -1;
    public final int backgroundColor;
    public boolean forbidEnabled;
    public boolean dataReady;
    public boolean isRoomEditMode;
    public List<MapInfoBean> mapInfoList;
    public final List<MapEditInfoBean> mapEditInfos;
    public Context context;

    public interface CallBack {
        void loadMap(boolean isLoad);
    }

    public final void loadLaserHistory(String devId) {
        // History records are only matched against known maps, so without a map list there is
        // nothing to request.
        if (null != mapInfoList && !mapInfoList.isEmpty()) {
            if (null == sweeperKit) {
                sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
            }
            // Fetches up to 50 history records starting at offset 0.
            sweeperKit.getSweeperMultiMapHistoryData(devId, 50, 0, new IThingResultCallback<SweeperHistory>() {
                @Override
                public void onSuccess(SweeperHistory sweeperHistory) {
                    if (null != sweeperHistory && sweeperHistory.getDatas().size() > 0) {
                        for (SweeperHistoryBean data : sweeperHistory.getDatas()) {
                            for (MapInfoBean mapInfo : mapInfoList) {
                                // Each record is applied to the first map with the same id;
                                // records with no matching map are skipped.
                                if (data.getId() == mapInfo.getId()) {
                                    initLaserData(data, mapInfo.getId(), mapInfo.getName(), mapInfo.getState());
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    PrefixedLogger.log("getLaserMapData", errorMessage, "MainActivity");
                }
            });
        }
    }

    /**
     * 将地图上的矩形坐标转换为界面坐标（Y 轴翻转）
     */
    public final float[] getRelativeRect(float left, float top, float right, float bottom) {
        // X is only shifted by mapMinX + mapOffsetX, while Y is mirrored around mapMinY +
        // mapOffsetY. With a base of 240, left 10 and right 30 become 250 and 270.
        float screenLeft = left + (mapMinX + mapOffsetX);
        float screenTop = mapMinY + mapOffsetY - top;
        float halfWidth = (right + (mapMinX + mapOffsetX) - screenLeft) / 2.0F;
        float midX = screenLeft + halfWidth;
        float halfHeight = (mapMinY + mapOffsetY - bottom - screenTop) / 2.0F;
        float midY = screenTop + halfHeight;
        // The mid/half arithmetic yields the same four edges as the direct conversion. Corners are
        // not reordered, so the returned top is base minus top and may be larger than the returned
        // bottom.
        return new float[]{midX - halfWidth, midY - halfHeight, midX + halfWidth, midY + halfHeight};
    }

    // 按屏幕宽度计算地图缩放比例
    public final float calculateWidthScale(int size) {
        int availableWidth = screenWidth - UIUtils.dp2Px(40);
        // Default scale is screenWidth / mapWidth + 2.2, rounded to 3 decimals; 1080 / 601 + 2.2
        // gives 3.997.
        float defaultScale = UIUtils.getFloatDecimal(screenWidth / (mapWidth * 1.0) + 2.2, 3);
        // At this size availableWidth / size equals the default scale, so the result changes
        // smoothly at the threshold. If dp2Px(40) is 120, the threshold is 960 / 3.997, about
        // 240.18.
        float sizeThreshold = UIUtils.getFloatDecimal((screenWidth - UIUtils.dp2Px(40)) / defaultScale, 3);
        float sizeF = size;
        // Maps at least as large as the threshold are shrunk to fit the available width; smaller
        // maps keep the default scale, so the result never exceeds it.
        if (sizeF >= sizeThreshold) {
            return UIUtils.getFloatDecimal(availableWidth * 1.0F / sizeF, 3);
        }
        return defaultScale;
    }

    // 按屏幕可用高度计算地图缩放比例
    public final float calculateHeightScale(int size) {
        // Height left after 156dp and 20dp are reserved above and below the map.
        int availableHeight = screenHeight - UIUtils.dp2Px(156) - UIUtils.dp2Px(20);
        // Sizes of 10 or less return 0 and avoid a division by zero, so callers must treat 0 as no
        // height-based scale.
        if (size > 10) {
            return UIUtils.getFloatDecimal(availableHeight * 1.0F / size, 3);
        }
        return 0.0F;
    }

    // 计算当前选中区域的坐标
    public final float[] getMapPointArray(float left, float top, float right, float bottom) {
        float width = right - left;
        float height = bottom - top;
        // Only the rectangle centre goes through the screen-to-map conversion; the half extents
        // are divided by mapScale. A 64 px wide box at scale 3.2 is 10 map units either side of
        // the centre.
        float[] realXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(width / 2.0F + left, height / 2.0F + top, centerX, centerY, mapScale);
        float x = realXY[0];
        float y = realXY[1];
        float scale = mapScale;
        return new float[]{x - width / (scale * 2.0F), y - height / (scale * 2.0F), width / (scale * 2.0F) + x, height / (scale * 2.0F) + y};
    }

    @Nullable
    public final IThingSweeperP2P getSweeperP2PInstanceSafely(@NonNull String devId) {
        try {
            IThingSweeperKitSdk manager = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class);
            if (manager == null) {
                LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.getSweeperP2PInstanceSafely fail, sweeperKitSdk is null, devId:"
                        + devId);
                return null;
            }
            return manager.getSweeperP2PInstance(devId);
        } catch (Exception e) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.getSweeperP2PInstanceSafely exception, devId:" + devId
                    + ", exception:" + e);
            return null;
        }
    }

    // 地图加载完成后通知回调并清除首次加载标记
    public final void notifyMapLoaded() {
        // isLoadingMap is cleared only when a load callback is both enabled and set; isFirstLoad
        // is cleared on every call.
        if (hasLoadCallback) {
            if (callBack != null) {
                callBack.loadMap(false);
                isLoadingMap = false;
            }
        }
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    public final void initMapView() {
        lastDrawTime = System.currentTimeMillis();
        // Listed models and series turn on isDirectSendDisabled; every other model turns it off,
        // so the flag is recomputed on each init.
        if ("N3-03".equals(deviceSubmodel) || "N3-04".equals(deviceSubmodel) || "N3-05".equals(deviceSubmodel) ||
                "L5".equals(deviceModelName) || "L7".equals(deviceModelName) || "N50".equals(deviceModelName) ||
                "M1-02".equals(deviceSubmodel) || "M1-03".equals(deviceSubmodel) || "M2".equals(deviceModelName) ||
                "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName) || "M2S Pro".equals(deviceModelName) || "L6".equals(deviceModelName)
                || "L6 Aqua".equals(deviceModelName)
                || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM330Series())
                || EquipmentConfig.Companion.getM2Plus().equals(deviceModelName)
                || EquipmentConfig.Companion.getM2LPlus().equals(deviceModelName)
                || EquipmentConfig.Companion.getM2SPlus().equals(deviceModelName)
                || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series())) {
            isDirectSendDisabled = true;
        } else {
            isDirectSendDisabled = false;
        }
        // Screen size must be known before the surface callbacks and before any map offsets are
        // computed from centerX and centerY.
        initScreenSize();

        initPaints();

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {

                // Clears the new surface to the background colour. The canvas is posted only if it
                // was obtained, since unlocking needs the locked canvas.
                drawCanvas = holder.lockCanvas();
                try {
                    drawCanvas.drawColor(backgroundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (drawCanvas != null) holder.unlockCanvasAndPost(drawCanvas);
                }
                // A surface recreated after surfaceDestroyed suspended drawing redraws the path
                // and restarts the draw loop; a first creation only enables drawing.
                if (isSuspended) {
                    drawPath();
                    onStartDraw();
                }
                isSuspended = false;
                isDrawEnabled = true;
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Pending draw runnables are removed so nothing draws on a destroyed surface. The
                // suspended flag is set only when a handler and runnable exist, so only then is
                // drawing resumed on recreation.
                if (drawHandler != null && drawPathRunnable != null) {
                    drawHandler.removeCallbacks(drawPathRunnable);
                    isSuspended = true;
                    // Cleared so fresh data is required before drawing resumes.
                    dataReady = false;
                }
            }
        });

        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
        getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

                resumeDrawing();

            }

            @Override
            public void onWindowDetached() {
                setDrawEnabled(false);
            }
        });
    }

    public final void loadCloudConfig(String devId) {
        if (null == sweeperKit) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        sweeperKit.initCloudConfig(devId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String s) {
                // Order matters: current data and the kit are set before history is matched, and
                // the timer starts only after isCloudConfigured is true.
                getSweeperCurrentData(s);
                setSweeperKit(sweeperKit);
                loadLaserHistory(devId);
                isCloudConfigured = true;
                startTimeTask(devId);
                LogUploadUtils.d("mapConnectData onConfigSuccess devId = " + devId + "; bucket = " + s);

            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                // The kit is kept even on error, so later calls reuse it instead of fetching it
                // again.
                setSweeperKit(sweeperKit);
                resetMapState();
                UIUtils.uploadDeviceInfo("10007","Map initCloudConfig errorCode = " + errorCode + "; errorMessage = " + errorMessage);
                LogUploadUtils.d("mapConnectData onConfigError errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }
        });
    }

    // 清空路径标记后重新获取陀螺仪最近路径
    public final void loadGyroscopePath(int mapId) {
        // Labels are cleared first so the refetched path does not keep labels from the previous
        // one.
        pathLabels.clear();
        getGyroscopeLastPath(mapId, "");
    }

    public final void initPaints() {
        areaFillPaint = new Paint();
        areaStrokePaint = new Paint();
        int fillColor1 = getResources().getColor(R.color.color_cbeded);
        int fillColor2 = getResources().getColor(R.color.color_cbeded_okp);
        PaintColorHelper.applyColor(getResources(), R.color.color_cbeded_useer, fillColor1, fillColor2, areaFillPaint);
        areaFillPaint.setStyle(Paint.Style.FILL);
        int strokeColor1 = getResources().getColor(R.color.color_stroke);
        int strokeColor2 = getResources().getColor(R.color.color_okp_stroke);
        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke, strokeColor1, strokeColor2, areaStrokePaint);
        areaStrokePaint.setStyle(Paint.Style.STROKE);
        areaStrokePaint.setStrokeWidth(1.5F);
        planFillPaint = new Paint();
        planStrokePaint = new Paint();
        int planFillColor1 = getResources().getColor(R.color.color_plan_square);
        int planFillColor2 = getResources().getColor(R.color.color_plan_okp_square);
        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_square, planFillColor1, planFillColor2, planFillPaint);
        planFillPaint.setStyle(Paint.Style.FILL);
        int planStrokeColor1 = getResources().getColor(R.color.color_plan_stroke);
        int planStrokeColor2 = getResources().getColor(R.color.color_plan_okp_stroke);
        PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke, planStrokeColor1, planStrokeColor2, planStrokePaint);
        planStrokePaint.setStyle(Paint.Style.STROKE);
        planStrokePaint.setStrokeWidth(0.5F);
        roundRectPaint = new Paint();
        roundRectPaint.setColor(UIUtils.getColor(R.color.color_round_rect));
        // whiteFillPaint and textPaint are built from the preceding paint through b_2.a and then
        // recoloured.
        whiteFillPaint = b_2.a(roundRectPaint, Paint.Style.FILL);
        whiteFillPaint.setColor(UIUtils.getColor(R.color.white));
        textPaint = b_2.a(whiteFillPaint, Paint.Style.FILL);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(3.0F);
        textPaint.setTextSize(6.8F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(UIUtils.getColor(R.color.white));
        textPaint.setLetterSpacing(0.1F);
        thickPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int pathColor1 = getResources().getColor(R.color.color_cbeded);
        int pathColor2 = getResources().getColor(R.color.color_cbeded_okp);
        // The thick path uses the same colour resources as the area fill.
        PaintColorHelper.applyColor(getResources(), R.color.color_cbeded_useer, pathColor1, pathColor2, thickPathPaint);
        thickPathPaint.setAntiAlias(true);
        thickPathPaint.setStrokeWidth(25.0F);
        thickPathPaint.setStyle(Paint.Style.STROKE);
        thickPathPaint.setPathEffect(new CornerPathEffect(10.0F));
        whiteLinePaint = new Paint();
        whiteLinePaint.setColor(UIUtils.getColor(R.color.white));
        whiteLinePaint.setAntiAlias(true);
        whiteLinePaint.setStrokeWidth(1.0F);
        whiteLinePaint.setStyle(Paint.Style.STROKE);
        // One corner effect instance is shared by the white and yellow line paints.
        CornerPathEffect lineEffect = new CornerPathEffect(1.0F);
        whiteLinePaint.setPathEffect(lineEffect);
        yellowLinePaint = new Paint();
        yellowLinePaint.setColor(UIUtils.getColor(R.color.color_FDC213));
        yellowLinePaint.setAntiAlias(true);
        yellowLinePaint.setStrokeWidth(1.0F);
        yellowLinePaint.setStyle(Paint.Style.STROKE);
        yellowLinePaint.setPathEffect(lineEffect);
        bluePaint = new Paint();
        bluePaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        bluePaint.setAntiAlias(true);
        bluePaint.setStrokeWidth(4.0F);
        bluePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    // 初始化路径画笔
    public final void initPathPaints() {
        pathPaint = new Paint();
        pathPaint.setColor(Color.WHITE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(0.8F);
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathBorderPaint = new Paint();
        pathBorderPaint.setColor(UIUtils.getColor(R.color.color_80FFFFFF));
        pathBorderPaint.setStyle(Paint.Style.STROKE);
        pathBorderPaint.setStrokeWidth(3.0F);
        pathBorderPaint.setAntiAlias(true);
        pathBorderPaint.setStrokeCap(Paint.Cap.ROUND);
        pathBorderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public final void initScreenSize() {
        // 初始化屏幕尺寸
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        centerX = mapCenterX = screenWidth / 2;
        int navigationBarHeight = AppUtils.getNavigationBarHeight(context);
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        // Vertical centre of the area left after 156dp and the system bars, pushed down by 56dp.
        // For example, 2340 px high, 468 px reserved, no navigation bar and a 72 px status bar
        // give (2340 - 468 - 72) / 2 + 168 = 1068.
        centerY = mapCenterY = (screenHeight - UIUtils.dp2Px(156) - navigationBarHeight - statusBarHeight) / 2 + UIUtils.dp2Px(56);
    }

    /**
     * 判断两个点是否足够接近
     */
    public final boolean isNearPoint(int x1, int y1, int x2, int y2) {
        // The test is a square box, not a distance: both axes must differ by less than the
        // threshold. Forbid mode uses 3 instead of 15.
        if (forbidEnabled) {
            return Math.abs(x1 - x2) < 3 && Math.abs(y1 - y2) < 3;
        } else {
            return Math.abs(x1 - x2) < 15 && Math.abs(y1 - y2) < 15; // 15是对应像素阈值
        }

    }

    public final boolean isNearPointF(PointF point1, PointF point2) {
        // Same 15 px square test as the non-forbid branch of isNearPoint.
        return Math.abs(point1.x - point2.x) < 15 && Math.abs(point1.y - point2.y) < 15; // 15是对应像素阈值
    }

    public final boolean isDeviceOnline() {
        // A missing status holder or a null value counts as offline.
        return TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus != null
                && Boolean.TRUE.equals(TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus.getValue());
    }

    /**
     * Left edge of a 16dp icon centred on xPx; markerRight gives the matching right edge.
     */
    public final float markerLeft(int xPx) {
        return (float) xPx - iconSize / 2f;
    }

    public final float markerRight(int xPx) {
        return (float) xPx + iconSize / 2f;
    }

    // 解析地图数据
    public final void parseMapData(byte[] mapData) {
        // The first 24 bytes are a fixed header and the rest is the compressed grid, so a buffer
        // of 24 bytes or fewer has nothing to draw and clears the state instead.
        if (mapData == null || mapData.length <= 24) {
            resetMapState();
            return;
        }
        try {
            mapVersion = mapData[0];

            // Header bytes 4-5 hold the width as big-endian unsigned 16 bits; the masks undo sign
            // extension of Java bytes, so 0x02,0x59 gives 601 rather than a negative value.
            mapWidth = ((mapData[4] << 8) & 0xFF00) + (mapData[5] & 0xFF); // 宽度
            mapHeight = ((mapData[6] << 8) & 0xFF00) + (mapData[7] & 0xFF); // 高度

            // Centres the grid on the view centre; with centerX 540 and a width of 601 the offset
            // is 540 - 300 = 240.
            mapOffsetX = centerX - mapWidth / 2;
            mapOffsetY = centerY - mapHeight / 2;
            byte[] compressedData = new byte[mapData.length - 24];

            System.arraycopy(mapData, 24, compressedData, 0, compressedData.length);
            // Decompression is capped at 500000 bytes; any failure here or below is caught and
            // resets the map state.
            byte[] decompressedData = Lz4Util.safeDecompressorByte(compressedData, 500000);
            byte[] beautifyImages = MapBeautify.mapBeautify(decompressedData, mapVersion, mapHeight, mapWidth, deviceModelName, deviceSubmodel, true);
            // mapMinX and mapMinY are passed as currently stored (-1 until set elsewhere).
            decodeMapData(mapVersion, mapMinX, mapMinY, mapWidth, mapHeight, beautifyImages); // 解析地图数据
        } catch (Exception e) {
            e.printStackTrace();
            resetMapState(); // 发生异常时重置状态
        }
    }

}
