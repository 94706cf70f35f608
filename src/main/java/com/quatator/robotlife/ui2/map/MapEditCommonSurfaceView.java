package com.quatator.robotlife.ui2.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import androidx.annotation.Nullable;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.SingleLiveEvent;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.ui2.detail.bean.TranslateBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.CustomScaleGestureDetector;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Point;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.helper.ZoneMaxMinXY;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui2.detail.dialog.CleanCustomizationDialog;
import com.quatator.robotlife.uitils.LogUploadUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import android.graphics.Rect;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import java.util.Arrays;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import com.quatator.robotlife.uitils.MapCompressor;
import app.logging.ExceptionLogHelper;
import android.view.MotionEvent;
import com.quatator.robotlife.device.brirolin.BriroLinDevice;
import com.quatator.robotlife.uitils.ByteDataUtils;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import java.util.Calendar;
import com.quatator.robotlife.bean.MapDataBean;
import java.util.Timer;
import java.util.TimerTask;
import com.quatator.library.utils.Lz4Util;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * This SurfaceView shows a cleaning map and lets the user move a spot and edit cleaning, selection
 * and forbidden areas and room bounds. editMode decides what a touch grabs. Translations are kept
 * both in matrix and in translateX/translateY, and the coordinate conversions read the latter.
 *
 * 通用地图编辑 SurfaceView
 * 功能描述：地图编辑
 * SurfaceView that draws the map bitmap, charger, robot, path, zones and room info under one
 * zoom/pan matrix, and exports the edited map as compressed bytes.
 */
public class MapEditCommonSurfaceView extends SurfaceView {
    /**
     * 地图编辑模式
     */
    public enum EditMode {
        /**
         * 空
         */
        None,
        /**
         * 指哪扫哪
         */
        PointCleaning,
        /**
         * 局部清扫
         */
        PartCleaning,

        /**
         * 禁区
         */
        ForbidArea,
        /**
         * 框选清洁
         */
        SelectZoneCleaning,
        /**
         * 区域扫拖(分区)
         */
        SectorNormal,
        /**
         * 分割
         */
        SectorDivide,
        /**
         * 合并
         */
        SectorMerge,
        /**
         * 定制
         */
        CleaningCustomize,
        /**
         * 清扫序列
         */
        CleaningSequence,
        /**
         * 专属定制菜单
         */
        CleaningCustomizeDisplay
    }

    /**
     * parseMapData calls this with false right after it generates an automatic partition locally
     * and stages it as an unsaved edit.
     */
    public interface LocalEditChangedListener {
        void onLocalEditChanged(boolean changed);
    }

    /**
     * Runs on the UI thread, through post, after decodeLaserMap has built a new mapBitmap.
     * decodeLaserMap reads it from mapLoadedListener, the field that setOnMapLoadedListener
     * stores.
     */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * Receives the same pan and zoom steps that are applied to this view. translateMap passes each
     * pixel delta, and the scale listener passes the step factor together with the gesture's focus
     * point rather than pivotX/pivotY.
     */
    public interface MatrixCallback {
        void postScale(float sx, float sy, float px, float py);

        void postTranslate(int dx, int dy);
    }

    /**
     * Progress of one draw cycle: renderMapAsync sets Start, parseMapData sets Parsing,
     * onStartDrawMap sets Drawing, and drawPath resets it to None in its finally block.
     */
    public enum MapDrawingState {
        None,
        Start,
        Parsing,
        Drawing
    }

    /**
     * 地图编辑状态
     */
    public enum MapEditState {
        /**
         * Start is posted just before a merge, split or reset frame is sent to the device. Fail is
         * posted from the command's error callback when editMode is SectorDivide, SectorMerge or
         * SectorNormal.
         */
        None,
        Start,
        Fail,
        Done
    }

    /**
     * setLaserMapData sends loadMap(true) through mapCallBack when a load is pending and has not
     * been requested yet. notifyMapLoaded sends loadMap(false) through loadCallBack.
     */
    public interface CallBack {
        void loadMap(boolean loaded);
    }

    /**
     * Each drawPath that gets past the bitmap check calls this with mapBitmap, the number of
     * selectedRoomIds and those ids joined as two-digit lowercase hex. For ids 5 and 26 the string
     * is "051a".
     */
    public interface TimesRoomCallBack {
        void timesRoom(Bitmap bitmap, int times, String roomName);
    }

    /**
     * Fired after a divide line is added, after a divide-line drag ends, after a room is picked
     * for splitting, and on each short tap.
     */
    public interface OnSectorEditChangedListener {
        void onSectorEditChanged();
    }

    /**
     * Told true when a tapped room is added to selectedRoomIds or a customization is applied, and
     * false when a tapped room is removed. In CleaningSequence, drawRoomInfos also calls it for
     * each labelled room on each draw.
     */
    public interface SelectRoomCallBack {
        void selectRoom(boolean selected);
    }

    /**
     * removeForbidZone calls removeForbid(true) on forbidRemovedListener after it deletes a zone
     * and redraws.
     */
    public interface removeForbidCallback {
        void removeForbid(boolean removed);
    }

    /**
     * mapSplit shows the loader with true before it sends a split frame. The default command
     * callback hides it with false when sending fails.
     */
    public interface LoadingCallBack {
        void isShowLoading(boolean show);
    }
    public static final int MAX_POINTS = 200;

    public Disposable loadDisposable;
    /**
     * Set true by translateMap after a pan step.
     */
    public boolean isMapMoved;
    public OnMapLoadedListener onMapLoadedListener;
    public Disposable intervalDisposable;
    /**
     * True while a second pointer is down, and cleared on ACTION_DOWN. While it is set,
     * translateMap and dispatchTouchMove do nothing, so a pinch does not also pan the map or drag
     * an item.
     */
    public boolean isMultiTouch;
    /**
     * Last pointer position in screen pixels. ACTION_DOWN seeds it. The drag handlers that work by
     * delta (translateMap, moveCleanArea, moveZone, moveForbidZone, dragSpotSquare) subtract it
     * from the new position and then overwrite it.
     */
    public int lastTouchX;
    public int lastTouchY;
    public Path editPath;
    /**
     * View center in pixels; centerMap moves the map origin to this point.
     */
    public int viewCenterY;
    public int viewCenterX;
    /**
     * 地图宽高
     */
    public int mapWidth;
    public int[] mapPixels;
    public int mapHeight;// 地图高度（像素）
    public OnSectorEditChangedListener onSectorEditChangedListener;
    /**
     * ARGB bitmap with one pixel per map cell, built by decodeLaserMap from colorBuffer. drawPath
     * draws it at (mapOffsetX, mapOffsetY) in canvas units and returns early while it is null.
     */
    public Bitmap mapBitmap;
    public long lastTouchTime;
    public Paint roomNamePaint;
    public int gridSize;
    public int selectedIndex;
    public byte[] mapData;
    public byte[] roomData;
    public int mapSize;
    public MatrixCallback matrixCallback;
    public int roomCount;
    public removeForbidCallback forbidRemoveCallback;
    public Paint mapPaint;
    public boolean isSectorEdit;
    public Paint pathPaint;
    public Paint robotPaint;
    public Paint chargerPaint;
    public int[] roomColors;
    public int[] selectedRoomColors;
    public long lastDrawTime;
    public Paint dividerPaint;
    public long lastUpdateTime;
    public Paint forbidPaint;
    public Paint dividerPointPaint;
    /**
     * When this is true at surfaceCreated, a draw that was requested before the surface existed is
     * carried out there; surfaceCreated then clears the flag.
     */
    public boolean isDrawing = false;
    public Paint forbidStrokePaint;
    public Paint selectedPaint;
    public Paint zonePaint;
    public int viewWidth;
    public float touchStartX;
    public Paint zoneStrokePaint;
    public int viewHeight;
    public float touchStartY;
    public Paint textPaint;
    /**
     * The callback that notifyMapLoaded reports loadMap(false) to.
     */
    public CallBack loadCallBack;
    public float touchEndX;
    public Paint iconPaint;
    public float touchEndY;
    public int mapDrawHeight;
    public LoadingCallBack loadingCallBack;
    public int mapDrawWidth;
    public SelectRoomCallBack selectRoomCallBack;
    public Path tracePath;
    public TimesRoomCallBack timesRoomCallBack;
    /**
     * Holder taken from getHolder in initView. drawPath locks and posts its canvas for each frame.
     */
    public SurfaceHolder surfaceHolder;

    /**
     * Set by setDevice. Command sending, the customization dialog, path parsing and the
     * CleaningCustomize coloring call methods on it directly, so it must be set before those run.
     */
    public SweeperDevice sweeperDevice;
    public boolean isSurfaceCreated;
    /**
     * The canvas currently locked from surfaceHolder. drawPath and surfaceCreated store it here
     * and unlock it in their finally blocks.
     */
    public Canvas canvas;
    public byte[] pathData;
    public boolean isMapDrawn;
    public int[] roomIdPixels;
    public Disposable mapDataDisposable;
    public Disposable pathDataDisposable;
    /**
     * True during a pinch (set through setSelecting) and after surfaceDestroyed. translateMap does
     * nothing while it is set.
     */
    public boolean isScaling;
    public LocalEditChangedListener localEditChangedListener;
    /**
     * Distance in map units by which resizeSelectArea and resizeForbidArea pull the touched point
     * back, so the dragged corner sits that far up and to the left of the finger.
     */
    public int touchOffset = 20;
    public int validColor = Color.parseColor("#34C759");
    public int invalidColor = Color.parseColor("#CC000A");
    public boolean isEdited = false;

    /**
     * Second transform kept next to drawMatrix. translateMap, centerMap and the scale listener
     * update it, and drawCustomZones maps the divide-line handle points through it; drawPath
     * itself draws with drawMatrix.
     */
    public Matrix matrix = new Matrix();
    public String mapId = "";
    public byte mapType = 0;
    public boolean isLocalEdit = false;
    public boolean isFirstLoad = true;
    /**
     * Chosen on ACTION_DOWN by hitTest from editMode and the touch position. ACTION_MOVE hands it
     * to dispatchTouchMove. ACTION_UP reads it to report divide-line drags and to delete a forbid
     * zone on a quick tap.
     */
    public TranslationType translationType = TranslationType.MoveMap;
    public int touchedPosition = -1;
    /**
     * Rectangles edited by moveCleanArea, moveCleanAreaTopLeft and moveCleanAreaBottomRight. Their
     * edges are in the map units that getInMapRealAxisXY returns.
     */
    public final List<DrawSquareBean> cleanAreaList = new ArrayList<>();
    public final List<DrawSquareBean> forbidAreaList = new ArrayList<>();
    /**
     * Rectangles resized by resizeSelectArea, which is reached through resizeZoneSquare.
     */
    public final List<DrawSquareBean> selectAreaList = new ArrayList<>();
    /**
     * Order matters. mapMerge merges the first two entries, and CleaningSequence labels show each
     * room's 1-based position in this list.
     */
    public List<Integer> selectedRoomIds = new ArrayList<>();// 当前选中的房间ID数组
    /**
     * Grid cell of the map origin used by centerMap. centerMap does nothing while either value is
     * negative or while originX or originY is 0.
     */
    public int originGridX = -1;
    public int originGridY = -1;
    /**
     * -65536 marks an unknown pose. getPoseXY reports it as (-1, -1), and setPoseXY(float) keeps
     * mapPoseX/mapPoseY at -65536 while it holds.
     */
    public int poseX = -65536;
    public int poseY = -65536;
    public final int robotIconRes = R.mipmap.icon_robot;
    public final int chargerIconRes = R.mipmap.icon_charger;
    public final int splitRoomIconRes;
    public final int validSplitRoomIconRes;
    public int lastSpotX = -65536;
    public int lastSpotY = -65536;
    /**
     * Spot position in map units written by moveSpot, rounded to whole units.
     */
    public float spotX = -65536.0F;
    public float spotY = -65536.0F;
    /**
     * Lets notifyMapLoaded fire loadMap(false) once; the first report clears it.
     */
    public boolean needLoadCallback = true;
    public boolean isMapLoaded = false;
    public boolean isShowRobot = true;
    public boolean isLoading = false;
    public boolean isParsing = false;
    /**
     * Current zoom factor. It is 0 until decodeLaserMap computes one with calcMapScale or
     * setMapDataInfo copies one, and then each accepted pinch step multiplies it. Hit radii,
     * stroke widths and label scales divide by it, so it must be non-zero before those run.
     */
    public float mapScale = 0.0F;
    public float maxScale = 3.2F;
    public boolean isCentered = false;
    public float originX = 0.0F;
    public float originY = 0.0F;
    /**
     * Accumulated pan in pixels for the matrix path. translateMap adds each delta and centerMap
     * replaces it, and the resize and move handlers pass it to getOffsetConversionMapValue.
     */
    public int translateY = 0;
    public int translateX = 0;
    public int selectedRoomId = -1;
    public int selectedRoomIndex = -1;
    public final int handleSize = UIUtils.dp2Px(20);
    public final int lineWidth = UIUtils.dp2Px(4);
    /**
     * Decides what hitTest, computeColors, drawRoomInfos and the tap handling do. setEditType
     * changes it and clears the selection state.
     */
    public EditMode editMode = EditMode.PointCleaning;
    /**
     * Field initialisers run in declaration order, so mapHeight and mapWidth are still 0 here and
     * this array starts with length 0. expandRoomBounds does not read this array.
     */
    public byte[] editMapData = new byte[mapHeight * mapWidth];
    /**
     * 房间列表
     */
    public final List<HouseBean> houseList = new ArrayList<>();
    public int roomTextColor;
    public int roomSelectedColor;
    public int mapBackgroundColor;
    public int forbidColor;
    /**
     * Stroke color of the forbid zones drawn by drawSquares.
     */
    public final int forbidStrokeColor = UIUtils.getColor(R.color.color_forbid_stroke);
    public int zoneColor;
    public int zoneStrokeColor;
    public int selectedSectorId;
    public int divideStartX;
    public int divideStartY;
    public boolean isShowRoomName;
    public boolean isMapChanged;
    /**
     * 定制信息管理
     */
    public final List<CleaningCustomBean> cleaningCustomList = new ArrayList<>();
    public byte[] customData;
    public byte[] sequenceData;
    public boolean isCustomChanged;
    public CustomScaleGestureDetector scaleGestureDetector;
    public boolean isShowDetail;
    public String mapName;

    /**
     * The draw pipeline writes this from both the IO thread and the main thread; see
     * MapDrawingState.
     */
    public MapDrawingState mapDrawingState = MapDrawingState.None;
    /**
     * 各房间的点数据
     */
    public final List<List<DotDataBean>> dotLists = new ArrayList<>();
    public final List<DotDataBean> cleanPathDots = new ArrayList<>();
    public final List<DotDataBean> virtualWallDots = new ArrayList<>();
    public final List<DotDataBean> pointCloudDots = new ArrayList<>();
    /**
     * Area that centerMap centers the map in. centerMap reads it without a null check, so it must
     * be set before centerMap's guard lets the method run.
     */
    public RectF mapDrawRect;


    /**
     * Package-private switch, set true by the constructor, that decides whether onTouchEvent feeds
     * the scale detector; setIsCanScale changes it.
     */
    boolean isCanScale;
    /**
     * False by default, so translateMap ignores drags until setIsCanTranslate(true) is called.
     */
    public boolean canTranslate;
    public boolean isEditEnabled;
    public boolean isInterrupted;

    /**
     * One-shot LiveData for the outcome of a merge, split or reset done on the device. It is set
     * with postValue, so the command callbacks can set it from their own threads.
     */
    public SingleLiveEvent<MapEditState> mapEditState = new SingleLiveEvent<>(MapEditState.None);

    /**
     * Code-only constructor. It passes a null attribute set down the chain, so
     * canvasBackgroundColor keeps its #F5F5F5 default.
     */
    public MapEditCommonSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * Most of the static methods that follow take the view as an argument and read or write one of
     * its fields. This lets anonymous callbacks and other classes reach those fields.
     */
    public static void setMapDataDisposable(MapEditCommonSurfaceView view, Disposable disposable) {
        view.mapDataDisposable = disposable;
    }

    public static void setPathDataDisposable(MapEditCommonSurfaceView view, Disposable disposable) {
        view.pathDataDisposable = disposable;
    }

    public static void setLoading(MapEditCommonSurfaceView view, boolean loading) {
        view.isLoading = loading;
    }

    public static void setParsing(MapEditCommonSurfaceView view, boolean parsing) {
        view.isParsing = parsing;
    }

    public static void setScaling(MapEditCommonSurfaceView view, boolean scaling) {
        view.isScaling = scaling;
    }

    public static void setCanvas(MapEditCommonSurfaceView view, Canvas canvas) {
        view.canvas = canvas;
    }

    public static void setIntervalDisposable(MapEditCommonSurfaceView view, Disposable disposable) {
        view.intervalDisposable = disposable;
    }

    public static void setSurfaceCreated(MapEditCommonSurfaceView view, boolean created) {
        view.isSurfaceCreated = created;
    }

    public static void setMapDrawn(MapEditCommonSurfaceView view, boolean drawn) {
        view.isMapDrawn = drawn;
    }

    public static void setMapScale(MapEditCommonSurfaceView view, float scale) {
        view.mapScale = scale;
    }

    public static void setTranslateX(MapEditCommonSurfaceView view, int i) {
        view.translateX = i;
    }

    public static void setTranslateY(MapEditCommonSurfaceView view, int i) {
        view.translateY = i;
    }

    /**
     * Starts an asynchronous draw through drawMap and onStartDrawMap.
     */
    public static void invokeDrawMap(MapEditCommonSurfaceView view) {
        view.drawMap();
    }

    public static void invokeNotifyMapLoaded(MapEditCommonSurfaceView view) {
        view.notifyMapLoaded();
    }

    /**
     * Emits a single tick with the value 1 on the given emitter.
     */
    public static void emitTick(ObservableEmitter emitter) {
        emitter.onNext(1L);
    }

    public static Matrix getDrawMatrix(MapEditCommonSurfaceView view) {
        return view.matrix;
    }

    /**
     * Scale for room labels: 3 divided by mapScale, so labels get smaller in canvas units as the
     * map zooms in. mapScale 3.0 gives 1.0 and 1.5 gives 2.0; a mapScale of 0 makes the division
     * return infinity.
     */
    private float getRoomInfoScale() {
        return (float) (3.0 / mapScale);
    }

    public static Disposable getLoadDisposable(MapEditCommonSurfaceView view) {
        return view.loadDisposable;
    }

    public static Disposable getMapDataDisposable(MapEditCommonSurfaceView view) {
        return view.mapDataDisposable;
    }

    /**
     * Whether (px, py) lies within half a unit of the infinite line through (x1, y1) and (x2, y2).
     */
    public static boolean isPointOnLine(float px, float py, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float lengthSquared = dy * dy + dx * dx;
        // Zero length means both ends are the same point, so the test falls back to a box of half
        // a unit around it.
        if (lengthSquared == 0.0F) {
            return Math.abs(px - x1) < 0.5F && Math.abs(py - y1) < 0.5F;
        }
        // The cross product divided by the line length is the perpendicular distance. For the line
        // (0, 0)-(10, 0) and the point (3, 0.4) it is |3*0 - 0.4*10| / 10 = 0.4, which is under
        // 0.5. Points beyond the ends pass too, which is why drawCustomZones adds its own
        // bounding-box test.
        return Math.abs((px - x1) * dy - (py - y1) * dx) / Math.sqrt(lengthSquared) < 0.5;
    }

    public static Disposable getPathDataDisposable(MapEditCommonSurfaceView view) {
        return view.pathDataDisposable;
    }

    public static int getMapBackgroundColor(MapEditCommonSurfaceView view) {
        return view.mapBackgroundColor;
    }

    public static SweeperDevice getSweeperDevice(MapEditCommonSurfaceView view) {
        return view.sweeperDevice;
    }

    public static boolean isLoading(MapEditCommonSurfaceView view) {
        return view.isLoading;
    }

    public static LoadingCallBack getLoadingCallBack(MapEditCommonSurfaceView view) {
        return view.loadingCallBack;
    }

    public static Canvas getCanvas(MapEditCommonSurfaceView view) {
        return view.canvas;
    }

    public static EditMode getEditMode(MapEditCommonSurfaceView view) {
        return view.editMode;
    }

    public static float getMaxScale(MapEditCommonSurfaceView view) {
        return view.maxScale;
    }

    public static boolean isMapDrawn(MapEditCommonSurfaceView view) {
        return view.isMapDrawn;
    }

    public static int getMapDrawWidth(MapEditCommonSurfaceView view) {
        return view.mapDrawWidth;
    }

    public static int getMapDrawHeight(MapEditCommonSurfaceView view) {
        return view.mapDrawHeight;
    }

    public static float getMapScale(MapEditCommonSurfaceView view) {
        return view.mapScale;
    }

    public static MatrixCallback getMatrixCallback(MapEditCommonSurfaceView view) {
        return view.matrixCallback;
    }

    public static int getTranslateX(MapEditCommonSurfaceView view) {
        return view.translateX;
    }

    public static int getTranslateY(MapEditCommonSurfaceView view) {
        return view.translateY;
    }

    public static OnMapLoadedListener getOnMapLoadedListener(MapEditCommonSurfaceView view) {
        return view.onMapLoadedListener;
    }

    public static void setLoadDisposable(MapEditCommonSurfaceView view, Disposable disposable) {
        view.loadDisposable = disposable;
    }

    /**
     * Reports loadMap(false) to loadCallBack after a map load has ended; loadMapIfReady is what
     * sets isMapLoaded. Both flags are cleared here, so repeated calls do nothing until something
     * sets them again.
     */
    public final void notifyMapLoaded() {
        CallBack callBack = this.loadCallBack;
        if (callBack != null && needLoadCallback && isMapLoaded) {
            needLoadCallback = false;
            callBack.loadMap(false);
            isMapLoaded = false;
        }
    }

    public final void translateMap(int x, int y) {
        // Pans by the difference from the last touch. For example, lastTouch (100, 200) and touch
        // (110, 195) give dx 10 and dy -5. These are added to both matrices, to
        // translateX/translateY and to offsetX/offsetY, which the hit tests read.
        if (!isScaling && !isMultiTouch && canTranslate) {
            int dx = x - lastTouchX;
            int dy = y - lastTouchY;
            matrix.postTranslate(dx, dy);
            Log.d("MainActivityA", "Pdx:" + dx + ",Pdy:" + dy);
            translateX += dx;
            translateY += dy;
            drawMatrix.postTranslate(dx, dy);
            offsetX += dx;
            offsetY += dy;
            MatrixCallback callback = matrixCallback;
            if (callback != null) {
                callback.postTranslate(dx, dy);
            }
            // lastTouch has to advance here; otherwise the next move would apply the whole
            // distance from the first touch again.
            isMapMoved = true;
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }
    }

    /**
     * Moves matrix so that the origin cell lands at the view center. Integer division drops half a
     * cell for odd sizes. Example: mapDrawRect left 0 and width 400 with mapWidth 200 give left
     * 100; viewCenterX 200, originX 50 and mapScale 2 then give (200 - 150) * 2 = 100 pixels. The
     * result replaces translateX/translateY, and drawMatrix is not moved.
     */
    public final void centerMap() {
        if (originGridX >= 0 && originGridY >= 0 && originX != 0.0F && originY != 0.0F) {
            float f = mapDrawRect.width() / 2.0F - mapWidth / 2;
            RectF rect = mapDrawRect;
            int left = (int) (f + rect.left);
            int top = (int) (rect.height() / 2.0F - mapHeight / 2 + mapDrawRect.top);
            int offsetX = UIUtils.getFloatToInt((viewCenterX - (originX + left)) * mapScale);
            int offsetY = UIUtils.getFloatToInt((viewCenterY - (originY + top)) * mapScale);
            translateX = offsetX;
            translateY = offsetY;
            matrix.postTranslate(offsetX, offsetY);
        }
    }

    public final void resizeSelectArea(int x, int y, int position) {
        // Ignores positions outside selectAreaList, such as the -1 that a missed hit test leaves
        // in currentPointIndex.
        if (position >= 0 && position < selectAreaList.size()) {
            // The touch goes through getOffsetConversionMapValue with the pan in
            // translateX/translateY, and then through getInMapRealAxisXY with mapDrawWidth,
            // mapDrawHeight and mapScale. The result is in the same units as the rectangle's
            // edges, with index 0 as x and index 1 as y.
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapDrawWidth, mapDrawHeight, mapScale);
            DrawSquareBean bean = selectAreaList.get(position);
            float left = bean.getLeft();
            float top = bean.getTop();
            SweeperDevice device = this.sweeperDevice;
            // minimum side length, depending on the map resolution of the platform
            float f = 0.5F / ((device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) ? 1 : 0) != 0 ? 0.12F : 0.05F);
            // The touch point is pulled back by touchOffset in map units. Bottom and right are
            // then kept at least f beyond top and left, so the rectangle never inverts or shrinks
            // below the minimum. f is 0.5 / 0.12 ≈ 4.17 on BRIROLIN and 0.5 / 0.05 = 10 otherwise.
            float max = Math.max(inMapRealAxisXY[1] - touchOffset, top + f);
            float max1 = Math.max(inMapRealAxisXY[0] - touchOffset, left + f);
            // Example with the non-BRIROLIN minimum of 10: top 100, mapped touch y 115 and
            // touchOffset 20 give max(95, 110) = 110, so the bottom stops 10 below the top.
            bean.setBottom(max);
            bean.setRight(max1);
            selectAreaList.set(position, bean);
            drawPath();
        }
    }

    public final void moveSpot(int x, int y) {
        float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                .getOffsetConversionMapValue(x, y, translateX, translateY);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapDrawWidth, mapDrawHeight, mapScale);
        // Rounded through getFloatToInt, so the spot moves in whole map units.
        spotX = UIUtils.getFloatToInt(inMapRealAxisXY[0]);
        spotY = UIUtils.getFloatToInt(inMapRealAxisXY[1]);
        Log.d("MainActivityA", "PeventX:" + x + ",PeventY:" + y);
        Log.d("MainActivityA", "mTranSx=" + spotX + ",mTranSy:" + spotY);
        drawPath();
    }

    public final void moveCleanAreaTopLeft(int x, int y, int position) {
        // Writes the touch straight into left and top with no minimum size, unlike
        // resizeSelectArea. The corner follows the finger exactly and can move past the opposite
        // edge.
        if (position >= 0 && position < cleanAreaList.size()) {
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapDrawWidth, mapDrawHeight, mapScale);
            DrawSquareBean bean = cleanAreaList.get(position);
            bean.setLeft(inMapRealAxisXY[0]);
            bean.setTop(inMapRealAxisXY[1]);
            cleanAreaList.set(position, bean);
            drawPath();
        }
    }

    public final void moveCleanAreaBottomRight(int x, int y, int position) {
        // Same as moveCleanAreaTopLeft, but for the right and bottom edges.
        if (position >= 0 && position < cleanAreaList.size()) {
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapDrawWidth, mapDrawHeight, mapScale);
            DrawSquareBean bean = cleanAreaList.get(position);
            bean.setRight(inMapRealAxisXY[0]);
            bean.setBottom(inMapRealAxisXY[1]);
            cleanAreaList.set(position, bean);
            drawPath();
        }
    }

    public final void resizeForbidArea(int x, int y, int position) {
        // The guard keeps position inside forbidAreaList.
        if (position >= 0 && position < forbidAreaList.size()) {
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapDrawWidth, mapDrawHeight, mapScale);
            DrawSquareBean bean = forbidAreaList.get(position);
            float left = bean.getLeft();
            float top = bean.getTop();
            SweeperDevice device = this.sweeperDevice;
            int platformFlag;
            if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                platformFlag = 1;
            } else {
                platformFlag = 0;
            }
            // minimum side length, depending on the platform
            float f = (platformFlag != 0 ? 1.0F : 1.5F) / (platformFlag != 0 ? 0.12F : 0.05F);
            // f is 1.0 / 0.12 ≈ 8.33 on BRIROLIN and 1.5 / 0.05 = 30 elsewhere. Example: left 100,
            // mapped touch x 125 and touchOffset 20 give max(105, 130) = 130, so the zone keeps a
            // width of 30.
            float max = Math.max(inMapRealAxisXY[1] - touchOffset, top + f);
            float max1 = Math.max(inMapRealAxisXY[0] - touchOffset, left + f);
            bean.setBottom(max);
            bean.setRight(max1);
            forbidAreaList.set(position, bean);
            drawPath();
        }
    }

    /**
     * Picks the drag target for ACTION_DOWN from editMode's ordinal: 1 is PointCleaning (the spot
     * near the pose), 2 is PartCleaning (plan zones), 3 is ForbidArea (forbid zones) and 6 is
     * SectorDivide (divide lines). Other modes pan the map with position -1. Reordering EditMode
     * would change this mapping.
     */
    public final TranslateBean hitTest(int x, int y) {
        TranslationType type = TranslationType.MoveMap;
        int ordinal = editMode.ordinal();
        int position = -1;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 6) {
                        TranslateBean bean = hitTestDivideLine(x, y);
                        type = bean.type;
                        position = bean.getPosition();
                    }
                } else {
                    TranslateBean bean = hitTestForbidArea(x, y);
                    type = bean.type;
                    position = bean.getPosition();
                }
            } else {
                TranslateBean bean = hitTestPlanArea(x, y);
                type = bean.type;
                position = bean.getPosition();
            }
        } else if (isNearPose(x, y)) {
            type = TranslationType.MoveSpot;
        }
        return new TranslateBean(type, position);
    }

    public final void moveCleanArea(int x, int y, int position) {
        // position must not be negative, since only the upper bound is checked.
        if (cleanAreaList.size() > position) {
            DrawSquareBean bean = cleanAreaList.get(position);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapDrawWidth, mapDrawHeight, mapScale);
            float[] offsetConversionMapValue1 = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(lastTouchX, lastTouchY, translateX, translateY);
            float[] inMapRealAxisXY1 = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue1[0], offsetConversionMapValue1[1], mapDrawWidth, mapDrawHeight, mapScale);
            // All four edges shift by the map-space distance between the last touch and the
            // current one, so the rectangle keeps its size. Example: a last touch at map x 40 and
            // a current touch at 46 move left from 10 to 16 and right from 30 to 36.
            float dx = inMapRealAxisXY[0] - inMapRealAxisXY1[0];
            float dy = inMapRealAxisXY[1] - inMapRealAxisXY1[1];
            bean.setLeft(left + dx);
            bean.setRight(right + dx);
            bean.setTop(top + dy);
            bean.setBottom(bottom + dy);
            cleanAreaList.set(position, bean);
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }
    }

    /**
     * Distance from (px, py) to the segment from (x1, y1) to (x2, y2).
     */
    public final double distanceToSegment(float px, float py, float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float lengthSquared = dy * dy + dx * dx;
        if (lengthSquared == 0.0F) {
            // For a zero-length segment the result is the distance to its single point.
            return Math.hypot(px - x1, py - y1);
        }
        // t is the projection of the point onto the segment as a fraction of its length. It is
        // clamped to [0, 1] so the nearest point stays on the segment. Example: segment (0,
        // 0)-(10, 0) and point (15, 3) give t = 1.5, clamped to 1, so the distance is hypot(5, 3)
        // ≈ 5.83.
        float max = Math.max(0.0F, Math.min(1.0F, ((py - y1) * dy + (px - x1) * dx) / lengthSquared));
        return Math.hypot(px - (dx * max + x1), py - (max * dy + y1));
    }

    /**
     * Sends in two steps. The transparent command goes first, and the mode switch is published
     * only after the device accepts it; on error a toast is shown and no mode is published.
     * sendAreaCleanByMorePoints uses Mode.Zone and sendLaserByPoint uses Mode.Pose.
     */
    public final void sendCommandThenMode(String command, Mode mode) {
        sweeperDevice.commandSendImpl.publishCommandTrans(command, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String code, @Nullable String message) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                sweeperDevice.commandSendImpl.publishMode(mode, null);
            }
        });
    }

    /**
     * This grows the bounds of the room that owns pixel index so they include (x, y), and copies
     * the same values into the real bounds. It is skipped when roomIds2 is null or differs in
     * length from mapGrid, when the id is 32 or more, or when no room in houseList has that
     * id. index must lie within roomIds2.
     */
    public final void expandRoomBounds(int index, int x, int y) {
        int[] roomIds = this.roomIds2;
        if (roomIds != null && mapGrid != null && roomIds.length == mapGrid.length) {
            int roomId = roomIds[index];
            if (roomId < 32) {
                int roomIndex = indexOfRoomId(roomId);
                if (roomIndex != -1) {
                    HouseBean bean = houseList.get(roomIndex);
                    int minX = bean.getMinX();
                    int maxX = bean.getMaxX();
                    int minY = bean.getMinY();
                    int maxY = bean.getMaxY();
                    // Growing min and max from the cell builds each room's box. decodeLaserMap
                    // creates rooms with the values width - 1, 0, height - 1, 0, so the first cell
                    // sets both ends. With width 100, minX 99 and maxX 0 become 40 and 40 for a
                    // cell at x 40, then 40 and 55 after a cell at x 55.
                    int min = Math.min(minX, x);
                    int max = Math.max(maxX, x);
                    int min1 = Math.min(minY, y);
                    int max1 = Math.max(maxY, y);
                    bean.setMinX(min);
                    bean.setMaxX(max);
                    bean.setMinY(min1);
                    bean.setMaxY(max1);
                    // The real bounds get the same values here. updateRealXRange and
                    // updateRealYRange later narrow them to the room's middle row and middle
                    // column.
                    bean.setRealMinX(min);
                    bean.setRealMaxX(max);
                    bean.setRealMinY(min1);
                    bean.setRealMaxY(max1);
                    houseList.set(roomIndex, bean);
                }
            }
        }
    }


    /**
     * Listener that decodeLaserMap posts to after it builds mapBitmap; set by
     * setOnMapLoadedListener.
     */
    public OnMapLoadedListener mapLoadedListener;
    public int startY;
    public int startX;
    /**
     * One ARGB color per map cell. computeColors fills it, it is turned into mapBitmap, and
     * decodeLaserMap sizes it to the grid.
     */
    public int[] colorBuffer;
    /**
     * Listener for divide-line and room-selection changes, set by setSectorEditChangedListener.
     */
    public OnSectorEditChangedListener sectorEditListener;
    public int surfaceWidth;
    // 暂存待加载地图数据
    public byte[] laserMapData;
    /**
     * The last path bytes from dealLaserPathData: a 13-byte header followed by 4-byte points.
     */
    public byte[] laserPathData;
    public int surfaceHeight;
    // 画笔
    public Paint borderPaint;
    public Paint gridPaint;
    /**
     * 绘图工具
     */
    public Paint linePaint;
    public Paint strokePaint;
    public int[] sectorColors;
    public int touchMode;
    public CallBack callBack;
    /**
     * Cleaning path in canvas units, rebuilt by parsePathData. drawPath draws it and the robot
     * only while it is non-null.
     */
    public Path mapPath;
    /**
     * 每个格子所属的房间编号
     */
    public int[] roomIds2;
    /**
     * Subscription of runRenderMap, disposed in its onNext once the parse has finished.
     */
    public Disposable sectorDisposable;
    /**
     * Subscription of runSaveTask, disposed the same way once the path parse has finished.
     */
    public Disposable cleanDisposable;
    public int edgeMargin = 20;
    /**
     * Mode byte of the current map, taken from mapData[0]. isDivisional on it decides whether
     * decodeLaserMap reads room ids. Local partition edits move 0 to 1 and 2 to 3, and
     * getFinalEditedMapData writes it into byte 0 of the export.
     */
    public byte editModeValue = (byte) 0;
    /**
     * 自动缩放地图
     */
    public boolean autoScale = true;
    /**
     * Index returned by the ACTION_DOWN hit test and passed to the drag handlers; -1 when nothing
     * was hit.
     */
    public int currentPointIndex = -1;
    /**
     * 自定义清扫区域列表
     */
    public final List<DrawSquareBean> drawSquares = new ArrayList<>();
    // 地图偏移
    public float mapOffsetX = 0f;
    /**
     * mapOffsetX/mapOffsetY place the bitmap's top-left corner in canvas units before drawMatrix,
     * so cell (x, y) is drawn at (x + mapOffsetX, y + mapOffsetY). parseMapData sets them to the
     * center minus half the size: centerX 540 and width 200 give 440.
     */
    public float mapOffsetY = 0f;
    /**
     * When false, drawPath skips the robot icon.
     */
    public boolean drawEnabled = true;
    /**
     * Scale the map is first fitted at, from calcMapScale or setMapDataInfo. The pinch handler
     * keeps mapScale between 0.65 and 2.5 times this value.
     */
    public float baseScale = 3.2f;
    /**
     * 地图偏移
     */
    public int offsetY = 0;
    /**
     * 地图偏移
     */
    public int offsetX = 0;
    /**
     * Previous path point in canvas units, kept by parsePathData to decide whether the next point
     * joins it with a line. pressedX also starts at -1.
     */
    public int pressedY = -1;
    /**
     * Side in pixels of the divide-line handle icons, which are drawn in screen space.
     */
    public final int handleRadius = UIUtils.dp2Px(20);
    /**
     * Side of the charger and robot icons in canvas units.
     */
    public final int dotSize = UIUtils.dp2Px(4);
    /**
     * Cell values 0 to 3 written by decodeLaserMap, row-major with row width mapWidth. Values 0
     * and 1 count as mapped area for bounds and scale, and value 0 is the one that room coloring
     * and taps look at. Like editMapData, it starts with length 0.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    /**
     * Background color for the canvas and for cells with values above 1.
     */
    public int canvasBackgroundColor;
    /**
     * Pixel index of the last tap in CleaningCustomize, or -1. computeColors derives clickId from
     * the room id at this index.
     */
    public int selectedZoneIndex;
    /**
     * Room id picked for splitting or customizing, or -1 for none. mapSplit needs a value from 5
     * to 31, and showCleanCustomDialog passes clickId - 4, so room 5 becomes 1.
     */
    public int clickId = -1;
    /**
     * While true, computeColors rebuilds dotLists and cleaningDots. After a SectorDivide pass it
     * turns false, so those lists stay as built until a reset sets it true again.
     */
    public boolean isEditable = true;
    /**
     * When false, computeColors draws rooms in the gray or selected palette instead of the
     * highlight palette, except in SectorNormal.
     */
    public boolean isCleaningEnabled = true;
    /**
     * Cells whose room ids are 32 or above, collected in SectorDivide; selectRoomForSplit adds
     * them to dotsRedo.
     */
    public final List<DotDataBean> cleaningDots = new ArrayList<>();

    /**
     * Narrows each room's real x range to the columns its own cells (value 0 or 1) occupy on the
     * middle row of its box. Rooms whose bounds were never grown, with maxY 0 or minY height - 1,
     * are skipped. When the row holds none of the room's cells, the previous real values stay.
     */
    public final void updateRealXRange(int width, int height) {
        if (roomIds2 != null && roomIds2.length == mapGrid.length && mapGrid.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {

                HouseBean houseBean = houseList.get(i);
                int minY = houseBean.getMinY();
                int maxY = houseBean.getMaxY();
                int minX = houseBean.getMinX();
                int maxX = houseBean.getMaxX();
                int id = houseBean.getId();
                List<Integer> list = new ArrayList<>();
                if (maxY != 0 && minY != height - 1) {
                    // 取房间 y 轴中点所在的行
                    int rowStart = ((maxY - minY) / 2 + minY) * width;
                    // Example: minY 10, maxY 20, width 100, minX 30 and maxX 70 scan indices 1530
                    // to 1570 on row 15. index % width turns each hit back into a column.
                    int end = rowStart + maxX;
                    int index = minX + rowStart;
                    while (index <= end) {
                        byte cellValue = mapGrid[index];
                        if (roomIds2[index] == id && (cellValue == 0 || cellValue == 1)) {
                            int column = index % width;
                            list.add(column);
                        }
                        index++;
                    }
                    if (list.size() > 0) {
                        int min = Collections.min(list);
                        int max = Collections.max(list);
                        houseBean.setRealMinX(min);
                        houseBean.setRealMaxX(max);
                        houseList.set(i, houseBean);
                    }
                }
            }
        }
    }

    /**
     * Adds a horizontal divide line through the middle of the room under a touch, and appends it
     * to drawSquares instead of replacing the line there. The two arguments sit where getRoomIdAt
     * puts the touch point, and the conversion uses startX/startY where other callers use
     * centerX/centerY. Nothing happens unless the cell value is 0 and its room id is 5 to 31. In
     * SectorDivide each drawSquares entry is one line in canvas units, from (left, top) to (right,
     * bottom).
     */
    public final void addDivideZone(int width, int height) {
        Log.e("分割线", "addDivideZone");

        MapAuxiliaryData mapAuxiliaryData = new MapAuxiliaryData(
                width, height, offsetX, offsetY, mapScale, mapWidth, mapHeight, startX, startY, mapOffsetX, mapOffsetY);
        int selectZoneIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(mapAuxiliaryData);
        // roomIds2 is read without a null check, so a map must already have been decoded.
        if (selectZoneIndex != -1 && mapGrid.length >= mapWidth * mapHeight
                && roomIds2.length == mapWidth * mapHeight) {
            if (mapGrid[selectZoneIndex] != (byte) 0) {
                return;
            }
            int zoneRoomId = roomIds2[selectZoneIndex];
            if (zoneRoomId >= 32 || zoneRoomId < 5) {
                return;
            }
            ZoneMaxMinXY zoneMaxMinAxisXY = MapScaleConversionHelper.getInstance().getZoneMaxMinAxisXY(
                    mapGrid, roomIds2, mapWidth, mapHeight, startX, startY, mapOffsetX, mapOffsetY, zoneRoomId);
            float maxY = zoneMaxMinAxisXY.getMaxY();
            if (maxY > 0) {
                float minY = zoneMaxMinAxisXY.getMinY();
                // y is the middle of the room's rows, made whole by getFloatDecimal with 0 digits.
                // Example: minY 40 and maxY 60 give 50.
                float y = (maxY - minY) / 2 + minY;
                float floatY = UIUtils.getFloatDecimal(y, 0);
                float[] lineMaxMinAxisX = SelectZoneHelper.getInstance().getLineMaxMinAxisX(
                        mapGrid, roomIds2, mapWidth, mapHeight, mapOffsetX, mapOffsetY, zoneRoomId, floatY);
                float[] arrayX = new float[2];
                float lineX1 = lineMaxMinAxisX[1];
                float lineX0 = lineMaxMinAxisX[0];
                // The span of the room on that row is used when it is at least 10 units wide;
                // otherwise the room's full x range is used.
                if (lineX1 - lineX0 >= 10) {
                    arrayX[0] = lineX0;
                    arrayX[1] = lineX1;
                } else {
                    arrayX[0] = zoneMaxMinAxisXY.getMinX();
                    arrayX[1] = zoneMaxMinAxisXY.getMaxX();
                }
                if (arrayX[0] != arrayX[1]) {//找到对应房间的左右边界(y轴中点)
                    // Each end is pushed 5 units outward. Example: a span from 12 to 80 gives a
                    // line from 7 to 85 at the chosen y.
                    drawSquares.add(new DrawSquareBean(arrayX[0] - 5, floatY, arrayX[1] + 5, floatY));
                } else {
                    drawSquares.add(new DrawSquareBean(zoneMaxMinAxisXY.getMinX(), floatY, zoneMaxMinAxisXY.getMaxX(), floatY));
                }
                if (sectorEditListener != null) {
                    sectorEditListener.onSectorEditChanged();
                }
            }
        }
    }

    /**
     * Does the same narrowing for y, on the middle column of the real x range, so it must run
     * after updateRealXRange. Rooms still at their starting bounds are skipped, and so are rooms
     * whose real x range was never set (realMaxX 0 or realMinX width - 1).
     */
    public final void updateRealYRange(int width, int height) {
        if (roomIds2 != null && roomIds2.length == mapGrid.length && mapGrid.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean houseBean = houseList.get(i);
                int minY = houseBean.getMinY();
                int maxY = houseBean.getMaxY();
                int realMinX = houseBean.getRealMinX();
                int realMaxX = houseBean.getRealMaxX();
                int id = houseBean.getId();
                List<Integer> list = new ArrayList<>();
                if (maxY != 0 && minY != height - 1) {
                    if (realMaxX != 0 && realMinX != width - 1) {
                        // 取房间 x 轴中点所在的列
                        int middleX = (realMaxX - realMinX) / 2 + realMinX;
                        while (minY <= maxY) {
                            // Example: realMinX 30 and realMaxX 70 give column 50. For rows 10 to
                            // 20 with width 100, the indices are 1050, 1150 and so on up to 2050.
                            int index = minY * width + middleX;
                            byte cellValue = mapGrid[index];
                            if (roomIds2[index] == id && (cellValue == 0 || cellValue == 1)) {
                                list.add(minY);
                            }
                            minY++;
                        }
                        if (list.size() > 0) {
                            int min = Collections.min(list);
                            int max = Collections.max(list);
                            houseBean.setRealMinY(min);
                            houseBean.setRealMaxY(max);
                            houseList.set(i, houseBean);
                        }
                    }
                }
            }
        }

    }

    /**
     * Disposes intervalDisposable. The 100 ms refresh from startInterval is held in
     * cancelDisposable and is stopped by cancelPendingTask.
     */
    public final void removeInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    /**
     * Seeds selectedRoomIds from the device's sequence string by reading characters 2 to 9 as four
     * hex bytes. If those characters are "05060708", the ids 5, 6, 7 and 8 are added; zero bytes
     * are added as well. Values shorter than 14 characters are ignored, and a pair that is not hex
     * throws NumberFormatException. The list is not cleared here; setEditType clears it first.
     */
    public final void parseCleaningSequence() {
        String cleaningSequence = sweeperDevice.getCleaningSequence().getValue();
        if (cleaningSequence == null || cleaningSequence.length() < 14)
            return;
        String substring = cleaningSequence.substring(2, 10);
        for (int i = 0; i < substring.length() / 2; i++) {
            String substring1 = substring.substring(i * 2, (i + 1) * 2);
            int id = Integer.parseInt(substring1, 16);
            selectedRoomIds.add(id);
        }
    }

    /**
     * Flips y around 255 before dividePartition, so (40, 10) becomes (40, 245).
     */
    public final Point toScreenPoint(int x, int y) {
        return new Point(x, 255 - y);
    }

    /**
     * The mop tab is hidden for sweep-mop integrated models that lack the sweep-only mode, and the
     * room index passed is clickId - 4. Confirming calls applyCleaningCustom, which reads clickId
     * again, so clickId must stay the same while the dialog is open.
     */
    public final void showCleanCustomDialog(CleaningCustomBean bean) {
        boolean isNeedHideMopTab = DeviceFunctionConfiguration.INSTANCE.isSweepMopIntegratedDevice(sweeperDevice.getModelName())
                && !DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuya(sweeperDevice.getModelName());
        new CleanCustomizationDialog(getContext(), sweeperDevice, bean,
                DeviceFunctionConfiguration.INSTANCE.hideMoppingTab(sweeperDevice), clickId - 4, isNeedHideMopTab,
                DeviceFunctionConfiguration.INSTANCE.isSweepMopIntegratedDevice(sweeperDevice.getModelName()) ||
                        DeviceFunctionConfiguration.INSTANCE.supportSweepOnlyModeTuyaPro(sweeperDevice.getModelName()),
                this::applyCleaningCustom).show();
    }

    public final void runRenderMap() {
        // Parses laserMapData on an IO thread. Then, on the main thread, it starts the refresh
        // timer and disposes its own subscription, so each call parses once.
        Observable.create(emitter -> {
                    renderMapAsync(emitter);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               public void onNext(Object o) {
                                   MapEditCommonSurfaceView.this.startInterval();
                                   if (sectorDisposable != null && !sectorDisposable.isDisposed()) {
                                       sectorDisposable.dispose();
                                   }
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   MapEditCommonSurfaceView.setSectorDisposable(MapEditCommonSurfaceView.this, d);
                               }
                           }
                );
    }

    public final void runSaveTask() {
        // Parses laserPathData on an IO thread, then sets isZoomMode and disposes its own
        // subscription on the main thread.
        Observable.create(emitter -> {
                    renderCachedMapAsync(emitter);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               public void onNext(Object o) {
                                   MapEditCommonSurfaceView.setZoomMode(MapEditCommonSurfaceView.this, true);
                                   if (cleanDisposable != null && !cleanDisposable.isDisposed()) {
                                       cleanDisposable.dispose();
                                   }
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   MapEditCommonSurfaceView.setCleanDisposable(MapEditCommonSurfaceView.this, d);
                               }
                           }
                );
    }

    /**
     * Turns mapGrid into colorBuffer and, for divisional maps, rebuilds room boxes, per-room dot
     * lists and label points. Cells with value 0 get a room color that depends on the mode and the
     * selection, value 1 gets a fixed color, and other values get canvasBackgroundColor.
     * colorBuffer must be at least as long as mapGrid; decodeLaserMap sizes it that way.
     */
    public final void computeColors() {
        if (mapGrid == null) return;
        if (isEditable) {
            dotLists.clear();
            cleaningDots.clear();
        }
        // 有效区域的边界
        int minX = mapWidth - 1;
        int minY = mapHeight - 1;
        int maxX = 0;
        int maxY = 0;
        int colorIndex;
        Map<Integer, Integer> group = null;
        // For divisional maps, FourColorHelper gives each room a palette index q, and rooms
        // without an entry use index 0. The same q indexes the highlight, gray and selected
        // palettes.
        if (LaserSweeperMapProtocolHelper.isDivisional(editModeValue)) {
            if (roomIds2 != null && roomIds2.length == mapGrid.length) {
                group = FourColorHelper.getFourColorMap(mapGrid, roomIds2, mapWidth, mapHeight, editModeValue);
                LogUtil.d("FourColorDiag", "MapEditCommonSurfaceView (CleanOrderActivity) fourColorMap: " + group);
            }
        }
        for (int i = 0; i < mapGrid.length; i++) {
            byte cellValue = mapGrid[i];
            if (cellValue == 0) {
                if (LaserSweeperMapProtocolHelper.isDivisional(editModeValue)) {
                    if (roomIds2 != null && roomIds2.length == mapGrid.length) {
                        final int roomId = roomIds2[i];
                        // In CleaningCustomize a tap stores a pixel index, and clickId is derived
                        // here from that pixel's room. This is why the tap handler reparses before
                        // it reads clickId.
                        if (selectedZoneIndex != -1) {
                            clickId = roomIds2[selectedZoneIndex];
                        }
                        // Rooms 5 to 31 get palette colors. Room 0 and other ids get fixed colors.
                        if (roomId < 32 && roomId >= 5) {
                            int q = 0;
                            if (group != null && group.containsKey(roomId)) {
                                q = group.get(roomId);
                            }
                            int col = FourColorHelper.COLOR_HIGHLIGHT[q];
                            int gray = FourColorHelper.COLOR_GRAY[q];
                            int selected = FourColorHelper.COLOR_SELECT[q];

                            boolean isDivideMap = editMode == EditMode.SectorDivide
                                    || editMode == EditMode.SectorMerge
                                    || editMode == EditMode.SelectZoneCleaning
                                    || editMode == EditMode.CleaningSequence;
                            // For rooms 5 to 31, SectorNormal uses the highlight color. In other
                            // modes the highlight is used while cleaning is enabled and the mode
                            // is not a divide or selection mode; otherwise rooms start gray and
                            // switch to the selected shade under the rules below.
                            if ((!isCleaningEnabled || isDivideMap) && editMode != EditMode.SectorNormal) {
                                int colorCandidate = gray;
                                // Multi-select modes mark each room found in selectedRoomIds.
                                if (editMode == EditMode.SectorMerge
                                        || editMode == EditMode.SelectZoneCleaning
                                        || editMode == EditMode.CleaningSequence) {
                                    if (selectedRoomIds != null && selectedRoomIds.contains(roomId)) {
                                        colorCandidate = selected;
                                    }
                                } else {
                                    // SectorDivide and the remaining modes mark just the room
                                    // equal to clickId.
                                    colorCandidate = roomId == clickId ? selected : gray;
                                    // 清洁定制的颜色
                                    if (editMode == EditMode.CleaningCustomize) {
                                        for (CleaningCustomBean bean : cleaningCustomList) {
                                            // A room with a cleanMode 1 customization is shown
                                            // selected while the device's customization switch is
                                            // on and gray while it is off, overriding clickId. The
                                            // first matching bean decides.
                                            if (bean.getCleanMode() == 1 && roomId == bean.getHomeId()) {
                                                if (Boolean.TRUE.equals(sweeperDevice.getCleaningCustomSwitch().getValue())) {
                                                    colorCandidate = selected;
                                                } else {
                                                    colorCandidate = gray;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                colorIndex = colorCandidate;
                            } else {
                                colorIndex = col;
                            }
                        } else if (roomId == 0) {
                            colorIndex = -3684409;
                        } else {
                            colorIndex = -8459777;
                        }
                    } else {
                        colorIndex = -8459777;
                    }
                } else {
                    colorIndex = -8459777;
                }
                colorBuffer[i] = colorIndex;
            } else if (cellValue == 1) {
                colorIndex = -16696520;
                colorBuffer[i] = colorIndex;
            } else {
                colorIndex = canvasBackgroundColor;
                colorBuffer[i] = colorIndex;
            }
            // Cells with values 0 and 1 are the mapped area. In divisional maps they also feed the
            // per-room dot lists and the room boxes.
            if (cellValue == 0 || cellValue == 1) {
                int cellX = i % mapWidth;
                int cellY = i / mapWidth;
                minX = Math.min(minX, cellX);
                maxX = Math.max(maxX, cellX);
                minY = Math.min(minY, cellY);
                maxY = Math.max(maxY, cellY);
                if (LaserSweeperMapProtocolHelper.isDivisional(editModeValue)) {
                    int roomId = roomIds2[i];
                    if (roomId < 32) {
                        if (isEditable) {
                            if (editMode == EditMode.SectorDivide) {
                                // dotLists groups cells by room. The list whose first dot has this
                                // room id gets the cell, and a room not seen yet gets a new list
                                // at the end. Example: cells of rooms 5, 5, 7, 5 give two lists,
                                // [5, 5, 5] and [7].
                                if (!dotLists.isEmpty()) {
                                    for (int j = 0; j < dotLists.size(); j++) {
                                        if (dotLists.get(j).get(0).getMapId() == roomId) {
                                            dotLists.get(j).add(new DotDataBean(roomId, cellX, cellY));
                                            break;
                                        } else if (j == dotLists.size() - 1) {
                                            List<DotDataBean> dotDataBeanList = new ArrayList<>();
                                            dotDataBeanList.add(new DotDataBean(roomId, cellX, cellY));
                                            dotLists.add(dotDataBeanList);
                                            break;
                                        }
                                    }
                                } else {
                                    List<DotDataBean> dotDataBeanList = new ArrayList<>();
                                    dotDataBeanList.add(new DotDataBean(roomId, cellX, cellY));
                                    dotLists.add(dotDataBeanList);
                                }
                            }
                        }
                    }
                    if (roomId >= 32) {
                        if (isEditable) {
                            if (editMode == EditMode.SectorDivide) {
                                cleaningDots.add(new DotDataBean(roomId, cellX, cellY));
                            }
                        }
                    }
                    // Grows the owning room's box; expandRoomBounds ignores ids of 32 and above.
                    expandHouseBounds(i, cellX, cellY);
                }
            }
        }
        // Freezes the dot lists after the first SectorDivide pass, so later reparses keep them.
        if (editMode == EditMode.SectorDivide) {
            isEditable = false;
        }
        // X runs before Y because updateRealYRange reads the real x range this call sets.
        updateRealXRange(mapWidth, mapHeight);
        updateRealYRange(mapWidth, mapHeight);
        MapDataHelper.Companion.updateRoomLabelPoints(houseList, mapGrid, roomIds2, mapWidth, mapHeight);
    }

    /**
     * Decodes one grid into mapGrid, roomIds2, colorBuffer, houseList and mapBitmap. The method is
     * synchronized, so parses started from IO threads and from main-thread taps do not interleave.
     * Exceptions are printed and swallowed, and mapBitmap keeps its previous value when anything
     * before its creation throws.
     */
    public final synchronized void decodeLaserMap(byte version, int mapOriginOffsetX, int mapOriginOffsetY, int width, int height, byte[] data) {
        //解码地图
        int mapArea = width * height;
        try {
            byte[] decoded = new byte[mapArea];

            colorBuffer = new int[mapArea];
            // Cells that the data does not cover keep room id -1.
            roomIds2 = new int[mapArea]; // 每像素房间 ID
            for (int j = 0; j < mapArea; j++) {
                roomIds2[j] = -1;
            }
            HashSet<Integer> roomIds = new HashSet<>();
            boolean isDivision = LaserSweeperMapProtocolHelper.isDivisional(version);

            LogUploadUtils.d("[SectorEditL11] MapEditCommonSurfaceView dealLaserMap: version=" + version
                    + ", isDivisional=" + isDivision + ", datas.length=" + (data == null ? "null" : data.length)
                    + ", map_width=" + width + ", map_height=" + height);

            if (isDivision) {//带房间标志的地图解码
                LogUtil.d("ZN", "start>>>>>>>");
                for (int loop = 0; loop < mapArea; loop++) {
                    if (loop < data.length) {
                        // Divisional layout: one byte per cell, with the low two bits as the cell
                        // value and the upper six bits as the room id. Example: 0x15 = 0b00010101
                        // gives room 5 and value 1. Ids 5 to 31 become rooms, and data shorter
                        // than the grid leaves the remaining cells at value 0 and room -1.
                        int byteVal = data[loop];
                        int roomId = (byteVal & 0xFC) >> 2;
                        decoded[loop] = (byte) (byteVal & 3);
                        roomIds2[loop] = roomId;
                        if (roomId < 32 && roomId >= 5) {
                            roomIds.add(roomId);
                        }
                    }
                }
                List<Integer> houseId = new ArrayList<>(roomIds);
                Collections.sort(houseId);
                LogUtil.d("ZN", this.getClass().getSimpleName() + " houseId:" + houseId);
            } else {
                // 每个字节存 4 个格子，每格 2 位
                int length = (mapArea + 3) / 4;
                // Packed layout: data[0] is skipped, and each later byte holds four cells, high
                // bits first, so 0xE4 = 11 10 01 00 gives 3, 2, 1, 0. For mapArea 10 there are 3
                // bytes, and the last one writes just cells 8 and 9. Room ids stay -1 and no rooms
                // are created.
                for (int byteIndex = 0; byteIndex < length; byteIndex++) {
                    int source = byteIndex + 1;
                    if (source < data.length) {
                        int byteVal = data[source];
                        int val1 = (byteVal & 0xC0) >> 6;
                        int val2 = (byteVal & 0x30) >> 4;
                        int val3 = (byteVal & 0xC) >> 2;
                        int val4 = (byteVal & 3);
                        if (byteIndex != length - 1) {
                            int start = byteIndex * 4;
                            decoded[start] = (byte) val1;
                            decoded[start + 1] = (byte) val2;
                            decoded[start + 2] = (byte) val3;
                            decoded[start + 3] = (byte) val4;
                        } else {
                            decoded[byteIndex * 4] = (byte) val1;
                            if (byteIndex * 4 + 1 < mapArea) decoded[byteIndex * 4 + 1] = (byte) val2;
                            if (byteIndex * 4 + 2 < mapArea) decoded[byteIndex * 4 + 2] = (byte) val3;
                            if (byteIndex * 4 + 3 < mapArea) decoded[byteIndex * 4 + 3] = (byte) val4;
                        }
                    }
                }
            }
            // The array is reused when its size already matches, so it stays the same object
            // between decodes of equal size.
            if (mapGrid == null || mapGrid.length != mapArea) {
                mapGrid = new byte[mapArea];
            }
            System.arraycopy(decoded, 0, mapGrid, 0, mapGrid.length);
            if (mapGrid.length != colorBuffer.length) {
                colorBuffer = new int[mapGrid.length];
            }
            // Rooms are rebuilt from the ids found. The constructor gets width - 1, 0, height - 1,
            // 0 twice: the starting bounds that expandRoomBounds grows and that updateRealXRange
            // checks for.
            houseList.clear();
            for (Integer id : roomIds) {
                houseList.add(new HouseBean(id, width - 1, 0, height - 1, 0, width - 1, 0, height - 1, 0));
            }
            // 计算颜色缓冲区
            computeColors();

            // The fitted scale is recomputed on the first decode and while autoScale is set.
            // onDrawMapPathRunnable clears autoScale after its first fitted draw, so later decodes
            // keep the user's zoom.
            if (mapScale == 0 || this.autoScale) {
                baseScale = calcMapScale(mapGrid, width, height);
                mapScale = baseScale;
            }
            mapBitmap = Bitmap.createBitmap(colorBuffer, width, height, Bitmap.Config.ARGB_8888);
            if (mapLoadedListener != null) {
                // Posted so the listener runs on the UI thread even when decoding ran on an IO
                // thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (MapEditCommonSurfaceView.getMapLoadedListener(MapEditCommonSurfaceView.this) != null) {
                            mapLoadedListener.onMapLoaded();
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 中心点位置
     */
    public int centerY;
    public int centerX;
    public int viewMode;
    public int canvasWidth;
    public int canvasHeight;
    public float dragStartX2;
    public float dragStartY2;
    public float endTouchX;
    public float endTouchY;
    /**
     * 地图区域中心点
     */
    public int pivotY;
    public int pivotX;
    /**
     * Grid bytes after preprocessMapForJni and before flip and beautify. Local merge, split and
     * reset work on copies of it, and commitPendingEdits replaces it.
     */
    public byte[] cachedMap;
    /**
     * Lookup table that drawRoomInfos uses to turn a water-level index into the value it draws;
     * indices outside the table draw 0.
     */
    public int[] roomIds;
    /**
     * Hit margin in map units around zones and corner handles: 10 on BRIROLIN and 20 elsewhere,
     * set by setDevice.
     */
    public int cellSize = 20;

    /**
     * True while the current divide line is valid, as computed in drawCustomZones; isCanSplit
     * returns it.
     */
    public boolean isDirty = false;
    /**
     * Zoom and pan that drawPath applies to the canvas. The scale listener, translateMap,
     * centerOnRoom and onDrawMapPathRunnable change it, and toCanvasPoint inverts it.
     */
    public Matrix drawMatrix = new Matrix();
    // 标志位：是否有未保存的编辑
    public boolean hasUnsavedEdits = false;
    /**
     * 规划区域列表
     **/
    public final List<DrawSquareBean> planZones = new ArrayList<>();
    /**
     * 禁区列表
     **/
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    /**
     * Map origin cell from setMapDataInfo, -1 until then. drawPath draws nothing past the
     * background while laserX is -1. parsePathData, appLocationToRobot and addForbidData measure
     * from (laserX + mapOffsetX, laserY + mapOffsetY).
     */
    public int laserX = -1;
    public int laserY = -1;
    public float highlightColor = -65536.0F;
    /**
     * Set by dealLaserPathData and setPathLaserData when no path can be parsed yet, and by
     * runSaveTask after a parse.
     */
    public boolean isZoomMode = false;
    public boolean isZoneEditing = false;
    /**
     * Index of the forbid zone or divide line touched last. hitTestForbidArea tests this zone
     * first, and drawSquares picks the last zone when it is -1.
     */
    public int lastSquareIndex = -1;
    /**
     * Set by clearZoneCustomData to record that the divide and selection state was reset.
     */
    public boolean zoneDataReset;
    /**
     * Grid staged by a local merge, split, reset or automatic partition that has not been
     * committed yet. getFinalEditedMapData exports it in preference to cachedMap.
     */
    public byte[] editedMapData = null;

    public final List<List<DotDataBean>> dotGroups;
    public final List<DotDataBean> currentDots = new ArrayList<>();
    public final List<DotDataBean> undoDots = new ArrayList<>();
    public final List<DotDataBean> redoDots = new ArrayList<>();

    public RectF mapRect = new RectF();

    /**
     * 只扫模式下水量为空时补默认值
     */
    public final void fillDefaultWaterLevel(CleaningCustomBean mode) {
        if (mode == null) {
            return;
        }

        // Only sweep-only entries (moppingMode 0) on models with the Pro sweep-only mode are
        // changed; for those an empty water level becomes "0". Other entries are left as they are.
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
        // A zero-length line has no direction, so the start point is returned.
        if (len == 0) return new float[]{winningX, winningY};

        float ux = dx / len;
        float uy = dy / len;

        // Example: the line (0, 0)-(10, 0) with d 5 gives (-5, 0) when inward is true and (15, 0)
        // otherwise. drawCustomZones and hitTestDivideLine place the line's handles this way.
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
        // Starts with index equal to the size, so the first pass tests the zone at lastSquareIndex
        // (or the last zone), and the loop then walks from the last zone down to zone 0. Within a
        // zone the top-left handle deletes it, the bottom-right handle resizes it, and a touch
        // anywhere in the box widened by cellSize moves it. A miss returns MoveMap with -1.
        TranslationType type = TranslationType.MoveMap;
        int index = forbidZones.size();
        while (true) {
            if (index >= 0 && !forbidZones.isEmpty()) {
                DrawSquareBean forbidArea;
                if (forbidZones.size() == index) {
                    // 首次检测优先使用当前选中的禁区
                    if (lastSquareIndex != -1 && lastSquareIndex < forbidZones.size()) {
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
                // The delete handle sits cellSize above and left of the top-left corner. With
                // cellSize 20, a zone at (100, 100) has it at (80, 80).
                float leftTopY = top - cellSize;
                float leftTopX = left - cellSize;

                //用户触摸点坐标转换
                float[] userPt = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(touchX, touchY, offsetX, offsetY);
                //还原在地图上的坐标位置
                float[] realPt = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(userPt[0], userPt[1], pivotX, pivotY, mapScale);

                //判断点击坐标是否在禁区内
                boolean isInRangeX = realPt[0] >= left - cellSize && realPt[0] <= cellSize + right;
                // The move box is the zone widened by cellSize on each side, with both ends
                // included.
                boolean isInRangeY = realPt[1] >= top - cellSize && realPt[1] <= cellSize + bottom;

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
            // A hit on the first pass reports lastSquareIndex instead of the loop index.
            return new TranslateBean(type, index == forbidZones.size() ? this.lastSquareIndex : index);
        }
    }

    /**
     * 根据房间 id 查找房间下标，找不到返回 -1
     */
    public final int findHouseIndexById(int houseId) {
        // houseList is built from a set of ids, so at most one entry matches.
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
        // Returns the room id under a touch for the selection modes. It returns 0 when the touch
        // misses the grid, when the cell value is not 0, or when the id is 32 or more, and callers
        // treat 0 as no room. roomIds2 must already exist.
        MapAuxiliaryData data = new MapAuxiliaryData(touchX, touchY, offsetX, offsetY, mapScale, mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY);
        int pixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
        if (pixelIndex != -1) {
            if (mapGrid.length >= mapWidth * mapHeight) {
                if (roomIds2.length == mapWidth * mapHeight && mapGrid[pixelIndex] == 0) {
                    int roomId = roomIds2[pixelIndex];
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
        float mapScale = 3.2F;
        int minX = mapWidth - 1;
        int minY = mapHeight - 1;
        int maxX = 0;
        int maxY = 0;
        if (mapData != null) {
            // Bounding box of the cells with value 0 or 1. Starting min at size - 1 and max at 0
            // lets the first mapped cell set both.
            for (int i = 0; i < mapData.length; i++) {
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
            // When no cells are mapped, min stays above max; when mapRect has zero size, the ratio
            // is 0. Either way the default 3.2 is returned. Non-BRIROLIN example: a 200 by 100
            // span in an 800 by 600 rect gives min(3.2, 4.0) and min(3.2, 6.0), so 3.2. On
            // BRIROLIN the cap is 6.2 and the result is 4.0.
            if (minX <= maxX) {
                rangeWidth = clampScale(maxX - minX, mapRect.width());
            }
            float rangeHeight = 0;
            if (minY <= maxY) {
                rangeHeight = clampScale(maxY - minY, mapRect.height());
            }

            if (rangeHeight != 0 && rangeWidth != 0) {
                mapScale = Math.min(rangeHeight, rangeWidth);
            }
        }
        return mapScale;
    }

    /**
     * 在房间中部添加一条横向分割线
     */
    public void addDivideZoneByRoomId(int clId) {
        // Draws the same line as addDivideZone, but for a given room id from 5 to 31 and converted
        // with centerX/centerY. It replaces what drawSquares holds, so one line remains. The
        // guards return without changes when arrays are missing or too short.
        if (clId < 5 || clId >= 32) {
            return;
        }
        if (mapGrid == null) {
            return;
        }
        if (roomIds2 == null) {
            return;
        }
        if (mapGrid.length < mapWidth * mapHeight || roomIds2.length < mapWidth * mapHeight) {
            return;
        }
        MapScaleConversionHelper instance = MapScaleConversionHelper.getInstance();
        ZoneMaxMinXY zoneMaxMinY = instance.getZoneMaxMinAxisXY(mapGrid, roomIds2, mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY, clId);
        float maxY = zoneMaxMinY.getMaxY();
        // Nothing is added while maxY is 0 or less.
        if (maxY > 0) {
            float minY = zoneMaxMinY.getMinY();
            float inY = UIUtils.getFloatDecimal((maxY - minY) / 2 + minY, 0);
            float[] lineXMaxMin = SelectZoneHelper.getInstance().getLineMaxMinAxisX(mapGrid, roomIds2, mapWidth, mapHeight, mapOffsetX, mapOffsetY, clId, inY);
            float[] lineStartStopX = new float[2];
            if (lineXMaxMin[1] - lineXMaxMin[0] >= 10) {
                lineStartStopX[0] = lineXMaxMin[0];
                lineStartStopX[1] = lineXMaxMin[1];
            } else {
                lineStartStopX[0] = zoneMaxMinY.getMinX();
                lineStartStopX[1] = zoneMaxMinY.getMaxX();
            }

            // Cleared only after the room's box has been found, so a failed lookup keeps the
            // previous line.
            drawSquares.clear();
            if (lineStartStopX[0] == lineStartStopX[1]) {
                DrawSquareBean item = new DrawSquareBean(zoneMaxMinY.getMinX(), inY, zoneMaxMinY.getMaxX(), inY);
                drawSquares.add(item);
            } else {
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
        // Adds the rectangle as given, in canvas units, without the origin conversion that
        // addForbidData(boolean) applies.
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
        // Reverses parsePathData's mapping. x is measured from the origin at laserX + mapOffsetX,
        // and y from laserY + mapOffsetY with its sign flipped; both are multiplied by 10 and
        // rounded. Example: laserX 100, mapOffsetX 50 and appX 162.5 give 12.5, then 125; laserY
        // 80, mapOffsetY 40 and appY 100 give 20, then 200.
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
        // viewVal / rangeVal is rounded to 3 decimals by getFloatDecimal before the cap. A range
        // of 0 gives infinity, which the cap turns into 3.2 or 6.2.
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
        // Writes two lowercase hex digits per byte, masked with 0xFF so negative bytes work:
        // {0x01, (byte) 0xAB} gives "01ab". The command builders depend on this fixed two-digit
        // width.
        StringBuilder hex = new StringBuilder();
        for (byte aByte : bytes) {
            String hexString = Integer.toHexString(aByte & 0xFF);
            if (hexString.length() == 1) {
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
        // Walks plan zones from last to first, so a zone added later wins where zones overlap. The
        // bottom-right handle, cellSize beyond the corner, resizes a zone, and a touch within the
        // zone widened by cellSize moves it. A miss returns MoveMap with -1.
        TranslationType type = TranslationType.MoveMap;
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
        // Pans drawMatrix so the center of the room's box lands at the center of mapRect, or at
        // the view center when mapRect is empty. Example: a room center mapped to screen (300,
        // 900) and a target of (540, 800) give dx 240 and dy -100. offsetX/offsetY take the same
        // deltas, truncated to int.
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
        float[] mapPoints = new float[]{roomCenterX + mapOffsetX, roomCenterY + mapOffsetY};
        float[] pts = new float[2];
        drawMatrix.mapPoints(pts, mapPoints);

        float screenCenterX = (mapRect == null || mapRect.isEmpty()) ? getWidth() / 2f : mapRect.centerX();
        float screenCenterY = (mapRect == null || mapRect.isEmpty()) ? getHeight() / 2f : mapRect.centerY();

        float dx = screenCenterX - pts[0];
        float dy = screenCenterY - pts[1];
        drawMatrix.postTranslate(dx, dy);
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
        // Resets drawMatrix to identity; mapPath and the zone lists are left as they are.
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
        // Clears the divide-line and room-selection state and sets zoneDataReset. Unlike
        // setZoneCustomData, it also clears dotGroups, currentDots, undoDots and redoDots, but it
        // keeps dotLists, cleaningDots, dotsRedo and cleanPoints.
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
        // Moves the staged grid into cachedMap, clears the selection through setZoneCustomData,
        // and decodes a flipped, beautified copy through the same steps parseMapData uses, so the
        // edit shows without new device data. cachedMap itself stays unflipped for later edits and
        // export. hasUnsavedEdits makes parseMapData decode from this cache until the device sends
        // a map with mode 1 or 3.
        if (editedMapData != null) {
            cachedMap = editedMapData;
            editedMapData = null;
            hasUnsavedEdits = true;
            setZoneCustomData();
            byte[] cleanMap = Arrays.copyOf(cachedMap, cachedMap.length);
            MapBeautify.flip(cleanMap, mapWidth, mapHeight);
            MapBeautify.tofMapBeautify(cleanMap, mapWidth, mapHeight);
            byte[] mapData = MapBeautify.postprocessMapFromJni(cleanMap, editModeValue, mapHeight, mapWidth, sweeperDevice.getModelName());
            decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, mapData);
            drawPath();
        }
    }

    /**
     * 判断是否命中分割线
     */
    public final TranslateBean hitTestDivideLine(int touchX, int touchY) {
        // Works in screen pixels. The line and its handle points, 5 units beyond each end, are
        // mapped through drawMatrix and compared with the raw touch. A handle within 25 dp wins
        // over the line, and the left handle wins when both are close and it is not farther away;
        // otherwise a touch within 20 dp of the segment moves the line. Lines are tried from last
        // to first, and a miss returns MoveMap with -1.
        TranslationType type = TranslationType.MoveMap;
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
        // Stores the bytes, then parses them and starts a draw. With null it reports that the load
        // has ended through loadMapIfReady.
        laserMapData = mapGrid;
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
        // Path parsing needs the origin, so it waits until laserX and laserY are set. Before that
        // the bytes are kept and only isZoomMode is set.
        this.laserPathData = laserPathData;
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
        // Scales the bitmap into the rectangle; a null bitmap draws nothing.
        Rect dest = new Rect(left, top, width + left, height + top);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, dest, null);
        }
    }

    public int lastMapSize;
    /**
     * 扫地机当前的位置坐标
     */
    public int currentX;
    public int currentY;
    /**
     * Charger cell from setMapDataInfo. The values (999, 999) and (0, 0), and also (255, 255) on
     * BRIROLIN, hide the charger and turn off snapping the robot to it.
     */
    public int chargeX;
    public int chargeY;
    public Paint fillPaint;
    public Paint backgroundPaint;
    public Paint cleanPaint;
    public Paint shadowPaint;
    public Paint borderPaint2;
    /**
     * Last path point relative to the pivot, with y pointing up. parsePathData sets it, and
     * getLaserLastPath adds it to the origin.
     */
    public int chargerOffsetX;
    public float lastScale;
    public int chargerOffsetY;
    public Paint borderPaint3;
    public Paint areaPaint;
    /**
     * Set in surfaceCreated. onDrawMapPathRunnable fits the map only while this is true.
     */
    public boolean isCanvasReady;

    /**
     * 分割线颜色
     */
    public int allowedColor = Color.parseColor("#34C759");
    public boolean isEditing = false;
    //禁区数据
    public String forbidData = "";
    public int touchPointX = -65536;
    public int touchPointY = -65536;
    public float touchDistance = -65536.0F;
    /**
     * Set in surfaceCreated. The refresh ticks of startInterval start a draw once it is true.
     */
    public boolean isDragMode = false;
    public final int areaColor = Color.parseColor("#4D388DEA");
    /**
     * Extra bytes that MapBeautify produces for a local merge, split, reset or automatic
     * partition. getFinalEditedMapData passes them to compressMapRleLz4 and uses an empty array
     * when this is null.
     */
    public byte[] extraMapData = new byte[0];

    public final void initPaints() {
        fillPaint = new Paint();
        strokePaint = new Paint();
        borderPaint = new Paint();

        fillPaint.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke widths and text sizes in these paints are in canvas units and are scaled by
        // drawMatrix, so a width of 0.5 becomes 1.5 pixels at scale 3.
        strokePaint.setStrokeWidth(0.5f);

        //绘制地图边框
        borderPaint.setColor(UIUtils.getColor(R.color.color_9EA2A8));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));

        linePaint = new Paint();
        linePaint.setColor(UIUtils.getColor(R.color.red));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
        linePaint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(UIUtils.getColor(R.color.color_round_rect));
        backgroundPaint.setStyle(Paint.Style.FILL);

        //绘制半透明背景
        shadowPaint = new Paint();
        shadowPaint.setColor(0x1AFFFFFF);
        shadowPaint.setStyle(Paint.Style.FILL);

        borderPaint2 = new Paint();
        borderPaint2.setStyle(Paint.Style.FILL);
        borderPaint2.setStrokeWidth(3);
        borderPaint2.setTextSize(6.8f);
        borderPaint2.setTextAlign(Paint.Align.CENTER);
        borderPaint2.setColor(UIUtils.getColor(R.color.white));
        borderPaint2.setLetterSpacing(0.2f);


        //绘制路径画笔
        pathPaint = new Paint();
        pathPaint.setColor(UIUtils.getColor(R.color.white));
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(1f);
        pathPaint.setStyle(Paint.Style.STROKE);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(1);
        pathPaint.setPathEffect(cornerPathEffect);

        gridPaint = new Paint();
        // 设置画笔的颜色
        gridPaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        // 抗锯齿
        gridPaint.setAntiAlias(true);
        // 设置画笔笔触的宽度
        gridPaint.setStrokeWidth(4);
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//创建画笔
        textPaint.setStyle(Paint.Style.FILL); //设置paint的填充风格
        textPaint.setStrokeWidth(5); //设置绘制时笔在粗细
        textPaint.setTextSize(5);//设置文字的大小
        textPaint.setTextAlign(Paint.Align.CENTER);//设置文字的对齐方式
        textPaint.setColor(UIUtils.getColor(R.color.text_color_1)); //设置画笔的颜色


        borderPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);//创建画笔
        borderPaint3.setStyle(Paint.Style.FILL); //设置paint的填充风格
        borderPaint3.setStrokeWidth(5); //设置绘制时笔在粗细
        borderPaint3.setTextSize(5);//设置文字的大小
        borderPaint3.setTextAlign(Paint.Align.CENTER);//设置文字的对齐方式
        borderPaint3.setColor(UIUtils.getColor(R.color.white)); //设置画笔的颜色

        areaPaint = new Paint();
        areaPaint.setStrokeWidth(2.5f);
        areaPaint.setColor(areaColor);


        dividerPaint = new Paint();
        dividerPaint.setColor(UIUtils.getColor(R.color.red));
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(2.5f);
        dividerPaint.setStyle(Paint.Style.STROKE);

        cleanPaint = new Paint();
        cleanPaint.setAntiAlias(true);
        cleanPaint.setColor(UIUtils.getColor(R.color.red));
        cleanPaint.setStyle(Paint.Style.FILL);

        // If a color resource lookup throws, fixed colors are used instead and initialisation goes
        // on.
        try {
            allowedColor = UIUtils.getColor(R.color.color_split_valid); // 表示允许
            forbidColor = UIUtils.getColor(R.color.color_split_invalid); // 表示禁止
        } catch (Exception e) {
            allowedColor = Color.parseColor("#008ea8"); // 表示允许
            forbidColor = UIUtils.getColor(R.color.red); // 表示禁止
        }
    }

    public void drawPath() {
        // Draws one frame synchronously on the calling thread. The order is background, bitmap,
        // charger, path and robot, forbid zones, divide lines, then room labels, so later items
        // sit on top. An early return still passes through finally, which posts the canvas and
        // resets mapDrawingState.
        try {
            canvas = surfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(canvasBackgroundColor);

            //地图缩放和偏移
            canvas.concat(drawMatrix);

            if (mapBitmap == null || laserX == -1) {
                //机器上传空数据，不绘制
                return;
            }
            canvas.drawBitmap(mapBitmap, mapOffsetX, mapOffsetY, pathPaint);
            // isNotDock decides both whether the charger icon is drawn and whether the robot may
            // be snapped to the charger.
            boolean isNotDock = true;

            //定位异常时会检查该值
            if (chargeX == 999 && chargeY == 999 || chargeX == 0 && chargeY == 0) {
                isNotDock = false;
            }
            //BRIROLIN 平台定位异常时不展示充电桩图标
            if (sweeperDevice != null) {
                if (sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    // On BRIROLIN, (255, 255) also means no charger position.
                    if (chargeX == 0xff && chargeY == 0xff) {
                        isNotDock = false;
                    }
                }
            }
            //绘制充电桩
            if (laserY >= 0 && laserX >= 0) {
                // Icon side length; BRIROLIN uses 70% of dotSize. The (int) cast below truncates,
                // e.g. 12 px becomes 8.4 and is drawn as 8 px.
                float val = dotSize;
                if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
                    val = dotSize * 0.7f;
                }
                // laserX/laserY are not added to the charger position; the icon is centered on
                // (chargeX + mapOffsetX, chargeY + mapOffsetY).
                float iconLeft = chargeX + mapOffsetX - val / 2;
                float iconTop = chargeY + mapOffsetY - val / 2;
                if (isNotDock) {
                    drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), chargerIconRes), UIUtils.getFloatToInt(iconLeft), UIUtils.getFloatToInt(iconTop), (int) val, (int) val);
                }
            }
            if (mapPath != null) {
                canvas.save();
                canvas.drawPath(mapPath, pathPaint);
                canvas.restore();
                //绘制扫地机机器人
                if (drawEnabled) {
                    float robotX = currentX;
                    float robotY = currentY;
                    int dp4 = UIUtils.dp2Px(4);
                    /**
                     * 机器人定位异常时无法和点充电桩的位置对齐，作修正模糊并且展示在充电桩位置
                     */
                    if (isNotDock && ((Math.abs(robotX - chargeX - mapOffsetX) < 5 && Math.abs(robotY - chargeY - mapOffsetY) < 5) || Boolean.TRUE.equals(sweeperDevice.isOnChargingPile().getValue()))) {
                        // The robot is snapped to the charger cell and shifted right by dp2Px(4) -
                        // 3 units; for dp2Px(4) = 12 that shift is 9 units.
                        robotX = chargeX + mapOffsetX + dp4 - 3f;
                        robotY = chargeY + mapOffsetY;
                    }
                    drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), robotIconRes), (int) (robotX - dotSize / 2), (int) (robotY - dotSize / 2), dotSize, dotSize);
                }
            }
            //绘制地图方块
            drawSquares(canvas);
            if (timesRoomCallBack != null) {
                // Sends the selection to timesRoomCallBack on each frame, with each id written as
                // two lowercase hex digits.
                StringBuilder result = new StringBuilder();
                for (int ed : selectedRoomIds) {
                    String back = Integer.toHexString(ed);
                    if (back.length() <= 1) {
                        back = "0" + back;
                    }
                    result.append(back);
                }
                timesRoomCallBack.timesRoom(mapBitmap, selectedRoomIds.size(), result.toString());
            }
            if (editMode == EditMode.SectorDivide) {
                //启用分区
                drawCustomZones(canvas);
            }
            //绘制房间信息
            drawRoomInfos(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The canvas is posted even after an exception or an early return, since a locked
            // canvas must be unlocked before the next lockCanvas.
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    ExceptionLogHelper.log(e, new StringBuilder("unlockCanvasAndPost: "), "drawMap");
                }
            }
            mapDrawingState = MapDrawingState.None;
        }
    }

    public final void initView() {
        initPaints();
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // surfaceCreated first clears the new surface to the background color. If a draw
                // was requested earlier through isDrawing, it then draws at once, starts the
                // asynchronous draw and posts one more draw to the main looper. Finally it sets
                // isCanvasReady, which the fit step needs, and isDragMode, which the refresh timer
                // waits for.
                MapEditCommonSurfaceView.setCanvas(MapEditCommonSurfaceView.this, holder.lockCanvas());

                try {
                    canvas.drawColor(canvasBackgroundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                if (isDrawing) {
                    drawPath();
                    onStartDrawMap();
                    new Handler(Looper.getMainLooper()).post(() -> drawPath());

                }
                isDrawing = false;
                isCanvasReady = true;
                isDragMode = true;
                Log.d("MainActivityS", "isCanvas=true");
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Setting isScaling blocks translateMap; it is cleared again when a pinch ends.
                MapEditCommonSurfaceView.setScaling(MapEditCommonSurfaceView.this, true);
            }
        });
        setFocusable(true);
        setKeepScreenOn(true);
        /**
         * 使SurfaceView获取焦点
         **/
        setFocusableInTouchMode(true);
    }


    public int[] getOffsetXY() {
        return new int[]{offsetX, offsetY};
    }

    public float[] getMapOxyOffset() {
        return new float[]{mapOffsetX, mapOffsetY};
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    public List<DrawSquareBean> getPlanSquareData() {
        // 返回转换为屏幕坐标后的新列表
        List<DrawSquareBean> tarSquares = new ArrayList<>();
        // Returns new beans in integer screen pixels and leaves planZones unchanged. Each edge is
        // treated as an offset from the origin with y pointing up, moved into canvas units with
        // laserX/laserY and mapOffsetX/mapOffsetY, and then converted with pivotX/pivotY,
        // offsetX/offsetY and mapScale.
        for (int i = 0; i < planZones.size(); i++) {
            DrawSquareBean planZone = planZones.get(i);
            float lefts = planZone.getLeft();
            float tops = planZone.getTop();
            float rights = planZone.getRight();
            float bottoms = planZone.getBottom();
            float lastX, lastY;
            float[] floats;
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + lefts, laserY + mapOffsetY - tops, pivotX, pivotY, this.mapScale);
            lastX = floats[0];
            lastY = floats[1];
            float xlx, xly;
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + rights, laserY + mapOffsetY - bottoms, pivotX, pivotY, this.mapScale);
            xlx = floats[0];
            xly = floats[1];
            int[] ints = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(lastX, lastY, offsetX, offsetY, this.mapScale);
            int[] ints2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(xlx, xly, offsetX, offsetY, this.mapScale);
            int left = ints[0];
            int top = ints[1];
            int right = ints2[0];
            int bottom = ints2[1];
            DrawSquareBean sourceDrawSquare = new DrawSquareBean(left, top, right, bottom);
            tarSquares.add(sourceDrawSquare);
        }
        return tarSquares;
    }

    public List<DrawSquareBean> getForbidZoneData() {
        // Returns the live list, so a caller that changes it also changes the zones drawn here.
        return forbidZones;
    }

    public List<DrawSquareBean> getForbidSquareData() {
        // Same conversion as getPlanSquareData, applied to forbidZones.
        List<DrawSquareBean> forbidSquares = new ArrayList<>();
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean forbidZone = forbidZones.get(i);
            float lefts = forbidZone.getLeft();
            float tops = forbidZone.getTop();
            float rights = forbidZone.getRight();
            float bottoms = forbidZone.getBottom();
            float lastX, lastY;
            float[] floats;
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + lefts, laserY + mapOffsetY - tops, pivotX, pivotY, this.mapScale);
            lastX = floats[0];
            lastY = floats[1];
            float xlx, xly;
            floats = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(laserX + mapOffsetX + rights, laserY + mapOffsetY - bottoms, pivotX, pivotY, this.mapScale);
            xlx = floats[0];
            xly = floats[1];
            int[] ints = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(lastX, lastY, offsetX, offsetY, this.mapScale);
            int[] ints2 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(xlx, xly, offsetX, offsetY, this.mapScale);
            int left = ints[0];
            int top = ints[1];
            int right = ints2[0];
            int bottom = ints2[1];
            DrawSquareBean sourceDrawSquare = new DrawSquareBean(left, top, right, bottom);
            forbidSquares.add(sourceDrawSquare);
        }
        return forbidSquares;
    }

    /**
     * 返回机器人历史行走路径
     */
    public byte[] getPathLaserData() {
        return laserPathData;
    }

    public byte[] getLaserMapData() {
        return laserMapData;
    }


    public String getForbidData() {
        return forbidData;
    }

    public List<Integer> getMapIdList() {
        return selectedRoomIds;
    }

    public int getClickId() {
        return clickId;
    }

    /**
     * 获取房间信息，用于房间相关参数配置
     * @return cleaningCustomList 房间集合
     */
    public List<CleaningCustomBean> getCleaningCustomData() {
        return cleaningCustomList;
    }

    public int getCanvasBackgroundColor() {
        return canvasBackgroundColor;
    }


    public byte[] getFinalEditedMapData() {
        // Exports the staged edit when there is one, and cachedMap otherwise. A copy gets
        // editModeValue in byte 0; MapBeautify fills a 512-byte buffer of room connection points
        // from that copy; both go to compressMapRleLz4 together with extraMapData. Returns null
        // when there is no grid or when anything throws, and the source arrays are not changed.
        byte[] value = editedMapData == null ? cachedMap : editedMapData;
        if (value != null) {
            try {
                byte[] dataToCompress = Arrays.copyOf(value, value.length);
                dataToCompress[0] = editModeValue;
                LogUploadUtils.d("dataToCompress size : " + dataToCompress.length);
                byte[] extra = extraMapData;
                if (extra == null) {
                    extra = new byte[0];
                }
                byte[] connectData = new byte[512];
                MapBeautify.getRoomConnectPoints(dataToCompress, mapWidth, mapHeight, connectData);
                return MapCompressor.compressMapRleLz4(dataToCompress, extra, connectData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断触摸点是否落在给定地图点附近
     */
    public final boolean isPointNear(float mapX, float mapY, float touchX, float touchY) {
        // The hit box has side dp2Px(16) / mapScale in map units, so its size on screen stays the
        // same. If dp2Px(16) is 48 and mapScale is 3, the side is 16 units, ±8 around the point;
        // the lower edge is exclusive and the upper edge inclusive.
        float touchRadius = UIUtils.dp2Px(16) / this.mapScale;
        float temp1 = mapX - touchRadius / 2;
        float temp2 = mapX + touchRadius / 2;
        boolean xInRange = touchX > temp1 && touchX <= temp2;
        temp1 = mapY - touchRadius / 2;
        temp2 = mapY + touchRadius / 2;
        boolean yInRange = touchY > temp1 && touchY <= temp2;
        return xInRange && yInRange;
    }


    /**
     * 查找占比最大的房间ID（前景最大房间）
     *
     * @return 占比最大的房间ID（5..31），如果不存在则返回-1
     */
    public int findLargestRoomId() {
        if (mapGrid == null || this.roomIds2 == null || houseList == null || houseList.isEmpty()) {
            return -1;
        }
        int resultId = -1;
        int maxArea = -1;
        int mx = -1;
        // 遍历所有房间ID（5..31）
        for (HouseBean room : houseList) {
            // Rooms 5 to 31 with a valid box are compared by how many of their own cells with grid
            // value 2 or less lie inside the box. Cells outside either array are skipped.
            int id = room.getId();
            if (id < 5 || id >= 32) continue;

            int minX = room.getMinX();
            int maxX = room.getMaxX();
            int minY = room.getMinY();
            int maxY = room.getMaxY();
            if (minX > maxX || minY > maxY) {
                continue;
            }
            int foreArea = 0;//前景面积
            for (int y = minY; y <= maxY; y++) {
                int rowBase = y * mapWidth;
                for (int x = minX; x <= maxX; x++) {
                    int idx = rowBase + x;
                    if (idx < 0 || idx >= this.roomIds2.length || idx >= mapGrid.length) {
                        continue;
                    }
                    int gridVal = mapGrid[idx] & 0xFF;
                    if (this.roomIds2[idx] == id && gridVal <= 2) {
                        foreArea++;
                    }
                }
            }
            // 只考虑前景面积>0的房间
            if (foreArea <= 0) continue;

            // Box area uses max - min without +1, so a room one cell wide scores 0 here. It is
            // used just to break ties between equal cell counts; for example, two rooms with 120
            // cells each and boxes 10 by 12 and 12 by 12 pick the second.
            int rectArea = (maxX - minX) * (maxY - minY);
            // 比较逻辑：
            // 1. 如果前景面积更大，选择这个房间
            // 2. 如果前景面积相等且矩形面积更大，选择这个房间
            // 3. 如果前景面积和矩形面积都相等，选择ID更小的房间
            boolean shouldSelect = false;
            if (foreArea > maxArea) {
                shouldSelect = true;
            } else if (foreArea == maxArea) {
                if (rectArea > mx) {
                    shouldSelect = true;
                } else if (rectArea == mx) {
                    // ID更小
                    if (resultId == -1 || id < resultId) {
                        shouldSelect = true;
                    }
                }
            }
            if (shouldSelect) {
                maxArea = foreArea;
                mx = rectArea;
                resultId = id;
            }
        }
        return resultId;
    }

    public int[] getLaserLastPath() {
        // Returns (0, 0) until path data has arrived. After that it returns the origin plus the
        // last path point's offset from the pivot.
        int[] laser = new int[2];
        if (laserPathData != null) {
            laser[0] = laserX + chargerOffsetX;
            laser[1] = laserY + chargerOffsetY;
        }
        return laser;
    }

    /**
     * 将位图缩放到指定宽高
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Bilinear filtering is on (the last argument is true). Example: 100 by 50 to 200 by 200
        // scales by 2 and 4.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBitmap;
    }
    /**
     * 吸力档位图标
     */
    public int[] suctionIcons;
    /**
     * 水量档位图标
     */
    public int[] waterIcons;
    public float lastZoomScale;
    /**
     * 机器人在地图上的位置
     */
    public float mapPoseX = -65536.0F;
    /**
     * mapPoseX/mapPoseY hold the pose in canvas units from setPoseXY(float), or -65536 when it is
     * unknown. The pose checks compare it with the forbid zones.
     */
    public float mapPoseY = -65536.0F;
    /**
     * 当前编辑地图上是否有变化
     */
    public boolean editChanged = false;
    /**
     * 十六进制字符表
     * 这里要用大写
     */
    public String hexChars;
    /**
     * The same rectangle as mapRect, stored by setVisibleArea for initXY.
     */
    public RectF areaRectF;
    /**
     * 是否锁定编辑
     */
    public boolean editLocked;
    /**
     * 是否已做过自定义清扫
     */
    public boolean customDataChanged;

    /**
     * 十六进制数据转字节数组
     *
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        // 为保证大小写兼容性
        hexString = hexString.toUpperCase();
        // Two characters make one byte, high nibble first, and an odd last character is ignored;
        // "1a2B" gives {0x1A, 0x2B}. A character outside 0-9 and A-F makes indexOf return -1,
        // which turns that byte into 0xFF or sets all bits of its high nibble.
        int length = hexString.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int high = hexChars.indexOf(hexString.charAt(i * 2)) << 4;
            int low = hexChars.indexOf(hexString.charAt(i * 2 + 1));
            result[i] = (byte) (high | low);
        }
        return result;
    }

    public List<DrawSquareBean> getPlanZoneData() {
        return planZones;
    }

    /**
     * 获取自定义清扫区域数据
     */
    public List<DrawSquareBean> getZoneCustomData() {
        return drawSquares;
    }

    /**
     * 两点是否足够接近
     */
    public final boolean isNearPoint(int x1, int y1, int x2, int y2) {
        // Both axis gaps must be under 15. parsePathData uses this to join consecutive path points
        // and to leave gaps for larger jumps.
        return Math.abs(x1 - x2) < 15 && Math.abs(y1 - y2) < 15;
    }

    /**
     * 检测指定点对于指定房间是否被占用
     */
    public final boolean isCellBlocked(float x, float y, int index) {
        // Tests whether a canvas point cannot serve as a divide-line end inside room index;
        // drawCustomZones needs both ends to return true. Missing data and points off the grid
        // count as blocked.
        if (mapGrid == null || roomIds2 == null || mapWidth <= 0 || mapHeight <= 0) {
            return true;
        }
        int realMapX = Math.round(x - mapOffsetX);
        int realMapY = Math.round(y - mapOffsetY);
        if (realMapX < 0 || realMapX >= mapWidth || realMapY < 0 || realMapY >= mapHeight) {
            return true;
        }
        int i = realMapY * mapWidth + realMapX;
        if (i < 0 || i >= mapGrid.length || i >= roomIds2.length) {
            return true;
        }
        int val = mapGrid[i] & 0xFF;
        // Cells with value 2 or more, and cells of another room from 5 to 31, are blocked. A
        // value-0 cell of the target room is free.
        if (val >= 2) {
            return true;
        }
        int id = roomIds2[i];
        if (id != index && id >= 5 && id < 32) {
            return true;
        }

        if (val == 0 && id == index) {
            return false;
        }

        // A value-1 cell is free when none of its eight neighbors is off the grid, has value 2 or
        // more, or belongs to another room from 5 to 31, and at least one neighbor is a value-0
        // cell of the target room.
        if (val == 1) {
            boolean hasNeighborTarget = false;
            boolean hasNeighborObstacle = false;
            // 遍历周围8个格子
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (dx == 0 && dy == 0) continue; // 跳过自己
                    int nx = realMapX + dx;
                    int ny = realMapY + dy;
                    // 邻居越界也算作障碍
                    if (nx < 0 || nx >= mapWidth || ny < 0 || ny >= mapHeight) {
                        hasNeighborObstacle = true;
                        // This break only leaves the inner loop; the check below leaves the outer
                        // one.
                        break;
                    }
                    int nIdx = ny * mapWidth + nx;
                    int nVal = mapGrid[nIdx] & 0xFF;
                    int nId = roomIds2[nIdx];
                    // 邻居是障碍物
                    if (nVal >= 2 || (nId >= 5 && nId < 32 && nId != index)) {
                        hasNeighborObstacle = true;
                    }
                    // 邻居是我们目标房间，可以连续走进来
                    else if (nVal == 0 && nId == index) {
                        hasNeighborTarget = true;
                    }
                }
                if (hasNeighborObstacle) {
                    break;
                }
            }
            // 条件1：周围有障碍物，直接判定为不可走
            if (hasNeighborObstacle) {
                return true;
            }
            // 条件2：周围没有我们的目标区域，是孤岛，判定为不可走
            return !hasNeighborTarget;
        }
        // Remaining cells, value 0 in rooms 0-4 or 32 and above, are blocked unless their id
        // equals index.
        return id != index;
    }

    public void initBitmap() {
        suctionIcons = new int[]{R.mipmap.icon_suction_low_select, R.mipmap.icon_suction_mid_select,
                R.mipmap.icon_suction_high_select, R.mipmap.icon_suction_super_high_select};
        waterIcons = new int[]{R.mipmap.icon_water_close_m3, R.mipmap.icon_water_low_m3, R.mipmap.icon_water_middle_m3,
                R.mipmap.icon_water_high_m3};
    }

    /**
     * 根据地图区域计算中心点和地图偏移
     */
    public void initXY() {
        if (areaRectF.width() != 0.0F) {
            pivotX = (int) areaRectF.centerX();
        } else {
            pivotX = getWidth() / 2;
        }
        if (areaRectF.height() != 0.0F) {
            pivotY = (int) areaRectF.centerY();
        } else {
            pivotY = getHeight() / 2;
        }
        centerY = pivotY;
        centerX = pivotX;
        if (areaRectF.width() != 0.0F) {
            mapOffsetX = areaRectF.width() / 2.0F - mapWidth / 2.0F + areaRectF.left;
            mapOffsetY = areaRectF.height() / 2.0F - mapHeight / 2.0F + areaRectF.top;
        }
    }

    public boolean isForbidZoneContainPose() {
        if (this.mapPoseX != -65536 && this.mapPoseY != -65536) {
            float poseX = this.mapPoseX;
            float poseY = this.mapPoseY;
            for (int i = 0; i < forbidZones.size(); i++) {
                float forbidLeft = forbidZones.get(i).getLeft();
                float forbidTop = forbidZones.get(i).getTop();
                float forbidRight = forbidZones.get(i).getRight();
                float forbidBottom = forbidZones.get(i).getBottom();
                //判断位姿是否在禁区内部
                if (poseX > forbidLeft && poseX < forbidRight && poseY > forbidTop && poseY < forbidBottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 禁区是否与任一规划区重叠
     */
    public boolean isForbidZoneContainAreaCleaning() {
        for (int i = 0; i < forbidZones.size(); i++) {
            //禁区
            float forbidLeft = forbidZones.get(i).getLeft();
            float forbidTop = forbidZones.get(i).getTop();
            float forbidRight = forbidZones.get(i).getRight();
            float forbidBottom = forbidZones.get(i).getBottom();

            for (int j = 0; j < planZones.size(); j++) {
                //规划区
                float planLeft = planZones.get(j).getLeft();
                float planTop = planZones.get(j).getTop();
                float planRight = planZones.get(j).getRight();
                float planBottom = planZones.get(j).getBottom();
                //禁区是否有一个角进入了规划区域内
                boolean isEnter = (planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidTop && forbidTop < planBottom) ||
                        (planLeft < forbidRight && forbidRight < planRight && planTop < forbidTop && forbidTop < planBottom) ||
                        (planLeft < forbidRight && forbidRight < planRight && planTop < forbidBottom && forbidBottom < planBottom) ||
                        (planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidBottom && forbidBottom < planBottom);
                //规划区是否有一个角进入了禁区内
                boolean isEnter2 = (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planBottom && planBottom < forbidBottom) ||
                        (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planBottom && planBottom < forbidBottom);
                //左右边重合时，上边或下边进入
                boolean enterLeftOrRight = planLeft == forbidLeft && planRight == forbidRight && (planTop < forbidTop && forbidTop < planBottom || planTop < forbidBottom && forbidBottom < planBottom);
                //上下边重合时，左边或右边进入
                boolean enterTopOrBottom = planTop == forbidTop && planBottom == forbidBottom && (planLeft < forbidLeft && forbidLeft < planRight || planLeft < forbidRight && forbidRight < planRight);
                //4个点是否和禁区点一样
                boolean isPointEq = planLeft == forbidLeft && planTop == forbidTop && planRight == forbidRight && planBottom == forbidBottom;

                if (isEnter || isEnter2 || enterLeftOrRight || enterTopOrBottom || isPointEq) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPlanInForbidZone() {
        for (int i = 0; i < planZones.size(); i++) {
            //规划区
            float planLeft = planZones.get(i).getLeft();
            float planTop = planZones.get(i).getTop();
            float planRight = planZones.get(i).getRight();
            float planBottom = planZones.get(i).getBottom();

            for (int j = 0; j < forbidZones.size(); j++) {
                float forbidLeft = forbidZones.get(j).getLeft();
                float forbidTop = forbidZones.get(j).getTop();
                float forbidRight = forbidZones.get(j).getRight();
                float forbidBottom = forbidZones.get(j).getBottom();
                //判断禁区的四个点是否包含
                boolean isLeftTop = planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidTop && forbidTop < planBottom;
                boolean isRightTop = planLeft < forbidRight && forbidRight < planRight && planTop < forbidTop && forbidTop < planBottom;
                boolean isRightBottom = planLeft < forbidRight && forbidRight < planRight && planTop < forbidBottom && forbidBottom < planBottom;
                boolean isLeftBottom = planLeft < forbidLeft && forbidLeft < planRight && planTop < forbidBottom && forbidBottom < planBottom;
                //是否有一个角进入了规划区域内
                boolean isEnter = isLeftTop || isRightTop || isRightBottom || isLeftBottom;
                //是否有一个角进入了禁区域内
                boolean isEnter2 = (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planTop && planTop < forbidBottom) ||
                        (forbidLeft < planRight && planRight < forbidRight && forbidTop < planBottom && planBottom < forbidBottom) ||
                        (forbidLeft < planLeft && planLeft < forbidRight && forbidTop < planBottom && planBottom < forbidBottom);
                //左右边重合或上下边重合时的进入
                boolean enterLeftOrRight = planLeft == forbidLeft && planRight == forbidRight && (forbidTop < planTop && planTop < forbidBottom || forbidTop < planBottom && planBottom < forbidBottom);
                boolean enterTopOrBottom = planTop == forbidTop && planBottom == forbidBottom && (forbidLeft < planLeft && planLeft < forbidRight || forbidLeft < planRight && planRight < forbidRight);
                //4个点是否和我禁区点一样
                boolean isPointEq = planLeft == forbidLeft && planTop == forbidTop && planRight == forbidRight && planBottom == forbidBottom;

                if (isEnter || isEnter2 || enterLeftOrRight || enterTopOrBottom || isPointEq) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 机器人位姿方块是否与任一禁区重叠（位姿有效时）
     */
    public boolean isForbidContainPose() {
        if (mapPoseX != -65536.0F && mapPoseY != -65536.0F) {
            float poseLeft = mapPoseX - UIUtils.dp2Px(6) / 2.0F;
            float poseTop = mapPoseY - UIUtils.dp2Px(6) / 2.0F;
            float poseRight = UIUtils.dp2Px(6) / 2.0F + mapPoseX;
            float poseBottom = UIUtils.dp2Px(6) / 2.0F + mapPoseY;
            for (int i = 0; i < forbidZones.size(); i++) {
                DrawSquareBean bean = forbidZones.get(i);
                if (isPoseRectOverlap(poseLeft, poseTop, poseRight, poseBottom,
                        bean.getLeft(), bean.getTop(), bean.getRight(), bean.getBottom())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 机器人位姿方块是否与任一禁区重叠
     */
    public boolean isPoseInForbidZone() {
        float poseLeft = mapPoseX - UIUtils.dp2Px(6) / 2.0F;
        float poseTop = mapPoseY - UIUtils.dp2Px(6) / 2.0F;
        float poseRight = UIUtils.dp2Px(6) / 2.0F + mapPoseX;
        float poseBottom = UIUtils.dp2Px(6) / 2.0F + mapPoseY;
        for (int i = 0; i < forbidZones.size(); i++) {
            float forbidLeft = forbidZones.get(i).getLeft();
            float forbidTop = forbidZones.get(i).getTop();
            float forbidRight = forbidZones.get(i).getRight();
            float forbidBottom = forbidZones.get(i).getBottom();
            if (isPoseRectOverlap(poseLeft, poseTop, poseRight, poseBottom,
                    forbidLeft, forbidTop, forbidRight, forbidBottom)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 位姿方块与禁区是否重叠
     */
    private static boolean isPoseRectOverlap(float poseLeft, float poseTop, float poseRight, float poseBottom,
                                             float forbidLeft, float forbidTop, float forbidRight, float forbidBottom) {
        boolean leftInX = forbidLeft < poseLeft && poseLeft < forbidRight;
        boolean topInY = forbidTop < poseTop && poseTop < forbidBottom;
        boolean rightInX = forbidLeft < poseRight && poseRight < forbidRight;
        boolean bottomInY = forbidTop < poseBottom && poseBottom < forbidBottom;
        //位姿是否有一个角进入了禁区内
        boolean isEnter = (leftInX && topInY) || (rightInX && topInY) || (rightInX && bottomInY) || (leftInX && bottomInY);
        boolean forbidLeftInX = poseLeft < forbidLeft && forbidLeft < poseRight;
        boolean forbidTopInY = poseTop < forbidTop && forbidTop < poseBottom;
        boolean forbidRightInX = poseLeft < forbidRight && forbidRight < poseRight;
        boolean forbidBottomInY = poseTop < forbidBottom && forbidBottom < poseBottom;
        //禁区是否有一个角进入了位姿内
        boolean isEnter2 = (forbidLeftInX && forbidTopInY) || (forbidRightInX && forbidTopInY)
                || (forbidRightInX && forbidBottomInY) || (forbidLeftInX && forbidBottomInY);
        boolean enterLeftOrRight = forbidLeft == poseLeft && forbidRight == poseRight && (topInY || bottomInY);
        boolean enterTopOrBottom = forbidTop == poseTop && forbidBottom == poseBottom && (leftInX || rightInX);
        boolean isPointEq = forbidTop == poseTop && forbidBottom == poseBottom && forbidLeft == poseLeft && forbidRight == poseRight;
        return isEnter || isEnter2 || enterLeftOrRight || enterTopOrBottom || isPointEq;
    }

    public float getScaleRatio() {
        return mapScale;
    }

    public boolean isEditLocked() {
        return editLocked;
    }

    /**
     * 是否可以分割
     */
    public boolean isCanSplit() {
        return isDirty;
    }

    public boolean isUserModified() {
        return editChanged;
    }

    public EditMode getmEditType() {
        return editMode;
    }

    public int[] getPoseXY() {
        int[] result = new int[2];
        if (poseX == -65536 || poseY == -65536) {
            result[0] = -1;
            result[1] = -1;
        } else {
            if (offsetX > 0) {
                result[0] = poseX + offsetX;
            } else {
                result[0] = UIUtils.getFloatToInt(poseX + offsetX * mapScale);
            }
            if (offsetY > 0) {
                result[1] = poseY + offsetY;
            } else {
                result[1] = UIUtils.getFloatToInt(poseY + offsetY * mapScale);
            }
        }
        return result;
    }

    public int getRoomCount() {
        if (houseList == null) {
            return 0;
        } else {
            return houseList.size();
        }
    }

    /**
     * 点击位置是否靠近机器人位姿
     */
    public final boolean isNearPose(int x, int y) {
        float[] results = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(x, y, offsetX, offsetY);
        float newX1 = results[0];
        float newY1 = results[1];
        float[] newxy = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(newX1, newY1, pivotX, pivotY, mapScale);
        float x1 = newxy[0];
        float y1 = newxy[1];
        //扩大坐标范围，以便可以点击到位
        boolean isTrueX = x1 <= mapPoseX + UIUtils.dp2Px(10) && x1 >= mapPoseX - UIUtils.dp2Px(10);
        boolean isTrueY = y1 <= mapPoseY + UIUtils.dp2Px(10) && y1 >= mapPoseY - UIUtils.dp2Px(10);
        return isTrueX && isTrueY;
    }

    /**
     * 是否和当前扫地机位置重叠
     */
    public boolean isContainCurrentLocation() {
        for (int i = 0; i < forbidZones.size(); i++) {
            //危险区
            float danL = forbidZones.get(i).getLeft();
            float danT = forbidZones.get(i).getTop();
            float danR = forbidZones.get(i).getRight();
            float danB = forbidZones.get(i).getBottom();
            if (currentX > danL && currentX < danR && currentY > danT && currentY < danB) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在危险区域
     */
    public boolean isInForbidZone(int x, int y) {
        int[] newxy = MapScaleConversionHelper.getInstance().getOffsetConversion(x, y, offsetX, offsetY, mapScale);
        float[] values = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(newxy[0], newxy[1], centerX, centerY, mapScale);
        float x1 = values[0];
        float y1 = values[1];
        for (int i = 0; i < forbidZones.size(); i++) {
            float danL = forbidZones.get(i).getLeft();
            float danT = forbidZones.get(i).getTop();
            float danR = forbidZones.get(i).getRight();
            float danB = forbidZones.get(i).getBottom();
            if (x1 >= danL && x1 <= danR && y1 >= danT && y1 <= danB) {
                return true;
            }
        }
        return false;

    }

    public boolean haveMadeCustomizedCleaning() {
        return customDataChanged;
    }
    public boolean flagMapReady;
    public long touchDownTime;
    public boolean hasMoved;
    public long moveStartTime;
    public long touchUpTime;
    public boolean moveStarted;
    public Paint areaFillPaint;
    public CallBack mapCallBack;
    public LoadingCallBack loadingCallback;
    public SelectRoomCallBack selectRoomCallback;

    public Disposable subscription;
    public boolean isDragging;
    public int pathId = -1;
    public boolean isDragEnabled = true;
    public boolean isLongPress = false;
    public float dragStartX = 0;
    public float dragStartY = 0;
    public final CustomScaleGestureDetector scaleDetector;
    public boolean firstEnterSectorDivide = false;
    /**
     * 当前点数据
     */
    public final List<DotDataBean> dotsRedo;
    /**
     * 选中房间的点数据
     */
    public final List<DotDataBean> cleanPoints;

    public final boolean isPointNearTouch(float x, float y, float touchX, float touchY) {

        float size = (UIUtils.dp2Px(16) / mapScale) / 2f;
        return touchX > x - size && touchX <= x + size && touchY > y - size && touchY <= y + size;
    }

    public final boolean isPartitionSupported() {
        SweeperDevice device = this.sweeperDevice;
        // Local partition editing needs a BriroLinDevice that reports partition support.
        return device != null && device instanceof BriroLinDevice && device.supportPartition();
    }

    public final void renderMapAsync(@NonNull ObservableEmitter emitter) throws Throwable {
        mapDrawingState = MapDrawingState.Start;
        parseMapData(laserMapData);
        emitter.onNext(1);
    }

    public boolean mapMerge() {
        byte[] tempData;
        if (isPartitionSupported()) {
            if (selectedRoomIds != null && selectedRoomIds.size() >= 2) {
                tempData = Arrays.copyOf(cachedMap, cachedMap.length);
                int mergeId1 = selectedRoomIds.get(0);
                int mergeId2 = selectedRoomIds.get(1);
                byte[] mergedValue = MapBeautify.mergePartition(tempData, mapWidth, mapHeight, mergeId1, mergeId2);
                if (mergedValue != null && mergedValue.length > 0) {
                    extraMapData = mergedValue;
                    editedMapData = tempData;
                    editModeValue = editModeValue == 0 ? 1 : (editModeValue == 2 ? 3 : editModeValue);
                    return true;
                } else {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
                }
            } else {
                ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
            }
            return false;
        }
        if (selectedRoomIds != null && selectedRoomIds.size() >= 2) {
            String partType = "";
            String mergeType = "";
            for (int i : selectedRoomIds) {
                // 将每个元素转换为十六进制字符串
                String hexString = Integer.toHexString(i);
                if (i < 16) hexString = "0" + hexString;
                mergeType += hexString;
            }
            int size = selectedRoomIds.size();
            partType = size+1 < 16 ? "0" + Integer.toHexString(size+1) : Integer.toHexString(size+1);
            String mergeSection = "1E" + mergeType;
            String mergeSectionType = "AA00" + partType + mergeSection + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(mergeSection));
            mapEditState.postValue(MapEditState.Start);
            sendCommandTransWithDefaultCallback(mergeSectionType);
        } else {
            ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
            return false;
        }
        return true;
    }

    public boolean mapSplit() {
        byte[] tempData;
        if (isPartitionSupported()) {
            if (clickId >= 5 && clickId < 32) {
                if (dragStartX2 == 0 && endTouchX == 0) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_map_dividing_fail_tips));
                    return false;
                }
                tempData = Arrays.copyOf(cachedMap, cachedMap.length);

                Point point = screenToMapPixel(dragStartX2, dragStartY2);
                Point point2 = screenToMapPixel(endTouchX, endTouchY);

                Point point3 = toScreenPoint(point.x, point.y);
                Point point4 = toScreenPoint(point2.x, point2.y);

                byte[] mergedValue = MapBeautify.dividePartition(tempData, mapWidth, mapHeight, clickId, point3.x, point3.y, point4.x, point4.y);
                if (mergedValue != null && mergedValue.length > 0) {
                    extraMapData = mergedValue;
                    editedMapData = tempData;
                    editModeValue = editModeValue == 0 ? 1 : (editModeValue == 2 ? 3 : editModeValue);
                    return true;
                } else {
                    ToastUtils.showToast(UIUtils.getString(R.string.operation_fail));
                }
            } else {
                ToastUtils.showToast(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
            }
            return false;
        }else if (clickId >= 5 && clickId < 32){
            if (dragStartX2 == 0 && endTouchX == 0){
                ToastUtils.showToast(UIUtils.getString(R.string.text_map_dividing_fail_tips));
                return false;
            }
            int[] preCoordinate = new int[4];
            int[] pre_coordinate = appLocationToRobot(dragStartX2,dragStartY2);
            int[] current_coordinate = appLocationToRobot(endTouchX, endTouchY);
            preCoordinate[0] = pre_coordinate[0];
            preCoordinate[1] = pre_coordinate[1];
            preCoordinate[2] = current_coordinate[0];
            preCoordinate[3] = current_coordinate[1];
            String mergeType = "";
            for (int i : preCoordinate) {
                // 将每个元素转换为十六进制字符串
                mergeType += byteToHex(new byte[]{(byte) (i >> 8 & 0xff),(byte) (i  & 0xff)});
            }
            String hexLength = "0" + Integer.toHexString(8 + 2);
            String partitionID = Integer.toHexString(clickId);
            if (clickId < 16) {
                partitionID = "0"+partitionID;
            }
            String partType = "1C" +partitionID +mergeType;
            String partType2 = "AA00" + hexLength + partType + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(partType));
            if (loadingCallback != null){
                loadingCallback.isShowLoading(true);
            }
            mapEditState.postValue(MapEditState.Start);
            sendCommandTransWithDefaultCallback(partType2);
            return true;
        }else {
            ToastUtils.showToast(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
        }
        return false;
    }

    public final void renderCachedMapAsync(@NonNull ObservableEmitter emitter)throws Throwable{
        parsePathData(laserPathData);
        emitter.onNext(1);
    }

    public final void notifySectorEdited() {
        if (sectorEditListener != null) {
            sectorEditListener.onSectorEditChanged();
        }
    }

    public void onDestroy() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        cancelPendingTask();
        if (planZones != null) {
            planZones.clear();
        }
        if (forbidZones != null) {
            forbidZones.clear();
        }
        if (drawMatrix != null) {
            drawMatrix.reset();
        }
    }

    public void onDrawMapPathRunnable() {
        if (!flagMapReady && !isDragging && isCanvasReady) {
            if (autoScale) {
                autoScale = false;
                resetMapMatrix();
                drawMatrix.postScale(mapScale, mapScale, pivotX, pivotY);
                centerMap();
            }
        }
        if (editMode == EditMode.SectorDivide){
            if (firstEnterSectorDivide){
                firstEnterSectorDivide = false;
                int largestRoomId = findLargestRoomId();
                if (largestRoomId != -1){
                    selectRoomForSplit(largestRoomId);
                }else {
                    drawPath();
                }
            }else {
                drawPath();
            }
        }else {
            drawPath();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    public void onStartDrawMap() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        mapDrawingState = MapDrawingState.Drawing;
                        onDrawMapPathRunnable();
                        emitter.onNext(1);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object baseBle) {
                        MapEditCommonSurfaceView.triggerLoadMap(MapEditCommonSurfaceView.this);
                        if (loadDisposable != null && !loadDisposable.isDisposed()) {
                            loadDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        MapEditCommonSurfaceView.setLoadDisposable(MapEditCommonSurfaceView.this, d);
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editLocked) {
            return true;
        }
        List<CleaningCustomBean> customList = this.cleaningCustomList;
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        if (isCanScale) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchX = eventX;
            lastTouchY = eventY;
            isMultiTouch = false;
            TranslateBean bean = hitTestTranslate(eventX, eventY);
            translationType = bean.type;
            currentPointIndex = bean.getPosition();
            touchDownTime = Calendar.getInstance().getTimeInMillis();
            if (currentPointIndex != -1) {
                lastSquareIndex = currentPointIndex;
                drawPath();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            long upTime = this.touchUpTime = System.currentTimeMillis();
            // 长按拖动后抬起，或控件不可用时，不当作点击处理
            if (hasMoved && upTime - moveStartTime >= 250L || !isEnabled()) {
                TranslationType type = translationType;
                if ((type == TranslationType.DivideLineLeft || type == TranslationType.DivideLineRight
                        || type == TranslationType.MoveDivideLine) && sectorEditListener != null) {
                    post(() -> notifySectorEdited());
                }
            } else {
                if (sectorEditListener != null) {
                    sectorEditListener.onSectorEditChanged();
                }
                EditMode mode = editMode;
                if (mode == EditMode.SectorDivide) {
                    MapAuxiliaryData data = new MapAuxiliaryData(eventX, eventY, offsetX, offsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY);
                    int pixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    if (pixelIndex != -1) {
                        int[] ids = this.roomIds2;
                        if (ids != null && pixelIndex < ids.length) {
                            int roomId = ids[pixelIndex];
                            if (roomId >= 5 && roomId < 32) {
                                editChanged = true;
                                selectRoomForSplit(roomId);
                            }
                        }
                    }
                } else if (mode == EditMode.CleaningCustomize) {
                    MapAuxiliaryData data = new MapAuxiliaryData(eventX, eventY, offsetX, offsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, mapOffsetX, mapOffsetY);
                    selectedZoneIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    parseMapData(laserMapData);
                    drawPath();
                    if (selectedZoneIndex != -1) {
                        if (clickId > 0 && clickId < 32) {
                            editChanged = true;
                            int index = 0;
                            for (int i = 0; i < customList.size(); i++) {
                                if (clickId == customList.get(i).getHomeId()) {
                                    index = i;
                                }
                            }
                            onRoomCustomSelected(!customList.isEmpty() ? customList.get(index) : null);
                        }
                    }
                } else if (mode == EditMode.SectorMerge || mode == EditMode.SelectZoneCleaning
                        || mode == EditMode.CleaningSequence) {
                    int roomId = getRoomIdAt(eventX, eventY);
                    if (roomId != 0) {
                        editChanged = true;
                        if (!selectedRoomIds.isEmpty()) {
                            for (int i = 0; i < selectedRoomIds.size(); i++) {
                                if (roomId == selectedRoomIds.get(i).intValue()) {
                                    selectedRoomIds.remove(i);
                                    if (selectRoomCallback != null) {
                                        selectRoomCallback.selectRoom(false);
                                    }
                                    break;
                                }
                                if (i == selectedRoomIds.size() - 1) {
                                    if (editMode == EditMode.SectorMerge && selectedRoomIds.size() >= 2) {
                                        ToastUtils.showToast(UIUtils.getString(R.string.text_merge_only_adjacent_rooms));
                                        break;
                                    }
                                    selectedRoomIds.add(roomId);
                                    if (selectRoomCallback != null) {
                                        selectRoomCallback.selectRoom(true);
                                    }
                                    break;
                                }
                            }
                        } else {
                            selectedRoomIds.add(roomId);
                            if (selectRoomCallback != null) {
                                selectRoomCallback.selectRoom(true);
                            }
                        }
                    }
                    parseMapData(laserMapData);
                    drawPath();
                }
            }
            hasMoved = false;
            moveStarted = false;
            flagMapReady = false;
            // 在禁区模式下短按取消禁区
            if (Calendar.getInstance().getTimeInMillis() - touchDownTime < 200L && editMode == EditMode.ForbidArea
                    && translationType == TranslationType.CancelForbid) {
                removeForbidArea(currentPointIndex);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!moveStarted) {
                moveStartTime = System.currentTimeMillis();
                moveStarted = true;
            }
            hasMoved = true;
            if (!isMultiTouch) {
                if (translationType != TranslationType.MoveMap) {
                    editChanged = true;
                }
                dispatchTouchMove(eventX, eventY);
            }
        }
        return true;
    }

    public final void notifySectorEditedNow() {
        if (sectorEditListener != null) {
            sectorEditListener.onSectorEditChanged();
        }
    }

    public final void applyCleaningCustom(CleaningCustomBean cleaningCustomBean) {
        fillDefaultWaterLevel(cleaningCustomBean);
        CleaningCustomBean foundEntry = null;
        for (CleaningCustomBean item : cleaningCustomList) {
            if (item.getHomeId() != clickId) {
                continue;
            }
            foundEntry = item;
            if (selectRoomCallback != null) {
                selectRoomCallback.selectRoom(true);
            }
            item.setCleanMode(1);
            item.setCleanCount(cleaningCustomBean.getCleanCount());
            item.setSuctionLevel(cleaningCustomBean.getSuctionLevel());
            item.setMoppingMode(cleaningCustomBean.getMoppingMode());
            item.setWaterLevel(cleaningCustomBean.getWaterLevel());
            item.setBackwashInterval(cleaningCustomBean.getBackwashInterval());
            break;
        }
        if (foundEntry == null) {
            foundEntry = new CleaningCustomBean(clickId);
            foundEntry.setCleanMode(1);
            foundEntry.setCleanCount(cleaningCustomBean.getCleanCount());
            foundEntry.setSuctionLevel(cleaningCustomBean.getSuctionLevel());
            foundEntry.setMoppingMode(cleaningCustomBean.getMoppingMode());
            foundEntry.setWaterLevel(cleaningCustomBean.getWaterLevel());
            foundEntry.setBackwashInterval(cleaningCustomBean.getBackwashInterval());
            if (selectRoomCallback != null) {
                selectRoomCallback.selectRoom(true);
            }
            cleaningCustomList.add(foundEntry);
        }
        customDataChanged = true;
        parseMapData(laserMapData);
        drawPath();
    }

    public final void dispatchTouchMove(int eventX, int eventY) {
        switch (translationType) {
            case MoveMap:
                translateMap(eventX, eventY);
                break;
            case MoveSpot:
                updateTouchOrigin(eventX, eventY);
                break;
            case PartialAreaRightBottom:
                resizeZoneSquare(eventX, eventY, currentPointIndex);
                break;
            case MoveForbidArea:
                moveForbidZone(eventX, eventY, currentPointIndex);
                lastSquareIndex = currentPointIndex;
                break;
            case ForbidAreaRightTop:
                resizeCleaningSquare(eventX, eventY, currentPointIndex);
                break;
            case MovePartialArea:
                adjustSquareOffset(eventX, eventY, currentPointIndex);
                break;
            case DivideLineLeft:
                moveSpotSquare(eventX, eventY, currentPointIndex);
                lastSquareIndex = currentPointIndex;
                break;
            case DivideLineRight:
                resizeSpotSquare(eventX, eventY, currentPointIndex);
                lastSquareIndex = currentPointIndex;
                break;
            case MoveDivideLine:
                dragSpotSquare(eventX, eventY, currentPointIndex);
                lastSquareIndex = currentPointIndex;
                break;
            default:
                break;
        }
    }

    public void resetData() {
        isCleaningEnabled = false;
        isDirty = false;
        drawSquares.clear();
        selectedRoomIds.clear();

        selectedZoneIndex = -1;
        clickId = -1;
        dragStartX2 = 0;
        dragStartY2 = 0;
        endTouchX = 0;
        endTouchY = 0;

        dotLists.clear();
        cleaningDots.clear();

        dotsRedo.clear();
        cleanPoints.clear();

        isEditable = true;

        editChanged = false;


    }

    public void resetMapMatrix() {
        if (drawMatrix != null) {
            drawMatrix.reset();
        } else {
            drawMatrix = new Matrix();
        }
    }
    public Disposable cancelDisposable;
    public removeForbidCallback forbidRemovedListener;
    public int[] sectorIds;
    public int forbidPointCount;
    public float rectStartX;
    public float rectStartY;
    public float rectEndX;
    public float rectEndY;
    public int mapOriginX = -1;
    public int mapOriginY = -1;
    public boolean isLoadPending = true;
    // 是否已请求加载
    public boolean isLoadRequested = false;
    public float centerOffsetX = 0.0F;
    public float centerOffsetY = 0.0F;
    public int touchedZoneIndex = -1;
    public int selectedForbidIndex;
    public boolean enableAutoPartition;

    public void resetSector() {
        /*
         * 支持分区编辑时在本地还原，否则向设备发送重置指令
         * */
        if (isPartitionSupported()) {
            resetSectorData();
            return;
        }
        mapEditState.postValue(MapEditState.Start);
        sendCommandTransWithDefaultCallback("aa0002200020");

    }

    /**
     * 在本地还原分区数据
     *
     * @return 是否还原成功
     */
    public boolean resetSectorData() {
        if (isPartitionSupported()) {
            byte[] temp = this.cachedMap;
            if (temp == null) {
                return false;
            }
            byte[] copy = Arrays.copyOf(temp, temp.length);
            byte[] input = MapBeautify.recoveryRoom(copy, mapWidth, mapHeight);

            if (input != null && input.length > 0) {
                extraMapData = input;
                editedMapData = copy;
                editModeValue = this.editModeValue == 0 ? 1 : (this.editModeValue == 2 ? 3 : this.editModeValue);
                return true;
            }

            ToastUtils.showToast(UIUtils.getString(R.string.operation_fail));
            return false;
        }
        return false;
    }

    /**
     * 移除指定序号的禁区
     */
    public final void removeForbidZone(int index) {
        if (index >= 0 && index < forbidZones.size()) {
            forbidZones.remove(index);
            if (!forbidZones.isEmpty()) {
                selectedForbidIndex = forbidZones.size() - 1;
            }
            drawPath();
            removeForbidCallback listener = this.forbidRemovedListener;
            if (listener != null) {
                listener.removeForbid(true);
            }
        }
    }

    /**
     * 屏幕坐标转换为地图像素坐标，结果限制在地图范围内
     */
    public Point screenToMapPixel(float x, float y) {
        int mapX = (int) (x - (int) mapOffsetX);
        int mapY = (int) (y - (int) mapOffsetY);
        if (mapX < 0) {
            mapX = 0;
        }
        if (mapX >= mapWidth) {
            mapX = mapWidth - 1;
        }
        if (mapY < 0) {
            mapY = 0;
        }
        if (mapY >= mapHeight) {
            mapY = mapHeight - 1;
        }
        return new Point(mapX, mapY);
    }

    public void selectRoomCallBack(SelectRoomCallBack iSelectHouseCallBack) {
        this.selectRoomCallback = iSelectHouseCallBack;
    }

    public void selectRoomForSplit(int mapId) {
        if (mapId < 5 || mapId >= 32) {
            return;
        }
        isCleaningEnabled = false;
        clickId = mapId;
        selectedZoneIndex = -1;
        addDivideZoneByRoomId(mapId);
        parseMapData(laserMapData);
        cleanPoints.clear();
        dotsRedo.clear();
        for (List<DotDataBean> list : dotLists) {
            if (!list.isEmpty() && list.get(0).getMapId() == clickId) {
                cleanPoints.addAll(list);
                dotsRedo.addAll(list);
                dotsRedo.addAll(cleaningDots);
                break;
            }
        }
        centerOnRoom(mapId);
        drawPath();
        if (sectorEditListener != null) {
            post(this::notifySectorEditedNow);
        }
    }

    public void sendAreaCleanByMorePoints(List<DrawSquareBean> drawSquares) {
        String order2 = "";
        StringBuilder head2 = new StringBuilder();
        if (drawSquares.size() > 0) {
            for (int i = 0; i < drawSquares.size(); i++) {
                float x4 = drawSquares.get(i).getLeft();
                float y4 = drawSquares.get(i).getTop();
                float x5 = drawSquares.get(i).getRight();
                float y5 = drawSquares.get(i).getBottom();
                for (int j = 0; j < 4; j++) {
                    int[] newCoordinates = new int[2];
                    if (j == 0) {
                        newCoordinates = appLocationToRobot(x4, y4);
                    } else if (j == 1) {
                        newCoordinates = appLocationToRobot(x5, y4);
                    } else if (j == 2) {
                        newCoordinates = appLocationToRobot(x5, y5);
                    } else if (j == 3) {
                        newCoordinates = appLocationToRobot(x4, y5);
                    }
                    int newX = newCoordinates[0];
                    int newY = newCoordinates[1];
                    byte[] bytesX = new byte[2];
                    byte[] bytesY = new byte[2];
                    bytesX[1] = (byte) (newX & 0xFF);
                    bytesX[0] = (byte) ((newX >> 8) & 0xFF);
                    bytesY[1] = (byte) (newY & 0xFF);
                    bytesY[0] = (byte) ((newY >> 8) & 0xFF);

                    String hexX = byteToHex(bytesX);
                    String hexY = byteToHex(bytesY);

                    head2.append(hexX).append(hexY);
                }

            }
            byte[] byteSize = new byte[1];
            byteSize[0] = (byte) (drawSquares.size() & 0xFF); // 末尾单字节
            String strSize1 = byteToHex(byteSize);

            byte[] byteSize1 = new byte[1];
            byteSize1[0] = (byte) ((drawSquares.size() * 16 + 4) & 0xFF); // 末尾单字节
            String strSize2 = byteToHex(byteSize1);

            String full2 = "28" + "01" + strSize1 + "04" + head2;


            byte bytes = ByteDataUtils.getCheckSumByte(full2);
            String order3 = ByteDataUtils.byteToHex(bytes);


            order2 = "aa00" + strSize2 + full2 + order3;
        } else {
            String body = "2800";
            byte bytes = ByteDataUtils.getCheckSumByte(body);
            String checksum = ByteDataUtils.byteToHex(bytes);
            order2 = "aa00" + "02" + body + checksum;
        }

        sendCommandThenMode(order2, Mode.Zone);
    }

    /**
     * 透传指令，失败时关闭加载框，分区编辑模式下通知编辑失败
     */
    public void sendCommandTransWithDefaultCallback(String command) {
        sweeperDevice.commandSendImpl.publishCommandTrans(command, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String code, @Nullable String error) {
                if (getLoadingCallback(MapEditCommonSurfaceView.this) != null) {
                    loadingCallback.isShowLoading(false);
                }
                EditMode mode = editMode;
                if (mode != EditMode.SectorDivide && mode != EditMode.SectorMerge && mode != EditMode.SectorNormal) {
                    return;
                }
                mapEditState.postValue(MapEditState.Fail);
            }

            @Override
            public void onSuccess() {
                if (getEditMode(MapEditCommonSurfaceView.this) == EditMode.SectorDivide) {
                    sweeperDevice.commandSendImpl.publishSwitchGO(Boolean.FALSE, null);
                }
            }
        });
    }

    public void sendLaserByPoint(int px, int py) {

        int[] newCoordinates = appLocationToRobot(px, py);
        int newX = newCoordinates[0];
        int newY = newCoordinates[1];

        byte[] bytesX = new byte[2];
        byte[] bytesY = new byte[2];
        bytesX[1] = (byte) (newX & 0xFF);
        bytesX[0] = (byte) ((newX >> 8) & 0xFF);
        bytesY[1] = (byte) (newY & 0xFF);
        bytesY[0] = (byte) ((newY >> 8) & 0xFF);

        String hexX = byteToHex(bytesX);
        String hexY = byteToHex(bytesY);

        String head33 = "16";
        String full33 = head33 + hexX + hexY;
        byte bytes = ByteDataUtils.getCheckSumByte(full33);

        String order2 = "aa0005" + full33 + ByteDataUtils.byteToHex(bytes);

        sendCommandThenMode(order2, Mode.Pose);

    }

    public int[] setAppLocationToRobot(int px, int py) {


        int[] newCoordinates = new int[2];
        float[] originCoordinates = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(

                px, py, pivotX, pivotY, mapScale
        );


        float px5 = originCoordinates[0];
        float py5 = originCoordinates[1];


        float newX = px5 - (mapOriginX + mapOffsetX);
        float newY = (mapOriginY + mapOffsetY) - py5;

        newCoordinates[0] = UIUtils.getFloatToInt(newX * 10);
        newCoordinates[1] = UIUtils.getFloatToInt(newY * 10);

        return newCoordinates;
    }

    public void setCallBack(LoadingCallBack callBack) {
        this.loadingCallback = callBack;
    }

    public void setCanvasBackgroundColor(int color) {
        this.canvasBackgroundColor = color;
    }

    public void setCenterOffsetXY(float offsetX, float offsetY) {
        if (offsetX == 0 && offsetY == 0) {
            centerOffsetX = 300;
            centerOffsetY = 300;
            return;
        }
        centerOffsetX = offsetX;
        centerOffsetY = offsetY;
    }

    public void setCleaningCustomData(List<CleaningCustomBean> beans) {
        cleaningCustomList.clear();

        if (beans != null && !beans.isEmpty()) {
            for (CleaningCustomBean bean : beans) {
                cleaningCustomList.add(new CleaningCustomBean(bean.getHomeId(), bean.getCleanMode(), bean.getCleanCount(),
                        bean.getSuctionLevel(), bean.getWaterLevel(), bean.getMoppingMode(), bean.getBackwashInterval(), bean.getRoomName(), bean.getRoomType()));
            }
        }

    }

    /**
     * 绑定Sweeper设备对象
     *
     * @param sweeperDevice 移动清扫设备对象
     */
    public void setDevice(SweeperDevice sweeperDevice) {
        this.sweeperDevice = sweeperDevice;
        if (sweeperDevice != null && sweeperDevice.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            cellSize = 10;
        } else {
            cellSize = 20;
        }
        if (sweeperDevice != null) {
            setCleaningCustomData(sweeperDevice.getPersonalizedCleaning().getValue());
        }
    }

    /**
     * 是否编辑锁定
     *
     * @param lock 编辑锁定
     */
    public void setEditLocked(boolean lock) {
        this.editLocked = lock;
    }

    /**
     * 设置编辑模式
     *
     * @param eventType 编辑模式
     */
    public void setEditType(EditMode eventType) {
        if (this.editMode != eventType) {
            this.editMode = eventType;
            //清楚所有选中状态
            this.selectedZoneIndex = -1;
            this.clickId = -1;
            this.isCleaningEnabled = false;
            this.rectStartX = 0;
            this.rectStartY = 0;
            this.rectEndX = 0;
            this.rectEndY = 0;
            this.isDirty = false;
            this.drawSquares.clear();
            this.selectedRoomIds.clear();
            this.dotLists.clear();
            this.cleaningDots.clear();
            this.dotsRedo.clear();
            this.cleanPoints.clear();
            isEditable = true;
            this.editChanged = false;
            if (eventType == EditMode.CleaningSequence) {
                parseCleaningSequence();
            }
            if (laserMapData != null) {
                parseMapData(laserMapData);
            }
        }
    }

    /**
     * 设置是否启用自动分区
     *
     * @param enable true:启用
     */
    public void setEnableAutoPartition(boolean enable) {
        this.enableAutoPartition = enable;
    }

    public void setFirstEnterSectorDivide(boolean firstEnter) {
        this.firstEnterSectorDivide = firstEnter;
    }

    /**
     * @param forbidData 禁区数据
     */
    public void setForbidData(String forbidData) {
        this.forbidData = forbidData;
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    /**
     * 设置拖动模式
     *
     * @param canTranslate true:拖动模式 false:正常模式
     */
    public void setIsCanTranslate(boolean canTranslate) {
        this.canTranslate = canTranslate;
    }

    public void setLaserMapData(byte[] bytes, CallBack callback) {
        this.mapCallBack = callback;
        //重置所有内容
        isEditable = true;
        dotLists.clear();
        cleaningDots.clear();
        dotsRedo.clear();
        cleanPoints.clear();
        rectStartX = 0;
        rectStartY = 0;
        rectEndX = 0;
        rectEndY = 0;
        isDirty = false;

        initBitmap();

        if (mapCallBack != null && isLoadPending && !isLoadRequested) {
            mapCallBack.loadMap(true);
            isLoadRequested = true;
        }

        dealLaserMapData(bytes);
    }

    public void setLocalEditChangedListener(LocalEditChangedListener localEditChangedListener) {
        this.localEditChangedListener = localEditChangedListener;
    }

    public void setMapDataInfo(MapDataBean beans) {
        mapOriginX = beans.getmMapOx();
        mapOriginY = beans.getmMapOy();
        // The drawing and touch code reads the same origin as laserX and laserY.
        laserX = mapOriginX;
        laserY = mapOriginY;
        this.chargeX = beans.getmChargeX();
        this.chargeY = beans.getmChargeY();
        this.mapWidth = beans.getMap_width();
        this.mapHeight = beans.getMap_height();
        this.mapScale = beans.getMapScale();
        this.baseScale = beans.getMapScale();
        //如果是做了宽高重新确立，按照mapRect,RECT
        if (mapRect.width() != 0) {
            mapOffsetX = mapRect.left + mapRect.width() / 2 - mapWidth / 2.0f;
            mapOffsetY = mapRect.top + mapRect.height() / 2 - mapHeight / 2.0f;
        } else {
            mapOffsetX = getWidth() / 2.0f - mapWidth / 2.0f;
            mapOffsetY = getHeight() / 2.0f - mapHeight / 2.0f;
        }
    }

    public void setMapStatus(boolean isCleaning) {
        this.isCleaningEnabled = isCleaning;
        parseMapData(laserMapData);
        drawPath();
    }

    public void setMatrixCallback(MatrixCallback matrixCallback) {
        this.matrixCallback = matrixCallback;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    /**
     * 设置路径数据
     *
     * @param bytes
     */
    public void setPathLaserData(byte[] bytes) {
        if (bytes != null) {
            dealLaserPathData(bytes);
        } else {
            isZoomMode = true;
        }


    }

    public void setPoseXY(int x, int y) {
        poseX = x;
        poseY = y;
    }

    public void setResetStatus(boolean isCleaning) {
        this.isCleaningEnabled = isCleaning;
    }

    /**
     * 设置房间id
     *
     * @param houseIds 房间id
     */
    public void setRoomId(List<Integer> houseIds) {
        selectedRoomIds.clear();
        selectedRoomIds.addAll(houseIds);
    }

    /**
     * 清扫序列全部选中
     */
    public boolean setRoomSequenceAll() {
        if (houseList == null) {
            return false;
        }
        return selectedRoomIds != null && houseList.size() == selectedRoomIds.size();
    }

    public void setSectorEditChangedListener(OnSectorEditChangedListener listener) {
        this.sectorEditListener = listener;
    }

    /**
     * @param mapRect 地图边界矩形，如果窗口大小变化，需要重新设置地图边界矩形
     */
    public void setVisibleArea(RectF mapRect) {
        this.mapRect = mapRect;
        // initXY reads the same area as areaRectF.
        this.areaRectF = mapRect;
        initXY();
    }

    public void setZoneCustomData() {
        selectedZoneIndex = -1;
        this.clickId = -1;
        this.rectStartX = 0;
        this.rectStartY = 0;
        this.rectEndX = 0;
        this.rectEndY = 0;
        this.isDirty = false;
        drawSquares.clear();
        this.selectedRoomIds.clear();
        dotLists.clear();
        cleaningDots.clear();
        dotsRedo.clear();
        cleanPoints.clear();
        isEditable = true;
        this.editChanged = false;
    }

    public void startInterval() {
        Disposable disposable = cancelDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Observable.<Long>create(emitter -> {
            // 定时发出刷新信号
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    emitter.onNext(0L);
                }
            }, 0, 100);
            emitter.setCancellable(timer::cancel);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (isDragMode(MapEditCommonSurfaceView.this)) {
                    onStartDrawMap();
                    cancelPendingTask();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                setRefreshDisposable(MapEditCommonSurfaceView.this, d);
            }
        });
    }

    /**
     * 按触摸点的位移平移指定区域框
     */
    public final void moveZone(int x, int y, int index) {
        if (planZones.size() > index) {
            DrawSquareBean bean = planZones.get(index);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            float halfWidth = (right - left) / 2.0F;
            float halfHeight = (bottom - top) / 2.0F;
            float[] offsetValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY);
            float[] currentXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetValue[0], offsetValue[1], pivotX, pivotY, mapScale);
            float[] lastOffsetValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(lastTouchX, lastTouchY, translateX, translateY);
            float[] lastXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(lastOffsetValue[0], lastOffsetValue[1], pivotX, pivotY, mapScale);
            float centerX = currentXY[0] - lastXY[0] + (left + halfWidth);
            float centerY = currentXY[1] - lastXY[1] + (top + halfHeight);
            bean.setLeft(centerX - halfWidth);
            bean.setRight(centerX + halfWidth);
            bean.setTop(centerY - halfHeight);
            bean.setBottom(centerY + halfHeight);
            planZones.set(index, bean);
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }
    }

    public boolean mapReady;
    public Path displayPath;
    public byte[] mapBytes;
    public Disposable disposable;
    public int padding = 20;
    public boolean isInitialized = false;
    public float lastTouchDistance = -65536.0F;
    public int pressedX = -1;
    public final int fillColor = UIUtils.getColor(R.color.color_forbid_square);
    public boolean autoPartitionEnabled = false;

    public final void parseMapData(byte[] mapData) {
        mapDrawingState=MapDrawingState.Parsing;
        if (mapData == null || mapData.length <= 24) {
            loadMapIfReady();
            Arrays.fill(mapGrid, (byte) 3);
            return;
        }

        try {
            if(isPartitionSupported()) {
                byte mapType = mapData[0];
                if (mapType == 1 || mapType == 3) {
                    hasUnsavedEdits = false;
                    editedMapData = null;
                    editModeValue = mapType;
                } else {
                    if(!hasUnsavedEdits)
                        editModeValue = mapType;
                }
            }else{
                editModeValue = mapData[0];
            }
            mapWidth = (mapData[5] & 0xff) + (mapData[4] << 8 & 0x0000FF00);
            mapHeight = (mapData[7] & 0xff) + (mapData[6] << 8 & 0x0000FF00);
            mapOffsetX = centerX - (mapWidth / 2);
            mapOffsetY = centerY - (mapHeight / 2);

            byte[] modeMapData = new byte[mapData.length - 24];
            System.arraycopy(mapData, 24, modeMapData, 0, modeMapData.length);
            byte[] decompressedData = Lz4Util.safeDecompressorByte(modeMapData, 500 * 1000);

            if (isPartitionSupported()) {
                byte[] cachedMapData = decompressedData;
                boolean partitionGenerated = false;
                // 如果有未保存的编辑且已有缓存地图，优先使用缓存
                if (hasUnsavedEdits && cachedMap != null) {
                    byte[] temp=Arrays.copyOf(cachedMap, cachedMap.length);
                    MapBeautify.flip(temp, mapWidth, mapHeight);
                    MapBeautify.tofMapBeautify(temp, mapWidth, mapHeight);
                    byte[] postData = MapBeautify.postprocessMapFromJni(temp,editModeValue, mapHeight, mapWidth,sweeperDevice.getModelName());
                    decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, postData);
                    return;
                } else {
                    // 生成默认地图
                    cachedMapData= MapBeautify.preprocessMapForJni(cachedMapData, editModeValue, mapHeight, mapWidth,sweeperDevice.getModelName());

                    // 如果启用自动分区且满足条件 (编辑状态为0或2)
                    if (autoPartitionEnabled && (editModeValue == 0 || editModeValue == 2)) {
                        // 使用返回值而不是修改传入的参数
                        byte[] partitionMapData = MapBeautify.mapPartition(cachedMapData, mapWidth, mapHeight);
                        // 检查生成的分区地图数据是否有效
                        if (partitionMapData != null && partitionMapData.length > 0) {
                            editModeValue = (byte) (editModeValue == 0 ? 1 : 3);
                            extraMapData = partitionMapData;
                            hasUnsavedEdits = true;
                            editedMapData=cachedMapData;
                            partitionGenerated = true;
                        }
                    }


                    // 更新缓存
                    cachedMap = cachedMapData;


                    // 触发本地编辑状态更新
                    if (partitionGenerated) {
                        if (localEditChangedListener != null) {
                            localEditChangedListener.onLocalEditChanged(false);
                        }
                    }

                    byte[] temp=Arrays.copyOf(cachedMap, cachedMap.length);
                    MapBeautify.flip(temp, mapWidth, mapHeight);
                    MapBeautify.tofMapBeautify(temp, mapWidth, mapHeight);
                    byte[] postData = MapBeautify.postprocessMapFromJni(temp,editModeValue, mapHeight, mapWidth,sweeperDevice.getModelName());
                    decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, postData);
                }
            } else {
                byte[] beautifiedData = MapBeautify.mapBeautify(decompressedData, editModeValue, mapHeight, mapWidth, "", "");
                decodeLaserMap(editModeValue, laserX, laserY, mapWidth, mapHeight, beautifiedData);
            }

        } catch (Exception e) {
            LogUploadUtils.d("[SectorEditL11] MapEditCommonSurfaceView onDealLaserMapData exception: " + e.getMessage());
            e.printStackTrace();
            loadMapIfReady();
        }
    }

    public final void parsePathData(byte[] pathData) {
        try {
            if (pathData.length <= 13) {
                return;
            }
            int pathDataLength = pathData.length - 13;
            byte[] pathBytes = new byte[pathDataLength];
            System.arraycopy(pathData, 13, pathBytes, 0, pathBytes.length);
            byte[] emptyPathBytes = new byte[]{0, 0, 0, 0};
            if (pathBytes.length == 4 && Arrays.equals(pathBytes, emptyPathBytes)) {
                return;
            }

            if (mapPath == null) {
                mapPath = new Path();
            } else {
                mapPath.reset();
            }
            if (displayPath == null) {
                displayPath = new Path();
            }

            // 计算路径点数量
            int pathCount = pathDataLength / 4;
            float baseX = mapOffsetX + laserX;
            float baseY = mapOffsetY + laserY;

            for (int i = 0; i < pathCount; i++) {
                // 解析路径点坐标
                int offset = i * 4;
                int x = (pathData[13 + offset + 1] & 0xFF) + ((pathData[13 + offset] << 8) & 0xFF00);
                int y = (pathData[13 + offset + 3] & 0xFF) + ((pathData[13 + offset + 2] << 8) & 0xFF00);

                // 处理负数坐标
                if (x > 32767) x = x - 65536;
                if (y > 32767) y = y - 65536;

                // 计算实际坐标
                float x1 = baseX + (x / 10f);
                float y1 = baseY - (y / 10f);

                if (i == 0) {
                    mapPath.moveTo(x1, y1);
                } else {

                    if (isNearPoint((int) x1, (int) y1, pressedX, pressedY)) {
                        if (sweeperDevice.getStatus().getValue().isReturnCharging() && i == pathCount - 1) {
                            mapPath.moveTo(x1, y1);
                        } else {
                            mapPath.lineTo(x1, y1);
                        }
                    } else {
                        mapPath.moveTo(x1, y1);
                    }
                }

                // 记录上一个点
                pressedX = (int) x1;
                pressedY = (int) y1;

                // 如果是最后一个点，更新当前位置及偏移
                if (i == pathDataLength / 4 - 1) {
                    currentX = UIUtils.getFloatToInt(x1);
                    currentY = UIUtils.getFloatToInt(y1);
                    chargerOffsetX = UIUtils.getFloatToInt(x1 - pivotX);
                    chargerOffsetY = UIUtils.getFloatToInt(pivotY - y1);
                }
            }

            displayPath = mapPath;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawSquares(Canvas canvas) {
        if (!forbidZones.isEmpty()) {
            if (lastSquareIndex == -1) {
                lastSquareIndex = forbidZones.size() - 1;
            }
        }
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean square = forbidZones.get(i);
            float left  = square.getLeft();
            float top  = square.getTop();
            float right = square.getRight();
            float bottom = square.getBottom();

            fillPaint.setColor(fillColor);
            strokePaint.setColor(forbidStrokeColor);
            strokePaint.setStrokeWidth(UIUtils.dp2Px(1) / mapScale);
            backgroundPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));

            canvas.drawRect(left, top, right, bottom, fillPaint);
            canvas.drawRect(left, top, right, bottom, strokePaint);
        }
    }

    /**
     * 绘制房间信息和选择状态
     */
    public final void drawRoomInfos(Canvas canvas) {
        if (houseList.isEmpty() || mapGrid == null || roomIds2 == null) {
            return;
        }

        // 确保mapGrid和roomIds2的长度匹配
        if (mapGrid.length < mapWidth * mapHeight || roomIds2.length != mapWidth * mapHeight) {
            return;
        }

        for (HouseBean house : houseList) {
            if (selectedRoomIds != null && houseList.size() < selectedRoomIds.size() ) {
                selectedRoomIds.clear();
            }


            int homeId = house.getId();
            int minX = house.getRealMinX();
            int maxX = house.getRealMaxX();
            int minY = house.getRealMinY();
            int maxY = house.getRealMaxY();
            float drawX = minX + mapOffsetX + (maxX - minX) / 2f;
            float drawY = minY + mapOffsetY + (maxY - minY) / 2f;

            if (maxX == 0 || minX == mapWidth - 1) {
                drawX = -1;
            } else {
                if (minX == maxX) {
                    drawX = minX + mapOffsetX;
                }
            }
            if (maxY == 0 || minY == mapHeight) {
                drawY = -1;
            } else {
                if (minY == maxY) {
                    drawY = minY + mapOffsetY;
                }
            }

            if (drawX != -1 && drawY != -1) {
                // Check if room has custom settings
                int cleanTimes = 1;
                int suctionLevel = 0;
                int waterLevel = -1;
                int customCleanCount = 0;
                String roomName = "";
                boolean isFastCleanSet = false;
                int voiceVocal = 0;
                int areaId = homeId;

                if (homeId >= 5) {
                    areaId = homeId - 5; // Convert to 0-based room index
                    for (CleaningCustomBean bean : cleaningCustomList) {
                        if (homeId == bean.getHomeId()) {
                            isFastCleanSet = bean.getCleanMode() == 1;
                            suctionLevel = Integer.parseInt(bean.getSuctionLevel()) - 1;
                            String water = bean.getWaterLevel();
                            waterLevel = (water == null || water.isEmpty()) ? -1 : Integer.parseInt(water);
                            cleanTimes = Integer.parseInt(bean.getCleanCount());
                            voiceVocal = bean.getMoppingMode();
                            customCleanCount = bean.getRoomType();
                            roomName = bean.getRoomName();
                            break;
                        }
                    }
                }

                try {
                    int serverSuctionLevel = (sectorIds != null && suctionLevel >= 0 && suctionLevel < sectorIds.length)
                            ? sectorIds[suctionLevel] : 0;
                    int serverWaterLevel = (roomIds != null && waterLevel >= 0 && waterLevel < roomIds.length)
                            ? roomIds[waterLevel] : 0;

                    if (editMode == EditMode.CleaningCustomizeDisplay || editMode == EditMode.CleaningCustomize || editMode == EditMode.SectorNormal || editMode == EditMode.SectorDivide || editMode == EditMode.SectorMerge) {
                        if (editMode == EditMode.SectorNormal) {
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                    getContext(), canvas, drawX, drawY, areaId,
                                    -1, 0, "", 0, 0, roomName, customCleanCount, false, true, getRoomInfoScale()
                            );
                        } else if (editMode == EditMode.SectorMerge) {

                            boolean enable = selectedRoomIds != null && selectedRoomIds.contains(house.getId());
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                    getContext(), canvas, drawX, drawY, areaId,
                                    enable ? 0 : -1, 0, "", 0, 0, roomName, customCleanCount, false, true, getRoomInfoScale(), !enable
                            );
                        }else if(editMode == EditMode.SectorDivide){
                            boolean enable = house.getId() == clickId && clickId >= 5 && clickId < 32;
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                    getContext(), canvas, drawX, drawY, areaId,
                                    enable ? 0:-1, 0, "", 0, 0, roomName, customCleanCount, false, true, getRoomInfoScale(), !enable
                            );
                        } else {
                            if (isFastCleanSet) {
                                RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                        getContext(), canvas, drawX, drawY, areaId,
                                        -1, serverSuctionLevel, "x" + cleanTimes,
                                        serverWaterLevel, voiceVocal, roomName, customCleanCount, true, false, getRoomInfoScale()
                                );
                            } else {
                                if (editMode == EditMode.CleaningCustomize) {
                                    RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                            getContext(), canvas, drawX, drawY, areaId,
                                            -1, 0, "",
                                            serverWaterLevel, voiceVocal, roomName, customCleanCount, true, true, getRoomInfoScale()
                                    );
                                }
                            }
                        }
                        continue;
                    }

                    if (editMode == EditMode.SelectZoneCleaning) {
                        boolean isEnable = false;
                        if (!selectedRoomIds.isEmpty()) {
                            if (suctionLevel == 0) {
                                int level = sweeperDevice.getDeviceValueWindGear().getValue().getDefaultLevel();
                                serverSuctionLevel = (sectorIds != null && level >= 0 &&  level < sectorIds.length)
                                        ? sectorIds[level] : 0;
                            }
                            for (int j = 0; j < selectedRoomIds.size(); j++) {
                                if (house.getId() == selectedRoomIds.get(j)) {
                                    isEnable = true;
                                    break;
                                }
                            }
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                getContext(), canvas, drawX, drawY, areaId,
                                isEnable ? 0 : -1, serverSuctionLevel, "x" + cleanTimes,
                                serverWaterLevel, voiceVocal, roomName, customCleanCount, false, !isFastCleanSet,
                                getRoomInfoScale(),!isEnable
                        );
                        continue;
                    }

                    if (editMode == EditMode.CleaningSequence) {
                        int isflag = -1;
                        if (!selectedRoomIds.isEmpty()) {
                            if (selectRoomCallback != null) selectRoomCallback.selectRoom(true);
                            for (int j = 0; j < selectedRoomIds.size(); j++) {
                                if (house.getId() == selectedRoomIds.get(j)) {
                                    isflag = j + 1;
                                    break;
                                }
                            }
                        } else {
                            if (selectRoomCallback != null) selectRoomCallback.selectRoom(false);
                        }
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(
                                getContext(), canvas, drawX, drawY, areaId,
                                isflag, 0, "",
                                0, 0, roomName, customCleanCount, false, true, getRoomInfoScale(), isflag == -1
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Paint paintShow;
    public int[] cellColors;
    public long lastTime;
    public final int colorCustomLine = -8459777;
    public final int colorSelectedLine = -16696520;
    public final int colorGrid = -3684409;
    public final int gridHeight = UIUtils.getColor(R.color.color_plan_stroke);
    public int selectedSectorIndex = -1;
    public String hexDigits;
    public removeForbidCallback removeForbidCallback;
    public final List<DotDataBean> dotList;
    public boolean isTouchEnabled;
    public boolean isMoved;
    public boolean isLoaded;

    public MapEditCommonSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapEditCommonSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.splitRoomIconRes = R.mipmap.icon_spilt_room;
        this.validSplitRoomIconRes = R.mipmap.icon_valid_spilt_room;

        canvasBackgroundColor = Color.parseColor("#F5F5F5");

        scaleDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(CustomScaleGestureDetector detector) {
                float newScale = detector.getScaleFactor();
                float oldScale = MapEditCommonSurfaceView.getMapScale(MapEditCommonSurfaceView.this);
                float updatedScale = oldScale * newScale;
                if (updatedScale >= baseScale * 0.65) {
                    if (updatedScale <= baseScale * 2.5) {
                        matrix.postScale(newScale, newScale, (float) pivotX, (float) pivotY);
                        drawMatrix.postScale(newScale, newScale, (float) pivotX, (float) pivotY);
                        mapScale = updatedScale;
                        offsetX = UIUtils.getFloatToInt(newScale * (float) offsetX);
                        offsetY = UIUtils.getFloatToInt(newScale * (float) offsetY);
                        if (matrixCallback != null) {
                            matrixCallback.postScale(newScale, newScale, detector.getFocusX(), detector.getFocusY());
                        }
                        drawPath();
                    }
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(CustomScaleGestureDetector detector) {
                MapEditCommonSurfaceView.setSelecting(MapEditCommonSurfaceView.this, true);
                return true;
            }

            @Override
            public void onScaleEnd(CustomScaleGestureDetector detector) {
                MapEditCommonSurfaceView.setSelecting(MapEditCommonSurfaceView.this, false);
            }
        });
        hexDigits = "0123456789ABCDEF";
        hexChars = hexDigits;
        dotGroups = new ArrayList<>();
        dotList = new ArrayList<>();
        dotsRedo = new ArrayList<>();
        cleanPoints = new ArrayList<>();
        isCanScale = true;
        isTouchEnabled = true;
        isMoved = false;
        isLoaded = false;

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MapSurfaceView);
            canvasBackgroundColor = arr.getColor(R.styleable.MapSurfaceView_msvCanvasBackgroundColor, Color.WHITE);
            arr.recycle();
        }
        initView();
    }

    public void setPoseXY(float x, float y) {
        poseX = UIUtils.getFloatToInt(x);
        poseY = UIUtils.getFloatToInt(y);
        boolean isOrigin = poseX == 0 && poseY == 0;
        if (poseX != -65536 && poseY != -65536 && laserX != -1 && laserY != -1 && !isOrigin) {
            mapPoseX = laserX + mapOffsetX + poseX;
            mapPoseY = laserY + mapOffsetY - poseY;
            return;
        }
        mapPoseX = -65536.0f;
        mapPoseY = -65536.0f;
    }

    public final void drawCustomZones(Canvas canvas) {
        Log.e("分割线", "onDrawZoneCustomMap");
        for (int i = 0; i < drawSquares.size(); i++) {
            DrawSquareBean line = drawSquares.get(i);
            float lx1 = line.getLeft();
            float ly1 = line.getTop();
            float lx2 = line.getRight();
            float ly2 = line.getBottom();
            LogUtil.d("drawLine", "left = " + lx1 + "; right = " + lx2 + "; top = " + ly1 + "; bottom = " + ly2);
            float[] array1 = offsetPointAlongLine(lx1, ly1, lx2, ly2, 5.0f, true);
            float[] array2 = offsetPointAlongLine(lx1, ly1, lx2, ly2, 5.0f, false);
            int x1 = (int) array1[0];
            int y1 = (int) array1[1];
            int x22 = (int) array2[0];
            int y22 = (int) array2[1];
            float dx = lx2 - lx1;
            float dy = ly2 - ly1;
            float length = (float) Math.hypot(dx, dy);
            int flag = length > 0 ? 1 : (length == 0 ? 0 : -1);
            float ux = (flag > 0) ? (dx / length) : 0f;
            float uy = (flag > 0) ? (dy / length) : 0f;
            List<DotDataBean> redoDotsOnLine = new ArrayList<>();
            ArrayList<Float> redoProjections = new ArrayList<>();
            ArrayList<Float> cleanProjections = new ArrayList<>();

            float minX = Math.min(lx1, lx2);
            float maxX = Math.max(lx1, lx2);
            float minY = Math.min(ly1, ly2);
            float maxY = Math.max(ly1, ly2);
            float epsLine = 0.5f;
            for (DotDataBean dot : dotsRedo) {
                float cx = dot.getDotX() + mapOffsetX;
                float cy = dot.getDotY() + mapOffsetY;
                boolean isOn = isPointOnLine(cx, cy, lx1, ly1, lx2, ly2);
                boolean inBbox = (cx >= minX - epsLine && cx <= maxX + epsLine && cy >= minY - epsLine && cy <= maxY + epsLine);
                if (!isOn || !inBbox) continue;
                // 点在线段方向上的投影长度
                float tx = (cx - lx1) * ux + (cy - ly1) * uy;
                if (tx >= 0f && tx <= length) {
                    redoProjections.add(tx);
                    redoDotsOnLine.add(dot);
                }
            }
            for (DotDataBean dot : cleanPoints) {
                float cx = dot.getDotX() + mapOffsetX;
                float cy = dot.getDotY() + mapOffsetY;
                boolean isOn = isPointOnLine(cx, cy, lx1, ly1, lx2, ly2);
                boolean inBbox = (cx >= minX - epsLine && cx <= maxX + epsLine && cy >= minY - epsLine && cy <= maxY + epsLine);
                if (!isOn || !inBbox) continue;
                float tx = (cx - lx1) * ux + (cy - ly1) * uy;
                if (tx >= 0f && tx <= length) {
                    cleanProjections.add(tx);
                }
            }

            Collections.sort(redoProjections);
            Collections.sort(cleanProjections);

            float minLineX = 0, maxLineX = 0, minLineY = 0, maxLineY = 0;
            boolean inValid = true;
            boolean hasLine = false;

            if (flag > 0 && !cleanProjections.isEmpty()) {
                int n = cleanProjections.size();
                float t0 = cleanProjections.get(0);
                float t1 = cleanProjections.get(n - 1);
                if (t1 > t0) {
//计算实际线段的端点
                    minLineX = lx1 + ux * t0;
                    minLineY = ly1 + uy * t0;
                    maxLineX = lx1 + ux * t1;
                    maxLineY = ly1 + uy * t1;
//校验线段两端点
                    boolean startOk = isCellBlocked(lx1, ly1, clickId);
                    boolean endOk = isCellBlocked(lx2, ly2, clickId);
                    inValid = !(startOk && endOk);
                    hasLine = true;
                }
            }

            LogUtil.d("ZN", "invalid:" + inValid);
            if (inValid || !hasLine) {
                minLineX = 0;
                maxLineX = 0;
                minLineY = 0;
                maxLineY = 0;
            }
            dragStartX2 = minLineX;
            endTouchX = maxLineX;
            dragStartY2 = minLineY;
            endTouchY = maxLineY;
            LogUtil.d("ZN", "end>>> minLineX:" + minLineX + ",maxLineX" + maxLineX + ",minLineY" + minLineY + ",maxLineY" + maxLineY);

            isDirty = (clickId >= 0x05 && clickId < 0x20) && !inValid && (minLineX != 0 || maxLineX != 0 || minLineY != 0 || maxLineY != 0);
            int lineColor = isDirty ? allowedColor : forbidColor;
            linePaint.setColor(lineColor);
            dividerPaint.setColor(lineColor);

            // 原始分割线
            canvas.drawLine(lx1, ly1, lx2, ly2, linePaint);

            // 若满足条件则画提示线
            if (isDirty) {
                canvas.drawLine(minLineX, minLineY,
                        maxLineX, maxLineY,
                        dividerPaint);
            }

            // 左右控制点（使用有效时图标）
            int iconRes = isDirty ? validSplitRoomIconRes : splitRoomIconRes;
            Bitmap bmp = RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), iconRes);
            float[] dst = new float[]{x1, y1, x22, y22};
            if (matrix != null) {
                matrix.mapPoints(dst);
            }
            canvas.save();
            canvas.setMatrix(new Matrix());
            int size = handleRadius;
            drawImage(canvas, bmp, MapMathUtils.offsetToInt(size, 2.0f, dst[0]), MapMathUtils.offsetToInt(size, 2.0f, dst[1]), size, size);
            drawImage(canvas, bmp, MapMathUtils.offsetToInt(size, 2.0f, dst[2]), MapMathUtils.offsetToInt(size, 2.0f, dst[3]), size, size);
            canvas.restore();
        }
    }

    public void addForbidData(boolean isDraw) {
        List<DrawSquareBean> mapZoneInfoBeans = sweeperDevice.getForbiddenZone().getValue();
        if (mapZoneInfoBeans == null || mapZoneInfoBeans.isEmpty()) {
            return;
        }
        forbidZones.clear();
        for (int i = 0; i < mapZoneInfoBeans.size(); i++) {
            DrawSquareBean drawSquareBean = mapZoneInfoBeans.get(i);
            float old_left = drawSquareBean.getLeft(), old_top = drawSquareBean.getTop(), old_right = drawSquareBean.getRight(), old_bottom = drawSquareBean.getBottom();
            DrawSquareBean bean = new DrawSquareBean((laserX + mapOffsetX) + old_left, (laserY + mapOffsetY) - (old_top), (laserX + mapOffsetX) + old_right, (laserY + mapOffsetY) - (old_bottom));
            forbidZones.add(bean);
            if (isDraw) {
                drawPath();
            }
        }
    }

    public void addPlanData(List<DrawSquareBean> bean) {
        planZones.clear();
        for (int i = 0; i < bean.size(); i++) {
            DrawSquareBean drawSquareBean = bean.get(i);
            float old_left = drawSquareBean.getLeft(), old_top = drawSquareBean.getTop(), old_right = drawSquareBean.getRight(), old_bottom = drawSquareBean.getBottom();
            drawSquareBean.setLeft((laserX + mapOffsetX) + old_left);
            drawSquareBean.setTop((laserY + mapOffsetY) - (old_top));
            drawSquareBean.setRight((laserX + mapOffsetX) + old_right);
            drawSquareBean.setBottom((laserY + mapOffsetY) - (old_bottom));
            planZones.add(drawSquareBean);
        }
    }

    public final void moveForbidZone(int newX, int newY, int index) {
        if (forbidZones.size() > index) {
            DrawSquareBean forbidZoneBean = forbidZones.get(index);
            float left = forbidZoneBean.getLeft();
            float top = forbidZoneBean.getTop();
            float right = forbidZoneBean.getRight();
            float bottom = forbidZoneBean.getBottom();
            float center_X = (right - left) / 2;
            float center_Y = (bottom - top) / 2;
            float[] onTouch = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(newX, newY, offsetX, offsetY);
            float[] support = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(onTouch[0], onTouch[1], pivotX, pivotY, mapScale);
            float[] touch = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(lastTouchX, lastTouchY, offsetX, offsetY);
            float[] clickPoint = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(touch[0], touch[1], pivotX, pivotY, mapScale);
            float offset_x = support[0] - clickPoint[0];
            float offset_y = support[1] - clickPoint[1];
            float dra_center_x = left + center_X;
            float dra_center_y = top + center_Y;

            float new_dra_center_x = dra_center_x + offset_x;
            float new_dra_center_y = dra_center_y + offset_y;

            float final_left = new_dra_center_x - center_X;
            float final_top = new_dra_center_y - center_Y;
            float final_right = new_dra_center_x + center_X;
            float final_bottom = new_dra_center_y + center_Y;

            forbidZoneBean.setLeft(final_left);
            forbidZoneBean.setRight(final_right);
            forbidZoneBean.setTop(final_top);
            forbidZoneBean.setBottom(final_bottom);

            forbidZones.set(index, forbidZoneBean);
            lastTouchX = newX;
            lastTouchY = newY;
            drawPath();
        }
    }

    // ===== Members the merged pieces call under these names =====

    public static void setSectorDisposable(MapEditCommonSurfaceView view, Disposable disposable) {
        view.sectorDisposable = disposable;
    }

    public static void setCleanDisposable(MapEditCommonSurfaceView view, Disposable disposable) {
        view.cleanDisposable = disposable;
    }

    /** Kept where startInterval's guard reads it. */
    public static void setRefreshDisposable(MapEditCommonSurfaceView view, Disposable disposable) {
        view.cancelDisposable = disposable;
    }

    public static void setZoomMode(MapEditCommonSurfaceView view, boolean zoomMode) {
        view.isZoomMode = zoomMode;
    }

    public static void setSelecting(MapEditCommonSurfaceView view, boolean selecting) {
        setScaling(view, selecting);
    }

    public static boolean isDragMode(MapEditCommonSurfaceView view) {
        return view.isDragMode;
    }

    /** The listener that setOnMapLoadedListener stores. */
    public static OnMapLoadedListener getMapLoadedListener(MapEditCommonSurfaceView view) {
        return view.mapLoadedListener;
    }

    /** The callback that setCallBack stores. */
    public static LoadingCallBack getLoadingCallback(MapEditCommonSurfaceView view) {
        return view.loadingCallback;
    }

    public static void triggerLoadMap(MapEditCommonSurfaceView view) {
        view.drawPath();
    }

    public void drawMap() {
        onStartDrawMap();
    }

    /** Parses the stored grid again and redraws it. */
    public void refreshMap() {
        parseMapData(laserMapData);
        drawMap();
    }

    /** With no usable grid, tells the loader that loading has ended. */
    public final void loadMapIfReady() {
        isMapLoaded = true;
        notifyMapLoaded();
    }

    public final void cancelPendingTask() {
        if (cancelDisposable != null && !cancelDisposable.isDisposed()) {
            cancelDisposable.dispose();
        }
    }

    public final int indexOfRoomId(int roomId) {
        return findHouseIndexById(roomId);
    }

    public final void expandHouseBounds(int index, int x, int y) {
        expandRoomBounds(index, x, y);
    }

    public final TranslateBean hitTestTranslate(int x, int y) {
        return hitTest(x, y);
    }

    public final void onRoomCustomSelected(CleaningCustomBean bean) {
        showCleanCustomDialog(bean);
    }

    public final void removeForbidArea(int index) {
        removeForbidZone(index);
    }

    public final void updateTouchOrigin(int x, int y) {
        moveSpot(x, y);
    }

    public final void resizeZoneSquare(int x, int y, int position) {
        resizeSelectArea(x, y, position);
    }

    public final void resizeCleaningSquare(int x, int y, int position) {
        resizeForbidArea(x, y, position);
    }

    public final void adjustSquareOffset(int x, int y, int position) {
        moveZone(x, y, position);
    }

    /** Moves the start of the divide line. */
    public final void moveSpotSquare(int x, int y, int position) {
        dragStartX2 = x;
        dragStartY2 = y;
        if (position >= 0 && position < drawSquares.size()) {
            float[] point = toCanvasPoint(x, y);
            drawSquares.get(position).setLeft(point[0]);
            drawSquares.get(position).setTop(point[1]);
        }
        drawPath();
    }

    /** Moves the end of the divide line. */
    public final void resizeSpotSquare(int x, int y, int position) {
        endTouchX = x;
        endTouchY = y;
        if (position >= 0 && position < drawSquares.size()) {
            float[] point = toCanvasPoint(x, y);
            drawSquares.get(position).setRight(point[0]);
            drawSquares.get(position).setBottom(point[1]);
        }
        drawPath();
    }

    /** Moves the whole divide line by the touch delta. */
    public final void dragSpotSquare(int x, int y, int position) {
        int dx = x - lastTouchX;
        int dy = y - lastTouchY;
        dragStartX2 += dx;
        dragStartY2 += dy;
        endTouchX += dx;
        endTouchY += dy;
        if (position >= 0 && position < drawSquares.size()) {
            float[] point = toCanvasPoint(x, y);
            float[] last = toCanvasPoint(lastTouchX, lastTouchY);
            DrawSquareBean line = drawSquares.get(position);
            line.setLeft(line.getLeft() + point[0] - last[0]);
            line.setRight(line.getRight() + point[0] - last[0]);
            line.setTop(line.getTop() + point[1] - last[1]);
            line.setBottom(line.getBottom() + point[1] - last[1]);
        }
        lastTouchX = x;
        lastTouchY = y;
        drawPath();
    }

    private float[] toCanvasPoint(int x, int y) {
        float[] point = new float[]{x, y};
        Matrix inverse = new Matrix();
        if (drawMatrix != null && drawMatrix.invert(inverse)) {
            inverse.mapPoints(point);
        }
        return point;
    }
}
