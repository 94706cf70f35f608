/*
 * Renders a robot cleaner's map on a SurfaceView and turns user gestures into device commands. Map
 * and route bytes come from several sources: the sweeper SDK's live byte channel, cloud file
 * downloads, a P2P observer or, for gyroscope robots, the transfer channel. Parsers on a pool
 * thread turn them into a cell grid, an ARGB bitmap, room beans and Path objects held in shared
 * fields, some of them under the view's lock. A DrawMapPathRunnable reposts itself on drawHandler
 * every 20 ms and calls drawPath, which concatenates mapMatrix and paints everything; drags and
 * pinches change mapMatrix and redraw directly. P2P retries are posted to a main-looper handler
 * under string tokens, and the connectAttempt and observerSeq counters filter out stale callbacks,
 * while taps and drawn rectangles are mapped back to cells for zone, blank and charger checks and
 * encoded as hex commands.
 */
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
import android.graphics.CornerPathEffect;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calverex.smart.android.sweeper.IThingCloudConfigCallback;
import com.calverex.smart.android.sweeper.bean.SweeperHistory;
import com.calverex.smart.android.sweeper.bean.SweeperHistoryBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.uitils.AppUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.ui2.map.RoomInfoDrawer;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import android.text.TextUtils;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.uitils.HandleMapDataUtils;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.quatator.robotlife.base.IntParser;
import com.quatator.robotlife.base.ShortParser;
import com.quatator.robotlife.bean.HistoryRecordBean;
import java.util.Locale;
import app.logging.ExceptionLogHelper;
import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.sweeper.IThingByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperPathBean;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.iot.ThingUtils;
import android.os.Message;
import com.quatator.robotlife.uitils.ToastUtils;
import android.view.MotionEvent;
import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import java.util.Collections;
import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.sweeper.IThingSweeperByteDataListener;
import com.calverex.smart.android.sweeper.bean.SweeperByteData;
import com.calverex.smart.sweepe.p2p.manager.DownloadType;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.bind.BindLogger;
import json.JsonBuilder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import android.util.AttributeSet;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import java.util.HashSet;

/**
 * 机器人地图绘制视图类
 * Holds map, track and zone state, and converts view taps and drawn rectangles into map cells for
 * zone, blank and charger checks. P2P connection retries are posted to the main looper.
 * 拖布机扫地机地图SurfaceView
 * Surface view that decodes map grid bytes and path bytes into a bitmap, room beans and Paths, and
 * redraws them from a handler loop.
 */
public class RobotMopMapSurfaceView extends SurfaceView {

    /**
     * Receiver for scale and translation steps that a host can register with setMatrixCallback and
     * read back with getMatrixCallback.
     */
    public interface MatrixCallback {
        void postScale(float scaleX, float scaleY, float focusX, float focusY);

        void postTranslate(int i, int i2);
    }

    /**
     * Load progress listener. loadMap(true) marks the start of a load (initLaserConfig,
     * dealGyroscopeHistoryPath) and loadMap(false) its end. The end is sent on success and on
     * failure alike, from notifyMapLoaded, notifyMapReady, drawPath and dealHistoryLaserMapData.
     */
    public interface CallBack {
        void loadMap(boolean success);
    }

    /**
     * mapData(true) tells the host that the live map packet is too short to show, which also sets
     * showDeviceMap; false means a full grid follows. mapVersion reports whether the version byte
     * marks a divisional map, whose cells carry a room id in their upper six bits.
     */
    public interface mapDataCallBack {
        void mapData(boolean success);

        void mapVersion(boolean isVersion);
    }

    /**
     * Pool task that parses whatever laserMapData holds when it runs, so a packet stored after the
     * task was queued is the one decoded. startLaserMapTask reuses one instance, so the
     * synchronized run keeps two runs of it from decoding at the same time.
     */
    public class DealLaserMapTask implements java.lang.Runnable {
        @Override
        public synchronized void run() {
            parseMapData(laserMapData);
        }

        public DealLaserMapTask() {}
    }

    /**
     * Pool task for the route. With forbidEnabled the bytes are an LZ4 packet for
     * parseCompressedPathData; otherwise they are a 13-byte header plus 4-byte points for
     * parsePathData. Both parsers also lock the view itself, which drawPath takes while drawing
     * the history path.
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

    /**
     * When set, every type-0 packet from the live byte channel is also published to mapDataBytes.
     * setMapEditFunc clears that LiveData's value each time the flag changes.
     */
    public static boolean mapEditFunc;
    /**
     * Static, so shared by every instance of the view. It holds the newest raw map packet while
     * mapEditFunc is on. The code uses setValue, which LiveData accepts only on the main thread.
     */
    public static MutableLiveData<byte[]> mapDataBytes = new MutableLiveData<>();
    /**
     * Cells of the current map grid, row by row from the top left; null until a map is parsed.
     */
    public byte[] mapDataCells = null;
    /**
     * Last point decoded by decodePathData, in the same view coordinates as historyPath;
     * robotOffsetX/Y keep its distance from mapCenterX and mapHeight2.
     */
    public int robotX;
    public int robotY;


    /**
     * Handler passed to setDevice on which DrawMapPathRunnable runs. While it is null, onStartDraw
     * does nothing, so the frame loop never starts.
     */
    public Handler drawHandler;
    public DealLaserMapTask laserMapTask;
    /**
     * Segments of route points flagged "10" (x low bit 1, y low bit 0), built by
     * parseLaserPathData and decodePathData. drawPath draws them over the history path in its
     * no-marks branch.
     */
    public Path penDownPath;
    public DrawMapPathRunnable drawPathRunnable;
    public DealLaserPathTask laserPathTask;
    public Path selectedPath;


    /**
     * Kit for cloud config, history and the byte channel. Several methods create it lazily from
     * the SDK manager, and onDestroy stops its channels for every robot type except gyroscope.
     */
    public IThingSweeperKit sweeperKit;
    public MatrixCallback matrixCallback;

    // 路径信息
    public Path historyPath;

    // 加载回调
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

    /**
     * Map state from the last packet. The gyroscope transfer callback reads it from bytes 0–1, low
     * byte first; the laser map parsers read it from byte 3. A value of 0 from the transfer
     * callback clears the gyroscope marks.
     */
    public int mapStatus = 0;
    public boolean closePathAtEnd;
    public boolean showRooms;
    public boolean showForbidden;
    // 地图画布区域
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
    /**
     * One ARGB colour per grid cell. fillPointColor fills it, and decodeMapData wraps it into
     * mapBitmap and reallocates it when the cell count changes.
     */
    public int[] mapPixels;
    public int mapType;
    public int[] roomColors;

    /**
     * Grid bitmap drawn at mapOffsetX/mapOffsetY under mapMatrix. It is null until the first
     * decode and again after setUpdateMapPath, and while it is null drawPath takes the point-mark
     * branch.
     */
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

    /**
     * Number of mark entries that parsePathData reads from header bytes 11–12. A nonzero value
     * makes drawPath use the mark-aware drawing (drawSweepPath or drawPaths); zero keeps the plain
     * historyPath.
     */
    int lz4len;
    public Paint roomPaint;
    /**
     * Previous finger position of a drag. ACTION_DOWN sets it, and each accepted ACTION_MOVE
     * translates the matrix by the difference and then advances it.
     */
    public int lastTouchX = -1;
    public Paint forbidPaint;
    public int lastTouchY = -1;
    public Paint mopForbidPaint;
    public Paint virtualWallPaint;
    public Paint areaPaint;
    public Paint textPaint;
    public Bitmap robotBitmap;
    public int chargerX;
    public int chargerY;
    public int viewWidth;

    public Bitmap chargerBitmap; // 充电座图片
    public int viewHeight;
    public Bitmap poseBitmap;
    public Map<Integer, Integer> roomColorMap;
    public int mapResolution;
    public Paint borderPaint;
    public Paint selectPaint;
    /**
     * Read once when the view is built, so a model change after construction does not reach this
     * view; the model checks in parsePathData and the send paths compare against these fields.
     */
    public String deviceSubmodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();

    /**
     * Also fixed at construction. initMapView and setDevice test it against model lists to choose
     * the command route and decide isRouteHidden.
     */
    public String deviceModelName = SharedPrefs.getInstance().getDeviceModelName();//设备型号

    public String logTag = "RobotMapTextureView";//log 打印 TAG
    public String defaultModel = "T1";
    /**
     * Main-looper handler for P2P retries. Retry messages carry a string token in msg.obj, so
     * cancelPendingRetries and each scheduler can drop one kind of retry. pauseP2PMonitor clears
     * every message on it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Route points in view coordinates for the mark-aware drawing. The parsers clear and refill
     * this list, and parseCompressedPathData replaces it with the beautified list.
     */
    public List<PointF> pathPoints = new ArrayList<>();
    public final List<String> roomNames = new ArrayList<>();
    public final int labelSizePx = UIUtils.dp2Px(16);
    // 地图矩阵
    public Matrix mapMatrix = new Matrix();
    public final int markerWidth = UIUtils.dp2Px(5);
    public final int markerHeight = UIUtils.dp2Px(5);
    public int mapLeft = 128;
    public int mapTop = 128;
    public int mapRight = 128;
    public int mapBottom = 128;
    public volatile Path robotPath = new Path();
    public volatile Path cleanPath = new Path();

    /**
     * 地图版本（地图数据首字节）
     */
    public byte mapVersion = 0;
    public final List<PointBean> forbiddenPoints = new ArrayList<>();
    public final List<DrawSquareBean> squareBeans = new ArrayList<>();
    public String mapName = "";
    public byte pathVersion = 0;
    /**
     * parsePathData fills it with one PointF per mark entry. x holds the index of a route point
     * and y the mark state that starts there.
     */
    public List<PointF> markPoints = new ArrayList<>();//轨迹点序号与标记状态
    public int pathIndex = 0;
    public List<Integer> roomIds = new ArrayList<>();
    public final List<DrawSquareBean> editSquareBeans = new ArrayList<>();
    /**
     * Transfer listener for gyroscope robots, registered in startGyroscopeRegister and removed in
     * onDestroy. Each packet carries a status in its first two bytes and 3-byte path records from
     * byte 13 onward.
     */
    public final IThingDataCallback<TransferDataBean> pathDataCallback = new IThingDataCallback<TransferDataBean>() {
        @Override
        public void onSuccess(TransferDataBean result) {
            byte[] data = result.getData();
            // Status is read low byte first. For example, bytes 0x02 and 0x01 give 2 + 256 = 258.
            mapStatus = ((data[0] & 255) + ((data[1] << 8) & 0xFF00));
            if (mapStatus == 0) {//地图空闲时清除路径数据
                clearPathData();
                return;
            }

            // Worked example: a 32-byte packet leaves 19 bytes after the header, remainder 19 % 6
            // = 1. The last byte is dropped and dealData gets 31 bytes, of which 18 follow the
            // header, so it reads six 3-byte records.
            if (data.length > 13) {
                //路径数据从 13 开始，每 6 字节一组，去掉不完整的尾部
                int remainder = (data.length - 13) % 6;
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
    /**
     * Registered in startGyroscopeRegister and unregistered in onDestroy; both of its hooks are
     * empty.
     */
    public final IThingTransferCallback transferCallback = new IThingTransferCallback() {
        @Override
        public void onConnectError(String errorCode, String msg) {
        }

        @Override
        public void onConnectSuccess() {
        }
    };
    /**
     * Pinch handler. A step is applied only if currentScale times the step stays between half and
     * three times mapScale; with mapScale 3.2 the running scale must stay within 1.6–9.6.
     * currentScale changes only here and through setCurrentScale.
     */
    public final CustomScaleGestureDetector scaleGestureDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(CustomScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            if (currentScale * scale > mapScale * 3
                    || currentScale * scale < mapScale * 0.5) {
                return false;
            } else {
                currentScale *= scale;
                // Scaling about the finger focus keeps the point under the fingers fixed on
                // screen. drawPath then redraws right away on the touch thread instead of waiting
                // for the frame loop.
                mapMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());

                drawPath();
                return true;
            }
        }

        @Override
        public boolean onScaleBegin(CustomScaleGestureDetector detector) {
            // While blankCheckFlag is set, drag translation in onTouchEvent and the periodic
            // redraw in DrawMapPathRunnable are both blocked. One-finger movement reported during
            // the pinch therefore does not also pan the map.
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
    /**
     * Screen shift applied once by initMapOffset. The offset conversion helpers take it together
     * with offsetY, so taps and rectangles are mapped back through the same shift.
     */
    public int offsetX = 0;

    // 地图坐标换算到屏幕坐标的偏移，单位：屏幕像素
    public int offsetY = 0;
    // 激光路径数据
    public byte[] mapBytes = new byte[0];

    /**
     * 激光地图数据
     */
    public byte[] laserMapData = new byte[0];
    public byte[] mapDataCache = new byte[0];
    /**
     * -65536 means "no value" here. markerX, fillColor and poseBaseY use the same sentinel, and
     * getPoseXY tests for it.
     */
    public float poseX = -65536.0F;
    public float poseY = -65536.0F;
    public boolean firstDraw = true;
    public boolean isPaused = false;
    public boolean isStopped = false;
    public boolean autoCenter = true;
    /**
     * Each decodeMapData replaces this value with the fit scale rounded to one decimal. Every
     * screen/map conversion uses it, so conversions change as soon as a new map is decoded.
     */
    public float mapScale = 3.2F;//缩放比例
    public float initialScale = 0.0F;
    public int cropLeft = 0;
    public int cropTop = 0;
    public int cropRight = 0;
    public int cropBottom = 0;
    /**
     * Size of the cell grid. parseMapData reads it from header bytes 4–7. drawRoomInfos, the blank
     * checks and the bound updates index mapDataCells as mapWidth × row + column, so the grid must
     * have mapWidth × mapHeight cells.
     */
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
    public int chargerSize;
    public final int robotSize = UIUtils.dp2Px(10);
    public final int iconSize = UIUtils.dp2Px(16);
    public int labelPadding;
    public int touchSlop;
    public final List<PointBean> wallPoints = new ArrayList<>();
    public List<HouseInfoBean> houseInfoList = new ArrayList<>();
    public byte mapFlag;
    public boolean isRoomSelectMode;
    public final List<CleaningCustomBean> cleaningCustomList = new ArrayList<>();
    public String currentMapId;
    public String mapFileName;
    public String pathFileName;
    public boolean historyMode;
    public boolean mapRequested;
    public boolean pathRequested;
    public int historyPosition;
    public int editType;
    public boolean p2pConnected;

    /**
     * Set TRUE when a route packet is longer than 13 bytes. For route-hidden models a packet of 21
     * bytes or less still counts as FALSE.
     */
    public MutableLiveData<Boolean> hasPathData = new MutableLiveData<>();
    public boolean isEditing = false;
    /**
     * Set only by setBriroLinDevice. It switches route parsing to the compressed format and
     * tightens the point-joining distance from 15 to 3. It also changes how packed map bytes are
     * unpacked and shrinks the charger icon, and each decode then scales the matrix too.
     */
    public boolean forbidEnabled = false;
    public boolean isLoadingMap = false;
    public boolean isLoadingPath;
    public boolean isDownloading;
    public boolean isReleased;
    /**
     * When false, touch events skip both the scale detector and drag translation.
     */
    boolean isCanScale = true;
    /**
     * Map list built by dealMapManagementData. loadLaserHistory matches history records to it by
     * id, so it must be filled before history can load.
     */
    public List<MapInfoBean> mapInfoList = new ArrayList<>();

    public final List<MapEditInfoBean> mapEditInfoList = new ArrayList<>();
    public final List<MapEditInfoBean> addedEditInfoList = new ArrayList<>();
    public final List<MapEditInfoBean> removedEditInfoList = new ArrayList<>();
    public Context viewContext;

    public RobotMopMapSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * The static methods below give outside callers access to fields by taking the view
     * explicitly. Several call* forms forward to instance methods: callOnMapMessage and
     * callParseRoomInfo both go to dealMapManagementData, and callDownloadMap uses only its string
     * argument.
     */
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
        view.dealMapManagementData(s);
    }

    /**
     * Sends a downloaded history file through the split in dealMultiFloorPackage and then the
     * multi-floor decode.
     */
    public static void callSaveMapData(RobotMopMapSurfaceView view, byte[] bytes, long l, String s, int i) {
        view.dealMultiFloorPackage(bytes, l, s, i);
    }

    /**
     * Starts the cloud fetch of the current map and route from the given bucket.
     */
    public static void callLoadMapFile(RobotMopMapSurfaceView view, String s) {
        view.getSweeperCurrentData(s);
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
        view.onStartDraw();
    }

    public static boolean isDownloading(RobotMopMapSurfaceView view) {
        return view.isDownloading;
    }

    /**
     * With z true the P2P instance is also released on a background thread, as in onDestroy.
     */
    public static void callStopDraw(RobotMopMapSurfaceView view, boolean z) {
        view.pauseP2PMonitor(z);
    }

    public static boolean isShowPose(RobotMopMapSurfaceView view) {
        return view.showPose;
    }

    /**
     * Queues a decode of whatever laserMapData currently holds.
     */
    public static void callRequestMap(RobotMopMapSurfaceView view) {
        view.startLaserMapTask();
    }

    public static boolean isDragging(RobotMopMapSurfaceView view) {
        return view.isDragging;
    }

    public static void callDownloadMap(RobotMopMapSurfaceView view, String s, long l, String s1) {
        view.getSweeperCurrentData(s);
    }

    /**
     * Room label scale falls as the map scale grows: mapScale 3.0 gives 1.0 and 6.0 gives 0.5.
     */
    private float getRoomInfoScale() {
        return (float) (3.0 / mapScale);
    }

    public static boolean isBlankCheckFlag(RobotMopMapSurfaceView view) {
        return view.blankCheckFlag;
    }

    /**
     * The long is narrowed to int for getGyroscopeLastPath, so only its low 32 bits remain. Any
     * start value above zero makes the collected path be drawn whatever its age.
     */
    public static void callDownloadPath(RobotMopMapSurfaceView view, long l, String s) {
        view.getGyroscopeLastPath((int) l, s);
    }

    public static boolean isForbidEnabled(RobotMopMapSurfaceView view) {
        return view.forbidEnabled;
    }

    public static void callUpdateMapType(RobotMopMapSurfaceView view, int i) {
        view.mapType = i;
    }

    public static Canvas getSurfaceCanvas(RobotMopMapSurfaceView view) {
        return view.surfaceCanvas;
    }

    public static void callInitSweeperKit(RobotMopMapSurfaceView view, IThingSweeperKit kit) {
        view.startConnectSweeperByteData(kit);
    }

    public static List<PointBean> getForbiddenPoints(RobotMopMapSurfaceView view) {
        return view.forbiddenPoints;
    }

    public static void callConnectP2p(RobotMopMapSurfaceView view) {
        view.startP2PConnect();
    }

    public static String getDevId(RobotMopMapSurfaceView view) {
        return view.devId;
    }

    public static void callParseRoomInfo(RobotMopMapSurfaceView view, String s) {
        view.dealMapManagementData(s);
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
     * Clearing the LiveData on each toggle means the next value an observer sees is null, not a
     * packet from before the switch.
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

    /** True while the P2P monitor is on; callbacks of a monitor turned off go quiet. */
    public static boolean isMonitorOn(RobotMopMapSurfaceView view) {
        return view.isMonitorEnabled;
    }

    /** A queued retry runs only while the monitor is on and the device is online. */
    public static boolean isRetryEnabled(RobotMopMapSurfaceView view) {
        return view.isMonitorEnabled && view.isDeviceOnline();
    }

    /**
     * DrawMapPathRunnable sets it true on every run. While it is true, onStartDraw does not post a
     * second copy of the runnable.
     */
    public static void setDataReady(RobotMopMapSurfaceView view, boolean ready) {
        view.dataReady = ready;
    }

    /** Turns the P2P monitor on and connects to the device, or observes at once when linked. */
    public final void startP2PMonitor(String deviceId) {
        // deviceId is not read here. startP2PConnect connects the devId field, so setDevice or
        // checkConnectP2P must already have set it.
        isMonitorEnabled = true;
        startP2PConnect();
    }

    /** Turns the monitor back on over a live link and observes the device's data again. */
    public final void resumeP2PMonitor() {
        isMonitorEnabled = true;
        startObserverSweeperDataByP2P();
    }

    /** Sends a hex command (pose, zone, point) straight to the device; failure shows a toast. */
    public final void sendHexCommand(String command) {
        // Success is silent; only a failure is shown to the user, with the forbidden-zone error
        // text.
        TuyaDeviceHandleUtils.getInstance().startLaserPose(command, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }
        });
    }

    /**
     * Splits pathPoints into two strokes: a thin white line through every point and a wider one
     * over points in mark mode 1. Modes come from markPoints, where x is a point index and y its
     * mode, and a mode holds until the next marked index. A new white sub-path starts when a point
     * is 15 px or more from the previous drawn point, more than two indices after it, or in a
     * different mode than that point.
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
        // Later entries with the same index overwrite earlier ones in the map, so the last mark
        // for an index wins.
        if (markPoints != null) {
            Log.d("SweepDebug", "SweepModePoint count: " + markPoints.size());
            for (PointF p : markPoints) {
                int index = (int) p.x; // index
                int mode = (int) p.y;  // mode
                Log.d("SweepDebug", "modeMap.put(" + (int) p.x + ", " + (int) p.y + ")");
                modeMap.put(index, mode);
            }
        }

        int currentMode = 0;

        int closeStartIndex = -1;
        // Example: with 10 points, closeStartIndex is 7, so points 7, 8 and 9 each start a fresh
        // sub-path instead of being joined.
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
            // Null points and points at exactly (0, 0) are skipped without updating lastPoint or
            // blankPointIndex. The gap they leave then counts toward the "more than two indices"
            // break; for example, after drawing index 4 and skipping 5 and 6, index 7 starts anew.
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
            // Example: if the previous drawn point is index 4 at (100, 100), point 5 at (110, 112)
            // joins it, but point 5 at (116, 100) starts anew because 16 is not under 15.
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
                // The mode-1 stroke breaks on a jump of more than 10 dp from the previous mode-1
                // point, on any break of the white stroke, and after any point that is not mode 1.
                float distance = 0;
                if (lastBluePoint != null) {
                    distance = getDistance(currentPoint, lastBluePoint);
                }
                boolean longDistance = distance > UIUtils.dp2Px(10);
                if (!bluePathStarted || longDistance || addNewLine) {
                    bluePath.moveTo(currentPoint.x, currentPoint.y);
                    bluePathStarted = true;
                } else {
                    bluePath.lineTo(currentPoint.x, currentPoint.y);
                }
                lastBluePoint = new PointF(currentPoint.x, currentPoint.y);
            } else {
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
     * Decodes a resource at its own density. inTargetDensity is set to the resource's density and
     * inScaled is false, so the bitmap keeps the pixel size stored in the file.
     */
    public final Bitmap loadBitmapNoScale(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue typedValue = new TypedValue();
        res.openRawResource(resId, typedValue);

        options.inTargetDensity = typedValue.density; // 目标密度
        options.inScaled = false; // 禁止缩放

        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Refreshes the cloud config for devId and, on success, reopens the byte channel of the same
     * kit; the returned bucket is not used. A null kit does nothing, and errors are ignored.
     */
    public final void applyCloudConfig(IThingSweeperKit kit) {
        if (kit == null) {
            return;
        }
        kit.updateCloudConfig(devId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String bucket) {
                startConnectSweeperByteData(kit);
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Linear search by room id. It returns the first match, or -1 when the id is absent or the
     * list is empty.
     */
    public final int findHouseIndex(List<HouseBean> houses, int id) {
        for (int i = 0; i < houses.size(); i++) {
            if (houses.get(i).getId() == id) return i;
        }
        return -1;
    }

    /**
     * Asks the decoder for one fifth of the width and height (inSampleSize 5); the decoder may
     * round that down to 4.
     */
    public final Bitmap decodeSampledBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 5;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }
    public Paint pathPaint;
    /**
     * Set by setShowPlanSquare; drawPath draws the plan rectangles only while it is true.
     */
    public boolean isCanvasDirty;
    public Paint pathBorderPaint;

    public boolean isFinished = false;
    /**
     * initMapView computes it from the model lists. When true, zone and point commands go through
     * sendCleanModeCommand instead of sendHexCommand.
     */
    public boolean isDirectSendDisabled;

    // 是否已加载完成
    public boolean hasLoadCallback = false;
    /**
     * Set after the cloud config or a P2P connect succeeds. dealMapManagementData reloads history
     * only once it is true, and loadCloudConfig sets it before starting the refresh timer.
     */
    public boolean isCloudConfigured;
    /**
     * Set when the surface is created and cleared when the window detaches; the frame runnable
     * keeps running but draws only while this is true.
     */
    public boolean isDrawEnabled;
    /**
     * Time of the last incoming packet or edit. The laser frame loop redraws only within 30 s of
     * it, so an idle map stops being repainted until new data or an edit arrives.
     */
    public long lastDrawTime;

    // 绘制画布
    public Canvas drawCanvas;

    /**
     * Set when the surface is destroyed while the frame loop exists. The next surfaceCreated then
     * redraws and restarts the loop.
     */
    public boolean isSuspended;

    /**
     * Set by setShowForbidSquare; it controls whether drawPath draws the forbidden zones in
     * cachedSquareBeans.
     */
    public boolean isPathVisible;
    public boolean hasFitMapData;

    public boolean isHistoryPathLoaded;
    public boolean isScaling;
    /**
     * Vertical screen anchor for the map. A grid of height h is drawn from centerY - h/2, so its
     * middle lands on this line; initScreenSize sets it.
     */
    public int centerY;
    /**
     * Horizontal screen anchor; a grid of width w starts at centerX - w/2. Example: screen width
     * 1080 gives 540, and a 601-wide grid starts at 240.
     */
    public int centerX;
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
    public int mapCenterY;

    // 地图中心点X坐标
    public int mapCenterX;
    public Paint whiteLinePaint;
    public Paint yellowLinePaint;
    /**
     * Hex path records that getGyroscopeLastPath collects page by page before
     * dealGyroscopeLastPath decodes them.
     */
    public final List<String> pathLabels = new ArrayList<>();
    public final int dotSizePx = UIUtils.dp2Px(5);
    /**
     * 地图数据点集合
     */
    public final List<PointBean> pointBeans = new ArrayList<>();
    /**
     * -1 until set. drawPath draws the laser bitmap only when mapMinX is not -1, and drawMarker
     * needs both mapMinX and mapMinY to be set. The route parsers add both to every point.
     */
    public int mapMinX = -1;
    public int mapMinY = -1;

    // 地图图片绘制偏移
    public int mapOffsetX = 0;
    /**
     * Top edge of the grid bitmap in view coordinates; decodeMapData and drawPath recompute it
     * from centerY and the grid height.
     */
    public int mapOffsetY = 0;
    /**
     * Holds the pose x written by setPoseXY and read by getPoseXY and isForbidZoneContainPose;
     * -65536 means unset.
     */
    public float fillColor = -65536.0F;
    public boolean isFirstLoad = true;
    /**
     * Set by setIsMapManagement. While true, addForbidData redraws at once instead of waiting for
     * the frame loop.
     */
    public boolean hasPlanData = false;
    // 是否绘制设备位置
    public boolean fitToView = true;
    /**
     * Fit scale from the last decode or from setScaleRatio. resetMapMatrix restores mapScale to
     * it, and the frame loop posts it to the matrix once while needsInitialScale is set.
     */
    public float baseMapScale = 0.0F;
    public int pathCount = 0;
    public int lastMapId = -1;
    /**
     * Background colour read from resources at construction. drawPath clears each frame with it,
     * and cells that are neither type 0 nor type 1 take it.
     */
    public final int backgroundColor = getResources().getColor(com.quatator.library.R.color.white);
    /**
     * True while a frame runnable is posted or running; it stops onStartDraw from starting a
     * second loop. surfaceDestroyed and onDestroy reset it.
     */
    public boolean dataReady = false;
    public boolean isRoomEditMode;
    // 地图编辑信息列表
    public final List<MapEditInfoBean> mapEditInfos = new ArrayList<>();

    /**
     * Stored by the three-argument constructor before initMapView, which needs it to measure the
     * screen and bars.
     */
    public Context context;

    /**
     * Asks the kit for up to 50 history records from offset 0. Each record whose id equals a
     * listed map id is downloaded through initLaserData. Nothing happens while mapInfoList is
     * empty, so dealMapManagementData must fill it first; a record matches at most one map because
     * of the break.
     */
    public final void loadLaserHistory(String devId) {
        if (null != mapInfoList && !mapInfoList.isEmpty()) {
            if (null == sweeperKit) {
                sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
            }
            sweeperKit.getSweeperMultiMapHistoryData(devId, 50, 0, new IThingResultCallback<SweeperHistory>() {
                @Override
                public void onSuccess(SweeperHistory sweeperHistory) {
                    // Records are matched against the map list as it stands when the answer
                    // arrives, not when the request was sent.
                    if (null != sweeperHistory && sweeperHistory.getDatas().size() > 0) {
                        for (SweeperHistoryBean data : sweeperHistory.getDatas()) {
                            for (MapInfoBean mapInfo : mapInfoList) {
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
        // Worked example: with mapMinX + mapOffsetX = 100 and mapMinY + mapOffsetY = 400, the
        // rectangle (10, 50, 30, 20) gives x 110..130 and y 350..380. Subtracting y flips it, so a
        // larger map value lies higher on screen.
        float screenLeft = left + (mapMinX + mapOffsetX);
        float screenTop = mapMinY + mapOffsetY - top;
        float halfWidth = (right + (mapMinX + mapOffsetX) - screenLeft) / 2.0F;
        float midX = screenLeft + halfWidth;
        float halfHeight = (mapMinY + mapOffsetY - bottom - screenTop) / 2.0F;
        float midY = screenTop + halfHeight;
        return new float[]{midX - halfWidth, midY - halfHeight, midX + halfWidth, midY + halfHeight};
    }

    // 按屏幕宽度计算地图缩放比例
    public final float calculateWidthScale(int size) {
        // The default is screenWidth/mapWidth + 2.2, kept to three decimals. Spans that would
        // overflow the width minus 40 dp at that scale get width/span instead. Example at 3x
        // density: 1080/601 + 2.2 ≈ 3.997 gives a threshold of 960/3.997 ≈ 240.2. A 300-cell span
        // then gets 960/300 = 3.2, while a 100-cell span keeps 3.997.
        int availableWidth = screenWidth - UIUtils.dp2Px(40);
        float defaultScale = UIUtils.getFloatDecimal(screenWidth / (mapWidth * 1.0) + 2.2, 3);
        float sizeThreshold = UIUtils.getFloatDecimal((screenWidth - UIUtils.dp2Px(40)) / defaultScale, 3);
        float sizeF = size;
        if (sizeF >= sizeThreshold) {
            return UIUtils.getFloatDecimal(availableWidth * 1.0F / sizeF, 3);
        }
        return defaultScale;
    }

    // 按屏幕可用高度计算地图缩放比例
    public final float calculateHeightScale(int size) {
        // The available height is the screen minus 156 dp and 20 dp. Spans of 10 cells or less
        // return 0, and callers then keep their default scale of 3.2. Example: 2340 px at 3x
        // density leaves 2340 - 528 = 1812 px, so a 302-cell span gives 6.0.
        int availableHeight = screenHeight - UIUtils.dp2Px(156) - UIUtils.dp2Px(20);
        if (size > 10) {
            return UIUtils.getFloatDecimal(availableHeight * 1.0F / size, 3);
        }
        return 0.0F;
    }

    // 计算当前选中区域的坐标
    public final float[] getMapPointArray(float left, float top, float right, float bottom) {
        // Converts a screen rectangle into map view units. Its centre goes through the helper
        // around centerX/centerY, and the half extents are divided by mapScale. Example: at
        // mapScale 2, a 100 × 60 rectangle becomes 50 × 30 around the converted centre.
        float width = right - left;
        float height = bottom - top;
        float[] realXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(width / 2.0F + left, height / 2.0F + top, centerX, centerY, mapScale);
        float x = realXY[0];
        float y = realXY[1];
        float scale = mapScale;
        return new float[]{x - width / (scale * 2.0F), y - height / (scale * 2.0F), width / (scale * 2.0F) + x, height / (scale * 2.0F) + y};
    }

    /**
     * Returns null, after uploading a state log, when the SDK manager is missing or the lookup
     * throws, so every caller must handle a null instance.
     */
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
        // Unlike notifyMapReady, this leaves hasLoadCallback set, so a later notifyMapReady can
        // still report the end once more.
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

    /**
     * Runs once from the constructor. It picks the command route by model, sizes the screen
     * anchors, builds the paints, and hooks surface and window events that start and stop the
     * frame loop. Surface creation paints the background and, if the surface was lost while
     * drawing, redraws and restarts the loop; surface destruction removes the runnable and marks
     * it suspended.
     */
    public final void initMapView() {
        lastDrawTime = System.currentTimeMillis();
        // Models in this list send zone and point commands through the clean-mode data point
        // instead of the direct hex call; see sendAreaCleanByMorePoints and sendLaserByPoint.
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
        initScreenSize();

        initPaints();
        initPathPaints();

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {

                // lockCanvas can return null. drawColor then throws, the exception is caught, and
                // the finally only unlocks a real canvas.
                drawCanvas = holder.lockCanvas();
                try {
                    drawCanvas.drawColor(backgroundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (drawCanvas != null) holder.unlockCanvasAndPost(drawCanvas);
                }
                // isSuspended is set only when the surface was destroyed while a frame runnable
                // existed, so a first creation does not redraw. onStartDraw then finds dataReady
                // false and posts the loop again.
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
                // Clearing dataReady lets onStartDraw post the runnable again once a new surface
                // exists.
                if (drawHandler != null && drawPathRunnable != null) {
                    drawHandler.removeCallbacks(drawPathRunnable);
                    isSuspended = true;
                    dataReady = false;
                }
            }
        });

        setFocusable(true);
        setKeepScreenOn(true);
        setFocusableInTouchMode(true);
        // Attaching to a window starts the loop. Detaching only clears isDrawEnabled, so the
        // runnable keeps reposting but stops drawing.
        getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

                onStartDraw();

            }

            @Override
            public void onWindowDetached() {
                isDrawEnabled = false;
            }
        });
    }

    /**
     * Initialises the cloud config for devId on a lazily created kit. On success it fetches the
     * current map and route, opens the live byte channel, matches history and starts a 30-minute
     * refresh. On error the channel is still opened and the pending load is ended.
     */
    public final void loadCloudConfig(String devId) {
        if (null == sweeperKit) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        sweeperKit.initCloudConfig(devId, new IThingCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String s) {
                // Order matters: current data is asked for and the live channel connected before
                // history is matched, and the timer starts only after isCloudConfigured is true.
                getSweeperCurrentData(s);
                startConnectSweeperByteData(sweeperKit);
                loadLaserHistory(devId);
                isCloudConfigured = true;
                startTimeTask(devId);
                LogUploadUtils.d("mapConnectData onConfigSuccess devId = " + devId + "; bucket = " + s);

            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                // The live channel is connected even without the config.
                startConnectSweeperByteData(sweeperKit);
                notifyMapLoaded();
                UIUtils.uploadDeviceInfo("10007","Map initCloudConfig errorCode = " + errorCode + "; errorMessage = " + errorMessage);
                LogUploadUtils.d("mapConnectData onConfigError errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }
        });
    }

    // 清空路径标记后重新获取陀螺仪最近路径
    public final void loadGyroscopePath(int mapId) {
        // Clearing first keeps pages from an earlier request from being replayed together with the
        // new ones.
        pathLabels.clear();
        getGyroscopeLastPath(mapId, "");
    }

    /**
     * Creates the zone, plan, label and path paints. Fill and stroke colours go through
     * PaintColorHelper, which receives a colour resource, two colours and the paint.
     * forbidFillPaint and forbidStrokePaint get only a style here; drawForbidSquares and
     * drawPlanSquares set their colours on each draw.
     */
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
        roundRectPaint.setStyle(Paint.Style.FILL);
        whiteFillPaint = new Paint();
        whiteFillPaint.setColor(UIUtils.getColor(R.color.white));
        whiteFillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(3.0F);
        textPaint.setTextSize(6.8F);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(UIUtils.getColor(R.color.white));
        textPaint.setLetterSpacing(0.1F);
        thickPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int pathColor1 = getResources().getColor(R.color.color_cbeded);
        int pathColor2 = getResources().getColor(R.color.color_cbeded_okp);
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
        forbidFillPaint = new Paint();
        forbidFillPaint.setStyle(Paint.Style.FILL);
        forbidStrokePaint = new Paint();
        forbidStrokePaint.setStyle(Paint.Style.STROKE);
    }

    // 初始化路径画笔
    public final void initPathPaints() {
        // currentPaint and historyPaint are the same objects as pathPaint and pathBorderPaint, and
        // drawPaths uses them. linePaint is a copy, so width changes to it, as in
        // dealBriroLinHistoryLaserPathData, do not reach pathPaint.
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
        linePaint = new Paint(pathPaint);
        currentPaint = pathPaint;
        historyPaint = pathBorderPaint;
    }

    /**
     * centerY is the middle of the height left after 156 dp, the navigation bar and the status
     * bar, moved down by 56 dp. Example at 3x density with bars of 126 and 72 px: (2340 - 468 -
     * 126 - 72) / 2 + 168 = 1005. drawPath also calls this when the gyroscope marks are dropped.
     */
    public final void initScreenSize() {
        // 初始化屏幕尺寸
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        centerX = mapCenterX = screenWidth / 2;
        int navigationBarHeight = AppUtils.getNavigationBarHeight(context);
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        centerY = mapCenterY = (screenHeight - UIUtils.dp2Px(156) - navigationBarHeight - statusBarHeight) / 2 + UIUtils.dp2Px(56);
    }

    /**
     * 判断两个点是否足够接近
     */
    public final boolean isNearPoint(int x1, int y1, int x2, int y2) {
        // Both axes must be strictly under the threshold: 3 px with forbidEnabled, 15 px
        // otherwise. In the default case a difference of exactly 15 already counts as far.
        if (forbidEnabled) {
            return Math.abs(x1 - x2) < 3 && Math.abs(y1 - y2) < 3;
        } else {
            return Math.abs(x1 - x2) < 15 && Math.abs(y1 - y2) < 15; // 15是对应像素阈值
        }

    }

    /**
     * Float version with a fixed 15 px threshold that ignores forbidEnabled; drawSweepPath and
     * buildPaths use it.
     */
    public final boolean isNearPointF(PointF point1, PointF point2) {
        return Math.abs(point1.x - point2.x) < 15 && Math.abs(point1.y - point2.y) < 15; // 15是对应像素阈值
    }

    /**
     * Reads the device helper's online LiveData. A missing LiveData or a null value counts as
     * offline, which stops retries from being scheduled or run.
     */
    public final boolean isDeviceOnline() {
        return TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus != null
                && Boolean.TRUE.equals(TuyaDeviceHandleUtils.getInstance().deviceOnlineStatus.getValue());
    }

    /**
     * The icon is 16 dp, so this returns 8 dp to the left of the coordinate; drawPointMarks also
     * applies it to y.
     */
    public final float markerLeft(int xPx) {
        return (float) xPx - iconSize / 2f;
    }

    public final float markerRight(int xPx) {
        return (float) xPx + iconSize / 2f;
    }

    // 解析地图数据
    public final void parseMapData(byte[] mapData) {
        // Packets of 24 bytes or less carry no grid and only end the load. The 24-byte header has
        // the version in byte 0 and width and height in bytes 4–7, high byte first; for example,
        // 0x02, 0x59 gives 601. Everything after the header is LZ4 data, allowed to expand to at
        // most 500000 bytes.
        if (mapData == null || mapData.length <= 24) {
            notifyMapLoaded();
            return;
        }
        try {
            mapVersion = mapData[0];

            mapWidth = ((mapData[4] << 8) & 0xFF00) + (mapData[5] & 0xFF); // 宽度
            mapHeight = ((mapData[6] << 8) & 0xFF00) + (mapData[7] & 0xFF); // 高度

            // These offsets centre the grid on centerX/centerY. decodeMapData recomputes them from
            // the same values.
            mapOffsetX = centerX - mapWidth / 2;
            mapOffsetY = centerY - mapHeight / 2;
            byte[] compressedData = new byte[mapData.length - 24];

            System.arraycopy(mapData, 24, compressedData, 0, compressedData.length);
            // The expanded grid is beautified before decoding. decodeMapData receives mapMinX and
            // mapMinY and stores them as a marker point.
            byte[] decompressedData = Lz4Util.safeDecompressorByte(compressedData, 500000);
            byte[] beautifyImages = MapBeautify.mapBeautify(decompressedData, mapVersion, mapHeight, mapWidth, deviceModelName, deviceSubmodel, true);
            decodeMapData(mapVersion, mapMinX, mapMinY, mapWidth, mapHeight, beautifyImages); // 解析地图数据
        } catch (Exception e) {
            e.printStackTrace();
            notifyMapLoaded(); // 发生异常时重置状态
        }
    }
    // 最后一个路径点相对地图中心的X偏移
    public int lastPointScreenX;
    // 最后一个路径点相对地图中心的Y偏移
    public int lastPointScreenY;
    /**
     * After every parse this refers to the same object as historyPath. drawPath draws it only when
     * historyPath is empty.
     */
    public Path displayPath;
    /**
     * Room id of each cell on divisional maps, -1 where there is no data. drawRoomInfos and the
     * bound updates use it only when it has exactly as many entries as mapDataCells.
     */
    public int[] gridRoomIds;
    public boolean hasHistoryMarker;
    public boolean forbidZoneFlag;
    public Canvas mapCanvas;
    /**
     * Set by setShowPointSquare. It turns on the marker in drawPath and, for one model family, the
     * rule in parsePathData that keeps the longest route.
     */
    public boolean isPathDataReady;
    public boolean drawFlag;

    // 机器人类型
    public int robotType;
    public int [] colorMap;
    // 房间标记索引
    public int[] roomLabelIndexes;
    public int touchDownX;
    public int touchDownY;
    // 机器人当前X坐标
    public int currentPointX;
    public Paint forbidFillPaint;
    public int mCurrentPointY;
    public Paint forbidStrokePaint;
    /**
     * Screen y used as the vertical reference by the screen/robot conversions, the pose helpers
     * and the gyroscope robot icon.
     */
    public int mapHeight2;
    public Bitmap markerBitmap;
    /**
     * Plan rectangles, stored in the same units as the forbidden zones; drawPlanSquares draws them
     * while isCanvasDirty is set.
     */
    public final List<DrawSquareBean> planSquares = new ArrayList<>();
    /**
     * Set by setEditType. Values 1–3 are drawRoomInfos' selection modes and any other value is the
     * normal display.
     */
    public int cleaningMode = 0;
    /**
     * Rooms drawn as selected in modes 1–3; setSelectedAreaIds stores the caller's list itself.
     */
    public List<Integer> selectedRoomIds = new ArrayList<>();
    // 方形缓存
    public final List<DrawSquareBean> cachedSquareBeans = new ArrayList<>();
    public byte[] rawMapBytes = new byte[0];
    /**
     * Last route packet accepted under the keep-longest rule in parsePathData.
     */
    public byte[] lastPathBytes = new byte[0];
    public float markerX = -65536.0F;
    public float markerY = -65536.0F;
    public float mapRotation = 0.0F;
    public int boundLeft = 0;
    public int boundTop = 0;
    public int boundRight = 0;
    public int boundBottom = 0;

    public final List<HouseBean> houseBeans = new ArrayList<>();
    public boolean hasPendingConnect = true;
    public final List<CleaningCustomBean> customCleaningAreas = new ArrayList<>();
    public boolean editMode;
    /**
     * Set by setIsHistoryMap. It makes drawPath use the prebuilt path pair and parsePathData
     * rebuild that pair, and it stops the robot icon from being moved onto the charger.
     */
    public boolean dirtyFlag;

    /**
     * Two lowercase hex digits per byte, high nibble first; for example, {0x0A, 0xFF} gives
     * "0aff". An empty array gives an empty string.
     */
    public String byteToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder("");
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            hexString.append(hex);
        }
        return hexString.toString().trim();
    }

    /**
     * 解析路径数据 byte[]
     * Runs on a pool thread. It holds the view's lock while it rebuilds the history path, and
     * drawPath draws that path under the same lock.
     */
    public final synchronized void parsePathData(byte[] pathDataBuffer) {
        try {
            // A packet of 13 bytes or less holds no points, so the previous route stays as it was.
            if (pathDataBuffer == null || pathDataBuffer.length <= 13) {
                return;
            }

            // A packet identical to this fixed pattern is not drawn. For the models checked below
            // it sets hasHistoryMarker, after which drawPath clears historyPath instead of drawing
            // it.
            byte[] headerBytes = new byte[]{0, 0, 0, 1, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0};
            if (pathDataBuffer.length == headerBytes.length && Arrays.equals(pathDataBuffer, headerBytes)) {
                if ("T1".equals(deviceModelName) && !"T1-oppo".equals(deviceSubmodel)) {
                    hasHistoryMarker = true;
                }
                return;
            } else {
                // For those models, while isPathDataReady is set, a packet shorter than the last
                // accepted one is ignored so a longer route is not replaced. Outside that mode the
                // stored packet is dropped.
                if ("T1".equals(SharedPrefs.getInstance().getDeviceModelName()) && !"T1-oppo".equals(deviceSubmodel) && isPathDataReady) {
                    if (pathDataBuffer.length < lastPathBytes.length) {
                        return;
                    }
                    lastPathBytes = pathDataBuffer;
                } else if ("T1".equals(SharedPrefs.getInstance().getDeviceModelName()) && !"T1-oppo".equals(deviceSubmodel)) {
                    if (lastPathBytes.length > 0) {
                        lastPathBytes = new byte[0];
                    }
                }
            }

            if (historyPath == null) {
                historyPath = new Path();
            } else {
                historyPath.reset();
            }

            if (displayPath == null) {
                displayPath = new Path();
            }

            // baseOffset (bytes 5–8) is the number of 4-byte route points. The mark table follows
            // them at 13 + 4 × baseOffset and holds lz4len entries; for example, baseOffset 100
            // and lz4len 2 put the marks at bytes 413–420.
            long baseOffset = ByteDataUtils.readUint32(new byte[]{pathDataBuffer[5], pathDataBuffer[6], pathDataBuffer[7], pathDataBuffer[8]}, 0);
            byte[] lengthBytes = new byte[]{pathDataBuffer[11], pathDataBuffer[12]};
            lz4len = ByteDataUtils.byte2ToInt(lengthBytes);

            markPoints.clear();
            for (int j = 0; j < lz4len; j++) {
                int offset = j * 4 + (int) (13 + 4L * baseOffset);
                int x = (pathDataBuffer[offset] & 0xFF) << 8 | (pathDataBuffer[offset + 1] & 0xFF);
                int y = (pathDataBuffer[offset + 2] & 0xFF) << 8 | (pathDataBuffer[offset + 3] & 0xFF);
                // Values above 0x7FFF wrap to negative, so each 16-bit field is read as signed;
                // for example, 0xFFFE becomes -2.
                if (x > 0x7FFF) x -= 0x10000;
                if (y > 0x7FFF) y -= 0x10000;
                markPoints.add(new PointF(x, y));
            }

            // Without marks the whole tail is points: 53 bytes give (53 - 13) / 4 = 10. With marks
            // only baseOffset points are read, so the mark table is not taken as coordinates.
            int pointsNum = lz4len == 0 ? (pathDataBuffer.length - 13) / 4 : (int) baseOffset;
            pathPoints.clear();
            int prevX = -1;
            int prevY = -1;

            for (int j = 0; j < pointsNum; j++) {
                // 计算点的索引
                int index = 13 + j * 4;
                // Raw values are tenths of a cell. x is added to mapMinX + mapOffsetX and y is
                // subtracted from mapMinY + mapOffsetY, so larger y values go up on screen.
                // Example: origin (100, 400) and raw (250, 0xFF9C) give x 125 and y 400 - (-10) =
                // 410.
                float x = ((pathDataBuffer[index] << 8) & 0xFF00) + ((pathDataBuffer[index + 1]) & 0xFF);
                float y = ((pathDataBuffer[index + 2] << 8) & 0xFF00) + ((pathDataBuffer[index + 3]) & 0xFF);

                if (x > 0x7fff) x = (x - 65536.0F) / 10.0F + (mapMinX + mapOffsetX);
                else x = mapMinX + mapOffsetX + x / 10f;
                if (y > 0x7fff) y = mapMinY + mapOffsetY - (y - 0x10000) / 10f;
                else y = mapMinY + mapOffsetY - y / 10f;

                if (j == 0) {
                    historyPath.moveTo(x, y);
                } else {
                    // prevX/prevY still hold the previous point here. When isNearPoint rejects
                    // the step, the line ends at the previous point and restarts at this one, so
                    // the jump is not drawn; the same happens for the final point when
                    // closePathAtEnd is set.
                    if (isNearPoint((int) x, (int) y, prevX, prevY)) {
                        if ((closePathAtEnd && j == pointsNum - 1)) {
                            historyPath.lineTo(prevX, prevY);
                            historyPath.moveTo(x, y);
                        } else {
                            historyPath.lineTo(x, y);
                        }
                    } else {
                        historyPath.lineTo(prevX, prevY);
                        historyPath.moveTo(x, y);
                    }
                }

                prevX = (int) x;
                prevY = (int) y;

                pathPoints.add(new PointF(x, y));

                // For the last point, currentPointX/mCurrentPointY keep its view position and
                // lastPointScreenX/Y its offset from mapCenterX and mapHeight2; getLaserLastPath
                // reads the offsets.
                if (j == pointsNum - 1) {
                    currentPointX = UIUtils.getFloatToInt(x);
                    mCurrentPointY = UIUtils.getFloatToInt(y);

                    lastPointScreenX = UIUtils.getFloatToInt(x - mapCenterX);
                    lastPointScreenY = UIUtils.getFloatToInt(mapHeight2 - y);

                    LogUtil.d(logTag, "History Path - Last Point Raw Bytes: [" +
                            pathDataBuffer[index] + ", " +
                            pathDataBuffer[index + 1] + ", " +
                            pathDataBuffer[index + 2] + ", " +
                            pathDataBuffer[index + 3] + "], " +
                            "Converted mCurrentPointX: " + currentPointX + ", " +
                            "mCurrentPointY: " + mCurrentPointY);
                }
            }

            // displayPath and historyPath are now one object, so resetting either clears both.
            displayPath = historyPath;
            // In the history view (dirtyFlag) the mark-aware pair is rebuilt, or cleared when
            // there are no marks. The live view draws historyPath or calls drawSweepPath on every
            // frame instead.
            if (dirtyFlag) {
                if (lz4len != 0) {
                    buildPaths();
                } else {
                    resetPaths();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the LZ4 route packet of forbidEnabled devices; the expanded buffer must be at least
     * 1000 bytes. Bytes 500–501 give the number of 4-byte skip ranges stored from byte 502, and
     * the route points start at byte 1000 as unsigned x, y byte pairs. Points inside a skip range
     * are moved to rather than joined. The route is beautified and shifted by mapOffsetX/Y before
     * drawing.
     */
    public final synchronized void parseCompressedPathData(byte[] compressedData) {
        try {
            if (compressedData == null || compressedData.length <= 13) {
                return;
            }
            List<Integer> skipPathIndexList = new ArrayList<>();
            // 解压 LZ4 数据
            byte[] uncompressedData = Lz4Util.safeDecompressorByte(compressedData, 100000);

            if (uncompressedData == null || uncompressedData.length < 1000) {
                LogUploadUtils.d(" map manager in MapImpl.parseMapData, " + "safeDecompressorByte return ");
                return;
            }

            LogUploadUtils.d("history path original data skipPath = " + Arrays.toString(Arrays.copyOfRange(uncompressedData, 500, 1000)));
            // Example: bytes 500–501 of 0x00, 0x02 give two ranges. A range (5, 8) marks point
            // indices 5, 6, 7 and 8, since both ends are included.
            int skipPoint = (uncompressedData[500] & 0xFF) * 256 + (uncompressedData[501] & 0xFF);
            // The ranges are read only when they fit inside the buffer; otherwise no point is
            // skipped.
            if (502 + skipPoint * 4 <= uncompressedData.length) {
                byte[] skipPath = Arrays.copyOfRange(uncompressedData, 502, 502 + skipPoint * 4);

                for (int p = 0; p < skipPath.length; p++) {
                    if ((p * 4 + 4) > skipPath.length) break;
                    int startX = (skipPath[p * 4] & 0xFF) * 256 + (skipPath[p * 4 + 1] & 0xFF);
                    int endY = (skipPath[p * 4 + 2] & 0xFF) * 256 + (skipPath[p * 4 + 3] & 0xFF);
                    for (int i = startX; i <= endY; i++) {
                        skipPathIndexList.add(i);
                    }
                }
                LogUploadUtils.d("history path data skipPathIndexList = " + skipPathIndexList.toString());
            }

            // 获取路径数据
            byte[] pathDataBuffer = Arrays.copyOfRange(uncompressedData, 1000, uncompressedData.length);

            if (historyPath == null) {
                historyPath = new Path();
            } else {
                historyPath.reset();
            }

            if (displayPath == null) {
                displayPath = new Path();
            }

            // 解析路径点
            int pointCount = pathDataBuffer.length / 2;
            pathPoints.clear();

            for (int j = 0; j < pointCount; j++) {
                int index = j * 2;
                // Adding 256 reads each byte as unsigned, 0–255.
                float x = pathDataBuffer[index] < 0 ? pathDataBuffer[index] + 256f : pathDataBuffer[index];
                float y = pathDataBuffer[index + 1] < 0 ? pathDataBuffer[index + 1] + 256f : pathDataBuffer[index + 1];
                pathPoints.add(new PointF(x, y));
            }

            // The stored robot position comes from the last raw point, taken before beautification
            // and before the points are shifted below.
            PointF lastPoint = pathPoints.get(pathPoints.size() - 1);
            currentPointX = UIUtils.getFloatToInt(mapOffsetX + lastPoint.x);
            mCurrentPointY = UIUtils.getFloatToInt(mapOffsetY + lastPoint.y);

            lastPointScreenX = UIUtils.getFloatToInt(lastPoint.x + mapOffsetX - mapCenterX);
            lastPointScreenY = UIUtils.getFloatToInt(mapHeight2 - lastPoint.y + mapOffsetY);

            // The beautified list replaces pathPoints, and its points are then shifted in place by
            // the map offsets, so pathPoints ends up in view coordinates for the mark-aware
            // drawing.
            pathPoints = MapBeautify.pathBeautify(MapBeautify.rawBeautifiedMapBufTof, pathPoints, mapWidth, deviceModelName, deviceSubmodel);
            int prevX = -1;
            int prevY = -1;

            for (int k = 0; k < pathPoints.size(); k++) {
                PointF point = pathPoints.get(k);
                float x = point.x + mapOffsetX;
                float y = point.y + mapOffsetY;
                point.x = x;
                point.y = y;


                if (k == 0) {
                    historyPath.moveTo(x, y);
                } else {
                    if (isNearPoint((int) x, (int) y, prevX, prevY)) {
                        if ((closePathAtEnd && k == pointCount - 1) || skipPathIndexList.contains(k)) {
                            historyPath.lineTo(prevX, prevY);
                            historyPath.moveTo(point.x, point.y);
                        } else {
                            historyPath.lineTo(point.x, point.y);
                        }
                    } else {
                        historyPath.lineTo(prevX, prevY);
                        historyPath.moveTo(point.x, point.y);
                    }
                }

                prevX = (int) point.x;
                prevY = (int) point.y;
            }

            displayPath = historyPath;
            // Unlike parsePathData, this redraws at once on the pool thread. It still holds the
            // view's lock, which drawPath also takes around the history path; the lock is
            // reentrant, so this does not block.
            drawPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each stored zone to view coordinates with the same y flip as getRelativeRect and draws
     * fill, then border. The colours are set on every pass because drawPlanSquares recolours the
     * same two paints.
     */
    public final void drawForbidSquares(Canvas canvas) {
        for (DrawSquareBean drawSquareBean : cachedSquareBeans) {
            float left = drawSquareBean.getLeft() + (mapMinX + mapOffsetX);
            float right = drawSquareBean.getRight() + (mapMinX + mapOffsetX);
            float top = mapMinY + mapOffsetY - drawSquareBean.getTop();
            float bottom = mapMinY + mapOffsetY - drawSquareBean.getBottom();

            //长方形内填充颜色
            forbidFillPaint.setColor(getResources().getColor(R.color.color_forbid_square));
            //边框填充颜色
            forbidStrokePaint.setColor(getResources().getColor(R.color.color_forbid_stroke));

            canvas.drawRect(left, top, right, bottom, forbidFillPaint);
            canvas.drawRect(left, top, right, bottom, forbidStrokePaint);
        }
    }

    /**
     * 添加禁区
     */
    public void addForbidData(float left, float top, float right, float bottom) {
        // Only laser robots or forbidEnabled devices accept zones; other robots return silently.
        if (robotType != IOTConfig.RobotType.LASER_TYPE && !forbidEnabled) {
            return;
        }
        if (cachedSquareBeans != null) {
            lastDrawTime = System.currentTimeMillis();
            DrawSquareBean drawSquareBean = new DrawSquareBean(left, top, right, bottom);
            cachedSquareBeans.add(drawSquareBean);
        }

        // Outside map management the new zone shows up on the next frame of the loop instead.
        if (hasPlanData) {
            drawPath();
        }
    }

    /**
     * 添加规划
     */
    public void addPlanData(float left, float top, float right, float bottom) {
        // Only laser robots keep plan rectangles. Unlike addForbidData, this does not redraw; the
        // next frame shows the rectangle while isCanvasDirty is set.
        if (robotType != IOTConfig.RobotType.LASER_TYPE) {
            return;
        }
        if (planSquares == null) {
            return;
        }

        lastDrawTime = System.currentTimeMillis();
        DrawSquareBean drawSquareBean = new DrawSquareBean(left, top, right, bottom);
        planSquares.add(drawSquareBean);
    }

    /**
     * 清除所有规划
     */
    public void clearPlanData() {
        if (robotType != IOTConfig.RobotType.LASER_TYPE) {
            return;
        }
        if (planSquares != null && planSquares.size() != 0) {
            planSquares.clear();
        }
    }

    /**
     * 清除所有禁区
     */
    public void clearForbidData() {
        if (robotType != IOTConfig.RobotType.LASER_TYPE) {
            return;
        }
        if (cachedSquareBeans != null && cachedSquareBeans.size() != 0) {
            cachedSquareBeans.clear();
        }
    }

    /**
     * For gyroscope robots, drops the marks and resets the matrix. forbidZoneFlag is set when
     * marks existed, which keeps the frame loop redrawing after the list has become empty.
     */
    public void clearPathData() {
        if (robotType != IOTConfig.RobotType.GYROSCOPE_TYPE) {
            return;
        }
        if (pointBeans != null && pointBeans.size() != 0) {
            forbidZoneFlag = true;
            pointBeans.clear();
        }
        if (mapMatrix != null) {
            mapMatrix.reset();
        } else {
            mapMatrix = new Matrix();
        }
    }

    /**
     * Draws one label per room at the centre of its real bounds. The labels come from a copy of
     * houseBeans taken under its lock, so decodeMapData can swap the list meanwhile. cleaningMode
     * picks the sub-title source: modes 1 and 2 use none, mode 3 the custom areas, and any other
     * mode the device's personalized list, with nothing drawn while the device is working.
     */
    public final void drawRoomInfos(Canvas canvas) {
        List<HouseBean> houseBeansDraw;
        synchronized (houseBeans) {
            // Nothing is drawn until both the cell grid and the room-id array cover mapWidth ×
            // mapHeight, so labels wait for a complete decode.
            if (!houseBeans.isEmpty()
                    && mapDataCells != null && mapDataCells.length >= mapWidth * mapHeight
                    && gridRoomIds != null && gridRoomIds.length == mapWidth * mapHeight) {
                houseBeansDraw = new ArrayList<>(houseBeans);
            } else {
                return;
            }
        }
        List<CleaningCustomBean> cleaningCustomBeans = null;
        switch (cleaningMode) {
            case 1:
            case 2:
                cleaningCustomBeans = new ArrayList<>();
                break;
            case 3:
                cleaningCustomBeans = customCleaningAreas;
                break;
            default:
                if (TuyaDeviceHandleUtils.getInstance().ismIsWorking()) {
                    return;
                } else {
                    cleaningCustomBeans = TuyaDeviceHandleUtils.getInstance().getPersonalizedCleaning();
                }
                break;
        }
        for (HouseBean houseBean : houseBeansDraw) {
            // 矩形的四个属性是房间的大小
            int id = houseBean.getId();
            int minX = houseBean.getRealMinX();
            int maxX = houseBean.getRealMaxX();
            int minY = houseBean.getRealMinY();
            int maxY = houseBean.getRealMaxY();

            float centerX;
            float centerY;
            // Example: mapOffsetX 239 and real x bounds 100..140 give a centre at 239 + 100 + 20 =
            // 359.
            centerX = mapOffsetX + minX + (maxX - minX) / 2f;
            centerY = mapOffsetY + minY + (maxY - minY) / 2f;

            if (maxX == 0 || minX == mapWidth - 1) {
                centerX = -1;
            } else if (minX == maxX) {
                centerX = mapOffsetX + minX;
            }
            if (maxY == 0 || minY == mapHeight) {
                centerY = -1;
            } else if (minY == maxY) {
                centerY = mapOffsetY + minY;
            }

            if (centerX == -1 || centerY == -1) {
                continue;
            }

            String subTitle = "";
            int realId = id;
            int roomType = 0;
            // Ids of 5 and up are labelled as id - 5, so room 7 shows as 2. The sub-title and room
            // type come from the first custom entry with the same home id.
            if (id >= 5) {
                realId = id - 5;
                for (CleaningCustomBean cleaningCustomBean : cleaningCustomBeans) {
                    if (id == cleaningCustomBean.getHomeId()) {
                        subTitle = cleaningCustomBean.getRoomName();
                        roomType = cleaningCustomBean.getRoomType();
                        break;
                    }
                }
            }

            try {
                // The first colorMap entry is used for every room, or 0 when there is none.
                int color = colorMap != null && colorMap.length > 0 ? colorMap[0] : 0;
                int readColor = -1;
                switch (cleaningMode) {
                    case 1:
                    case 3:
                    case 2:
                        if (selectedRoomIds.contains(houseBean.getId())) {
                            readColor = 0;
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, centerX, centerY,
                                realId, readColor, color, "", 0, 0,
                                subTitle, roomType, false, true, getRoomInfoScale(), false);
                        break;
                    default:
                        int showTime = 0;
                        // One listed model keeps showTime at 0; others read roomLabelIndexes[0].
                        // An exception inside this try skips only the current room's label.
                        if (!"L7".equals(SharedPrefs.getInstance().getDeviceModelName())) {
                            showTime = roomLabelIndexes[0];
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, centerX, centerY,
                                realId, readColor, color, "x" + 0, showTime, 0,
                                subTitle, roomType, false, true, getRoomInfoScale());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same mapping as drawForbidSquares. The shared fill and stroke paints get plan colours
     * through PaintColorHelper for each rectangle, which is why drawForbidSquares sets its colours
     * again.
     */
    public final void drawPlanSquares(Canvas canvas) {
        for (DrawSquareBean drawSquareBean : planSquares) {
            float left = drawSquareBean.getLeft() + (mapMinX + mapOffsetX);
            float right = drawSquareBean.getRight() + (mapMinX + mapOffsetX);
            float top = mapMinY + mapOffsetY - drawSquareBean.getTop();
            float bottom = mapMinY + mapOffsetY - drawSquareBean.getBottom();

            //长方形内填充颜色
            int planSquareColor = getResources().getColor(R.color.color_plan_square);
            int planOkpSquareColor = getResources().getColor(R.color.color_plan_okp_square);
            PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_square, planSquareColor, planOkpSquareColor, forbidFillPaint);
            //边框填充颜色
            int planStrokeColor = getResources().getColor(R.color.color_plan_stroke);
            int planOkpStrokeColor = getResources().getColor(R.color.color_plan_okp_stroke);
            PaintColorHelper.applyColor(getResources(), R.color.color_plan_useer_stroke, planStrokeColor, planOkpStrokeColor, forbidStrokePaint);

            canvas.drawRect(left, top, right, bottom, forbidFillPaint);
            canvas.drawRect(left, top, right, bottom, forbidStrokePaint);
        }
    }

    /**
     * 屏幕点击坐标转成机器坐标，单位cm
     */
    public int[] appLocationToRobot(int x, int y) {
        // Example: mapCenterX 540, mapHeight2 1000, mapScale 2 and a tap at (640, 900) give (100 /
        // 2 × 10, 100 / 2 × 10) = (500, 500).
        return new int[]{UIUtils.getFloatToInt((x - mapCenterX) / mapScale * 10f),
                UIUtils.getFloatToInt((mapHeight2 - y) / mapScale * 10f)};
    }

    /**
     * Devices without P2P are ignored. devId is stored before connecting because startP2PConnect
     * returns early on an empty devId. hasPendingConnect is cleared even when the connect does not
     * go ahead.
     */
    public void checkConnectP2P(String devId) {
        if (!TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            return;
        }
        this.devId = devId;
        startP2PConnect();
        hasPendingConnect = false;
    }

    // Draws the marker bitmap centred on the marker position once both it and the map origin are known.
    public final void drawMarker() {
        float markerX = this.markerX;
        float markerY = this.markerY;
        if (markerX != -65536.0F && markerY != -65536.0F && mapMinX != -1 && mapMinY != -1) {
            int size = UIUtils.dp2Px(10);
            // The marker position is in map units with y flipped, like the zones, and the icon is
            // a 10 dp square centred on it.
            float x = markerX + (mapMinX + mapOffsetX);
            float y = mapMinY + mapOffsetY - markerY;
            float half = size / 2.0F;
            int left = UIUtils.getFloatToInt(x - half);
            int top = UIUtils.getFloatToInt(y - half);
            drawImage(mapCanvas, markerBitmap, left, top, size, size);
        }
    }

    /**
     * Added to mapOx/mapOy by dealLaserPoseData before the pose command is encoded.
     */
    public int poseOffsetX;
    public int poseOffsetY;
    public Handler mapHandler;
    public CallBack loadCallBack;
    public boolean showDeviceMap;
    public boolean pathCleared;
    public float deviceMapOffset;
    /**
     * While set, dealData and dealGyroscopeData drop incoming records.
     */
    public boolean stopPathUpdate;
    public boolean supportDeviceMap;
    public boolean isGyroscopeMap;
    public mapDataCallBack mapDataCallBack;
    public Bitmap cacheMapBitmap;
    public boolean keepMapPosition;
    /**
     * 充电座坐标
     */
    public int chargeX;
    /**
     * Charger coordinates are tenths divided by 10 when parsed. drawPath adds mapOffsetX/Y to
     * place the icon, and the zone checks add the same offset.
     */
    public int chargeY;        // 充电座Y坐标
    /**
     * 当前路径点坐标
     */
    public int currentY;
    /**
     * Running position of the gyroscope records. An empty multi-floor map falls back to it as its
     * centre, and isContainCurrentLocation tests it.
     */
    public int currentX;
    /**
     * Room id to four-colour index from the last multi-floor decode.
     */
    public Map<Integer, Integer> fourColorMap;
    public String subModel = TuyaDeviceHandleUtils.getInstance().getSubmodel();//产品子型号

    public String modelType = "T1";

    public List<PointF> pointList = new ArrayList<>();

    /**
     * 路径栅格步长
     */
    public final int gridStepX = UIUtils.dp2Px(5);
    public final int gridStepY = UIUtils.dp2Px(5);

    /**
     * Grid position that the first gyroscope record is measured from, 128 by default; the first
     * record itself only sets the reference.
     */
    public int originGridX = 128;
    public int originGridY = 128;
    public int lastGridX = 128;
    public int lastGridY = 128;

    /**
     * 激光地图ox
     */
    public int mapOx = -1;

    /**
     * 激光地图oy
     */
    public int mapOy = -1;

    /**
     * 地图偏移量
     */
    public int laserMapOffsetX = 0;

    /**
     * 地图偏移量
     */
    public int laserMapOffsetY = 0;

    public byte[] extraPathData = new byte[0];

    public float lastAngle = -65536.0F;

    public boolean firstLoad = true;

    public boolean drawPending = false;

    public boolean isLoading = false;

    public boolean needInitPosition = true;

    /**
     * 激光地图宽高
     */
    public int laserMapWidth = 601;

    public int laserMapHeight = 601;

    public int selectedIndex = -1;

    public byte[] extraMapBytes = null;

    /**
     * Version byte of the previous live map packet, so mapVersion notices go out only on change; 3
     * stands for a packet too short to hold a header.
     */
    public byte lastMapVersion;
    /**
     * Not a copy: this is mapEditInfos itself. sortMapEditInfos writes its result there, and
     * dealLaserMapMultiFloor reads it back through this name.
     */
    public final List<MapEditInfoBean> sortedMapEditInfoList = mapEditInfos;


    /**
     * Appends gyroscope records after headerLen. Each 3-byte record holds an unsigned grid x and y
     * in its first two bytes; the third is not read. Positions add up: each record moves
     * currentX/Y by the grid change times gridStepX/Y, starting from the origin grid when
     * pathPointCount is 0. Example with a 15 px step: records (130, 128) then (131, 127) put the
     * first point at the current position and the second 15 px right and 15 px up.
     */
    public synchronized void dealData(int headerLen, byte[] bytes) {
        if (stopPathUpdate) {
            return;
        }
        // 计算header后的字节数量
        int remainingLen = bytes.length - headerLen;
        byte[] afterHeader = new byte[remainingLen];
        System.arraycopy(bytes, headerLen, afterHeader, 0, remainingLen);
        int totalPoints = remainingLen / 3;
        for (int k = 0; k < totalPoints; k++) {
            byte[] dependency8Bit = new byte[3];
            System.arraycopy(afterHeader, k * 3, dependency8Bit, 0, 3);
            if (pathPointCount == 0) {
                lastGridX = originGridX;
                lastGridY = originGridY;
            }
            int nextXGrid = dependency8Bit[0];
            int nextYGrid = dependency8Bit[1];
            if (nextXGrid < 0) {
                nextXGrid = nextXGrid + 256;
            }
            if (nextYGrid < 0) {
                nextYGrid = nextYGrid + 256;
            }
            if (pathPointCount != 0) {
                currentX = currentX + (nextXGrid - lastGridX) * gridStepX;
                currentY = currentY + (nextYGrid - lastGridY) * gridStepY;
            }
            lastGridX = nextXGrid;
            lastGridY = nextYGrid;
            PointBean endPointBean = new PointBean(currentX, currentY);
            pathPoints.add(endPointBean);
            pathPointCount++;
        }
        LogUtil.d("MainActivityTuo","路径信息bytes_size3:"+bytes.length);
    }

    /**
     * Same decoding as dealData, but over the whole array and after clearing pathPoints.
     * pathPointCount is not reset, so after an earlier batch the first record moves currentX/Y
     * from the last grid position seen instead of starting over.
     */
    public synchronized void dealGyroscopeData(byte[] bytes) {
        if (stopPathUpdate) {
            return;
        }
        int totalPoints = bytes.length / 3;
        pathPoints.clear();
        for (int k = 0; k < totalPoints; k++) {
            byte[] dependency8Bit = new byte[3];
            System.arraycopy(bytes, k * 3, dependency8Bit, 0, 3);
            if (pathPointCount == 0) {
                lastGridX = originGridX;
                lastGridY = originGridY;
            }
            int nextXGrid = dependency8Bit[0];
            int nextYGrid = dependency8Bit[1];
            if (nextXGrid < 0) {
                nextXGrid = nextXGrid + 256;
            }
            if (nextYGrid < 0) {
                nextYGrid = nextYGrid + 256;
            }
            if (pathPointCount != 0) {
                currentX = currentX + (nextXGrid - lastGridX) * gridStepX;
                currentY = currentY + (nextYGrid - lastGridY) * gridStepY;
            }
            lastGridX = nextXGrid;
            lastGridY = nextYGrid;
            PointBean endPointBean = new PointBean(currentX, currentY);
            pathPoints.add(endPointBean);
            pathPointCount++;
        }
    }

    /**
     * 处理陀螺仪历史记录
     */
    public void dealGyroscopeHistoryPath(List<String> gpsMaps, Handler handler, int mapType, CallBack callBack) {
        // Sends loadMap(true), loads the icons, decodes the given hex records and draws once on
        // the caller's thread.
        loadCallBack = callBack;
        mapHandler = handler;
        this.mapType = mapType;
        if (loadCallBack != null) {
            loadCallBack.loadMap(true);
            isLoading = true;
        }
        needInitPosition = true;
        initBitmap();
        isGyroscopeMap = true;
        dealGyroscopeLastPath(gpsMaps);
        drawPath();
    }

    /**
     * 处理陀螺仪最后一个路径
     */
    public void dealGyroscopeLastPath(List<String> gpsMaps) {
        // Each record string is cut to a multiple of six hex characters, that is whole 3-byte
        // records, before all are joined; for example, "aabbccdd" keeps "aabbcc". With no records
        // an empty array is passed, which clears pathPoints, because hexStringToBytes would return
        // null for an empty string.
        String gpsMap = "";
        for (int i = 0; i < gpsMaps.size(); i++) {
            String singlePath = gpsMaps.get(i);
            if (singlePath.length() % 6 != 0) {
                singlePath = singlePath.substring(0, singlePath.length() - singlePath.length() % 6);
            }
            gpsMap = gpsMap + singlePath;
        }
        dealGyroscopeData(gpsMap.isEmpty() ? new byte[0] : hexStringToBytes(gpsMap));
    }

    /**
     * 处理历史激光地图数据
     */
    public void dealHistoryLaserMapData(byte[] mapData) {
        // The header has the version in byte 0 and the status in byte 3. Then come width (4–5) and
        // height (6–7), origin x (8–9) and y (10–11) in tenths, and charger x (14–15) and y
        // (16–17) in tenths, all high byte first; for example, bytes 8–9 of 0x0B, 0xB8 give 3000 /
        // 10 = 300. The loadMap(false) in finally goes out once per view because firstLoad is
        // cleared.
        laserMapData = mapData;
        if (mapData == null || mapData.length <= 24) {
            if (loadCallBack != null && firstLoad) {
                firstLoad = false;
                loadCallBack.loadMap(false);
            }
            return;
        }
        try {
            {
                int mapType = 0;
                mapVersion = mapData[mapType];
                mapType += 3;
                mapStatus = mapData[mapType];
                mapType += 2;
                laserMapWidth = (mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00);
                mapType += 2;
                laserMapHeight = (mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00);
                mapType += 2;
                // 计算Ox原点
                mapOx = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;
                mapType += 2;
                mapOy = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;

                mapType += 4;
                chargeX = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;
                mapType += 2;
                chargeY = ((mapData[mapType] & 0xFF) + (mapData[mapType - 1] << 8 & 0xFF00)) / 10;
                LogUtil.d(logTag, "History Map - Charge Raw Bytes: [" + mapData[mapType - 3] + ", " + mapData[mapType - 2] + ", " + mapData[mapType - 1] + ", " + mapData[mapType] + "], Converted mChargeX: " + chargeX + ", mChargeY: " + chargeY);
                LogUtil.d(logTag, "History Map - Device Raw Bytes: [" + mapData[mapType - 9] + ", " + mapData[mapType - 8] + ", " + mapData[mapType - 7] + ", " + mapData[mapType - 6] + "], Converted mMapOx: " + mapOx + ", mMapOy: " + mapOy);
                // 计算地图偏移量
                laserMapOffsetX = centerX - laserMapWidth / 2;
                laserMapOffsetY = centerY - laserMapHeight / 2;
                // Queues the route parse on the pool; it reads mapBytes, which
                // dealHistoryLaserPathData sets.
                startLaserPathTask();
                byte[] bytes_z = new byte[mapData.length - 24];
                System.arraycopy(mapData, 24, bytes_z, 0, mapData.length - 24);
                byte[] bytes_zd = Lz4Util.safeDecompressorByte(bytes_z, 500000);
                bytes_zd = MapBeautify.mapBeautify(bytes_zd, mapVersion, laserMapHeight, laserMapWidth, modelType, subModel);
                decodeMapData(mapVersion, mapOx, mapOy, laserMapWidth, laserMapHeight, bytes_zd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("MainActivityQ", "Exception:" + e.toString());
        } finally {
            if (loadCallBack != null && firstLoad) {
                firstLoad = false;
                loadCallBack.loadMap(false);
            }
        }
        drawPath();
    }

    /**
     * 处理历史激光路径数据
     */
    public void dealHistoryLaserPathData(byte[] mapData) {
        // Only stores the route. It is parsed when a path task runs, for example the one queued by
        // dealHistoryLaserMapData.
        mapBytes = mapData;
    }

    /**
     * 处理历史激光建图
     */
    public void dealLaserHistoryPath(byte[] mapData, String submodel, Handler handler, int mapType,
                                     CallBack callBack) {
        loadCallBack = callBack;
        mapHandler = handler;
        this.mapType = mapType;
        modelType = submodel;
        // needInitPosition is the inverse of keepMapPosition, so a kept position is not recentred
        // on the next map.
        needInitPosition = !keepMapPosition;
        initBitmap();
        dealHistoryLaserMapData(mapData);
        onStartDraw();
    }

    /**
     * 实时激光建图数据
     */
    public void dealLaserMapData(byte[] mapData) {
        // Entry point for live map packets. It first tells mapDataCallBack whether the map is too
        // small to show, then stores the packet, reads the header and queues the grid decode on
        // the pool. Packets of 24 bytes or less always count as small; for the listed models and
        // supportDeviceMap, packets of up to 389 bytes do too.
        if (mapData == null || mapData.length <= 24) {
            if (mapDataCallBack != null) {
                mapDataCallBack.mapData(true);
            }
            showDeviceMap = true;
            deviceMapOffset = 0;
        } else if (("N3".equals(modelType) || "M1".equals(modelType) || "L1".equals(modelType) || "LS1".equals(modelType) || supportDeviceMap ||
                "T1-oppo".equals(subModel)) && mapData.length <= 389) {
            showDeviceMap = true;
            deviceMapOffset = 0;
            if (mapDataCallBack != null) {
                mapDataCallBack.mapData(true);
            }
        } else {
            if (mapDataCallBack != null) {
                mapDataCallBack.mapData(false);
            }
            showDeviceMap = false;
        }

        laserMapData = mapData;
        // Packets under 18 bytes cannot hold the header fields. Version 3 is recorded so that
        // mapVersion(false) is sent only once in a row.
        if (mapData == null || mapData.length < 18) {
            if (mapDataCallBack != null && lastMapVersion != 3) {
                mapDataCallBack.mapVersion(false);
            }
            lastMapVersion = 3;
            notifyMapLoaded();
            return;
        }
        int next = 0;
        mapVersion = mapData[next];
        // The divisional flag is reported only when the version byte differs from the previous
        // packet's.
        if (mapDataCallBack != null && lastMapVersion != mapVersion) {
            mapDataCallBack.mapVersion(LaserSweeperMapProtocolHelper.isDivisional(mapVersion));
        }
        lastMapVersion = mapVersion;
        next += 3;
        mapStatus = mapData[next];

        // next points to byte 9, so origin x comes from bytes 8–9, as in dealHistoryLaserMapData.
        // Width and height are left to parseMapData, which reads bytes 4–7 on the pool.
        next += 6;
        // 计算Ox原点
        mapOx = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        next += 2;
        mapOy = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        next += 4;
        chargeX = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        next += 2;
        chargeY = ((mapData[next] & 0xFF) + (mapData[next - 1] << 8 & 0xFF00)) / 10;
        AirPurifierLogger.appendAndLog(new StringBuilder("Realtime Map - Device Raw Bytes: [").append(mapData[next - 9])
                .append(", ").append(mapData[next - 8]).append(", ").append(mapData[next - 7]).append(", ")
                .append(mapData[next - 6]).append("], Converted mMapOx: ").append(mapOx).append(", mMapOy: "), mapOy, logTag);
        LogUtil.d(logTag, "Realtime Map - Charge Raw Bytes: [" + mapData[next - 3] + ", " + mapData[next - 2] + ", " + mapData[next - 1] + ", " + mapData[next] + "], Converted mChargeX: " + chargeX + ", mChargeY: " + chargeY);
        startLaserMapTask();
    }

    /**
     * 处理多楼层地图数据
     * @param data 地图的字节数据
     * @param forbidPoint 禁区点的字节数据
     */
    public void dealLaserMapMultiFloor(byte[] data, byte[] forbidPoint, long mapId, String mapName, int isSelected, boolean isCache) {

        // Same header fields as a live map: width and height in bytes 4–7, origin and charger in
        // 8–11 and 14–17, in tenths. These locals hide the fields with the same names, so the
        // view's own map state is not changed.
        try {
            int mapWidth = (data[5] & 0xFF) + (data[4] << 8 & 0xFF00);
            int mapHeight = (data[7] & 0xFF) + (data[6] << 8 & 0xFF00);
            int mOx = ((data[9] & 0xFF) + (data[8] << 8 & 0xFF00)) / 10;
            int mOy = ((data[11] & 0xFF) + (data[10] << 8 & 0xFF00)) / 10;
            int mChargeX = ((data[15] & 0xFF) + (data[14] << 8 & 0xFF00)) / 10;
            int mChargeY = ((data[17] & 0xFF) + (data[16] << 8 & 0xFF00)) / 10;
            LogUtil.d(logTag, "MultiFloor Map - Device Raw Bytes: [" + data[8] + ", " + data[9] + ", " + data[10] + ", " + data[11] + "], Converted mMapOx: " + mOx + ", mMapOy: " + mOy);
            LogUtil.d(logTag, "MultiFloor Map - Charge Raw Bytes: [" + data[14] + ", " + data[15] + ", " + data[16] + ", " + data[17] + "], Converted mChargeX: " + mChargeX + ", mChargeY: " + mChargeY);
            int mapOffsetX = centerX - mapWidth / 2;
            int mapOffsetY = centerY - mapHeight / 2;
            byte[] bytes_z = new byte[data.length - 24];
            System.arraycopy(data, 24, bytes_z, 0, data.length - 24);
            byte[] decompressedMapData = Lz4Util.safeDecompressorByte(bytes_z, 500000);
            // 地图美化
            decompressedMapData = MapBeautify.mapBeautify(decompressedMapData, data[0], mapHeight, mapWidth, "", "");

            // 宽高须与解压后的数据量相符（每字节最多4个像素）
            long pixelCount = (long) mapWidth * mapHeight;
            // A cell needs at least a quarter byte, so more than four cells per byte cannot fit.
            // Example: 601 × 601 = 361201 cells need at least 90301 bytes.
            if (pixelCount > 4L * decompressedMapData.length) {
                return;
            }

            int[] pixelArray = new int[mapWidth * mapHeight];
            byte[] mapData = new byte[mapWidth * mapHeight];
            int[] mapSegmentData = new int[mapWidth * mapHeight];
            Arrays.fill(mapSegmentData, -1); // 填充默认值

            // Divisional layout: the low 2 bits are the cell type and the upper 6 bits the room
            // id. Packed layout: four cells per byte, high bits first.
            if (LaserSweeperMapProtocolHelper.isDivisional(data[0])) {
                for (int i = 0; i < mapWidth * mapHeight; i++) {
                    if (i >= decompressedMapData.length) break;
                    mapData[i] = (byte) (decompressedMapData[i] & 0x03);
                    mapSegmentData[i] = (decompressedMapData[i] & 0xFC) >> 2;
                }
            } else {
                int mapDataIndex = 0;
                // The byte count rounds up. 601 × 601 cells take (361201 + 3) / 4 = 90301 bytes,
                // and the last byte supplies only the one remaining cell.
                int decompressSize = (mapWidth * mapHeight + 3) / 4;
                for (int i = 0; i < decompressSize; i++) {
                    if (i >= decompressedMapData.length) break;
                    byte fourMapData = decompressedMapData[i];
                    int mapData1 = (fourMapData & 0xC0) >> 6;
                    int mapData2 = (fourMapData & 0x30) >> 4;
                    int mapData3 = (fourMapData & 0x0C) >> 2;
                    int mapData4 = fourMapData & 0x03;

                    if (i != decompressSize - 1) {
                        mapData[mapDataIndex] = (byte) mapData1;
                        mapData[mapDataIndex + 1] = (byte) mapData2;
                        mapData[mapDataIndex + 2] = (byte) mapData3;
                        mapData[mapDataIndex + 3] = (byte) mapData4;
                        mapDataIndex += 4;
                    } else {
                        mapData[mapDataIndex] = (byte) mapData1;
                    }
                }
            }

            float[] posi = {0, 0, 3.2F};
            int min_x = mapWidth - 1;
            int max_x = 0;
            int min_y = mapHeight - 1;
            int max_y = 0;
            float mScaleY = 0;
            float mScaleX = 0;

            // 区域 id 对应的四色索引
            Map<Integer, Integer> mFourColorMap = FourColorHelper.getFourColorMap(mapData, mapSegmentData, mapWidth, mapHeight, data[0]);
            fourColorMap = mFourColorMap;

            // Cells of type 0 or 1 define the used bounding box. Type 0 is coloured by room: ids
            // 5–31 through the four-colour map, and 0 and other ids with fixed colours. Type 1 has
            // a fixed colour and every other value gets the background.
            for (int i = 0; i < mapData.length; i++) {
                if (mapData[i] == 0 || mapData[i] == 1) {
                    int x = i % mapWidth;
                    int y = i / mapWidth;
                    min_x = Math.min(min_x, x);
                    max_x = Math.max(max_x, x);
                    min_y = Math.min(min_y, y);
                    max_y = Math.max(max_y, y);
                }
                if (mapData[i] == 0) {
                    "T1".equals(deviceModelName);
                    if (mapSegmentData[i] >= 5 && mapSegmentData[i] < 32) {
                        int colorIndex = 0;
                        if (mFourColorMap != null && mFourColorMap.containsKey(mapSegmentData[i])) {
                            colorIndex = mFourColorMap.get(mapSegmentData[i]);
                        }
                        pixelArray[i] = FourColorHelper.COLOR_HIGHLIGHT[colorIndex];
                    } else if (mapSegmentData[i] == 0) {
                        pixelArray[i] = -3684409;
                    } else {
                        pixelArray[i] = -8459777;
                    }
                } else if (mapData[i] == 1) {
                    pixelArray[i] = -16696520;
                } else {
                    pixelArray[i] = backgroundColor;
                }
            }
            // Centre and scale follow getCustomOffsetData. An empty box falls back to
            // currentX/currentY, and the smaller of the width and height fits replaces 3.2 only
            // when both are nonzero.
            if (max_x != 0 && min_x != mapWidth - 1) {
                if (min_x != max_x) {
                    int rangeX = max_x - min_x;
                    posi[0] = rangeX / 2.0F + (min_x + mapOffsetX);
                    mScaleX = calculateWidthScale(rangeX);
                } else {
                    posi[0] = min_x + mapOffsetX;
                }
            } else {
                posi[0] = currentX;
            }
            if (max_y != 0 && min_y != mapHeight) {
                if (min_y != max_y) {
                    int rangeY = max_y - min_y;
                    posi[1] = rangeY / 2.0F + (min_y + mapOffsetY);
                    mScaleY = calculateHeightScale(rangeY);
                } else {
                    posi[1] = min_y + mapOffsetY;
                }
            } else {
                posi[1] = currentY;
            }
            if (mScaleY != 0 && mScaleX != 0) {
                posi[2] = Math.min(mScaleY, mScaleX);
            }
            int[] point = {UIUtils.getFloatToInt(posi[0]), UIUtils.getFloatToInt(posi[1])};
            float scale = UIUtils.getFloatDecimal(posi[2], 1);
            int[] bound = {min_x, max_x, min_y, max_y};
            // The crop starts 5 cells before the box, clamped at 0, and spans the box plus 10. If
            // that exceeds the 600-cell test the size drops to 0. Example: an x box of 100–300
            // gives a start of 95 and a width of 210, then clamped to the bitmap.
            int min_x1 = Math.max(bound[0] - 5, 0);
            int min_y1 = Math.max(bound[2] - 5, 0);
            int w1 = bound[0];
            if (600 - (bound[1] - bound[0]) - min_x1 >= 10) {
                w1 = (bound[1] - bound[0]) + 10;
            } else if (bound[1] - bound[0] + min_x1 != 0) {
                w1 = 0;
            }
            int h1 = bound[2];
            if (600 - (bound[3] - bound[2]) - min_y1 >= 10) {
                h1 = (bound[3] - bound[2]) + 10;
            } else if (bound[3] - bound[2] + min_y1 != 0) {
                h1 = 0;
            }
            // 绘制禁区
            List forbidList = null;
            // Two listed models decode their zone bytes with the older helper and all others with
            // the newer one, both relative to this map's origin.
            if (forbidPoint != null && forbidPoint.length > 0) {
                HandleMapDataUtils mapDataUtils = HandleMapDataUtils.getInstance();
                if (!TextUtils.isEmpty(deviceModelName) && ("M1".equals(deviceModelName) || "L1".equals(deviceModelName))) {
                    forbidList = mapDataUtils.getForbidPointOld(forbidPoint, mOx, mOy);
                } else {
                    forbidList = mapDataUtils.getForbidPoint(forbidPoint, mOx, mOy);
                }
            }
            Bitmap mapBitmap = Bitmap.createBitmap(pixelArray, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
            if (forbidList != null && !forbidList.isEmpty()) {
                mapBitmap = HandleMapDataUtils.getInstance().drawQuadOnBitmap(mapBitmap, forbidList, mChargeX, mChargeY, null, null, true, false, false);
            }
            if (w1 > 0 && h1 > 0) {
                int cropWidth = Math.min(w1, mapWidth - min_x1);
                int cropHeight = Math.min(h1, mapHeight - min_y1);
                if (cropWidth > 0 && cropHeight > 0) {
                    // 按地图边界裁剪
                    mapBitmap = Bitmap.createBitmap(mapBitmap, min_x1, min_y1, cropWidth, cropHeight);
                }
            }
            // With isCache the cropped bitmap is only kept in cacheMapBitmap and no list entry is
            // made.
            if (isCache) {
                cacheMapBitmap = mapBitmap;
                return;
            }
            MapDataBean mapDataBean = new MapDataBean(mOx, mOy, mChargeX, mChargeY, mapWidth, mapHeight, scale);
            MapEditInfoBean mapEditInfoBean = new MapEditInfoBean(mapId, mapName, isSelected == 1, data, forbidPoint, mapBitmap, bound, point, mapDataBean);
            long nowID = mapEditInfoBean.getMapID();
            // A new map id is appended only when the loop reaches the last entry without finding
            // it. The list is then sorted into mapEditInfos, copied back and handed to the device
            // helper; an existing id stops the loop early.
            for (MapEditInfoBean itemInfo: mapEditInfoList) {
                long itemID = itemInfo.getMapID();
                if (itemID == nowID) break;
                if (itemID == mapEditInfoList.get(mapEditInfoList.size() - 1).getMapID()) {
                    mapEditInfoList.add(mapEditInfoBean);
                    sortMapEditInfos(mapEditInfoList);
                    mapEditInfoList.clear();
                    mapEditInfoList.addAll(sortedMapEditInfoList);
                    TuyaDeviceHandleUtils.getInstance().setMapEditInfoList(mapEditInfoList);
                }
            }
            // 列表为空时直接添加
            if (mapEditInfoList.isEmpty()) {
                mapEditInfoList.add(mapEditInfoBean);
                TuyaDeviceHandleUtils.getInstance().setMapEditInfoList(mapEditInfoList);
            }
        } catch (Exception e) {
            // 解析失败时忽略该地图
        }
    }

    /**
     * 处理激光路径数据
     */
    public void dealLaserPathData(byte[] pathData) {
        // A packet identical to the current route is ignored. A packet longer than 13 bytes
        // replaces the route. A shorter one clears it, except for one model family, which only
        // drops extraPathData and keeps the old route. The parse is queued only once mapOx and
        // mapOy are known, that is after a map header has been read.
        LogUtil.d("pathDataNew", "len = " + pathData.length + "; bytes = " + Arrays.toString(pathData));
        if (Arrays.equals(mapBytes, pathData)) {
            return;
        }
        if (pathData.length > 13) {
            mapBytes = pathData;
            pathCleared = false;
        } else {
            // 如果收到一个短的数据包并且当前有其他数据，则清除
            if ("T1".equals(modelType) && !"T1-oppo".equals(subModel) && extraPathData.length > 0) {
                extraPathData = new byte[0];
            }
            if (!"T1".equals(modelType) || "T1-oppo".equals(subModel)) {
                pathCleared = true;
                mapBytes = new byte[0];
            }
        }
        if (mapOx != -1 && mapOy != -1) {
            startLaserPathTask();
        }
    }

    /**
     * 处理激光姿势数据
     */
    public void dealLaserPoseData() {
        // Builds the pose command from a fixed prefix, then origin x and y plus poseOffsetX/Y as
        // 16-bit values, high byte first, and a one-byte sum. Example: x 300 and y 200 encode as
        // 012c and 00c8, and (22 + 300 + 200) & 0xFF = 0x0a.
        if (mapBytes != null) {
            // 加上x,y偏移值
            int newMapOx = mapOx + poseOffsetX;
            int newMapOy = mapOy + poseOffsetY;
            byte[] bytesx = new byte[2];
            byte[] bytesy = new byte[2];
            bytesx[1] = (byte) (newMapOx & 0xFF);
            bytesx[0] = (byte) ((newMapOx >> 8) & 0xFF);
            bytesy[1] = (byte) (newMapOy & 0xFF);
            bytesy[0] = (byte) ((newMapOy >> 8) & 0xFF);
            int sumofTwoBytes = (Integer.parseInt("16", 16) + newMapOx + newMapOy) & 0xff;
            byte[] bytes_sum = new byte[1];
            bytes_sum[0] = (byte) sumofTwoBytes;
            String data = "AA000516" + byteToHex(bytesx) + byteToHex(bytesy) + byteToHex(bytes_sum);
            sendHexCommand(data);
        }
    }

    // 日志标记
    public String mLogTag = "RobotMapTextureView";
    public Bitmap cachedBitmap;

    public List<PointF> mScreenPointFList = new ArrayList<>();
    // 落笔路径是否需要新起一段
    public boolean isAutoDraw = true;
    /**
     * Previous pen-down path; drawPath falls back to it when penDownPath is empty.
     * parseLaserPathData makes it refer to the same object as penDownPath.
     */
    public Path cachedPenDownPath;
    // 机器人当前Y坐标
    public int chargeIndex;

    // 是否初始化
    public boolean isInitialized = true;
    /**
     * 当前禁区指令
     */
    public String forbidCommand = "";
    /**
     * Centre of the used map area from the last decode, in view coordinates. initMapOffset moves
     * it onto the screen anchor, and setAppLocationToRobot converts taps around it.
     */
    public int baseX = 0;
    public int baseY = 0;
    // 类型M3的设备
    public boolean isM3Device = SharedPrefs.getInstance().isM3();
    /**
     * When set, drawPath skips the bitmap branch and reports loadMap(false) on every frame.
     */
    public boolean isFallbackMap;
    /**
     * Charger icon corner, computed in drawPath from chargeX/Y, the map offset and the icon size.
     * The robot icon is moved here while charging.
     */
    public int chargeTop;
    public int chargeLeft;
    public int chargeIndex1;
    public int pointCount;

    /**
     * 获取房间信息
     *
     * @return 房间信息Bean列表
     */
    public List<HouseInfoBean> getHouseInfoBeanList() {
        // Returns the internal list itself, which setHouseList clears and refills.
        return houseInfoList;
    }

    /**
     * 点信息绘画
     */
    public final void drawPointMarks(Canvas canvas) {
        // Each mark is a 16 dp square centred on its point. Every square is stroked, then filled
        // in a second pass, so the fill covers the inner half of each border.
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
        // Sends the end of the load only when isInitialized and hasLoadCallback are both set, and
        // clears them, so it fires once until both are set again.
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

    /**
     * Parses a hex map-list frame. Only frames whose characters 6–7 read "39" and whose length
     * from characters 4–5 is at least 72 are read. The old map list and the edit lists are cleared
     * first, for every frame longer than 9 characters, even one that is then rejected.
     */
    public void dealMapManagementData(String schemaValue) {
        if (TextUtils.isEmpty(schemaValue)) {
            return;
        }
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
                    // The maps start at character 12, and the frame's last two characters are left
                    // out. Each map takes 138 characters: 8 for the id, 128 for the hex name and 2
                    // for a trailing number, so a count of 2 needs 276 characters.
                    String substring = schemaValue.substring(12, schemaValue.length() - 2);
                    if (mapLength >= 1) {
                        for (int i = 0; i < mapLength; i++) {
                            String data = substring.substring(i * 138, (i + 1) * 138);
                            // 地图ID
                            String mapIDHex = data.substring(0, 8);
                            String mapNumHex = data.substring(data.length() - 2, data.length());
                            // 地图名称
                            String mapNameHex = data.substring(8, data.length() - 2);
                            // 地图ID
                            long mapID = Long.valueOf(mapIDHex, 16);
                            String mapNameStr = UIUtils.hexStr2Str(mapNameHex);
                            short mapNum = Integer.valueOf(mapNumHex, 16).shortValue();
                            mapInfoList.add(new MapInfoBean(mapID, mapNum, mapNameStr, "",""));
                        }
                    }
                }
            }
            // History is requested again for the new list only after the cloud config or a P2P
            // connect has succeeded.
            if (isCloudConfigured) {
                loadLaserHistory(devId);
            }
        }
    }

    /**
     * 处理拓格历史激光数据
     */
    public void dealBriroLinHistoryLaserPathData(byte[] mapData) {
        // Stores the route, thins linePaint to 0.5 and queues the path task. linePaint is a copy
        // of pathPaint, so the other paints keep their width.
        mapBytes = mapData;
        linePaint.setStrokeWidth(0.5f);
        startLaserPathTask();
    }

    /**
     * Scales the whole bitmap into the w × h box at (x, y); a null bitmap draws nothing.
     */
    public void drawImage(Canvas canvas, Bitmap bmp, int x, int y, int w, int h) {
        Rect dst = new Rect(x, y, x + w, y + h);
        if (bmp != null) {
            canvas.drawBitmap(bmp, null, dst, null);
        }
    }

    // 绘制地图、路径和设备图标
    public void drawPath() {
        // Draws one frame on whichever thread calls it: the frame loop, gestures or the pool
        // parsers. The canvas is cleared and mapMatrix concatenated, so later drawing uses map
        // view coordinates. The laser branch draws bitmap, route, charger, robot, zones, marker
        // and room labels in that order; the other branch draws only the point marks and the robot
        // icon. The finally posts the canvas even after an exception.
        try {
            drawCanvas = surfaceHolder.lockCanvas();
            // A null canvas means there is no surface yet: the load is reported as ended and the
            // frame is skipped.
            if (drawCanvas == null) {
                if (callBack != null) {
                    callBack.loadMap(false);
                }
                return;
            }
            // 重置画布背景
            drawCanvas.drawColor(backgroundColor);
            drawCanvas.concat(mapMatrix);
            // The bitmap branch needs a laser robot or forbidEnabled, a decoded bitmap, mapMinX
            // set and no fallback map; otherwise the point-mark branch below runs.
            if ((robotType == IOTConfig.RobotType.LASER_TYPE || forbidEnabled) && mapBitmap != null && mapMinX != -1 && !isFallbackMap) {
                // Recomputed from the current grid size so the bitmap stays centred on
                // centerX/centerY.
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
                synchronized (this) {
                    if (historyPath != null && !historyPath.isEmpty() && !hasHistoryMarker) {
                        drawCanvas.save();
                        // With marks, history views (dirtyFlag) draw the prebuilt
                        // currentPath/cachedPath pair, while live views split the points on each
                        // frame with drawSweepPath. Without marks the plain historyPath is drawn
                        // with linePaint, then the pen-down segments.
                        if (lz4len != 0) {
                            if (dirtyFlag) {
                                drawPaths(drawCanvas);
                            } else {
                                drawSweepPath(drawCanvas);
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
                }
                // M3 - 充电座
                if (isM3Device) {
                    // Charger positions of 999,999 and 0,0 are not drawn; in the forbidEnabled
                    // case below, 255,255 is not drawn.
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
                    // The robot icon's y comes from chargeIndex, which parseLaserPathData sets to
                    // the last route point's y.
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
                    drawMarker();
                }
                // With hasHistoryMarker, historyPath is replaced by a lone move to (0, 0), so
                // later frames draw nothing for it.
                synchronized (this) {
                    if (hasHistoryMarker && historyPath != null) {
                        // 重置路径
                        drawCanvas.save();
                        historyPath.reset();
                        // 将路径重置到原点（0，0），不画线
                        historyPath.moveTo(0, 0);
                        drawCanvas.drawPath(historyPath, linePaint);
                        drawCanvas.restore();
                    }
                }
                // 绘制房间信息
                drawRoomInfos(drawCanvas);
                // Reaching this point ends the pending load once, through notifyMapReady.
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
                // Gyroscope robots show the robot icon at mapCenterX, mapHeight2 once marks exist
                // and fitToView is set. Otherwise the marks are discarded, the canvas cleared and
                // the screen anchors recomputed.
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
            e.printStackTrace();
            notifyMapReady();
        } finally {
            // Posting in finally keeps the surface unlocked even when drawing throws, so the next
            // lockCanvas can succeed.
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
        // Rebuilds historyPath from every point and penDownPath from the points flagged "10".
        // Coordinates are signed tenths added to the map origin, with y flipped; integer division
        // truncates toward zero, so a raw value of -15 gives -1. The last point becomes
        // currentPointX/chargeIndex, which drawPath uses for the robot icon.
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
                    int rawX = (xHigh << 8 & 0xff00) + (xLow & 0xff);
                    int rawY = (yHigh << 8 & 0xff00) + (yLow & 0xff);
                    // 有符号16位坐标换算到地图坐标
                    int x;
                    if (rawX > 32767) {
                        x = mapMinX + mapOffsetX + (rawX - 65536) / 10;
                    } else {
                        x = mapMinX + mapOffsetX + rawX / 10;
                    }
                    int y;
                    if (rawY > 32767) {
                        y = mapMinY + mapOffsetY - (rawY - 65536) / 10;
                    } else {
                        y = mapMinY + mapOffsetY - rawY / 10;
                    }
                    // Any unflagged point sets isAutoDraw, so the next flagged point starts a
                    // separate pen-down segment instead of joining the previous run.
                    if ("10".equals(pointType)) {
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
                    if (i == length / 4 - 1) {
                        currentPointX = UIUtils.getFloatToInt(x);
                        chargeIndex = UIUtils.getFloatToInt(y);
                        lastPointScreenX = UIUtils.getFloatToInt(x - mapCenterX);
                        lastPointScreenY = UIUtils.getFloatToInt(mapHeight2 - y);
                    }
                }
                // Both fields now refer to the same Path objects as penDownPath and historyPath.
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
        int[] ints = new int[2];
        ints[0] = baseX;
        ints[1] = baseY;
        return ints;
    }

    /**
     * 计算有效地图区域的中心点和缩放比例
     */
    public float[] getCustomOffsetData(byte[] byteData, int dataWidth, int dataHeight) {
        // Scans cells of type 0 or 1 for their bounding box and returns [centre x, centre y,
        // scale] in view coordinates. An empty box keeps mapCenterX/mapHeight2, and a one-cell
        // span uses that cell. The smaller fit replaces 3.2 only when both spans are wide enough,
        // and a null array returns [0, 0, 3.2]. Example: cells at x 100..300 with mapOffsetX 239
        // give a centre x of 339 + 100 = 439.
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
            if (maxX == 0 || minX == dataWidth - 1) {
                floats[0] = mapCenterX;
            } else if (minX == maxX) {
                floats[0] = minX + mapOffsetX;
            } else {
                floats[0] = (minX + mapOffsetX) + (maxX - minX) / 2f; // 中心点X
                wScale = calculateWidthScale(maxX - minX);// x轴比例
            }
            if (maxY == 0 || minY == dataHeight) {
                floats[1] = mapHeight2;
            } else if (minY == maxY) {
                floats[1] = minY + mapOffsetY;
            } else {
                floats[1] = (minY + mapOffsetY) + (maxY - minY) / 2f;//中心点Y
                hScale = calculateHeightScale(maxY - minY);// y轴比例
            }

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
        // Converts the stored zones back to screen rectangles. Map units become view coordinates
        // with y flipped, then go through the helper's map-to-screen and offset steps around
        // mapCenterX/mapHeight2. The result is a list of new beans; cachedSquareBeans is not
        // changed.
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
        // Adds mapMinX/mapMinY to the last point's offsets stored by the path parsers. Only a null
        // mapBytes returns [0, 0].
        int[] mapXy = new int[2];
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
        // Pages through recent records 500 at a time, following startRow while hasNext is true.
        // The collected hex records are drawn only when currentStart is above 0 or the last record
        // ended no more than 300 s ago. Afterwards, and also on any error or empty answer, the
        // live transfer channel is registered.
        HashMap<String, Object> map = new HashMap<>();
        map.put("devId", devId);
        map.put("size", 500);
        map.put("start", nextStart);
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.device.media.latest", "2.0", map, HistoryRecordBean.class,
                new IThingDataCallback<HistoryRecordBean>() {
                    @Override
                    public void onSuccess(HistoryRecordBean result) {
                        if (result != null && result.getDataList() != null) {
                            pathLabels.addAll(result.getDataList());
                            if (result.isHasNext()) {
                                getGyroscopeLastPath(currentStart, result.getStartRow());
                            } else {
                                // Times are compared in seconds: a record ending at 1000 is still
                                // drawn at 1300, but not at 1301.
                                long timestamp = result.getEndTime() + 300;
                                long currentTime = System.currentTimeMillis() / 1000;
                                if (currentStart > 0 || currentTime <= timestamp) {
                                    if (pathLabels.size() > 0) {
                                        dealGyroscopeLastPath(pathLabels);
                                    }
                                }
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
    public boolean isSurfaceReady;
    public boolean isRouteHidden;
    public int[] levelIcons;
    public int[] waterLevelIcons;
    public Paint paint;
    public Bitmap pointBitmap;
    public String tag = "RobotMapTextureView";
    public byte mapCanEdit = 0;
    public byte[] mapLaserData = new byte[0];
    public float poseBaseY = -65536.0F;//坐标基础y值
    /**
     * initLaserConfig sends loadMap(true) only while this is set.
     */
    public boolean showLoading = true;
    public boolean hasNotifiedLoad = false;
    public boolean isScaleEnabled = true;
    public byte[] mapGridData = null;
    /**
     * Digit table for hexStringToBytes. It holds only uppercase digits, so the input is
     * upper-cased first.
     */
    public String hexChars = "0123456789ABCDEF";
    /**
     * Set whenever a connection is wanted and cleared by pauseP2PMonitor. Both schedulers post
     * retries only while it is set.
     */
    public boolean hasPendingMap = true;
    public boolean hasPendingPath = false;
    public boolean hasPendingPose = false;
    /**
     * Incremented by each connect and by each pause. A connect callback acts only while its
     * captured value still matches, so late answers from an abandoned attempt are dropped.
     */
    public int connectAttempt;
    /**
     * Incremented by pauseP2PMonitor and handed to each new observer's data callback, so observers
     * started before and after a pause get different values.
     */
    public int hoverIndex;
    public boolean isLaserStyle;
    /**
     * initMapOffset moves the view only while this is true and then clears it, so the move happens
     * once until resetMapMatrix or setFirstFirstTranslate sets it again.
     */
    public boolean isRoomEditable = true;
    public boolean isEditMode;

    public int[] getOffsetXY() {
        return new int[]{this.offsetX, this.offsetY};
    }

    public float getScaleRatio() {
        return this.mapScale;
    }

    /**
     * Shifts the matrix once so the map centre baseX/baseY lands on centerX/centerY; it needs a
     * known origin and a nonzero centre. The x shift is multiplied by mapScale only when positive,
     * the y shift never. Positive shifts are post-translated and negative ones pre-translated.
     * Example: centerX 540, baseX 500 and mapScale 2 give offsetX 80.
     */
    public final void initMapOffset() {
        int floatToInt;
        if (this.mapMinX < 0 || this.mapMinY < 0 || !this.isRoomEditable) {
            return;
        }
        if (this.baseX == 0 || this.baseY == 0) {
            return;
        }
        this.isRoomEditable = false;
        int centerX = this.centerX;
        int baseX = this.baseX;
        if (centerX - baseX >= 0) {
            floatToInt = UIUtils.getFloatToInt((centerX - baseX) * this.mapScale);
        } else {
            floatToInt = centerX - baseX;
        }
        int dy = this.centerY - this.baseY;
        this.offsetX = floatToInt;
        this.offsetY = dy;
        if (floatToInt > 0) {
            this.mapMatrix.postTranslate(floatToInt, 0.0f);
        } else {
            this.mapMatrix.preTranslate(floatToInt, 0.0f);
        }
        if (dy > 0) {
            this.mapMatrix.postTranslate(0.0f, dy);
        } else {
            this.mapMatrix.preTranslate(0.0f, dy);
        }
    }

    /**
     * Reads two characters per byte, high nibble first; an odd trailing character is dropped, so
     * "0aF" gives {0x0A}. Null or empty input returns null, which is why dealGyroscopeLastPath
     * passes an empty array itself.
     */
    public byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        String upperCase = hex.toUpperCase();
        int length = upperCase.length() / 2;
        char[] charArray = upperCase.toCharArray();
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int charIndex = index * 2;
            bytes[index] = (byte) (this.hexChars.indexOf(charArray[charIndex + 1]) | ((byte) (this.hexChars.indexOf(charArray[charIndex]) << 4)));
        }
        return bytes;
    }

    /**
     * Pauses the P2P monitor of a P2P device. It does nothing unless a map, path or pose is
     * pending, or destroy is requested while an instance exists. Otherwise it clears the pending
     * and active flags and bumps connectAttempt and hoverIndex so in-flight callbacks become
     * stale. It also removes every message on the main handler and stops reconnecting and the
     * observer if something was pending. With destroy it releases the instance on a new thread.
     */
    public final synchronized void pauseP2PMonitor(boolean destroy) {
        boolean hasPending;
        if (!TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            return;
        }
        if (this.hasPendingMap || this.hasPendingPath || this.hasPendingPose) {
            hasPending = true;
        } else {
            hasPending = false;
        }
        // Example: with nothing pending and destroy false it returns at once. With nothing
        // pending, destroy true and an instance present, it still releases the instance but does
        // not stop the observer.
        if (!hasPending && (!destroy || this.sweeperP2P == null)) {
            return;
        }
        this.hasPendingMap = false;
        this.hasPendingPath = false;
        this.hasPendingPose = false;
        this.isObserverActive = false;
        this.isConnecting = false;
        this.connectAttempt++;
        this.hoverIndex++;
        this.handler.removeCallbacksAndMessages((Object) null);
        cancelPendingRetries();
        final IThingSweeperP2P currentP2P = this.sweeperP2P;
        if (currentP2P != null) {
            if (hasPending) {
                try {
                    currentP2P.stopReconnect(true);
                    this.sweeperP2P.stopObserverSweeperDataByP2P(new SweeperP2PCallback() {
                        @Override
                        public void onFailure(int errCode) {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.stopObserver onFailure, errCode:" + errCode + ", devId:" + RobotMopMapSurfaceView.getDevId(RobotMopMapSurfaceView.this));
                        }

                        @Override
                        public void onSuccess() {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.stopObserver onSuccess, devId:" + RobotMopMapSurfaceView.getDevId(RobotMopMapSurfaceView.this));
                        }
                    });
                } catch (Exception e) {
                    LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.stopObserver exception, devId:" + this.devId + ", exception:" + e);
                }
            }
            if (destroy) {
                // onDestroyP2P runs off the caller's thread. The local copy keeps the instance
                // available to that thread after the field is set to null below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor, to call onDestroyP2P, devId:" + RobotMopMapSurfaceView.getDevId(RobotMopMapSurfaceView.this));
                            currentP2P.onDestroyP2P();
                        } catch (Exception e) {
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.pauseP2PMonitor.onDestroyP2P exception, devId:" + RobotMopMapSurfaceView.getDevId(RobotMopMapSurfaceView.this) + ", exception:" + e);
                        }
                    }
                }).start();
                this.sweeperP2P = null;
            }
        }
    }

    /**
     * Downloads the map file; once it arrives, the route download starts before the map is handed
     * to dealLaserMapData, so map and route are fetched one after the other. Failures end the load
     * and upload an error code.
     */
    public void getLatestMap(final String bucket, String mapPath, final String routePath) {
        try {
            this.sweeperKit.getSweeperByteData(bucket, mapPath, new IThingByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    LogUtils.d("RobotMopMapSurfaceView.getLatestMap.onFailure, code = " + code + ", msg = " + msg);
                    RobotMopMapSurfaceView.this.notifyMapLoaded();
                    UIUtils.uploadDeviceInfo("50005", "getLatestMap code = " + code + "; msg = " + msg);
                }

                @Override
                public void onSweeperByteData(byte[] data) {
                    RobotMopMapSurfaceView.this.getLatestPath(bucket, routePath);
                    RobotMopMapSurfaceView.this.dealLaserMapData(data);
                }
            });
        } catch (Exception e) {
            notifyMapLoaded();
            UIUtils.uploadDeviceInfo("50001", "getLatestMap  msg = " + e.toString());
        }
    }

    /**
     * Route download. A failure is only reported here; the load is not ended. hasPathData follows
     * the same length rule as the live channel.
     */
    public void getLatestPath(String bucket, String path) {
        try {
            this.sweeperKit.getSweeperByteData(bucket, path, new IThingByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    UIUtils.uploadDeviceInfo("50005", "getLatestPath code = " + code + "; msg = " + msg);
                }

                @Override
                public void onSweeperByteData(byte[] data) {
                    RobotMopMapSurfaceView.this.dealLaserPathData(data);
                    if (data.length <= 13) {
                        RobotMopMapSurfaceView.this.hasPathData.setValue(Boolean.FALSE);
                        return;
                    }
                    RobotMopMapSurfaceView robotMopMapSurfaceView = RobotMopMapSurfaceView.this;
                    if (!robotMopMapSurfaceView.isRouteHidden || data.length > 21) {
                        robotMopMapSurfaceView.hasPathData.setValue(Boolean.TRUE);
                    } else {
                        robotMopMapSurfaceView.hasPathData.setValue(Boolean.FALSE);
                    }
                }
            });
        } catch (Exception e) {
            UIUtils.uploadDeviceInfo("50001", "getLatestPath  msg = " + e.toString());
        }
    }

    public byte getMapCanEdit() {
        return this.mapCanEdit;
    }

    /**
     * Snapshot of the map geometry with the pose (fillColor, poseBaseY) and the zone and plan
     * lists.
     */
    public MapDataBean getMapDataBean() {
        LogUtil.d("MainActivityD", "mapScale:" + this.mapScale);
        return new MapDataBean(this.mapMinX, this.mapMinY, this.chargeX, this.chargeY, this.mapWidth, this.mapHeight, this.mapScale, 0, this.fillColor, this.poseBaseY, this.cachedSquareBeans, this.planSquares);
    }

    public final List<MapEditInfoBean> getMapEditInfoBeanList() {
        return this.mapEditInfos;
    }

    public float[] getMapOxyOffset() {
        return new float[]{(float) this.mapOffsetX, (float) this.mapOffsetY};
    }

    public byte getMapVersion() {
        return this.mapVersion;
    }

    public MatrixCallback getMatrixCallback() {
        return this.matrixCallback;
    }

    /**
     * Scale factors are new size over old size on each axis; for example, a 64 px icon scaled to
     * 48 px uses 0.75. The copy is filtered.
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public byte[] getPathLaserData() {
        return this.mapBytes;
    }

    /**
     * Same conversion as getForbidSquareData, applied to planSquares.
     */
    public List<DrawSquareBean> getPlanSquareData() {
        ArrayList<DrawSquareBean> arrayList = new ArrayList<>();
        for (int index = 0; index < this.planSquares.size(); index++) {
            DrawSquareBean drawSquareBean = this.planSquares.get(index);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            int minX = this.mapMinX;
            int offsetX = this.mapOffsetX;
            int minY = this.mapMinY;
            int offsetY = this.mapOffsetY;
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(((float) (minX + offsetX)) + left, ((float) (minY + offsetY)) - top, this.mapCenterX, this.mapHeight2, this.mapScale);
            float[] mapToScreenAxisXY2 = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(((float) (minX + offsetX)) + right, ((float) (minY + offsetY)) - bottom, this.mapCenterX, this.mapHeight2, this.mapScale);
            int[] offsetMapConversionScreen = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], this.offsetX, this.offsetY, this.mapScale);
            int[] offsetMapConversionScreen2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY2[0], mapToScreenAxisXY2[1], this.offsetX, this.offsetY, this.mapScale);
            arrayList.add(new DrawSquareBean(offsetMapConversionScreen[0], offsetMapConversionScreen[1], offsetMapConversionScreen2[0], offsetMapConversionScreen2[1]));
        }
        return arrayList;
    }

    /**
     * Returns -65536 on both axes when no pose is set. Otherwise the pose's map units go through
     * the same screen conversion as the zones.
     */
    public int[] getPoseXY() {
        int[] poseXY = new int[2];
        float poseX = this.fillColor;
        if (poseX == -65536.0f || this.poseBaseY == -65536.0f) {
            poseXY[0] = -65536;
            poseXY[1] = -65536;
        } else {
            int minX = this.mapMinX;
            int offsetX = this.mapOffsetX;
            int minY = this.mapMinY;
            int offsetY = this.mapOffsetY;
            float mapX = ((float) (minX + offsetX)) + poseX;
            float mapY = ((float) (minY + offsetY)) - this.poseBaseY;
            float scaleRatio = this.mapScale;
            float[] screenXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(mapX, mapY, this.mapCenterX, this.mapHeight2, scaleRatio);
            int[] offsetMapConversionScreen = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(screenXY[0], screenXY[1], this.offsetX, this.offsetY, scaleRatio);
            poseXY[0] = offsetMapConversionScreen[0];
            poseXY[1] = offsetMapConversionScreen[1];
        }
        return poseXY;
    }

    /**
     * First step of the cloud fetch: asks for the current map and route paths, then getLatestMap
     * downloads both from the bucket. An error ends the load.
     */
    public void getSweeperCurrentData(final String bucket) {
        ThingUtils.getSweeperCurrentData(this.sweeperKit, this.devId, new IThingResultCallback<SweeperPathBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                RobotMopMapSurfaceView.this.notifyMapLoaded();
                UIUtils.uploadDeviceInfo("50005", "getSweeperCurrentData errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }

            @Override
            public void onSuccess(SweeperPathBean sweeperPathBean) {
                RobotMopMapSurfaceView.this.getLatestMap(bucket, sweeperPathBean.getMapPath(), sweeperPathBean.getRoutePath());
            }
        });
    }

    /**
     * Robots other than laser, unless isLaserStyle is set, get only a 16 dp robot icon. Laser
     * robots also load the level, water and point icons, then a charger and robot icon pair, with
     * a second pair used when isM3 or isLaserStyle is set. ColorUtils.setImageResource receives
     * three drawable ids and returns the one to decode.
     */
    public void initBitmap() {
        if (this.robotType != IOTConfig.RobotType.LASER_TYPE && !this.isLaserStyle) {
            int size = UIUtils.dp2Px(16);
            this.robotBitmap = getNewBitmap(BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
                    R.mipmap.icon_current_position_useer)), size, size);
            return;
        }
        this.levelIcons = new int[]{R.mipmap.icon_level_1, R.mipmap.icon_level_2, R.mipmap.icon_level_3, R.mipmap.icon_level_4};
        this.waterLevelIcons = new int[]{R.mipmap.icon_water_close, R.mipmap.icon_water_low, R.mipmap.icon_water_middle,
                R.mipmap.icon_water_high};
        this.pointBitmap = BitmapFactory.decodeResource(getResources(),
                ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp,
                R.mipmap.icon_point_this_useer));
        if (!this.isM3 && !this.isLaserStyle) {
            this.robotBitmap = BitmapFactory.decodeResource(getResources(),
                    ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
                    R.mipmap.icon_current_position_useer));
            this.chargerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
            return;
        }
        this.chargerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_charger);
        this.robotBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_robot);
    }

    /**
     * loadMap(true) is sent once per load: hasLoadCallback stays set until notifyMapReady sends
     * its loadMap(false).
     */
    public void initLaserConfig(String deviceId) {
        CallBack back = this.callBack;
        if (back != null && this.showLoading && !this.hasLoadCallback) {
            back.loadMap(true);
            this.hasLoadCallback = true;
        }
        // P2P devices skip the cloud config: the instance is fetched, old retries are dropped and
        // the monitor is started. Other devices create the kit and go through loadCloudConfig.
        if (TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            this.sweeperP2P = getSweeperP2PInstanceSafely(deviceId);
            this.hasPendingMap = true;
            cancelPendingRetries();
            startP2PMonitor(deviceId);
            return;
        }
        this.sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        loadCloudConfig(deviceId);
    }

    /**
     * Downloads one history file and passes it to dealMultiFloorPackage. The file path is the part
     * of the record's file string after its first comma, or the whole string when it has no comma.
     * Failures are only logged.
     */
    public void initLaserData(SweeperHistoryBean bean, final long recordTime, final String recordId, final int recordType) {
        if (this.sweeperKit == null) {
            this.sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        String filePath = bean.getFile().substring(bean.getFile().indexOf(",") + 1, bean.getFile().length());
        PrefixedLogger.log("file:", filePath, "MainActivityA");
        try {
            this.sweeperKit.getSweeperByteData(bean.getBucket(), filePath, new IThingByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    PrefixedLogger.log("onFailure:", msg, "MainActivityA");
                }

                @Override
                public void onSweeperByteData(byte[] data) {
                    RobotMopMapSurfaceView.this.dealMultiFloorPackage(data, recordTime, recordId, recordType);
                }
            });
        } catch (Exception e) {}
    }

    /**
     * Maps each screen rectangle into map view coordinates through the offset conversion and
     * getMapPointArray. It then tests whether the charger point, mapOffset plus chargeX/Y, lies
     * strictly inside; a point on an edge does not count.
     */
    public boolean isContainChargeLocation(List<DrawSquareBean> list) {
        for (DrawSquareBean bean : list) {
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(left, top, this.offsetX, this.offsetY, this.mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(right, bottom, this.offsetX, this.offsetY, this.mapScale);
            float[] rect = getMapPointArray(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            float rectLeft = rect[0];
            float rectTop = rect[1];
            float rectRight = rect[2];
            float rectBottom = rect[3];
            int chargeMapX = this.mapOffsetX + this.chargeX;
            int chargeMapY = this.mapOffsetY + this.chargeY;
            float pointX = chargeMapX;
            if (pointX > rectLeft && pointX < rectRight) {
                float pointY = chargeMapY;
                if (pointY > rectTop && pointY < rectBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same strict inside test as isContainChargeLocation, for currentX/currentY.
     */
    public boolean isContainCurrentLocation(List<DrawSquareBean> list) {
        for (int index = 0; index < list.size(); index++) {
            float left = list.get(index).getLeft();
            float top = list.get(index).getTop();
            float right = list.get(index).getRight();
            float bottom = list.get(index).getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(left, top, this.offsetX, this.offsetY, this.mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(right, bottom, this.offsetX, this.offsetY, this.mapScale);
            float[] rect = getMapPointArray(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            int currentX = this.currentX;
            if (currentX > rect[0] && currentX < rect[2]) {
                int currentY = this.currentY;
                if (currentY > rect[1] && currentY < rect[3]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the grid has at least one type-0 cell and both a bitmap and mapLaserData exist.
     */
    public boolean isExistentMap() {
        byte[] mapGridData = this.mapDataCells;
        if (mapGridData != null && this.mapBitmap != null && this.mapLaserData != null) {
            for (byte value : mapGridData) {
                if (value == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean nullMapData;
    public int gridOffsetX;
    public int gridOffsetY;
    public int drawCount;

    /**
     * Room id to colour index for divisional maps, rebuilt on each decode and read by
     * fillPointColor.
     */
    public Map<Integer, Integer> colorIndexMap;
    public int initialWidth = 128;
    public int initialHeight = 128;
    public volatile Path currentPath = new Path();//清扫轨迹path
    public volatile Path cachedPath = new Path();//标记状态为1的轨迹path
    public byte[] pathBytes = new byte[0];
    /**
     * Set when decodePathData starts over; its next decoded point resets penDownPath.
     */
    public boolean isAutoRefresh = true;
    /**
     * Number of point bytes decodePathData has already added to historyPath; the next packet is
     * decoded from this byte onward.
     */
    public int lastPathState = 0;

    /**
     * Converts each given rectangle like the other checks and compares it with every stored plan
     * square. Each plan square is converted by getMapPointArray alone. The method returns true
     * after the first overlap found.
     */
    public boolean isForbidZoneContainAreaCleaning(List<DrawSquareBean> planSquares) {
        boolean contain = false;
        for (DrawSquareBean planSquare : planSquares) {
            //要规划的区域 映射区域位置
            float aLeft = planSquare.getLeft();
            float aTop = planSquare.getTop();
            float aRight = planSquare.getRight();
            float aBottom = planSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(aLeft, aTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(aRight, aBottom, offsetX, offsetY, mapScale);
            float[] aRealMapRect = getMapPointArray(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            float aRealLeft = aRealMapRect[0];
            float aRealTop = aRealMapRect[1];
            float aRealRight = aRealMapRect[2];
            float aRealBottom = aRealMapRect[3];
            for (int i = 0; i < this.planSquares.size(); i++) {
                //禁区 映射区域位置
                DrawSquareBean limitSquare = this.planSquares.get(i);
                float[] bPrint = getMapPointArray(limitSquare.getLeft(), limitSquare.getTop(), limitSquare.getRight(), limitSquare.getBottom());
                float bLeft = bPrint[0];
                float bTop = bPrint[1];
                float bRight = bPrint[2];
                float bBottom = bPrint[3];
                if (isRectOverlap(aRealLeft, aRealTop, aRealRight, aRealBottom, bLeft, bTop, bRight, bBottom)) {
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }

    /**
     * Tests whether the pose from setPoseXY, mapped to view coordinates, lies strictly inside any
     * given rectangle. An unset pose (-65536) maps far outside every rectangle.
     */
    public boolean isForbidZoneContainPose(List<DrawSquareBean> planSquares) {
        float absoluteX = fillColor;
        float absoluteY = poseBaseY;
        float newX = absoluteX + (mapMinX + mapOffsetX);
        float newY = mapMinY + mapOffsetY - absoluteY;
        for (int i = 0; i < planSquares.size(); i++) {
            //禁区 映射区域位置
            DrawSquareBean limitSquare = planSquares.get(i);
            float bLeft = limitSquare.getLeft();
            float bTop = limitSquare.getTop();
            float bRight = limitSquare.getRight();
            float bBottom = limitSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(bLeft, bTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(bRight, bBottom, offsetX, offsetY, mapScale);
            float[] bRealMapRect = getMapPointArray(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            bLeft = bRealMapRect[0];
            bTop = bRealMapRect[1];
            bRight = bRealMapRect[2];
            bBottom = bRealMapRect[3];

            //机器人位置是否在要规划的区域内
            boolean planPoseContain = false;
            if (newX > bLeft && newX < bRight) {
                if (newY > bTop && newY < bBottom) {
                    planPoseContain = true;
                }
            }
            if (planPoseContain) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the tap through the offset conversion and the map-axis helper, then tests whether it
     * lies strictly inside any stored zone after getMapPointArray.
     */
    public boolean isInForbidZone(int x, int y) {
        // 点击点位 映射到地图坐标
        float tapX = x;
        float tapY = y;
        int[] offsetConversion3 = MapScaleConversionHelper.getInstance().getOffsetConversion((int) tapX, (int) tapY, offsetX, offsetY, mapScale);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(
                        offsetConversion3[0],
                        offsetConversion3[1],
                        mapCenterX,
                        mapHeight2,
                        mapScale);
        tapX = inMapRealAxisXY[0];
        tapY = inMapRealAxisXY[1];

        for (int i = 0; i < cachedSquareBeans.size(); i++) {
            //禁区 映射区域位置
            float bLeft = cachedSquareBeans.get(i).getLeft();
            float bTop = cachedSquareBeans.get(i).getTop();

            float bRight = cachedSquareBeans.get(i).getRight();
            float bBottom = cachedSquareBeans.get(i).getBottom();
            float[] matrix = getMapPointArray(bLeft, bTop, bRight, bBottom);
            bLeft = matrix[0];
            bTop = matrix[1];
            bRight = matrix[2];
            bBottom = matrix[3];
            if (tapX > bLeft && tapX < bRight) {
                if (tapY > bTop && tapY < bBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the tapped cell exists and is type 0. The loops look for the cell whose view
     * position equals the rounded tap. Example: offsets (239, 500), a rounded tap at (339, 510)
     * and width 601 give index 601 × 10 + 100 = 6110.
     */
    public boolean isNotPoseBlank(int x, int y) {
        // 点击点位 映射到地图坐标
        float tapX = x;
        float tapY = y;

        int[] offsetConversion3 = MapScaleConversionHelper.getInstance().getOffsetConversion((int) tapX, (int) tapY, offsetX, offsetY, mapScale);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(
                        offsetConversion3[0],
                        offsetConversion3[1],
                        mapCenterX,
                        mapHeight2,
                        mapScale);

        int ix = UIUtils.getFloatToInt(inMapRealAxisXY[0]);
        int iy = UIUtils.getFloatToInt(inMapRealAxisXY[1]);
        int colorIndex = -1;

        // mapDataCells 记录的是目前地图的数据，下标相对于地图左上角
        for (int i = 0; i < mapHeight; i++) {//y轴
            for (int i1 = 0; i1 < mapWidth; i1++) {//x轴
                int mapX = mapOffsetX + i1;
                int mapY = mapOffsetY + i;
                if (mapX == ix && mapY == iy) {
                    colorIndex = mapWidth * i + i1;
                    break;
                }
            }
        }
        return colorIndex != -1 && mapDataCells[colorIndex] == 0;
    }

    public boolean isNullMapData() {
        return nullMapData;
    }

    /**
     * Returns false as soon as any rectangle reaches past the map bounds or mapDataCells is null.
     * Otherwise returns true when some covered cell is 0. An empty list gives false.
     */
    public boolean isPlanAreaContainBlank(List<DrawSquareBean> planSquares) {
        // The grid's view bounds; every rectangle must fit inside them before its cells are
        // scanned.
        int minX = mapOffsetX;
        int maxX = mapWidth + minX;
        int minY = mapOffsetY;
        int maxY = mapHeight + minY;
        boolean blankFlag = false;
        for (DrawSquareBean planSquare : planSquares) {
            //要规划的区域 映射区域位置
            float aLeft = planSquare.getLeft();
            float aTop = planSquare.getTop();
            float aRight = planSquare.getRight();
            float aBottom = planSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(aLeft, aTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(aRight, aBottom, offsetX, offsetY, mapScale);
            float[] aRealMapRect = getMapPointArray(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);

            // Corners are rounded to cells. Inside the map the scan covers columns left..right-1
            // and rows top..bottom-1. Example: offsets (239, 500) and a rectangle 250..260 ×
            // 510..515 check columns 11–20 of rows 10–14.
            int a1 = UIUtils.getFloatToInt(aRealMapRect[0]);
            int a2 = UIUtils.getFloatToInt(aRealMapRect[1]);
            int a3 = UIUtils.getFloatToInt(aRealMapRect[2]);
            int a4 = UIUtils.getFloatToInt(aRealMapRect[3]);
            //规划区域是否在地图范围内
            boolean contain1 = a1 >= minX && a3 <= maxX;
            boolean contain2 = a2 >= minY && a4 <= maxY;
            if (contain1 && contain2 && mapDataCells != null) {
                int left = a1 - minX;
                int top = a2 - minY;
                int right = a3 - minX;
                int bottom = a4 - minY;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int index = mapWidth * y + x;
                        if (mapDataCells[index] == 0) {
                            blankFlag = true;
                            break;
                        }
                    }
                }
                continue;
            }
            return false;
        }
        return blankFlag;
    }

    /**
     * True when any given rectangle, converted like the other checks, overlaps any stored zone
     * according to isRectOverlap.
     */
    public boolean isPlanInForbidZone(List<DrawSquareBean> planSquares) {
        boolean contain = false;
        for (DrawSquareBean planSquare : planSquares) {
            //要规划的区域 映射区域位置
            float aLeft = planSquare.getLeft();
            float aTop = planSquare.getTop();
            float aRight = planSquare.getRight();
            float aBottom = planSquare.getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(aLeft, aTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(aRight, aBottom, offsetX, offsetY, mapScale);
            float[] aRealMapRect = getMapPointArray(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            float aRealLeft = aRealMapRect[0];
            float aRealTop = aRealMapRect[1];
            float aRealRight = aRealMapRect[2];
            float aRealBottom = aRealMapRect[3];
            for (DrawSquareBean limitSquare : cachedSquareBeans) {
                //禁区 映射区域位置
                float[] bPrint = getMapPointArray(limitSquare.getLeft(), limitSquare.getTop(), limitSquare.getRight(), limitSquare.getBottom());
                float bLeft = bPrint[0];
                float bTop = bPrint[1];
                float bRight = bPrint[2];
                float bBottom = bPrint[3];
                if (!isRectOverlap(aRealLeft, aRealTop, aRealRight, aRealBottom, bLeft, bTop, bRight, bBottom)) {
                    continue;
                }
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * The charger counts as a 6 × 6 cell box starting at its view position, with both ends
     * included. A charger at 400 accepts taps that map to 400–405.
     */
    public boolean isPoseContainCharge(int x, int y) {
        // 点击点位 映射到地图坐标
        float tapX = x;
        float tapY = y;

        int[] offsetConversion3 = MapScaleConversionHelper.getInstance().getOffsetConversion((int) tapX, (int) tapY, offsetX, offsetY, mapScale);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(
                        offsetConversion3[0],
                        offsetConversion3[1],
                        mapCenterX,
                        mapHeight2,
                        mapScale);
        int ix = UIUtils.getFloatToInt(inMapRealAxisXY[0]);
        int iy = UIUtils.getFloatToInt(inMapRealAxisXY[1]);

        // 充电桩 映射区域位置
        int bLeft = mapOffsetX + chargeX;
        int bTop = mapOffsetY + chargeY;
        return ix >= bLeft && ix <= bLeft + 5 && iy >= bTop && iy <= bTop + 5;
    }

    /**
     * True when the charger point lies strictly inside any converted rectangle.
     */
    public boolean isZoningAreaContainCharge(List<DrawSquareBean> planSquares) {
        for (int i = 0; i < planSquares.size(); i++) {
            //要规划的区域 映射区域位置
            float bLeft = planSquares.get(i).getLeft();
            float bTop = planSquares.get(i).getTop();
            float bRight = planSquares.get(i).getRight();
            float bBottom = planSquares.get(i).getBottom();
            float[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(bLeft, bTop, offsetX, offsetY, mapScale);
            float[] offsetConversion2 = MapScaleConversionHelper.getInstance().getOffsetConversion(bRight, bBottom, offsetX, offsetY, mapScale);
            float[] bRealMapRect = getMapPointArray(offsetConversion[0], offsetConversion[1], offsetConversion2[0], offsetConversion2[1]);
            bLeft = bRealMapRect[0];
            bTop = bRealMapRect[1];
            bRight = bRealMapRect[2];
            bBottom = bRealMapRect[3];

            // 充电桩 映射区域位置
            float cLeft_x = (mapOffsetX + chargeX);
            float cTop_y = (mapOffsetY + chargeY);

            //要规划的区域 是否包含充电桩
            if (cLeft_x > bLeft && cLeft_x < bRight) {
                if (cTop_y > bTop && cTop_y < bBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    // 规划区(a)与禁区(b)是否相交：任一角点落入对方内部，或两边重合且另一方向有边落入
    private static boolean isRectOverlap(float aLeft, float aTop, float aRight, float aBottom,
                                         float bLeft, float bTop, float bRight, float bBottom) {
        //规划区的各边是否落在禁区内
        boolean contain1 = bLeft < aLeft && aLeft < bRight;
        boolean contain2 = bTop < aTop && aTop < bBottom;
        boolean contain3 = bLeft < aRight && aRight < bRight;
        boolean contain4 = bTop < aBottom && aBottom < bBottom;

        //禁区的各边是否落在规划区内
        boolean contain5 = aLeft < bLeft && bLeft < aRight;
        boolean contain6 = aTop < bTop && bTop < aBottom;
        boolean contain7 = aLeft < bRight && bRight < aRight;
        boolean contain8 = aTop < bBottom && bBottom < aBottom;

        boolean sameLeftRightEdge = bLeft == aLeft && bRight == aRight;
        boolean sameTopBottomEdge = bTop == aTop && bBottom == aBottom;

        return (contain1 && contain2) ||
                (contain3 && contain2) ||
                (contain3 && contain4) ||
                (contain1 && contain4) ||
                (contain5 && contain6) ||
                (contain7 && contain6) ||
                (contain7 && contain8) ||
                (contain5 && contain8) ||
                (sameLeftRightEdge && contain2) ||
                (sameLeftRightEdge && contain4) ||
                (sameTopBottomEdge && contain1) ||
                (sameTopBottomEdge && contain3) ||
                (sameTopBottomEdge && sameLeftRightEdge);
    }

    /**
     * Prebuilds for history views what drawSweepPath draws on each frame: currentPath through all
     * points and cachedPath over runs in mark state 1. It uses the same break rules (15 px, more
     * than two indices apart, a state change, 10 dp for the marked stroke) and the same handling
     * of the last three points. Each volatile field is assigned once, with a finished Path.
     */
    public final void buildPaths() {
        if (lz4len == 0 || pathPoints == null || pathPoints.isEmpty()) {
            resetPaths();
            return;
        }

        Path mainPath = new Path();
        Path secondaryPath = new Path();

        Map<Integer, Integer> markIndexMap = new HashMap<>();
        if (markPoints != null) {
            for (PointF mp : markPoints) {
                markIndexMap.put((int) mp.x, (int) mp.y);
            }
        }
        int extraMoveStart = -1;
        if (closePathAtEnd && pathPoints.size() > 3) {
            extraMoveStart = pathPoints.size() - 3;
        }

        PointF lastPoint = null;
        PointF lastCurrentPoint = null;
        boolean lastDrawState = false;
        // 标记状态沿用到下一个有标记的点
        int currentDrawState = 0;

        int lastIndex = -1;
        for (int i = 0; i < pathPoints.size(); i++) {
            PointF point = pathPoints.get(i);
            if (point == null || (point.x == 0.0F && point.y == 0.0F)) continue;

            Integer markState = markIndexMap.get(i);
            if (markState != null) {
                currentDrawState = markState;
            }
            Integer lastMarkState = lastIndex >= 0 ? markIndexMap.get(lastIndex) : null;
            int lastDrawState2 = lastMarkState != null ? lastMarkState : currentDrawState;
            boolean tooFarFromLast = lastPoint == null || !isNearPointF(point, lastPoint) || (i - lastIndex) > 2;
            boolean stateChanged = currentDrawState != lastDrawState2;
            boolean shouldMove = tooFarFromLast || stateChanged;

            if ((extraMoveStart >= 0 && i >= extraMoveStart) || shouldMove) {
                mainPath.moveTo(point.x, point.y);
            } else {
                mainPath.lineTo(point.x, point.y);
            }
            if (currentDrawState == 1) {
                float distancePx = 0;
                if (lastCurrentPoint != null) {
                    distancePx = getDistance(point, lastCurrentPoint);
                }
                boolean isFarFromLastCurrent = distancePx > UIUtils.dp2Px(10);
                boolean shouldStartNewSubpath = !lastDrawState || isFarFromLastCurrent || shouldMove;

                if (shouldStartNewSubpath) {
                    secondaryPath.moveTo(point.x, point.y);
                    lastDrawState = true;
                } else {
                    secondaryPath.lineTo(point.x, point.y);
                }
                lastCurrentPoint = point;
            } else {
                lastDrawState = false;
            }
            if (closePathAtEnd && i == pathPoints.size() - 1) {
                mainPath.lineTo(point.x, point.y);
                mainPath.moveTo(point.x + 0.1f, point.y + 0.1f);
                if (currentDrawState == 1) {
                    secondaryPath.lineTo(point.x, point.y);
                    secondaryPath.moveTo(point.x + 0.1f, point.y + 0.1f);
                }
            }
            lastIndex = i;
            lastPoint = point;
        }
        currentPath = mainPath;
        cachedPath = secondaryPath;
    }

    /**
     * Entry point of the P2P flow; it needs a P2P device and a devId. It marks a map as pending,
     * creates the instance if needed and starts observing when the link is already up; otherwise
     * connectDevice opens the link. The instance is stored in sweeperP2P, while connectDevice and
     * the observer use thingSweeperP2P.
     */
    public final synchronized void startP2PConnect() {
        if (!TuyaDeviceHandleUtils.getInstance().isDeviceP2P()) {
            return;
        }

        if (TextUtils.isEmpty(devId)) {
            return;
        }

        hasPendingMap = true;
        lastDrawTime = System.currentTimeMillis();

        if (sweeperP2P == null) {
            sweeperP2P = getSweeperP2PInstanceSafely(devId);
        }

        IThingSweeperP2P sweeperP2P = this.sweeperP2P;
        if (sweeperP2P == null) {
            return;
        }
        if (sweeperP2P.checkP2PActive()) {
            startObserverSweeperDataByP2P();
        } else {
            connectDevice(devId);
        }
    }

    /**
     * Posts one delayed connectDevice on the main handler, replacing any earlier connect retry.
     * Nothing is posted without a pending map or while offline. The runnable checks again when it
     * fires, so a retry queued before a pause or disconnect does nothing.
     */
    public final void scheduleConnectRetry(String targetDevId, long delayMs, String trigger) {
        if (!hasPendingMap || !isDeviceOnline()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.scheduleConnectRetry skip, source:" + trigger + ", devId:" + targetDevId);
            return;
        }
        // Tokens match by object identity. Every use passes the same string literal, and Java
        // interns string literals, so this finds the messages tagged through msg.obj below.
        handler.removeCallbacksAndMessages("connectP2PToken");
        Message msg = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                if (!RobotMopMapSurfaceView.isRetryEnabled(RobotMopMapSurfaceView.this)) return;

                LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.scheduleConnectRetry execute, devId:" + targetDevId);
                RobotMopMapSurfaceView.this.connectDevice(targetDevId);
            }
        });
        msg.obj = "connectP2PToken";
        handler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Like scheduleConnectRetry, but for the observer. When it fires it restarts observing if the
     * link is still up; otherwise it reconnects.
     */
    public final void scheduleObserverRetry(long delayMs, String trigger) {
        if (!hasPendingMap || !isDeviceOnline()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.scheduleObserverRetry skip, source:" + trigger + ", devId:" + devId);
            return;
        }

        handler.removeCallbacksAndMessages("observerSweeperDataByP2PToken");
        Message msg = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                if (!RobotMopMapSurfaceView.isRetryEnabled(RobotMopMapSurfaceView.this)) {
                    return;
                }

                IThingSweeperP2P sweeperP2P = RobotMopMapSurfaceView.this.sweeperP2P;
                if (sweeperP2P != null && sweeperP2P.checkP2PActive()) {
                    RobotMopMapSurfaceView.this.startObserverSweeperDataByP2P();
                    return;
                }
                RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                view.connectDevice(view.devId);
            }
        });
        msg.obj = "observerSweeperDataByP2PToken";
        handler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Returns 0 for '-' and -1, as a byte, for any other character.
     */
    public final byte dashIndexOf(char c) {
        return (byte) "-".indexOf(c);
    }

    /**发送清扫模式指令，成功后更新当前模式**/
    public final void sendCleanModeCommand(String cmd, String finalDeviceModelName) {
        // Callers pass "zone" or "pose" as the second argument, and setDeviceCleanMode publishes
        // it only after the command itself was accepted.
        TuyaDeviceHandleUtils.getInstance().sendCleanModeDataN3(cmd, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                RobotMopMapSurfaceView.this.setDeviceCleanMode(finalDeviceModelName);
                LogUtil.d("MainActivity", "app发送指令给服务器成功");
            }
        });
    }

    /**
     * Removes only the two kinds of retry; other messages on the handler stay.
     */
    public final void cancelPendingRetries() {
        handler.removeCallbacksAndMessages("connectP2PToken");
        handler.removeCallbacksAndMessages("observerSweeperDataByP2PToken");
    }
    /**
     * True during a drag; the frame loop skips drawing while it is set, because onTouchEvent
     * redraws itself.
     */
    public boolean isBusy;
    /**
     * P2P instance used by connectDevice and the observer. It is separate from sweeperP2P, which
     * startP2PConnect and pauseP2PMonitor use.
     */
    public IThingSweeperP2P thingSweeperP2P;

    public boolean isMultiTouch;
    public int grayThreshold = 128; // 128是中间值
    public int lastColorIndex = 0;
    public int mapSize = 601;
    public boolean isAutoSave = true;
    public int lastGridRoomId = -1;
    /**
     * Set by startP2PMonitor and resumeP2PMonitor. Without it connectDevice, the observer start
     * and every queued retry do nothing, and callbacks stay quiet.
     */
    public boolean isMonitorEnabled;
    /**
     * Prevents overlapping connect calls. It is cleared by the matching callback, by an exception
     * or by pauseP2PMonitor.
     */
    private boolean isConnecting;
    /**
     * Allows a single toast for error -23. Any other error or a successful connect re-arms it.
     */
    public boolean isLimitWarningPending = true;
    /**
     * While set, the laser frame loop posts baseMapScale to the matrix once that value is nonzero,
     * then clears the flag. setScaleRatio also copies its scale into mapScale only while it is
     * set.
     */
    public boolean needsInitialScale = true;
    public final List<MapEditInfoBean> unusedMapEditInfos = new ArrayList<>();

    /**
     * 用坐标扩展所在房间的边界
     */
    public final void expandRoomBounds(List<HouseBean> list, int index, int x, int y) {
        // Only room ids below 32 that already have a bean are widened. Both the grid bounds and
        // the real bounds take the new extent, and updateRealXBounds/YBounds later narrow the real
        // ones.
        int[] roomIds = gridRoomIds;
        if (roomIds != null && roomIds.length == mapDataCells.length) {
            int roomId = roomIds[index];
            if (roomId < 32) {
                int houseIndex = findHouseIndex(list, roomId);
                if (houseIndex != -1) {
                    HouseBean houseBean = list.get(houseIndex);
                    int minX = houseBean.getMinX();
                    int maxX = houseBean.getMaxX();
                    int minY = houseBean.getMinY();
                    int maxY = houseBean.getMaxY();
                    int newMinX = Math.min(minX, x);
                    int newMaxX = Math.max(maxX, x);
                    int newMinY = Math.min(minY, y);
                    int newMaxY = Math.max(maxY, y);
                    houseBean.setMinX(newMinX);
                    houseBean.setMaxX(newMaxX);
                    houseBean.setMinY(newMinY);
                    houseBean.setMaxY(newMaxY);
                    houseBean.setRealMinX(newMinX);
                    houseBean.setRealMaxX(newMaxX);
                    houseBean.setRealMinY(newMinY);
                    houseBean.setRealMaxY(newMaxY);
                    list.set(houseIndex, houseBean);
                }
            }
        }
    }

    /**
     * Order of teardown: P2P is paused and destroyed, the data channel for the robot type is
     * stopped, pool tasks and the timer are cancelled, the frame loop is stopped, and the zone,
     * plan and mark lists are cleared. The frame runnable is set to null, so a later onStartDraw
     * would build a new one.
     */
    public void onDestroy() {
        pauseP2PMonitor(true);
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            ThingHomeSdk.getTransferInstance().stopConnect();
            ThingHomeSdk.getTransferInstance().unRegisterTransferDataListener(pathDataCallback);
            ThingHomeSdk.getTransferInstance().unRegisterTransferCallback(transferCallback);
        } else {
            if (sweeperKit != null) {
                sweeperKit.stopConnectSweeperDataChannel();
                sweeperKit.stopConnectSweeperByteDataChannel();
                sweeperKit.onDestroy();
            }
        }
        removeTask();
        cancelDisposable();
        if (drawHandler != null && drawPathRunnable != null) {
            drawHandler.removeCallbacks(drawPathRunnable);
            drawPathRunnable = null;
            dataReady = false;
        }
        if (pointBeans != null) pointBeans.clear();
        if (planSquares != null) planSquares.clear();
        if (cachedSquareBeans != null) cachedSquareBeans.clear();
        if (mapMatrix != null) mapMatrix.reset();
    }

    /**
     * Stops only the frame loop and the pool tasks; P2P and the data channels keep running.
     */
    public void onDestroyHistory() {
        if (drawHandler != null && drawPathRunnable != null) {
            drawHandler.removeCallbacks(drawPathRunnable);
            drawPathRunnable = null;
            dataReady = false;
        }
        removeTask();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Posts the frame runnable once. dataReady stays true while the loop reposts itself, so
     * repeated calls do not start parallel loops.
     */
    public void onStartDraw() {
        if (drawHandler != null) {
            if (drawPathRunnable == null) {
                drawPathRunnable = new DrawMapPathRunnable();
            }
            if (!dataReady) {
                drawHandler.post(drawPathRunnable);
                dataReady = true;
            }
        }
    }

    /**
     * Every event first goes to the scale detector, when scaling is allowed. A second pointer
     * marks the gesture as multi-touch until the next ACTION_DOWN, which stops panning during a
     * pinch. Moves translate mapMatrix by the finger movement and redraw at once, with isBusy
     * pausing the frame loop meanwhile. Every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        if(isCanScale) scaleGestureDetector.onTouchEvent(event);
        // 检测多点触控
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMultiTouch = false;
                lastTouchX = currentX;
                lastTouchY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!blankCheckFlag && !isMultiTouch && isCanScale ) {
                    int dx = currentX - lastTouchX;
                    int dy = currentY - lastTouchY;
                    mapMatrix.postTranslate(dx, dy);
                    isBusy = true;
                    lastTouchX = currentX;
                    lastTouchY = currentY;
                    drawPath();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBusy = false;
                break;
        }
        return true;
    }

    /**
     * New objects are assigned instead of calling reset(), so a frame already holding the old
     * paths is not changed underneath it.
     */
    public final void resetPaths() {
        currentPath = new Path();
        cachedPath = new Path();
    }

    /**
     * 按房间中间一行的格子更新房间实际的左右边界
     */
    public final void updateRealXBounds(List<HouseBean> list, int width, int height) {
        // For each room whose rows were found, scans the middle row between minX and maxX and
        // keeps the columns whose cell is type 0 or 1 and belongs to the room. Example: minY 10
        // and maxY 20 with width 601 scan row 15, starting at index 15 × 601 + minX.
        int[] roomIds = gridRoomIds;
        if (roomIds != null) {
            byte[] bArr = this.mapDataCells;
            if (roomIds.length == bArr.length && bArr.length > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HouseBean houseBean = list.get(i);
                    int minY = houseBean.getMinY();
                    int maxY = houseBean.getMaxY();
                    int minX = houseBean.getMinX();
                    int maxX = houseBean.getMaxX();
                    int id = houseBean.getId();
                    List<Integer> arrayList = new ArrayList<>();
                    if (maxY != 0 && minY != height - 1) {
                        int rowStart = ((maxY - minY) / 2 + minY) * width;
                        int end = rowStart + maxX;
                        for (int index = minX + rowStart; index <= end; index++) {
                            byte value = this.mapDataCells[index];
                            if (gridRoomIds[index] == id && (value == 0 || value == 1)) {
                                arrayList.add(Integer.valueOf(index % width));
                            }
                        }
                        if (arrayList.size() > 0) {
                            int intValue = Collections.min(arrayList);
                            int intValue2 = Collections.max(arrayList);
                            houseBean.setRealMinX(intValue);
                            houseBean.setRealMaxX(intValue2);
                            list.set(i, houseBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the 30-minute timer started by startTimeTask, if it is still active.
     */
    private void cancelDisposable() {
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * 按房间中间一列的格子更新房间实际的上下边界
     */
    public final void updateRealYBounds(List<HouseBean> list, int width, int height) {
        // Scans the middle column of the real x range, so it must run after updateRealXBounds;
        // decodeMapData calls them in that order. Example: real x 100..140 scans column 120 from
        // minY to maxY.
        int[] roomIds = gridRoomIds;
        if (roomIds != null) {
            byte[] bArr = this.mapDataCells;
            if (roomIds.length == bArr.length && bArr.length > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HouseBean houseBean = list.get(i);
                    int minY = houseBean.getMinY();
                    int maxY = houseBean.getMaxY();
                    int realMinX = houseBean.getRealMinX();
                    int realMaxX = houseBean.getRealMaxX();
                    int id = houseBean.getId();
                    List<Integer> arrayList = new ArrayList<>();
                    if (maxY != 0 && minY != height - 1 && realMaxX != 0 && realMinX != width - 1) {
                        int centerX = (realMaxX - realMinX) / 2 + realMinX;
                        for (; minY <= maxY; minY++) {
                            int index = minY * width + centerX;
                            byte value = this.mapDataCells[index];
                            if (gridRoomIds[index] == id && (value == 0 || value == 1)) {
                                arrayList.add(Integer.valueOf(minY));
                            }
                        }
                        if (arrayList.size() > 0) {
                            int intValue = Collections.min(arrayList);
                            int intValue2 = Collections.max(arrayList);
                            houseBean.setRealMinY(intValue);
                            houseBean.setRealMaxY(intValue2);
                            list.set(i, houseBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * 连接扫地机p2p
     */
    public final synchronized void connectDevice(String devId) {
        // Skips when the monitor is off, devId is empty, no instance exists or a connect is
        // already running. If the link is already active, it resumes observing instead. Otherwise
        // it bumps connectAttempt, stops reconnection and calls connectDeviceByP2P. Only the
        // callback of the latest attempt acts: a failure leads to a 1 s retry, a success to
        // observing and loading history.
        LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice start, devId:" + devId);
        if (!isMonitorEnabled) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, monitor disabled, devId:" + devId);
            return;
        }
        if (TextUtils.isEmpty(devId)) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, devId is empty");
            return;
        }
        if (thingSweeperP2P == null) {
            thingSweeperP2P = getSweeperP2PInstanceSafely(devId);
        }
        IThingSweeperP2P sweeperP2P = thingSweeperP2P;
        if (sweeperP2P == null) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice fail, thingSweeperP2P is null, devId:"
                    + devId);
            return;
        }
        if (isConnecting) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, connecting, devId:" + devId);
            return;
        }
        if (sweeperP2P.checkP2PActive()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice skip, p2p active, devId:" + devId);
            resumeP2PMonitor();
            return;
        }
        // 连接尝试标记，用于忽略之前轮次的回调
        final int localAttempt = ++connectAttempt;
        hasPendingMap = true;
        isConnecting = true;
        try {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice, to call connectDeviceByP2P, devId:"
                    + devId);
            thingSweeperP2P.stopReconnect(true);
            thingSweeperP2P.connectDeviceByP2P(new SweeperP2PCallback() {
                @Override
                public void onFailure(int errCode) {
                    if (RobotMopMapSurfaceView.isMonitorOn(RobotMopMapSurfaceView.this)) {
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        if (localAttempt == view.connectAttempt) {
                            view.isConnecting = false;
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice.connectDeviceByP2P onFailure, errCode:"
                                    + errCode + ", devId:" + devId);
                            RobotMopMapSurfaceView.this.handleConnectError(errCode);
                            RobotMopMapSurfaceView.this.scheduleConnectRetry(devId, 1000L, "connectDevice.onFailure");
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (RobotMopMapSurfaceView.isMonitorOn(RobotMopMapSurfaceView.this)) {
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        if (localAttempt == view.connectAttempt) {
                            view.isConnecting = false;
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice.connectDeviceByP2P onSuccess, devId:"
                                    + devId);
                            view.isLimitWarningPending = true;
                            view.handler.removeCallbacksAndMessages("");
                            view.resumeP2PMonitor();
                            // On success the history list is reloaded and isCloudConfigured set,
                            // the P2P counterpart of the success path in loadCloudConfig.
                            view.loadLaserHistory(devId);
                            view.isCloudConfigured = true;
                        }
                    }
                }
            });
        } catch (Exception e) {
            isConnecting = false;
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.connectDevice, devId: " + devId + "exception, " + e);
            scheduleConnectRetry(devId, 1000L, "connectDevice.exception");
        }
    }

    /**
     * 连接数达到上限时只提示一次
     */
    public final void handleConnectError(int errCode) {
        // Error -23 is the connection-limit case named by the toast text; any other error re-arms
        // the toast.
        if (errCode == -23) {
            if (isLimitWarningPending) {
                ToastUtils.showToast(UIUtils.getString(R.string.p2p_connection_limit_desc));
                isLimitWarningPending = false;
            }
            return;
        }
        isLimitWarningPending = true;
    }

    /**
     * Redraws only after the first load has completed, that is once isInitialized has been
     * cleared.
     */
    public void refreshMap() {
        if (!isInitialized) {
            drawPath();
        }
    }

    /**
     * 移除任务
     */
    public void removeTask() {
        // Removes the queued map and path tasks from the shared pool.
        if (laserMapTask != null)
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(laserMapTask);
        if (laserPathTask != null)
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().remove(laserPathTask);
    }

    /**
     * 重置矩阵
     */
    public void resetMapMatrix() {
        // For laser robots it also re-arms the initial scale and the one-time centring move, so
        // the next frames rebuild the default view.
        if (mapMatrix != null) {
            mapMatrix.reset();
        } else {
            mapMatrix = new Matrix();
        }
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            needsInitialScale = true;
            isRoomEditable = true;
            mapScale = baseMapScale;
        }
    }

    /**
     * Tenths to map units, rounded by UIUtils.getFloatToInt; for example, 1234 becomes 123.4
     * before rounding.
     */
    public int[] robotLocationToApp(int x, int y) {
        return new int[]{UIUtils.getFloatToInt((x / 10.0f)),
                UIUtils.getFloatToInt((y / 10.0f))};
    }

    /**
     * Robot tenths to screen: scaled right from mapCenterX and up from mapHeight2, the inverse of
     * appLocationToRobot. For example, x 500 at mapScale 2 lies 100 px right of mapCenterX.
     */
    public int[] robotLocationToapp(int x, int y) {
        return new int[]{UIUtils.getFloatToInt((((x / 10.0f) * mapScale) + mapCenterX)),
                UIUtils.getFloatToInt((mapHeight2 - ((y / 10.0f) * mapScale)))};
    }

    /**
     * Reuses one task object, so rapid packets queue the same runnable and each run parses the
     * newest laserMapData.
     */
    public final void startLaserMapTask() {
        if (laserMapTask == null)
            laserMapTask = new DealLaserMapTask();
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(laserMapTask);
    }

    /**
     * 使用中的地图在前，其余地图按名称第3个字符之后的编号排序
     */
    public final void sortMapEditInfos(List<MapEditInfoBean> list) {
        // The result goes into mapEditInfos, not into the argument. Names are compared by the
        // integer after their third character, so "Map2" sorts before "Map10". A name without such
        // digits ends the sort, and the rest stay in their order at that point.
        mapEditInfos.clear();
        this.unusedMapEditInfos.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isUseMap()) {
                mapEditInfos.add(list.get(i));
            } else {
                this.unusedMapEditInfos.add(list.get(i));
            }
            if (i == list.size() - 1) {
                if (this.unusedMapEditInfos.size() == 1) {
                    mapEditInfos.add(this.unusedMapEditInfos.get(0));
                } else if (this.unusedMapEditInfos.size() >= 2) {
                    try {
                        int next;
                        for (int current = 0; current < this.unusedMapEditInfos.size() - 1; current = next) {
                            int other;
                            next = other = current + 1;
                            for (; other < this.unusedMapEditInfos.size(); other++) {
                                if (Integer.parseInt(this.unusedMapEditInfos.get(current).getMapName().trim().substring(3))
                                        > Integer.parseInt(this.unusedMapEditInfos.get(other).getMapName().trim().substring(3))) {
                                    MapEditInfoBean bean = this.unusedMapEditInfos.get(current);
                                    List<MapEditInfoBean> unused = this.unusedMapEditInfos;
                                    unused.set(current, unused.get(other));
                                    this.unusedMapEditInfos.set(other, bean);
                                }
                            }
                        }
                    } catch (Exception e) {}
                    mapEditInfos.addAll(this.unusedMapEditInfos);
                }
            }
        }
    }

    /**
     * 区域清扫
     *
     * @param stringBuffer
     */
    public void sendAreaCleanByMorePoints(List<List<int[]>> stringBuffer) {
        // Encodes each polygon point: the screen point goes through the offset conversion, then
        // setAppLocationToRobot gives tenths, written as 16-bit x and y hex, high byte first. The
        // frame is 2801, the polygon count byte, 04 and all the points, followed by a checksum; an
        // empty list sends only the checksum of 2800. Example: the point (300, -20) encodes as
        // 012cffec. Points that are not pairs are skipped.
        String aa;
        int size = stringBuffer.size();
        if (size > 0) {
            byte[] pointDatas1;
            byte[] pointDatas2;
            int l;
            int h;
            int[] smartPoint;
            String cmds1;
            int[] offsetXPoint;
            List<int[]> mlist;
            cmds1 = "";

            for (int i = 0; i < size; i++) {
                mlist = stringBuffer.get(i);
                for(int j=    0;j<mlist.size();j++){


                    smartPoint = mlist.get(j);
                    if(smartPoint.length != 2) continue;
                    offsetXPoint = MapScaleConversionHelper.getInstance().getOffsetConversion(smartPoint[0], smartPoint[1],offsetX,offsetY,mapScale);
                    int[] ts = setAppLocationToRobot(offsetXPoint[0], offsetXPoint[1]);

                    l = ts[0];
                    h = ts[1];

                    pointDatas1 = new byte[2];
                    pointDatas2 = new byte[2];
                    pointDatas1[1] = (byte) (l & 0xFF);
                    pointDatas1[0] = (byte) ((l >> 8) & 0xFF);
                    pointDatas2[1] = (byte) (h & 0xFF);
                    pointDatas2[0] = (byte) ((h >> 8) & 0xFF);



                    String pointfir = byteToHex(pointDatas1);
                    String pointsec = byteToHex(pointDatas2);
                    cmds1 = cmds1 + pointfir + pointsec;
                }

            }

            String length2 = byteToHex(new byte[]{(byte) (size & 0xFF)});
            String types = byteToHex(new byte[]{});
            String ss = "2801" + length2 + "04" + cmds1;
            String cksum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(ss));
            aa = "" + types + ss + cksum;
        } else {
            String cksums = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("2800"));
            aa = "" + cksums;
        }

        // The direct hex call is used unless the model name is empty, the submodel is the listed
        // one, or initMapView set isDirectSendDisabled. Those cases go through
        // sendCleanModeCommand with mode "zone".
        if (!"".equals(deviceModelName) && !"T1-oppo".equals(deviceSubmodel) && !isDirectSendDisabled) {
            sendHexCommand(aa);
        } else {
            sendCleanModeCommand(aa, "zone");
        }



    }

    /**
     * 禁区清扫
     *
     * @param stringBuffer
     */
    public void sendForbiddenCleanByMorePoints(List<List<int[]>> stringBuffer) {
        // Same point encoding, but each zone is prefixed by 0004, and the frame is the zone count
        // byte, the points and a checksum, with no leading code. A non-empty list also stores the
        // command in forbidCommand for getForbidData. An empty list sends the checksum of an empty
        // string and clears the stored zones of laser robots. Both cases use sendHexCommand.
        StringBuilder pointStrings = new StringBuilder();
        int count = stringBuffer.size();
        byte[] pointDatas1;
        byte[] pointDatas2;
        int l;
        int h;
        String cmds1, cmds2;
        String length2;
        String aa , ss , types, cksum;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                pointStrings.append("0004");
                List<int[]> ints = stringBuffer.get(i);
                for(int j=    0;j<ints.size();j++){

                    int[] smartPoint = ints.get(j);
                    if (smartPoint.length != 2) continue;
                    int[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(smartPoint[0], smartPoint[1],offsetX,offsetY,mapScale);

                    int[] ts = setAppLocationToRobot(offsetConversion[0], offsetConversion[1]);

                    l = ts[0];
                    h = ts[1];

                    pointDatas1 = new byte[2];
                    pointDatas2 = new byte[2];
                    pointDatas1[1] = (byte) (l & 0xFF);
                    pointDatas1[0] = (byte) ((l >> 8) & 0xFF);
                    pointDatas2[1] = (byte) (h & 0xFF);
                    pointDatas2[0] = (byte) ((h >> 8) & 0xFF);

                    cmds1 = byteToHex(pointDatas1);
                    cmds2 = byteToHex(pointDatas2);



                    pointStrings.append(cmds1);
                    pointStrings.append(cmds2);
                }

            }

            length2 = byteToHex(new byte[]{(byte) (count & 0xFF)});
            types = byteToHex(new byte[]{});
            ss = "" + length2 + pointStrings.toString();
            cksum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(ss));
            aa = "" + types + ss + cksum;
            forbidCommand = aa;
        } else {
            String cksums = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(""));
            aa = "" + cksums;
            clearForbidData();
        }
        sendHexCommand(aa);

    }

    /**
     * 发送清扫指令扫地机清扫某个区域
     * x y 屏幕坐标
     */
    public void sendLaserByPoint(int x, int y) {
        // The frame is 16, then x and y as 16-bit tenths, high byte first, then a checksum.
        // Example: robot point (100, 200) gives "16006400c8" followed by the checksum.
        int[] smartPoint = MapScaleConversionHelper.getInstance().getOffsetConversion( x, y,offsetX,offsetY,mapScale);
        int[] ts = setAppLocationToRobot(smartPoint[0], smartPoint[1]);
        int l = ts[0];
        int h = ts[1];
        byte[] pointDatas1 = new byte[2];
        byte[] pointDatas2 = new byte[2];
        pointDatas1[1] = (byte) (l & 0xFF);
        pointDatas1[0] = (byte) ((l >> 8) & 0xFF);
        pointDatas2[1] = (byte) (h & 0xFF);
        pointDatas2[0] = (byte) ((h >> 8) & 0xFF);
        String pointfir = byteToHex(pointDatas1);
        String pointsec = byteToHex(pointDatas2);
        String ss = "16" + pointfir + pointsec;
        String cksum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(ss));
        String aa = "" + ss + cksum;
        if (!"".equals(deviceModelName) && !"T1-oppo".equals(deviceSubmodel) && !isDirectSendDisabled) {
            sendHexCommand(aa);
        } else {
            sendCleanModeCommand(aa, "pose");
        }
    }
    public Path positionPath;
    public int[] pathColors;
    public int pathStep;
    public Paint mPaint;
    public int mapState;
    public Bitmap overlayBitmap;
    public Bitmap cacheBitmap;
    public String productModel = "T1";
    public int alphaHigh = 128;
    public int centerOffsetX = 0;
    public int centerOffsetY = 0;
    public int drawIndex = 0;
    public int frameIndex = 0;
    public int lastPointId = -1;
    /**
     * Prevents a second observer from starting. It is cleared by a failure of the current
     * observer, by an exception or by a pause.
     */
    public boolean isObserverActive;
    public int observerSeq;
    public boolean isObserverReady;

    /**
     * Screen point to robot tenths. The helper maps the point around baseX/baseY at mapScale, then
     * the map origin is subtracted and y flipped. Example: a mapped point (150, 380) with origin
     * (100, 400) gives (500, 200).
     */
    public int[] setAppLocationToRobot(int x, int y) {
        int robotX, robotY;

        float[] param = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(x, y, baseX, baseY, mapScale);
        float mapX = param[0];
        float mapY = param[1];
        float fx = mapX - (mapMinX + mapOffsetX);
        float fy = mapMinY + mapOffsetY - mapY;
        robotX = UIUtils.getFloatToInt(fx * 10.0F);
        robotY = UIUtils.getFloatToInt(fy * 10.0F);
        return new int[]{robotX, robotY};
    }

    public void setCallBack(mapDataCallBack callBack) {
        mapDataListener = callBack;
    }

    /**
     * 设置基准坐标
     */
    public void setCenterOffsetXY(int offsetX, int offsetY) {
        // The pair 0, 0 is replaced by 300, 300.
        if (offsetX == 0 && offsetY == 0) {
            this.centerOffsetX = 300;
            this.centerOffsetY = 300;
        } else {
            this.centerOffsetX = offsetX;
            this.centerOffsetY = offsetY;
        }
    }

    /**
     * Copies the list in and redraws, so room sub-titles in cleaning mode 3 update at once.
     */
    public void setCleaningCustomData(List<CleaningCustomBean> bean) {
        customCleaningAreas.clear();
        customCleaningAreas.addAll(bean);
        drawPath();
    }

    /**
     * Main entry point. It stores the callback, draw handler, device and robot type and decides
     * isRouteHidden from the model lists. It then loads the icons, starts either the gyroscope
     * history or the laser config, and finally the frame loop. For gyroscope robots, pathMode
     * becomes the start value of the history request.
     */
    public void setDevice(String devId, int robotType, String productModel, Handler handler, int pathMode, CallBack callBack) {
        this.callBack = callBack;
        this.drawHandler = handler;
        this.devId = devId;
        this.robotType = robotType;
        this.productModel = productModel;
        // 这些机型的路径数据格式不同
        isRouteHidden =
                "N3".equals(deviceModelName) || "L5".equals(deviceModelName) ||
                        "L7".equals(deviceModelName) || "N50".equals(deviceModelName) ||
                        "M1-02".equals(deviceSubmodel) || "M1-03".equals(deviceSubmodel) ||
                        "M2".equals(deviceModelName) ||
                        "M2 Pro".equals(deviceModelName) || "M2S".equals(deviceModelName) ||
                        "M2S Pro".equals(deviceModelName) ||
                        "L6".equals(deviceModelName) || "L6 Aqua".equals(deviceModelName)
                        || "T1-oppo".equals(deviceSubmodel)
                        || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM330Series())
                        || EquipmentConfig.Companion.getM2Plus().equals(deviceModelName)
                        || EquipmentConfig.Companion.getM2LPlus().equals(deviceModelName)
                        || EquipmentConfig.Companion.getM2SPlus().equals(deviceModelName)
                        || EquipmentConfig.Companion.isInDeviceSeries(deviceModelName, EquipmentConfig.Companion.getM3Series());
        /**
         * 初始化图片
         */
        initBitmap();
        if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE) {
            loadGyroscopePath(pathMode);
        } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            initLaserConfig(devId);
        }
        onStartDraw();
    }

    /**
     * Publishes the mode word under key "4", built by JsonBuilder; the result is only logged.
     */
    public void setDeviceCleanMode(String mode) {
        JSON json = JsonBuilder.buildJson("4", mode);
        TuyaDeviceHandleUtils.getInstance()
                .publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("code = ", code, "\uff1b error = ", error, "cleanMode");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("cleanMode", "\u6307\u4ee4\u4e0b\u53d1\u6210\u529f");
            }
        });
    }

    public void setDeviceModelName(String model) {
        productModel = model;
    }

    /**
     * closePathAtEnd changes how the last points are joined, so history paths with marks are
     * rebuilt at once.
     */
    public void setDeviceStatus(boolean deviceStatus) {
        closePathAtEnd = deviceStatus;
        if (dirtyFlag && lz4len != 0) {
            buildPaths();
        }
    }

    public void setEditSetting(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public void setEditType(int editType) {
        cleaningMode = editType;
    }

    /**
     * Re-arms or blocks the one-time move in initMapOffset.
     */
    public void setFirstFirstTranslate(boolean isAutomaticCleaning) {
        this.isRoomEditable = isAutomaticCleaning;
    }

    public void setForbidData(String command) {
        forbidCommand = command;
    }

    public void setHouseList(List<HouseInfoBean> data) {
        houseInfoList.clear();
        houseInfoList.addAll(data);
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    /**
     * With true, every route path and point is cleared; with false, nothing happens.
     */
    public void setIsDevicePositioning(boolean isDevicePositioning) {
        if (isDevicePositioning) {
            if (historyPath != null) {
                historyPath.reset();
            }
            if (displayPath != null) {
                displayPath.reset();
            }
            if (positionPath != null) {
                positionPath.reset();
            }
            if (pathPoints != null) {
                pathPoints.clear();
            }
            if(dirtyFlag)
            {
                resetPaths();
            }
            if (penDownPath != null) {
                penDownPath.reset();
            }

        }
    }

    /**
     * 历史地图展示
     */
    public void setIsHistoryMap(boolean isMap) {
        dirtyFlag = isMap;
    }

    /**
     * 地图显示管理
     */
    public void setIsMapManagement(boolean isMap) {
        hasPlanData = isMap;
    }

    public void setMatrixCallback(MatrixCallback callback) {
        matrixCallback = callback;
    }

    public void setPoseXY(float x, float y) {
        this.lastDrawTime = System.currentTimeMillis();
        fillColor = x;
        poseBaseY = y;
    }

    public void setRobotType(int robotType) {
        this.robotType = robotType;
    }

    /**
     * 100/scaleRatio is clamped to 2.0–3.5, then multiplied by 1.2. Example: 40 gives 2.5 × 1.2 =
     * 3.0, and 20 gives 5, clamped to 3.5 × 1.2 = 4.2. A ratio of 0 divides to infinity and clamps
     * to 3.5. mapScale follows only until the initial scale has been applied.
     */
    public void setScaleRatio(int scaleRatio) {
        float tempf = 100.0f / scaleRatio;
        tempf = UIUtils.getFloatDecimal(tempf, 2);
        // 缩放比例限制在 2.0 ~ 3.5 之间
        if (tempf < 2.0f) {
            tempf = 2.0f;
        } else if (tempf < 3.5) {

        } else {
            tempf = 3.5f;
        }
        baseMapScale = tempf * 1.2f;
        if (needsInitialScale) {
            mapScale = baseMapScale;
        }
    }

    public void setSelectedAreaIds(List<Integer> areaIds) {
        selectedRoomIds = areaIds;
    }

    public void setShowForbidSquare(boolean isShowForbidSquare) {
        isPathVisible = isShowForbidSquare;
    }

    public void setShowPlanSquare(boolean isShowPlanSquare) {
        isCanvasDirty = isShowPlanSquare;
    }

    public void setShowPointSquare(boolean isShowPointSquare) {
        isPathDataReady = isShowPointSquare;
    }

    public void setBriroLinDevice() {
        forbidEnabled = true;
    }

    /**
     * Clears the routes and the grid for a new map. Pixels get the background colour and cells the
     * value 3, which no check treats as type 0 or 1. The bitmap is dropped, baseMapScale and
     * mapScale are set to zero, and resetMapMatrix copies the zero back for laser robots.
     */
    public void setUpdateMapPath() {
        if (historyPath != null) {
            historyPath.reset();
        }
        if (displayPath != null) {
            displayPath.reset();
        }
        if (penDownPath != null) {
            penDownPath.reset();
        }
        if (positionPath != null) {
            positionPath.reset();
        }
        if (pathPoints != null) {
            pathPoints.clear();
        }
        if(dirtyFlag)
        {
            resetPaths();
        }
        centerOffsetX = 0;
        centerOffsetY = 0;
        baseMapScale = 0.0f;
        if (mapPixels != null) {
            Arrays.fill(mapPixels, UIUtils.getColor(com.quatator.library.R.color.background));
        }
        if (mapDataCells != null) {
            Arrays.fill(mapDataCells, (byte) 3);
        }
        mapScale = baseMapScale;
        mapBitmap = null;
        resetMapMatrix();
    }

    /**
     * The data listener is registered before the connection starts, so it is in place when the
     * first packets arrive.
     */
    public void startGyroscopeRegister() {
        ThingHomeSdk.getTransferInstance().registerTransferDataListener(pathDataCallback);
        ThingHomeSdk.getTransferInstance().startConnect();
        ThingHomeSdk.getTransferInstance().registerTransferCallback(transferCallback);
    }

    /**
     * 每30分钟触发一次定时任务
     */
    public void startTimeTask(String deviceId) {
        // An active subscription blocks a second timer. The Disposable is captured in onSubscribe
        // so cancelDisposable can stop it. Ticks call updateCloudConfig on the main thread, the
        // first one after 30 minutes.
        Disposable current = this.disposable;
        if (current != null && !current.isDisposed()) {
            return;
        }
        Observable.interval(1800000L, 1800000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(Long count) {
                RobotMopMapSurfaceView.this.updateCloudConfig(deviceId);
            }

            @Override
            public void onSubscribe(Disposable d) {
                RobotMopMapSurfaceView.setDisposable(RobotMopMapSurfaceView.this, d);
            }
        });
    }

    /**
     * 启动轨迹接收任务。
     */
    public final void startLaserPathTask() {
        // Reuses one task, so each queued run parses whatever mapBytes holds when it executes.
        if (laserPathTask == null) {
            laserPathTask = new DealLaserPathTask();
        }
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(laserPathTask);
    }

    /**
     * Opens the kit's live byte channel. Packets for other devices are dropped; type 0 is a map
     * and any other type a route. Each accepted packet refreshes lastDrawTime so the frame loop
     * keeps redrawing, and route packets also update hasPathData with the same length rule as
     * getLatestPath.
     */
    public final void startConnectSweeperByteData(IThingSweeperKit kit) {
        try {
            kit.startConnectSweeperByteDataChannel(new IThingSweeperByteDataListener() {
                @Override
                public void onFailure(int code, String msg) {
                    LogUploadUtils.d("mapConnectData onSweeperByteData onFailure code = " + code + "; msg = " + msg);
                }

                @Override
                public void onSweeperByteData(SweeperByteData data) {
                    LogUploadUtils.d("mapConnectData onSweeperByteData type = " + data.getType() + "; mDevId = "
                            + RobotMopMapSurfaceView.getDevId(RobotMopMapSurfaceView.this) + "; devId = " + data.getDevId()
                            + "; bytes = " + data.getData().length);
                    byte[] bytes = data.getData();
                    if (RobotMopMapSurfaceView.this.devId.equals(data.getDevId())) {
                        RobotMopMapSurfaceView.this.lastDrawTime = System.currentTimeMillis();
                        // 类型 0 为地图数据，其余为路径数据
                        if (data.getType() == 0) {
                            if (RobotMopMapSurfaceView.mapEditFunc) {
                                RobotMopMapSurfaceView.mapDataBytes.setValue(bytes);
                            }
                            RobotMopMapSurfaceView.this.dealLaserMapData(bytes);
                            return;
                        }
                        RobotMopMapSurfaceView.this.dealLaserPathData(bytes);
                        if (bytes.length > 13) {
                            RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                            if (view.isRouteHidden && bytes.length <= 21) {
                                view.hasPathData.setValue(Boolean.FALSE);
                                return;
                            }
                            view.hasPathData.setValue(Boolean.TRUE);
                            return;
                        }
                        RobotMopMapSurfaceView.this.hasPathData.setValue(Boolean.FALSE);
                    }
                }
            });
        } catch (Exception e) {
            UIUtils.uploadDeviceInfo("50001", "startConnectData  msg = " + e.toString());
            LogUploadUtils.d("mapConnectData onSweeperByteData Exception msg = " + e.toString());
        }
    }

    /**
     * 根据栅格类型填充对应像素的颜色
     */
    public final void fillPointColor(byte pointType, int index, List<HouseBean> list) {
        // Type 0 is coloured by room on divisional maps (ids 5–31 through colorIndexMap, 0 and
        // other ids with fixed colours) and with a single fixed colour otherwise. Type 1 has its
        // own colour and any other value the background. On divisional maps, type 0 and 1 cells
        // also widen their room's bounds.
        if (pointType == 0) {
            "T1".equals(productModel);
            int color;
            if (LaserSweeperMapProtocolHelper.isDivisional(mapVersion)) {
                int[] roomIds = gridRoomIds;
                if (roomIds != null && roomIds.length == mapDataCells.length) {
                    int roomId = roomIds[index];
                    if (roomId == 0) {
                        color = -3684409;
                    } else if (roomId >= 5 && roomId < 32) {
                        Map<Integer, Integer> indexMap = this.colorIndexMap;
                        int colorIndex = indexMap != null && indexMap.containsKey(Integer.valueOf(roomId))
                                ? this.colorIndexMap.get(Integer.valueOf(roomId)).intValue() : 0;
                        color = FourColorHelper.COLOR_HIGHLIGHT[colorIndex];
                    } else {
                        color = -8459777;
                    }
                } else {
                    color = -8459777;
                }
            } else {
                color = -8459777;
            }
            mapPixels[index] = color;
        } else if (pointType == 1) {
            mapPixels[index] = -16696520;
        } else {
            mapPixels[index] = backgroundColor;
        }
        if (pointType == 0 || pointType == 1) {
            int width = this.mapWidth;
            int x = index % width;
            int y = index / width;
            if (LaserSweeperMapProtocolHelper.isDivisional(mapVersion)) {
                expandRoomBounds(list, index, x, y);
            }
        }
    }

    /**
     * Passes its argument through as the pose command; success is only logged.
     */
    public final void startLaserPoseRequest(String devId) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(devId, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                LogUtil.d("MainActivity", "app\u53d1\u9001\u6307\u4ee4\u7ed9\u670d\u52a1\u5668\u6210\u529f");
            }
        });
    }

    /**
     * 拆分首包与其余数据后交给多层地图处理
     */
    public final void dealMultiFloorPackage(byte[] bytes, long timestamp, String mapName, int floor) {
        // The compressed map length is read from bytes 23 and 22, in that order. checkMapByteData
        // adjusts it against the packet size, and the 24 header bytes are added. The bytes after
        // the map are the zone data; a split point past the end drops the packet.
        byte[] lengthBytes = {bytes[23], bytes[22]};
        int firstLength = ByteDataUtils.checkMapByteData(bytes.length, ByteDataUtils.byte2ToInt(lengthBytes)) + 24;
        if (firstLength > bytes.length) {
            return;
        }
        dealLaserMapMultiFloor(Arrays.copyOfRange(bytes, 0, firstLength), Arrays.copyOfRange(bytes, firstLength, bytes.length),
                timestamp, mapName, floor, false);
    }

    /**
     * Starts observing device data over an active link. It skips when the monitor is off, the
     * instance is missing or an observer is already active; an inactive link schedules a connect
     * retry after 500 ms. Each start bumps observerSeq, so only the newest callback acts. On
     * failure that callback clears isObserverActive and retries after 1 s; on success it marks the
     * observer ready and drops pending observer retries.
     */
    public final synchronized void startObserverSweeperDataByP2P() {
        LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P start, devId:" + devId);
        if (!isMonitorEnabled) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P skip, monitor disabled, devId:"
                    + devId);
            return;
        }
        if (thingSweeperP2P == null && !TextUtils.isEmpty(devId)) {
            thingSweeperP2P = getSweeperP2PInstanceSafely(devId);
        }
        IThingSweeperP2P sweeperP2P = thingSweeperP2P;
        if (sweeperP2P == null) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P fail, thingSweeperP2P is null, devId:"
                    + devId);
            return;
        }
        if (!sweeperP2P.checkP2PActive()) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P skip, p2p not active, devId:"
                    + devId);
            scheduleConnectRetry(devId, 500L, "startObserver.p2pInactive");
            return;
        }
        if (isObserverActive) {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P skip, observer active, devId:"
                    + devId);
            return;
        }
        // 序号用于忽略过期回调
        int seq = observerSeq + 1;
        observerSeq = seq;
        isObserverActive = true;
        try {
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P, to call startObserverSweeperDataByP2P, devId:"
                    + devId);
            thingSweeperP2P.stopReconnect(true);
            // Incoming device data goes to a separate callback object built with the current
            // hoverIndex.
            thingSweeperP2P.startObserverSweeperDataByP2P(DownloadType.P2PDownloadTypeStill, new SweeperP2PCallback() {
                @Override
                public void onFailure(int errCode) {
                    if (RobotMopMapSurfaceView.isMonitorOn(RobotMopMapSurfaceView.this)) {
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        if (seq == view.observerSeq) {
                            view.isObserverActive = false;
                            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PCallback.onFailure, errCode:"
                                    + errCode + ", devId:" + RobotMopMapSurfaceView.this.devId);
                            RobotMopMapSurfaceView.this.handleConnectError(errCode);
                            RobotMopMapSurfaceView.this.scheduleObserverRetry(1000L, "startObserver.callback.onFailure");
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    if (RobotMopMapSurfaceView.isMonitorOn(RobotMopMapSurfaceView.this) && seq == RobotMopMapSurfaceView.this.observerSeq) {
                        LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P.SweeperP2PCallback.onSuccess, devId:"
                                + RobotMopMapSurfaceView.this.devId);
                        RobotMopMapSurfaceView view = RobotMopMapSurfaceView.this;
                        view.isObserverReady = true;
                        view.handler.removeCallbacksAndMessages("observerSweeperDataByP2PToken");
                    }
                }
            }, new RobotMopMapSurfaceViewP2PCallback(this, hoverIndex));
        } catch (Exception e) {
            isObserverActive = false;
            LogUploadUtils.uploadMapStateLog("RobotMopMapSurfaceView.startObserverSweeperDataByP2P , devId:" + devId
                    + ", exception, " + e);
            scheduleObserverRetry(1000L, "startObserver.exception");
        }
    }

    public Paint mapPaint;
    public Paint currentPaint;
    public Paint historyPaint;

    public byte currentMode = 0;
    public byte drawMode = 2;
    /**
     * Fit scale of the first decode; later decodes leave it unchanged.
     */
    public float initialMapScale;
    public int robotOffsetX;
    public int robotOffsetY;
    public final int lightBlueColor = -8459777;
    public final int mediumBlueColor = -8459777;
    public final int greenColor = -16696520;
    public final int grayColor = -3684409;
    /**
     * decodeMapData adds one entry per decode, holding the marker point it was given.
     */
    public final List<PointBean> markerPoints = new ArrayList<>();
    public int offsetPX = 0;
    public int offsetPY = 0;
    public final List<MapEditInfoBean> addedEditInfos = new ArrayList<>();
    public final List<MapEditInfoBean> removedEditInfos = new ArrayList<>();
    public DrawMapPathRunnable drawMapPathRunnable;
    public final String observerTokenKey = "observerSweeperDataByP2PToken";
    public final String connectTokenKey = "connectP2PToken";
    public boolean isTranslateEnabled = true;

    public RobotMopMapSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is stored before initMapView because initScreenSize reads it. Field initialisers
     * such as the scale detector have already run by then, using getContext().
     */
    public RobotMopMapSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMapView();
    }

    /**
     * Turns a decoded grid into mapDataCells, mapPixels and mapBitmap, rebuilds the room list and
     * computes the fit centre and scale. Rooms with ids 5–31 each get a bean that is widened cell
     * by cell. Their real bounds are then refined along the middle row and column, and label
     * points are placed. pointX/pointY are stored as a marker point.
     */
    public final void decodeMapData(byte mapType, int pointX, int pointY, int width, int height, byte[] data) {
        mapOffsetX = centerX - width / 2;
        mapOffsetY = centerY - height / 2;
        int size = width * height;
        if (mapPixels == null) {
            mapPixels = new int[size];
        }
        HashSet<Integer> roomIds = new HashSet<>();
        try {
            byte[] cells = new byte[size];
            boolean divisional = LaserSweeperMapProtocolHelper.isDivisional(mapType);
            boolean needReset = false;
            if (divisional) {
                // one byte per cell: room id in the upper 6 bits, cell type in the lower 2 bits
                gridRoomIds = new int[size];
                Arrays.fill(gridRoomIds, -1);
                for (int index = 0; index < size; index++) {
                    if (index < data.length) {
                        byte value = data[index];
                        int roomId = (value & 0xfc) >> 2;
                        cells[index] = (byte) (value & 3);
                        gridRoomIds[index] = roomId;
                        if (roomId >= 5 && roomId < 32) {
                            roomIds.add(roomId);
                        }
                    }
                }
            } else {
                // four 2-bit cells per byte
                int byteCount = (size + 3) / 4;
                // With forbidEnabled there are size/4 packed bytes and all four cells of the last
                // byte are read; otherwise the count rounds up and the last byte supplies only its
                // first cell. Example: 10 cells take 3 bytes, and the third byte supplies only
                // cell 8.
                if (forbidEnabled) {
                    byteCount = size / 4;
                }
                for (int index = 0; index < byteCount; index++) {
                    byte value = data[index];
                    int cell0 = (value & 0xc0) >> 6;
                    int cell1 = (value & 0x30) >> 4;
                    int cell2 = (value & 0xc) >> 2;
                    int cell3 = value & 3;
                    if (index == byteCount - 1 && !forbidEnabled) {
                        cells[index * 4] = (byte) cell0;
                    } else {
                        int offset = index * 4;
                        cells[offset] = (byte) cell0;
                        cells[offset + 1] = (byte) cell1;
                        cells[offset + 2] = (byte) cell2;
                        cells[offset + 3] = (byte) cell3;
                    }
                }
            }
            // mapDataCells is reused when its size matches, so references held elsewhere see the
            // new cells in place.
            byte[] current = mapDataCells;
            if (current == null || current.length != size) {
                mapDataCells = new byte[size];
            }
            System.arraycopy(cells, 0, mapDataCells, 0, mapDataCells.length);
            if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                int[] ids = gridRoomIds;
                if (ids != null && ids.length == mapDataCells.length) {
                    colorIndexMap = FourColorHelper.getFourColorMap(cells, ids, width, height, mapType);
                }
            }
            // mapPixels is reallocated when the size changes because fillPointColor indexes it by
            // cell.
            if (mapDataCells.length != mapPixels.length) {
                mapPixels = new int[mapDataCells.length];
            }
            ArrayList<HouseBean> list = new ArrayList<>();
            for (Integer roomId : roomIds) {
                int maxX = width - 1;
                int maxY = height - 1;
                list.add(new HouseBean(roomId.intValue(), maxX, 0, maxY, 0, maxX, 0, maxY, 0));
            }
            for (int index = 0; index < mapDataCells.length; index++) {
                fillPointColor(mapDataCells[index], index, list);
            }
            float[] customOffsetData = getCustomOffsetData(mapDataCells, width, height);
            updateRealXBounds(list, width, height);
            updateRealYBounds(list, width, height);
            MapDataHelper.Companion.updateRoomLabelPoints(list, mapDataCells, gridRoomIds, width, height);
            // houseBeans is swapped under its own lock, the same one drawRoomInfos holds while it
            // copies the list.
            synchronized (houseBeans) {
                if (!houseBeans.isEmpty()) {
                    // keep the previous bounds of a room while it moved by no more than 3 cells
                    for (HouseBean bean : list) {
                        int id = bean.getId();
                        int oldIndex = findHouseIndex(houseBeans, id);
                        if (oldIndex != -1) {
                            HouseBean oldBean = houseBeans.get(oldIndex);
                            int oldMinX = oldBean.getRealMinX();
                            int oldMinY = oldBean.getRealMinY();
                            int newMinX = bean.getRealMinX();
                            int newMinY = bean.getRealMinY();
                            // Example: an old real minimum of (100, 50) and a new one of (102, 48)
                            // are both within 3, so the old box is kept and the label position
                            // stays put.
                            if (Math.abs(oldMinX - newMinX) <= 3 && Math.abs(oldMinY - newMinY) <= 3) {
                                bean.setRealMinX(oldMinX);
                                bean.setRealMaxX(oldBean.getRealMaxX());
                                bean.setRealMinY(oldMinY);
                                bean.setRealMaxY(oldBean.getRealMaxY());
                            }
                        }
                    }
                }
                houseBeans.clear();
                houseBeans.addAll(list);
            }
            // For forbidEnabled maps, postScale multiplies the computed fit onto the current
            // matrix on each decode, around the computed centre.
            if (forbidEnabled) {
                float scale = customOffsetData[2];
                mapMatrix.postScale(scale, scale, customOffsetData[0], customOffsetData[1]);
            }
            baseX = UIUtils.getFloatToInt(customOffsetData[0]);
            baseY = UIUtils.getFloatToInt(customOffsetData[1]);
            float floatDecimal = UIUtils.getFloatDecimal(customOffsetData[2], 1);
            baseMapScale = floatDecimal;
            // With isFinished, a change of fit scale resets the matrix and re-arms the initial
            // scale and centring.
            if (mapScale != floatDecimal && isFinished) {
                needReset = true;
            }
            mapScale = floatDecimal;
            if (initialMapScale == 0.0F) {
                initialMapScale = floatDecimal;
            }
            if (needReset) {
                resetMapMatrix();
            }
            mapBitmap = Bitmap.createBitmap(mapPixels, width, height, Bitmap.Config.ARGB_8888);
            PointBean bean = new PointBean();
            bean.setX(pointX);
            bean.setY(pointY);
            markerPoints.add(bean);
        } catch (Exception e) {
            LogUtil.d("MainActivityQ", "Exception:" + e.toString());
            e.printStackTrace();
            notifyMapLoaded();
        }
    }

    /**
     * Refreshes the kit's cloud config for the given id on each timer tick. Errors are reported;
     * success is only logged.
     */
    public final void updateCloudConfig(String config) {
        if (sweeperKit == null) {
            sweeperKit = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class).getSweeperInstance();
        }
        sweeperKit.updateCloudConfig(config, new IThingCloudConfigCallback() {
            @Override
            public void onConfigError(String errorCode, String errorMessage) {
                UIUtils.uploadDeviceInfo("10007", "Map updateCloudConfig errorCode = " + errorCode + "; errorMessage = " + errorMessage);
                BindLogger.logMessage("errorCode = ", errorCode, "; errorMessage = ", errorMessage, "updateCloudConfig");
            }

            @Override
            public void onConfigSuccess(String result) {
                LogUtil.d("initCloudConfig", "success");
            }
        });
    }

    /**
     * Incremental route parser. After the first full build, each packet adds only the points past
     * lastPathState bytes, so packets must grow by whole points. A packet shorter than before, or
     * one holding a single point, restarts the path. The last point becomes robotX/robotY, and its
     * offsets from mapCenterX/mapHeight2 are stored.
     */
    public final void decodePathData(byte[] data) {
        try {
            if (data.length > 13) {
                // after a 13-byte header each point takes 4 bytes: big-endian signed x and y,
                // the lowest bit of each coordinate is a flag
                int length = data.length - 13;
                byte[] points = new byte[length];
                System.arraycopy(data, 13, points, 0, length);
                if (historyPath == null) {
                    historyPath = new Path();
                }
                if (penDownPath == null) {
                    penDownPath = new Path();
                }
                if (displayPath == null) {
                    displayPath = new Path();
                }
                // Example: after 40 point bytes (10 points), a packet with 48 decodes only bytes
                // 40–47, two points, and joins them to the existing path.
                if (!historyPath.isEmpty() || length / 4 < 1) {
                    // only the points added since the last call are appended
                    int lastIndex = length / 4 - 1;
                    int newLength = length - lastPathState;
                    if (newLength < 0 || lastIndex == 0) {
                        lastPathState = 0;
                        isAutoRefresh = true;
                        isAutoSave = true;
                        newLength = length;
                    }
                    byte[] newPoints = new byte[newLength];
                    System.arraycopy(points, lastPathState, newPoints, 0, newLength);
                    lastPathState = length;
                    for (int index = 0; index < newLength / 4; index++) {
                        int offset = index * 4;
                        byte xHigh = newPoints[offset];
                        byte xLow = newPoints[offset + 1];
                        byte yHigh = newPoints[offset + 2];
                        byte yLow = newPoints[offset + 3];
                        int xFlag = (xLow & 1) == 1 ? 1 : 0;
                        int yFlag = (yLow & 1) == 1 ? 1 : 0;
                        int rawX = (xHigh << 8 & 0xff00) + (xLow & 0xff);
                        int rawY = (yHigh << 8 & 0xff00) + (yLow & 0xff);
                        String state = String.format(Locale.CHINA, "%s%s", Integer.valueOf(xFlag), Integer.valueOf(yFlag));
                        int x = mapMinX + mapOffsetX + (rawX > 32767 ? (rawX - 65536) / 10 : rawX / 10);
                        int y = mapMinY + mapOffsetY - (rawY > 32767 ? (rawY - 65536) / 10 : rawY / 10);
                        if (isAutoRefresh) {
                            isAutoRefresh = false;
                            penDownPath.reset();
                        }
                        if ("10".equals(state)) {
                            if (isAutoDraw) {
                                isAutoDraw = false;
                                penDownPath.moveTo(x, y);
                            } else {
                                penDownPath.lineTo(x, y);
                            }
                        } else {
                            isAutoDraw = true;
                        }
                        if (isAutoSave) {
                            isAutoSave = false;
                            historyPath.reset();
                            historyPath.moveTo(x, y);
                            Log.d("MainActivityX", " isResetPath=333333;");
                        } else {
                            Log.d("MainActivityX", " isResetPath=false;");
                            historyPath.lineTo(x, y);
                        }
                    }
                    int lastOffset = lastIndex * 4;
                    int rawX = (points[lastOffset] << 8 & 0xff00) + (points[lastOffset + 1] & 0xff);
                    int rawY = (points[lastOffset + 2] << 8 & 0xff00) + (points[lastOffset + 3] & 0xff);
                    int x = mapMinX + mapOffsetX + (rawX > 32767 ? (rawX - 65536) / 10 : rawX / 10);
                    int y = mapMinY + mapOffsetY - (rawY > 32767 ? (rawY - 65536) / 10 : rawY / 10);
                    robotX = x;
                    robotY = y;
                    robotOffsetX = x - mapCenterX;
                    robotOffsetY = mapHeight2 - y;
                    return;
                }
                // First build: historyPath is drawn through all points, and lastPathState records
                // their byte length for the next call.
                historyPath.reset();
                lastPathState = length;
                for (int index = 0; index < length / 4; index++) {
                    int offset = index * 4;
                    byte xLow = points[offset + 1];
                    byte yLow = points[offset + 3];
                    byte xHigh = points[offset];
                    byte yHigh = points[offset + 2];
                    int xFlag = (xLow & 1) == 1 ? 1 : 0;
                    int yFlag = (yLow & 1) == 1 ? 1 : 0;
                    String state = String.format(Locale.CHINA, "%s%s", Integer.valueOf(xFlag), Integer.valueOf(yFlag));
                    int rawX = (xHigh << 8 & 0xff00) + (xLow & 0xff);
                    int rawY = (yHigh << 8 & 0xff00) + (yLow & 0xff);
                    int x = mapMinX + mapOffsetX + (rawX > 32767 ? (rawX - 65536) / 10 : rawX / 10);
                    int y = mapMinY + mapOffsetY - (rawY > 32767 ? (rawY - 65536) / 10 : rawY / 10);
                    if ("10".equals(state)) {
                        if (isAutoRefresh) {
                            isAutoRefresh = false;
                            isAutoDraw = false;
                            penDownPath.reset();
                            penDownPath.moveTo(x, y);
                        } else if (isAutoDraw) {
                            isAutoDraw = false;
                            penDownPath.moveTo(x, y);
                        } else {
                            penDownPath.lineTo(x, y);
                        }
                    } else {
                        isAutoDraw = true;
                    }
                    if (index == 0) {
                        isAutoSave = false;
                        historyPath.moveTo(x, y);
                    } else {
                        historyPath.lineTo(x, y);
                    }
                    if (index == length / 4 - 1) {
                        robotX = x;
                        robotY = y;
                        robotOffsetX = x - mapCenterX;
                        robotOffsetY = mapHeight2 - y;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MainActivityA", "exception:" + e.toString());
        }
    }

    /**
     * Straight-line distance; for example, (0, 0) to (3, 4) gives 5.
     */
    public final float getDistance(PointF start, PointF end) {
        float x = start.x;
        float x1 = end.x;
        float y = start.y;
        float y1 = end.y;
        return (float) Math.sqrt((y - y1) * (y - y1) + (x - x1) * (x - x1));
    }

    /**
     * Draws the prebuilt history pair: the marked runs with historyPaint (3 px) under the thin
     * main path with currentPaint. Missing paints are recreated first.
     */
    public final void drawPaths(Canvas canvas) {
        if (currentPaint == null || historyPaint == null) {
            initPathPaints();
        }
        // Each volatile field is read once, so both the checks and the draws use the same objects
        // even if buildPaths replaces them meanwhile.
        Path cached = cachedPath;
        Path current = currentPath;
        if (!cached.isEmpty()) {
            canvas.drawPath(cached, historyPaint);
        }
        if (!current.isEmpty()) {
            canvas.drawPath(current, currentPaint);
        }
    }

    /**
     * Body of the frame loop, reposted every 20 ms on drawHandler until it is removed. It draws
     * only when no drag or pinch is active and drawing is enabled. Gyroscope robots draw while
     * marks exist or were just cleared. Laser robots first apply the initial scale and the
     * centring move, then draw only within 30 s of the last data.
     */
    public class DrawMapPathRunnable implements Runnable {
        public DrawMapPathRunnable() {}

        @Override
        public void run() {
            RobotMopMapSurfaceView.setDataReady(RobotMopMapSurfaceView.this, true);
            if (!isBusy && !blankCheckFlag && isDrawEnabled) {
                if (robotType == IOTConfig.RobotType.GYROSCOPE_TYPE
                        && (pointBeans.size() > 0 || forbidZoneFlag)) {
                    drawPath();
                } else if (robotType == IOTConfig.RobotType.LASER_TYPE) {
                    // The initial scale is posted around mapCenterX/mapHeight2 once baseMapScale
                    // is known; clearing needsInitialScale keeps later frames from applying it
                    // again.
                    if (needsInitialScale && baseMapScale != 0.0F) {
                        mapScale = baseMapScale;
                        mapMatrix.postScale(mapScale, mapScale, mapCenterX, mapHeight2);
                        needsInitialScale = false;
                    }
                    initMapOffset();
                    if (System.currentTimeMillis() - lastDrawTime < 30000L) {
                        drawPath();
                    }
                }
            }
            // The runnable reposts itself even when nothing was drawn, so the loop keeps polling
            // until onDestroy, onDestroyHistory or surfaceDestroyed removes it.
            drawHandler.postDelayed(this, 20L);
        }
    }

}
