package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import androidx.lifecycle.MutableLiveData;
import com.calverex.smart.home.sdk.bean.TransferDataBean;
import com.calverex.smart.home.sdk.callback.IThingTransferCallback;
import com.calverex.smart.optimus.sweeper.api.IThingCloudConfigCallback;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKit;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperP2P;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.HouseInfoBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.bean.PointBean;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotMopMapSurfaceView extends SurfaceView {

    public interface MatrixCallback {
        void postScale(float scaleX, float scaleY, float focusX, float focusY);

        void postTranslate(int i, int i2);
    }

    public interface CallBack {
        void loadMap(boolean success);
    }

    public interface mapDataCallBack {
        void mapData(boolean success);

        void mapVersion(boolean isVersion);
    }

    /**
     * run() reads laserMapData when it executes, not when the task is created. It locks on the
     * task instance, so runs of the same task never overlap.
     */
    public class DealLaserMapTask implements java.lang.Runnable {
        @Override
        public synchronized void run() {
            parseMapData(laserMapData);
        }

        public DealLaserMapTask() {}
    }

    /**
     * forbidEnabled and mapBytes are read when the task runs. The parser is chosen by the flag
     * value at that moment.
     */
    public class DealLaserPathTask implements java.lang.Runnable {
        @Override
        public synchronized void run() {
            if (forbidEnabled) {
                parseCompressedPathData(mapBytes);
            } else {
                parsePathData(mapBytes);
            }
        }

        public DealLaserPathTask() {}
    }

    public static final int EDIT_TYPE_HISTORY = 1;
    public static final int EDIT_TYPE_HISTORY_WHOLE = 2;
    public static final int EDIT_TYPE_MAP_MANAGEMENT = 3;
    public static boolean mapEditFunc;
    /**
     * This is static, so it is shared by every instance of the view.
     */
    public static MutableLiveData<byte[]> mapDataBytes = new MutableLiveData<>();
    public int robotX;
    public int robotY;
    public Handler drawHandler;
    public DealLaserMapTask laserMapTask;
    public Path penDownPath;
    public DrawMapPathRunnable drawPathRunnable;
    public DealLaserPathTask laserPathTask;
    public Path selectedPath;
    public IThingSweeperKit sweeperKit;
    public MatrixCallback matrixCallback;
    public Path historyPath;
    public CallBack callBack;
    public Path areaPath;
    public int[] mopColors;
    public boolean hasMapData;
    public boolean pathLoaded;
    public Paint linePaint;
    public boolean mapLoaded;
    public float currentScale;
    public Paint robotPaint;
    public boolean isDragging;
    public int mapStatus;
    public boolean closePathAtEnd;
    public boolean showRooms;
    public boolean showForbidden;
    public SurfaceHolder surfaceHolder;
    public boolean isRequesting;
    public boolean surfaceCreated;
    public long lastRequestTime;
    public Canvas surfaceCanvas;
    public int retryCount;
    public boolean isDrawingSurface;
    public int mapId;
    public boolean blankCheckFlag;
    public boolean showPose;
    public IThingSweeperP2P sweeperP2P;
    public boolean showCharger;
    public boolean showVirtualWall;
    public boolean showAreas;
    public boolean showPath;
    public int scaledWidth;
    public int scaledHeight;
    public Disposable disposable;
    public int surfaceWidth;
    public int surfaceHeight;
    public String devId;
    public int[] mapPixels;
    public int mapType;
    public int[] roomColors;
    public Bitmap mapBitmap;
    public int[] roomSelectColors;
    public mapDataCallBack mapDataListener;
    public int touchStartX;
    public Paint wallPaint;
    public int touchStartY;
    public Bitmap editBitmap;
    public Paint floorPaint;
    public Paint bitmapPaint;
    public boolean roomEditEnabled;
    int lz4len;
    public Paint roomPaint;
    public int lastTouchX;
    public Paint forbidPaint;
    public int lastTouchY;
    public Paint mopForbidPaint;
    public Paint virtualWallPaint;
    public Paint areaPaint;
    public Paint textPaint;
    public Bitmap robotBitmap;
    public int chargerX;
    public int chargerY;
    public int viewWidth;
    public Bitmap chargerBitmap;
    public int viewHeight;
    public Bitmap poseBitmap;
    public Map<Integer, Integer> roomColorMap;
    public int mapResolution;
    public Paint borderPaint;
    public Paint selectPaint;
    /**
     * Captured once when the view is built. Later changes in the source are not picked up.
     */
    public String deviceSubmodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();
    public String logTag = "RobotMapTextureView";
    public String defaultModel = "T1";
    Handler handler = new Handler(Looper.getMainLooper());
    public List<PointF> pathPoints = new ArrayList<>();
    public final List<String> roomNames = new ArrayList<>();
    public final int labelSizePx = UIUtils.dp2Px(16);
    public Matrix mapMatrix = new Matrix();
    public final int markerWidth = UIUtils.dp2Px(5);
    public final int markerHeight = UIUtils.dp2Px(5);
    public int mapLeft = 128;
    public int mapTop = 128;
    public int mapRight = 128;
    public int mapBottom = 128;
    public volatile Path robotPath = new Path();
    public volatile Path cleanPath = new Path();
    public byte mapVersion = 0;
    public final List<PointBean> forbiddenPoints = new ArrayList<>();
    public final List<DrawSquareBean> squareBeans = new ArrayList<>();
    public String mapName = "";
    public byte pathVersion = 0;
    public List<PointF> markPoints = new ArrayList<>();
    public int pathIndex = 0;
    public List<Integer> roomIds = new ArrayList<>();
    public final List<DrawSquareBean> editSquareBeans = new ArrayList<>();
    public final IThingDataCallback<TransferDataBean> pathDataCallback = new IThingDataCallback<TransferDataBean>() {
        @Override
        public void onSuccess(TransferDataBean result) {
            byte[] data = result.getData();
            // Status is a little-endian 16-bit value from the first two bytes, so data needs at
            // least two bytes. Example: bytes 0x02, 0x01 give 0x0102 = 258. Only 0 counts as idle.
            mapStatus = ((data[0] & 255) + ((data[1] << 8) & 0xFF00));
            if (mapStatus == 0) {//地图空闲时清除路径数据
                clearPathData();
                return;
            }

            // A payload of 13 bytes or fewer only updates mapStatus; no path data is passed on.
            if (data.length > 13) {
                //路径数据从 13 开始，每 6 字节一组，去掉不完整的尾部
                int remainder = (data.length - 13) % 6;
                // Example: a length of 42 leaves 29 bytes after offset 13, which is 4 groups of 6
                // plus 5 extra bytes. The copy keeps the first 37 bytes. When nothing needs
                // trimming, the received array itself is passed on.
                byte[] payload;
                if (remainder != 0) {
                    payload = Arrays.copyOfRange(data, 0, data.length - remainder);
                } else {
                    payload = data;
                }
                dealData(13, payload);
            }

        }

        @Override
        public void onError(String errorCode, String errorMessage) {

        }
    };
    public final IThingTransferCallback transferCallback = new IThingTransferCallback() {
        @Override
        public void onConnectError(String errorCode, String msg) {
        }

        @Override
        public void onConnectSuccess() {
        }
    };
    /**
     * getContext() is valid here because field initializers run after the SurfaceView constructor
     * has stored the context.
     */
    public final CustomScaleGestureDetector scaleGestureDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(CustomScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            // A step that would pass either bound is rejected whole rather than clamped. The zoom
            // can stop short of the limit. With the default mapScale of 3.2, currentScale stays
            // within 1.6 to 9.6.
            if (currentScale * scale > mapScale * 3
                    || currentScale * scale < mapScale * 0.5) {
                return false;
            } else {
                // currentScale must change by the same factor as mapMatrix, or the bound check
                // above drifts from the real zoom.
                currentScale *= scale;
                mapMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());

                drawPath();
                return true;
            }
        }

        @Override
        public boolean onScaleBegin(CustomScaleGestureDetector detector) {
            // The flag is true only between the start and the end of a pinch.
            blankCheckFlag = true;
            return true;
        }

        @Override
        public void onScaleEnd(CustomScaleGestureDetector detector) {
            blankCheckFlag = false;
        }
    });
    public int selectedRoomId = -1;
    public int selectedAreaIndex = -1;
    public int offsetX = 0;
    public int offsetY = 0;
    public byte[] mapBytes = new byte[0];
    public byte[] laserMapData = new byte[0];
    public byte[] mapDataCache = new byte[0];
    public float poseX = -65536.0F;
    public float poseY = -65536.0F;
    public boolean firstDraw = true;
    public boolean isPaused = false;
    public boolean isStopped = false;
    public boolean autoCenter = true;
    public float mapScale = 3.2F;
    public float initialScale = 0.0F;
    public int cropLeft = 0;
    public int cropTop = 0;
    public int cropRight = 0;
    public int cropBottom = 0;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int pathPointCount = 0;
    public boolean drawMapEnabled = true;
    public boolean drawPathEnabled = true;
    public boolean drawRobotEnabled = true;
    public boolean isM3 = SharedPrefs.getInstance().isM3();
    public final List<HouseBean> houseList = new ArrayList<>();
    public int lastRoomId = -1;
    public int editRoomId = -1;
    public byte[] roomDataBytes = null;
    public final int chargerSize;
    public final int robotSize;
    public final int iconSize;
    public final int labelPadding;
    public final int touchSlop;
    public final List<PointBean> wallPoints;
    public List<HouseInfoBean> houseInfoList;
    public byte mapFlag;
    public boolean isRoomSelectMode;
    public final List<CleaningCustomBean> cleaningCustomList;
    public String currentMapId;
    public final String mapFileName;
    public final String pathFileName;
    public boolean historyMode;
    public boolean mapRequested;
    public boolean pathRequested;
    public int historyPosition;
    public int editType;
    public boolean p2pConnected;
    public MutableLiveData<Boolean> hasPathData;
    public boolean isEditing;
    public boolean forbidEnabled;
    public boolean isLoadingMap;
    public boolean isLoadingPath;
    public boolean isDownloading;
    public boolean isReleased;
    boolean isCanScale;
    public List<MapInfoBean> mapInfoList;
    public final List<MapEditInfoBean> mapEditInfoList;
    public final List<MapEditInfoBean> addedEditInfoList;
    public final List<MapEditInfoBean> removedEditInfoList;
    public Context viewContext;

    public RobotMopMapSurfaceView(Context context) {
        this(context, null);
    }

    public static int getHistoryPosition(RobotMopMapSurfaceView view) {
        return view.historyPosition;
    }

    public static boolean isHistoryMode(RobotMopMapSurfaceView view) {
        return view.historyMode;
    }

    public static int getEditType(RobotMopMapSurfaceView view) {
        return view.editType;
    }

    public static long getLastRequestTime(RobotMopMapSurfaceView view) {
        return view.lastRequestTime;
    }

    public static float getInitialScale(RobotMopMapSurfaceView view) {
        return view.initialScale;
    }

    public static float getCurrentScale(RobotMopMapSurfaceView view) {
        return view.currentScale;
    }

    public static IThingSweeperP2P getSweeperP2P(RobotMopMapSurfaceView view) {
        return view.sweeperP2P;
    }

    public static void setDownloading(RobotMopMapSurfaceView view, boolean downloading) {
        view.isDownloading = downloading;
    }

    public static void setRequesting(RobotMopMapSurfaceView view, boolean requesting) {
        view.isRequesting = requesting;
    }

    public static void setMapRequested(RobotMopMapSurfaceView view, boolean requested) {
        view.mapRequested = requested;
    }

    public static void setPathRequested(RobotMopMapSurfaceView view, boolean requested) {
        view.pathRequested = requested;
    }

    public static void setBlankCheckFlag(RobotMopMapSurfaceView view, boolean flag) {
        view.blankCheckFlag = flag;
    }

    public static void setLoadingMap(RobotMopMapSurfaceView view, boolean loading) {
        view.isLoadingMap = loading;
    }

    public static void setSurfaceCanvas(RobotMopMapSurfaceView view, Canvas canvas) {
        view.surfaceCanvas = canvas;
    }

    public static void setSurfaceCreated(RobotMopMapSurfaceView view, boolean created) {
        view.surfaceCreated = created;
    }

    public static void setDrawingSurface(RobotMopMapSurfaceView view, boolean drawing) {
        view.isDrawingSurface = drawing;
    }

    public static void setMapScale(RobotMopMapSurfaceView view, float scale) {
        view.mapScale = scale;
    }

    public static void setMapStatus(RobotMopMapSurfaceView view, int status) {
        view.mapStatus = status;
    }

    public static void setLastRequestTime(RobotMopMapSurfaceView view, long time) {
        view.lastRequestTime = time;
    }

    public static void setCurrentScale(RobotMopMapSurfaceView view, float scale) {
        view.currentScale = scale;
    }

    public static void setP2pConnected(RobotMopMapSurfaceView view, boolean connected) {
        view.p2pConnected = connected;
    }

    public static void setDisposable(RobotMopMapSurfaceView view, Disposable disposable) {
        view.disposable = disposable;
    }

    public static void callOnMapMessage(RobotMopMapSurfaceView view, String s) {
        view.onMapMessage(s);
    }

    public static void callSaveMapData(RobotMopMapSurfaceView view, byte[] bytes, long l, String s, int i) {
        view.saveMapData(bytes, l, s, i);
    }

    public static void callLoadMapFile(RobotMopMapSurfaceView view, String s) {
        view.loadMapFile(s);
    }

    public static void callParseMapData(RobotMopMapSurfaceView view, byte[] bytes) {
        view.parseMapData(bytes);
    }

    public static Matrix getMapMatrix(RobotMopMapSurfaceView view) {
        return view.mapMatrix;
    }

    public static void callParsePathData(RobotMopMapSurfaceView view, byte[] bytes) {
        view.parsePathData(bytes);
    }

    public static String getLogTag(RobotMopMapSurfaceView view) {
        return view.logTag;
    }

    public static void callParseCompressedPathData(RobotMopMapSurfaceView view, byte[] bytes) {
        view.parseCompressedPathData(bytes);
    }

    public static int getRobotSize(RobotMopMapSurfaceView view) {
        return view.robotSize;
    }

    public static void callRefreshMap(RobotMopMapSurfaceView view) {
        view.refreshMap();
    }

    public static DrawMapPathRunnable getDrawPathRunnable(RobotMopMapSurfaceView view) {
        return view.drawPathRunnable;
    }

    public static void callStartDrawThread(RobotMopMapSurfaceView view) {
        view.startDrawThread();
    }

    public static boolean isDownloading(RobotMopMapSurfaceView view) {
        return view.isDownloading;
    }

    public static void callStopDraw(RobotMopMapSurfaceView view, boolean z) {
        view.stopDraw(z);
    }

    public static boolean isShowPose(RobotMopMapSurfaceView view) {
        return view.showPose;
    }

    public static void callRequestMap(RobotMopMapSurfaceView view) {
        view.requestMap();
    }

    public static boolean isDragging(RobotMopMapSurfaceView view) {
        return view.isDragging;
    }

    public static void callDownloadMap(RobotMopMapSurfaceView view, String s, long l, String s1) {
        view.downloadMap(s, l, s1);
    }

    /**
     * Inversely proportional to mapScale, so 3.2 gives about 0.94. A mapScale of 0 would give
     * infinity.
     */
    private float getRoomInfoScale() {
        return (float) (3.0 / mapScale);
    }

    public static boolean isBlankCheckFlag(RobotMopMapSurfaceView view) {
        return view.blankCheckFlag;
    }

    public static void callDownloadPath(RobotMopMapSurfaceView view, long l, String s) {
        view.downloadPath(l, s);
    }

    public static boolean isForbidEnabled(RobotMopMapSurfaceView view) {
        return view.forbidEnabled;
    }

    public static void callUpdateMapType(RobotMopMapSurfaceView view, int i) {
        view.updateMapType(i);
    }

    public static Canvas getSurfaceCanvas(RobotMopMapSurfaceView view) {
        return view.surfaceCanvas;
    }

    public static void callInitSweeperKit(RobotMopMapSurfaceView view, IThingSweeperKit kit) {
        view.initSweeperKit(kit);
    }

    public static List<PointBean> getForbiddenPoints(RobotMopMapSurfaceView view) {
        return view.forbiddenPoints;
    }

    public static void callConnectP2p(RobotMopMapSurfaceView view) {
        view.connectP2p();
    }

    public static String getDevId(RobotMopMapSurfaceView view) {
        return view.devId;
    }

    public static void callParseRoomInfo(RobotMopMapSurfaceView view, String s) {
        view.parseRoomInfo(s);
    }

    public static List<String> getRoomNames(RobotMopMapSurfaceView view) {
        return view.roomNames;
    }

    public static boolean isMapEditFunc() {
        return mapEditFunc;
    }

    public static boolean isSurfaceCreated(RobotMopMapSurfaceView view) {
        return view.surfaceCreated;
    }

    public static byte[] getLaserMapData(RobotMopMapSurfaceView view) {
        return view.laserMapData;
    }

    public static byte[] getMapBytes(RobotMopMapSurfaceView view) {
        return view.mapBytes;
    }

    public static boolean isMapLoaded(RobotMopMapSurfaceView view) {
        return view.mapLoaded;
    }

    public static int getMapType(RobotMopMapSurfaceView view) {
        return view.mapType;
    }

    public static boolean isDrawingSurface(RobotMopMapSurfaceView view) {
        return view.isDrawingSurface;
    }

    /**
     * LiveData.setValue must be called on the main thread. Every toggle resets the shared data to
     * null for all observers.
     */
    public static void setMapEditFunc(boolean mapEditFunc) {
        RobotMopMapSurfaceView.mapEditFunc = mapEditFunc;
        mapDataBytes.setValue(null);
    }

    public static IThingSweeperKit getSweeperKit(RobotMopMapSurfaceView view) {
        return view.sweeperKit;
    }

    public static Handler getDrawHandler(RobotMopMapSurfaceView view) {
        return view.drawHandler;
    }

    public static int getViewHeight(RobotMopMapSurfaceView view) {
        return view.viewHeight;
    }

    public static int getViewWidth(RobotMopMapSurfaceView view) {
        return view.viewWidth;
    }

    public static List<MapInfoBean> getMapInfoList(RobotMopMapSurfaceView view) {
        return view.mapInfoList;
    }

    public static float getMapScale(RobotMopMapSurfaceView view) {
        return view.mapScale;
    }

    public static int getMapStatus(RobotMopMapSurfaceView view) {
        return view.mapStatus;
    }

    /**
     * Builds two paths from pathPoints. The white path covers every drawn point. The translucent
     * path covers only points whose mode is 1. A mode comes from markPoints, where x holds the
     * point index and y holds the mode. It stays in force for later indices until the next mark.
     */
    public final void drawSweepPath(Canvas canvas) {
        // --- 画笔配置 ---
        Paint pathPaint = new Paint();
        pathPaint.setColor(Color.WHITE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(0.8f);
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);

        // mode 为 1 的路径画笔
        Paint bluePaint = new Paint();
        bluePaint.setColor(UIUtils.getColor(R.color.color_80FFFFFF));
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeWidth(3f);
        bluePaint.setAntiAlias(true);
        bluePaint.setStrokeCap(Paint.Cap.ROUND);
        bluePaint.setStrokeJoin(Paint.Join.ROUND);

        // --- 准备 Path ---
        Path whitePath = new Path();
        Path bluePath = new Path();
        whitePath.reset();
        bluePath.reset();

        // 将 SweepModePoint 转为 HashMap
        HashMap<Integer, Integer> modeMap = new HashMap<>();
        if (markPoints != null) {
            Log.d("SweepDebug", "SweepModePoint count: " + markPoints.size());
            for (PointF p : markPoints) {
                int index = (int) p.x; // index
                int mode = (int) p.y;  // mode
                Log.d("SweepDebug", "modeMap.put(" + (int) p.x + ", " + (int) p.y + ")");
                modeMap.put(index, mode);
            }
        }

        // Points before the first mark use mode 0.
        int currentMode = 0;

        int closeStartIndex = -1;
        // Example: with 10 points, indices 7, 8 and 9 each start a new subpath, so no segment
        // joins them. Lists of 3 points or fewer get no such treatment.
        if (closePathAtEnd && pathPoints.size() > 3) {
            closeStartIndex = pathPoints.size() - 3; // 最后三个点不连线
        }

        int blankMode = 0;
        PointF lastPoint = null, lastBluePoint = null;
        int blankPointIndex = -1;
        boolean addNewLine = false;
        boolean bluePathStarted = false;

        // --- 核心绘制循环 ---
        for (int i = 0; i < pathPoints.size(); i++) {
            PointF currentPoint = pathPoints.get(i);
            // Skipped points do not update lastPoint or blankPointIndex. Each one widens the index
            // gap checked below.
            if (currentPoint == null || (currentPoint.x == 0 && currentPoint.y == 0)) continue;

            // 获取当前 mode
            if (modeMap.containsKey(i)) {
                currentMode = modeMap.get(i);
            }

            // 上一个绘制点的 mode
            if (blankPointIndex >= 0 && modeMap.containsKey(blankPointIndex)) {
                blankMode = modeMap.get(blankPointIndex);
            } else {
                blankMode = currentMode;
            }

            // 与上一点不相邻时断开连线
            addNewLine = false;
            // The line continues only from a nearby previous point, with at most one index
            // skipped. Example: after index 4, index 6 joins, but index 7 starts a new subpath.
            // The first drawn point always starts with moveTo.
            if (!(lastPoint != null && isNearPointF(currentPoint, lastPoint) && (i - blankPointIndex) <= 2)) {
                addNewLine = true;
            }

            if (currentMode != blankMode) addNewLine = true;

            // 绘制白色路径
            if (closeStartIndex >= 0 && i >= closeStartIndex || addNewLine) {
                whitePath.moveTo(currentPoint.x, currentPoint.y);
            } else {
                whitePath.lineTo(currentPoint.x, currentPoint.y);
            }

            // 绘制 mode 为 1 的路径
            if (currentMode == 1) {
                float distance = 0;
                if (lastBluePoint != null) {
                    distance = distanceBetween(currentPoint, lastBluePoint);
                }
                // The translucent path also breaks when the jump from the last mode-1 point is
                // more than 10 dp, measured in pixels.
                boolean longDistance = distance > UIUtils.dp2Px(10);
                if (!bluePathStarted || longDistance || addNewLine) {
                    bluePath.moveTo(currentPoint.x, currentPoint.y);
                    bluePathStarted = true;
                } else {
                    bluePath.lineTo(currentPoint.x, currentPoint.y);
                }
                lastBluePoint = new PointF(currentPoint.x, currentPoint.y);
            } else {
                // Leaving mode 1 forces the next mode-1 point to start a new subpath, even if it
                // is close to the previous one.
                bluePathStarted = false;
            }

            // 末尾点处理
            if (closePathAtEnd && i == pathPoints.size() - 1) {
                whitePath.lineTo(currentPoint.x, currentPoint.y);
                whitePath.moveTo(currentPoint.x + 0.1f, currentPoint.y + 0.1f);

                if (currentMode == 1) {
                    bluePath.lineTo(currentPoint.x, currentPoint.y);
                    bluePath.moveTo(currentPoint.x + 0.1f, currentPoint.y + 0.1f);
                }
            }

            lastPoint = new PointF(currentPoint.x, currentPoint.y);
            blankPointIndex = i;
        }

        // --- 最终绘制 Canvas ---
        if (!bluePath.isEmpty()) canvas.drawPath(bluePath, bluePaint);
        if (!whitePath.isEmpty()) canvas.drawPath(whitePath, pathPaint);
    }

    /**
     * Decodes the bitmap at its pixel size in the resource. Scaling is off, and the target density
     * is set to the resource's own density.
     */
    public final Bitmap loadBitmapNoScale(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue typedValue = new TypedValue();
        // Called only to fill typedValue with the resource density.
        res.openRawResource(resId, typedValue);

        options.inTargetDensity = typedValue.density; // 目标密度
        options.inScaled = false; // 禁止缩放

        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * A null kit is ignored. On success the same kit is initialised again. Config errors are
     * dropped silently.
     */
    public final void applyCloudConfig(IThingSweeperKit kit) {
        if (kit == null) {
            return;
        }
        kit.updateCloudConfig(devId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String bucket) {
                initSweeperKit(kit);
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Returns the first house with a matching id, or -1 if there is none.
     */
    public final int findHouseIndex(List<HouseBean> houses, int id) {
        for (int i = 0; i < houses.size(); i++) {
            if (houses.get(i).getId() == id) return i;
        }
        return -1;
    }

    public final Bitmap decodeSampledBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        // The decoder rounds a sample size down to a power of two, so 5 acts as 4. Example: a
        // 400x400 image decodes to 100x100.
        options.inSampleSize = 5;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

}
