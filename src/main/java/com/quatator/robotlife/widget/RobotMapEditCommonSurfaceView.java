/*
 * Decodes compressed robot map bytes and route bytes into a cell grid, per-cell region ids, room
 * bounding boxes and a Path, colors them into a bitmap, and draws map, charger, route, robot icon,
 * room labels and editable shapes on a SurfaceView under a pan and zoom matrix. Parsing runs on an
 * RxJava io thread, and parseMapData and drawPath are both synchronized on the view while they
 * share mapGrid, dotIds, houseList and offsetX/offsetY. ACTION_DOWN hit-tests the shapes of the
 * current drawMode into drawMode2 and activePointerId, ACTION_MOVE sends the drag to a move or
 * resize handler, and short gestures act as taps. setMapDataInfo has to come before path data,
 * because path bytes are only parsed once baseX and baseY are known.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.airpurifier.AirPurifierLogger;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.dialog.CleaningCustomDialog;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.ui2.map.RoomInfoDrawer;
import com.quatator.robotlife.ui2.map.MapMathUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.helper.MapAuxiliaryData;
import com.quatator.robotlife.helper.SelectZoneHelper;
import com.quatator.robotlife.helper.ZoneMaxMinXY;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.uitils.ToastUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import android.graphics.Rect;
import app.logging.ExceptionLogHelper;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.view.MotionEvent;
import com.quatator.robotlife.dialog.RoomReNameDialog4OldVersion;
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameHelper;
import com.quatator.robotlife.uitils.ByteDataUtils;
import java.util.Calendar;
import org.jetbrains.annotations.NotNull;
import com.alibaba.fastjson.JSON;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.ui.bind.BindLogger;
import java.util.concurrent.TimeUnit;
import json.JsonBuilder;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import com.quatator.library.utils.Lz4Util;
import com.quatator.robotlife.mapprocessor.MapBeautify;

/**
 * Map-editing surface. It draws custom areas, lines checked against wall dots and the point icon,
 * and it moves forbidden rectangles and pans the map. Panning is stored in both matrix and
 * translateX/translateY, so code that changes one must change the other.
 *
 * Holds the grid, the region ids and the zone lists used for editing. parseMapDotData rebuilds the
 * map arrays and buildMapColors recolors them.
 * Surface view that draws a robot map and lets the user edit zones on it.
 * Map editing surface that holds the drawn cleaning squares and barrier squares and checks them
 * against the charger, the robot pose and the map grid. Squares, offsetX/offsetY, the charger
 * offsets and the pose are all compared as one coordinate space.
 * 绘制机器人画地图
 */
public class RobotMapEditCommonSurfaceView extends SurfaceView {

    /**
     * Receives the same integer pan step that translateMap adds to matrix, and the factor of each
     * accepted pinch step. The pinch is reported at the gesture focus point, while matrix itself
     * is scaled about (mapWidth2, mapHeight2).
     */
    public interface MatrixCallback {
        void postScale(float sx, float sy, float px, float py);

        void postTranslate(int dx, int dy);
    }

    /**
     * setLaserMapData calls loadMap(true) once, before the first map is parsed, and
     * notifyMapLoaded calls loadMap(false) once after that parse completes or fails.
     */
    public interface CallBack {
        void loadMap(boolean isTureMap);
    }

    /**
     * drawPath calls this on every draw in drawMode 5. It passes mapBitmap, the number of selected
     * rooms, and the selected ids as two-digit hex joined into one string.
     */
    public interface TimesRoomCallBack {
        void timesRoom(Bitmap bitmap, int w, String nickName);
    }

    /**
     * On every draw in modes 5 and 9, drawRoomInfos reports whether any room is selected. The
     * cleaning-custom dialog reports true when it saves settings for the tapped room.
     */
    public interface SelectRoomCallBack {
        void selectRoom(boolean selectRoom);
    }

    /**
     * removeForbidSquare calls removeForbid(true) right after it deletes a forbidden square and
     * redraws.
     */
    public interface removeForbidCallback {
        void removeForbid(boolean selectPosition);
    }

    /**
     * onSaveDivideLine shows the indicator (true) before its command is sent, and sendLaserPose
     * hides it (false) when the send reports an error.
     */
    public interface LoadingCallBack {
        void isShowLoading(boolean show);
    }

    public static final int BORDER_PADDING = 20;
    public static final String TAG;
    public static final int LINE_STROKE_WIDTH = 2;
    public static final int MAX_DOT_COUNT = 200;
    public boolean isTouchDown;
    /**
     * translateMap ignores every move while this is true.
     */
    public boolean isMovingShape;
    // 上次触摸事件点
    public int lastTouchX;
    /**
     * ACTION_DOWN sets both last-touch fields, and each move handler advances them. Every
     * ACTION_MOVE therefore applies only the distance since the previous event, not since the
     * finger went down.
     */
    public int lastTouchY;
    /**
     * centerMap pans toward this point outside drawMode 10, and getForbidSquareData and
     * getPlanSquareData pass it as the center when they convert squares to screen coordinates.
     */
    public int mapCenterY;
    public int mapCenterX;
    /**
     * Holds one entry per grid cell in row-major order. parseMapDotData allocates it,
     * buildMapColors writes every entry, and the array is then turned into mapBitmap.
     */
    public int[] mapPixels; //地图像素颜色
    public Bitmap mapBitmap; // 地图图像
    public long lastUpdateTime;

    public Paint paint;
    // 路径数据中最后的位置
    public int pathEndX;
    public int pathEndY;
    /**
     * 地图路径
     */
    public byte[] laserPathData;
    /**
     * 地图数据
     */
    public byte[] laserMapData;
    public int chargePointX;
    public int chargePointY;
    public Bitmap backgroundBitmap; // 地图背景

    public MatrixCallback matrixCallback;

    public removeForbidCallback forbidCallback;
    public Bitmap tempBitmap;
    public Paint squareFillPaint;
    public Paint squareStrokePaint;
    public float lastDistance;
    public Paint squareBorderPaint;
    /**
     * A copy of fillPaint taken at the end of initPaints. drawLines uses it for the part of a line
     * that it accepts as lying on wall dots.
     */
    public Paint validLinePaint;
    public boolean isFirstDraw;
    public Paint linePaint; // 轨迹画笔
    /**
     * A copy of dotPaint taken at the end of initPaints. drawLines uses it for the small circles
     * past each end of a line.
     */
    public Paint lineEndPaint;
    /**
     * drawCustomAreas and drawForbidSquares set the color again before each square, so the color
     * from initPaints only lasts until the first such draw.
     */
    public Paint labelBgPaint;
    public Paint roomNamePaint;
    public Paint pathPaint;
    public int surfaceWidth;
    /**
     * Created on first use and refilled through initDialogData afterwards, so one dialog instance
     * serves every room that is tapped.
     */
    public CleaningCustomDialog cleaningDialog; // 清洁定制弹框
    public Paint labelTextPaint;
    public int surfaceHeight;

    /**
     * initBitmap fills this with four water-level icon resources, and drawRoomInfos indexes it
     * with the water level of the room's entry in cleaningCustomList.
     */
    public int[] roomColors;
    public Paint roomPaint;


    /**
     * Set by setLaserMapData. Its loadMap calls are guarded by isFirstLoad, isLoadPending and
     * isMapLoaded, so each argument is reported at most once.
     */
    public CallBack loadMapCallBack;
    public int[] roomAlphas;
    public Paint roomBorderPaint;
    public long lastFrameTime;
    public Paint selectedRoomPaint;
    public long lastClickTime;
    public boolean isLongPress;


    /**
     * initScreenMetrics sets centerX/centerY to half the screen width and to half the screen
     * height less 56 dp. parseMapData, setMapDataInfo and drawPath center the grid on this point.
     */
    public int centerY; // 地图中心点y （默认为坐标系中心点）
    public int centerX; // 地图中心点x（默认为坐标系中心点）
    // 分割线两端坐标
    public int minLineX;
    /**
     * The route that parsePathData builds, in view-map coordinates. drawPath draws the route and
     * the robot icon only when this is non-null.
     */
    public Path path;

    /**
     * Taken from getHolder() in initSurface. drawPath locks its canvas and posts it.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * drawLines writes all four split-line ends from each line it checks. All four being zero
     * means there is no usable split, and onSaveDivideLine refuses to send in that case.
     */
    public int minLineY;
    public boolean isSurfaceCreated;
    public int maxLineX;
    /**
     * drawPath, surfaceCreated and drawPoint share this field. It is only a drawable target
     * between lockCanvas and unlockCanvasAndPost.
     */
    public Canvas canvas;
    public int maxLineY;
    public boolean isDrawing;
    public int[] pathPixels;

    public LoadingCallBack loadingCallBack;
    /**
     * The subscription of loadMapData. Its own onNext disposes it once the parse has finished.
     */
    public Disposable mapDisposable;
    public SelectRoomCallBack selectRoomCallBack; // 房间编辑回调
    public Disposable pathDisposable;
    /**
     * The scale listener sets this when a pinch begins and clears it when the pinch ends.
     * translateMap refuses to pan while it is set.
     */
    public boolean isScaling;
    public TimesRoomCallBack timesRoomCallBack;
    public Disposable drawDisposable;
    public boolean isMapMoved;
    /**
     * The subscription of onStartDrawMap, which its own onNext disposes after reporting the load.
     */
    public Disposable timerDisposable;
    public boolean isSelectMode;
    public boolean isEditMode;
    public Path linePath;
    public Context context; // 上下文
    /**
     * Read once when the view is constructed. drawPath and the send methods compare it against
     * fixed submodel strings to choose drawing shifts and command routes.
     */
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    /**
     * drawPath concatenates this onto the canvas before drawing anything. Squares, route and icons
     * are therefore all drawn in view-map units, which the matrix then zooms and pans.
     */
    public Matrix matrix = new Matrix(); //矩阵
    /**
     * Holds the last forbidden-zone command string built by sendForbiddenCleanByMorePoints.
     */
    public String forbidData = "";
    public boolean isTouchEnabled = true;
    // 地图类型，取自地图数据的首字节
    public byte mapType = 0;
    /**
     * Set to the hit index on ACTION_DOWN whenever a shape is touched.
     */
    public int selectedIndex = 0;
    /*
    路径上一点X
    */
    public int lastIndex = -1;


    /**
     * 绘制区域 Start
     */
    //航线方格
    public final List<DrawSquareBean> lineSquares = new ArrayList<>();
    /**
     * Rectangles that drawCustomAreas draws. When the list is empty in drawMode 1, that method
     * seeds a 10 by 10 square.
     */
    public final List<DrawSquareBean> customMapList = new ArrayList<>();
    /**
     * Rectangles that moveForbidSquare moves, selected by the index passed from
     * dispatchEditAction.
     */
    public final List<DrawSquareBean> customMapForbidRectList = new ArrayList<>();
    //房间选中
    public List<Integer> selectedRoomIds = new ArrayList<>();
    /**
     * The device map origin from setMapDataInfo, -1 until then. drawPath, drawPoint,
     * setPoseXY(float) and dealLaserPathData all wait for it to be set.
     */
    public int baseX = -1; // 轨迹坐标基于地图最小x坐标偏移量
    public int baseY = -1; // 基于地图最小y坐标偏移量
    /**
     * Where grid cell (0,0) sits in view-map coordinates. parseMapData, setMapDataInfo and
     * drawPath normally set it to centerX - mapWidth / 2, so centerX 540 and width 400 give 340.
     */
    public int offsetX = 0; // 基于地图中心点x平移距离
    public int offsetY = 0; // 基于地图中心点y平移距离
    /**
     * Resource id chosen by ColorUtils.setImageResource from three variants. drawPath draws it
     * centered on the last route point.
     */
    public int currentPositionIcon = ColorUtils.setImageResource(
            R.mipmap.icon_current_position,
            R.mipmap.icon_current_position_okp,
            R.mipmap.icon_current_position_useer
    ); // 当前位置图标
    /**
     * 充电位置图标
     */
    public int rechargeIcon = R.mipmap.icon_recharge_position;
    public int pointIcon = ColorUtils.setImageResource(
            R.mipmap.icon_point_this,
            R.mipmap.icon_point_this_okp,
            R.mipmap.icon_point_this_useer
    ); // 选择一个点的标记
    /**
     * -65536 marks an unset pose. getPoseXY returns (-1, -1) while either coordinate still holds
     * it.
     */
    public int poseX = -65536;
    public int poseY = -65536;
    /**
     * -65536 marks that no point has been chosen yet. drawPoint fills the pair on its first draw
     * in drawMode 0.
     */
    public int pointX = -65536;
    public int pointY = -65536;
    /**
     * notifyMapLoaded clears this after the first completed load, so loadMap(false) is sent only
     * once.
     */
    public boolean isFirstLoad = true; //第一次加载还是多次加载图纸
    public boolean isMapLoaded = false;
    public boolean isShowPosition = true;
    public boolean isMapDrawing = false;
    public boolean isPathDrawing = false;
    /**
     * The zoom read by drawCustomAreas, moveForbidSquare, centerMap and getRoomInfoScale. Pinch
     * zoom changes mapScale instead, so the two values can differ.
     */
    public float scale = 3.2F;
    public float defaultScale = 3.2F;
    public int mapOriginX = 0;
    public int mapOriginY = 0;
    /**
     * setVisibleArea fills this in drawMode 10, and centerMap then pans to its center instead of
     * to mapCenterX/mapCenterY.
     */
    public final RectF centerRect = new RectF(); // 最近 MAP_STATUS 视口
    /**
     * The pan total, kept by translateMap and set by centerMap. The coordinate conversions in
     * drawCustomAreas, moveForbidSquare and isInForbidZone read it.
     */
    public int translateY = 0;

    public int translateX = 0;

    //地图宽高及栅格数据
    public int mapWidth = 601;
    /**
     * parseMapData sets the size from the map header and setMapDataInfo from the map data. Room
     * lookups run only while mapGrid and dotIds hold mapWidth * mapHeight entries.
     */
    public int mapHeight = 601; // 地图高度
    /**
     * Despite its name, this holds the index of the shape hit on ACTION_DOWN, or -1 when nothing
     * was hit. dispatchEditAction passes it to the move and resize handlers.
     */
    public int activePointerId = -1;
    public int secondPointerId = -1;
    public final int iconSize = UIUtils.dp2Px(5);
    /**
     * Width and height in px of the charger and robot icons that drawPath draws.
     */
    public final int dotRadius = UIUtils.dp2Px(4); // 点图标半径
    // 10：地图中心
    public int drawMode = 0;
    /**
     * Holds a value per cell. isBlockedCell treats 0 as free and 1 as wall, and buildMapColors
     * paints every other value with defaultColor. parseMapDotData replaces the contents, and
     * parseMapData fills them with 3 when data is missing.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    /**
     * One HouseBean per room id from 5 to 32 found in the map. parseMapDotData rebuilds the list,
     * and buildMapColors then widens each box cell by cell.
     */
    public final List<HouseBean> houseList = new ArrayList<>(); //房间点数组
    public final int mapBackgroundColor = getResources().getColor(R.color.color_map_background);
    public int wallColor;
    public int roomColor;
    public final int forbidStrokeColor = getResources().getColor(R.color.color_forbid_stroke);
    /**
     * Used for cells that are neither 0 nor 1, and as the clear color in surfaceCreated.
     */
    public final int defaultColor = getResources().getColor(com.quatator.library.R.color.white);
    public final int forbidFillColor = getResources().getColor(R.color.color_forbid_square);
    public int pathColor;
    public int deleteIconRes;
    public int roomCount;
    public int lastRoomId;
    public int selectedRoomId;
    public boolean isRoomSelected;
    /**
     * Set together with the first loadMap(true) and not cleared anywhere in this class, so
     * loadMap(true) fires only once per view.
     */
    public boolean isLoadPending = false; //地图是否加载
    /**
     * Built in the three-argument constructor. onTouchEvent feeds it every event while isCanScale
     * is true.
     */
    public final CustomScaleGestureDetector scaleDetector;

    /**
     * buildMapColors paints free cells with mapBackgroundColor only when the stored device model
     * name equals this string, and with a fixed color otherwise.
     */
    public String deviceModelName = "T1";
    public int touchSlop;
    public String selectedRoomName;
    /**
     * Free and wall cells grouped by region id. buildMapColors fills the groups once after
     * setZoneCustomData, and an ACTION_UP tap in drawMode 6 picks the group of the tapped room.
     */
    public List<List<DotDataBean>> dotDataGroups = new ArrayList<>();
    /**
     * Cells whose region id is 32 or more, collected in the same buildMapColors pass as
     * dotDataGroups.
     */
    public List<DotDataBean> dotDataList = new ArrayList<>();
    /**
     * After a tap in drawMode 6, holds the tapped room's cells followed by every cell of
     * dotDataList. isForbidDotAt searches it.
     */
    public List<DotDataBean> forbidDotList = new ArrayList<>();
    /**
     * Refers to the same list object as dotDataList. drawLines therefore sees whatever
     * buildMapColors collected, and clearing dotDataList empties this name too.
     */
    public List<DotDataBean> wallDotList = dotDataList;
    public List roomInfoList;
    public List roomNameList;

    /**
     * Controls whether onTouchEvent feeds events to scaleDetector; setIsCanScale sets it.
     */
    boolean isCanScale = true;
    /**
     * translateMap pans only while this is true; setIsCanTranslate sets it.
     */
    public boolean canTranslate = true;

    /**
     * Per-room custom cleaning settings. initCleaningCustomData refills the list, buildMapColors
     * and drawRoomInfos read it, and the dialog and rename listener edit it.
     */
    public List<CleaningCustomBean> cleaningCustomList = new ArrayList<>();

    static {
        TAG = "com.quatator.robotlife.widget.RobotMapEditCommonSurfaceView";
    }

    public RobotMapEditCommonSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * Each static access method below reads or writes one field, or calls one method, of the view
     * passed in. The Rx callbacks in loadMapData and saveMapData and the scale listener use some
     * of them.
     */
    public static void accessSetMapDrawing(RobotMapEditCommonSurfaceView view, boolean isMapDrawing) {
        view.isMapDrawing = isMapDrawing;
    }

    public static void accessSetPathDrawing(RobotMapEditCommonSurfaceView view, boolean isPathDrawing) {
        view.isPathDrawing = isPathDrawing;
    }

    public static void accessSetScaling(RobotMapEditCommonSurfaceView view, boolean isScaling) {
        view.isScaling = isScaling;
    }

    public static void accessSetCleaningCustomList(RobotMapEditCommonSurfaceView view, List list) {
        view.cleaningCustomList = list;
    }

    public static void accessSetCanvas(RobotMapEditCommonSurfaceView view, Canvas canvas) {
        view.canvas = canvas;
    }

    public static void accessSetTimerDisposable(RobotMapEditCommonSurfaceView view, Disposable timerDisposable) {
        view.timerDisposable = timerDisposable;
    }

    public static void accessSetSurfaceCreated(RobotMapEditCommonSurfaceView view, boolean isSurfaceCreated) {
        view.isSurfaceCreated = isSurfaceCreated;
    }

    public static void accessSetDrawing(RobotMapEditCommonSurfaceView view, boolean isDrawing) {
        view.isDrawing = isDrawing;
    }

    public static void accessSetScale(RobotMapEditCommonSurfaceView view, float scale) {
        view.scale = scale;
    }

    public static void accessSetTranslateX(RobotMapEditCommonSurfaceView view, int translateX) {
        view.translateX = translateX;
    }

    public static void accessSetTranslateY(RobotMapEditCommonSurfaceView view, int translateY) {
        view.translateY = translateY;
    }

    public static void accessRedraw(RobotMapEditCommonSurfaceView view) {
        view.drawMap();
    }

    public static void accessParseMapData(RobotMapEditCommonSurfaceView view, byte[] data) {
        view.parseMapData(data);
    }

    public static void accessParsePathData(RobotMapEditCommonSurfaceView view, byte[] data) {
        view.parsePathData(data);
    }

    public static void accessNotifyMapLoaded(RobotMapEditCommonSurfaceView view) {
        view.notifyMapLoaded();
    }

    public static void accessRefreshRooms(RobotMapEditCommonSurfaceView view) {
        view.buildMapColors();
    }

    public static Matrix accessGetMatrix(RobotMapEditCommonSurfaceView view) {
        return view.matrix;
    }

    public static int accessGetSelectedRoomId(RobotMapEditCommonSurfaceView view) {
        return view.selectedRoomId;
    }

    public static Disposable accessGetDrawDisposable(RobotMapEditCommonSurfaceView view) {
        return view.drawDisposable;
    }

    public static Disposable accessGetMapDisposable(RobotMapEditCommonSurfaceView view) {
        return view.mapDisposable;
    }

    public static Disposable accessGetPathDisposable(RobotMapEditCommonSurfaceView view) {
        return view.pathDisposable;
    }

    public static int accessGetRoomColor(RobotMapEditCommonSurfaceView view) {
        return view.roomColor;
    }

    public static boolean accessIsMapDrawing(RobotMapEditCommonSurfaceView view) {
        return view.isMapDrawing;
    }

    /**
     * The label scale passed to RoomInfoDrawer is 3.0 divided by scale, so 3.2 gives 0.9375. It
     * reads scale, not mapScale.
     */
    private float getRoomInfoScale() {
        return (float) (3.0 / scale);
    }

    public static boolean accessIsPathDrawing(RobotMapEditCommonSurfaceView view) {
        return view.isPathDrawing;
    }

    public static List accessGetCleaningCustomList(RobotMapEditCommonSurfaceView view) {
        return view.cleaningCustomList;
    }

    /**
     * Widens the integer coordinates and delegates to the float test with its 0.5 tolerance.
     */
    public static boolean isPointOnLine(int px, int py, int x1, int y1, int x2, int y2) {
        return isPointOnLine((float) px, (float) py, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    public static LoadingCallBack accessGetLoadingCallBack(RobotMapEditCommonSurfaceView view) {
        return view.loadingCallBack;
    }

    public static Canvas accessGetCanvas(RobotMapEditCommonSurfaceView view) {
        return view.canvas;
    }

    public static int accessGetDrawMode(RobotMapEditCommonSurfaceView view) {
        return view.drawMode;
    }

    public static byte[] accessGetMapData(RobotMapEditCommonSurfaceView view) {
        return view.laserMapData;
    }

    public static byte[] accessGetPathData(RobotMapEditCommonSurfaceView view) {
        return view.laserPathData;
    }

    public static float accessGetDefaultScale(RobotMapEditCommonSurfaceView view) {
        return view.defaultScale;
    }

    public static boolean accessIsDrawing(RobotMapEditCommonSurfaceView view) {
        return view.isDrawing;
    }

    public static int accessGetCenterX(RobotMapEditCommonSurfaceView view) {
        return view.centerX;
    }

    public static int accessGetCenterY(RobotMapEditCommonSurfaceView view) {
        return view.centerY;
    }

    public static float accessGetScale(RobotMapEditCommonSurfaceView view) {
        return view.scale;
    }

    public static MatrixCallback accessGetMatrixCallback(RobotMapEditCommonSurfaceView view) {
        return view.matrixCallback;
    }

    public static int accessGetTranslateX(RobotMapEditCommonSurfaceView view) {
        return view.translateX;
    }

    public static int accessGetTranslateY(RobotMapEditCommonSurfaceView view) {
        return view.translateY;
    }

    public static SelectRoomCallBack accessGetSelectRoomCallBack(RobotMapEditCommonSurfaceView view) {
        return view.selectRoomCallBack;
    }

    public static void accessSetDrawDisposable(RobotMapEditCommonSurfaceView view, Disposable drawDisposable) {
        view.drawDisposable = drawDisposable;
    }

    public static void accessSetMapDisposable(RobotMapEditCommonSurfaceView view, Disposable mapDisposable) {
        view.mapDisposable = mapDisposable;
    }

    public static void accessSetPathDisposable(RobotMapEditCommonSurfaceView view, Disposable pathDisposable) {
        view.pathDisposable = pathDisposable;
    }

    /**
     * 绘制自定义区域及其尺寸标签
     */
    public final void drawCustomAreas(Canvas canvas) {
        // In drawMode 1 an empty list gets one 10 by 10 square. The square is centered on the map
        // point that the view center (centerX, centerY) converts to under the current pan and
        // scale.
        if (customMapList.size() == 0 && drawMode == 1) {
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(centerX, centerY, translateX, translateY, scale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], centerX, centerY,
                            scale);
            float realX = inMapRealAxisXY[0];
            float realY = inMapRealAxisXY[1];
            DrawSquareBean bean = new DrawSquareBean(realX - 5.0F, realY - 5.0F, realX + 5.0F, realY + 5.0F);
            customMapList.add(bean);
        }
        // Each square is drawn as a fill, an outline and a size label below it. In drawMode 1 the
        // square also gets a border 20 units outside it and a delete icon.
        for (int i = 0; i < customMapList.size(); i++) {
            DrawSquareBean bean = customMapList.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            float width = right - left;
            float height = bottom - top;
            float rectCenterX = width / 2.0F + left;
            float halfHeight = height / 2.0F;
            float rectCenterY = top + halfHeight;
            squareFillPaint.setColor(forbidFillColor);
            squareStrokePaint.setColor(forbidStrokeColor);
            labelBgPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));
            canvas.drawRect(left, top, right, bottom, squareFillPaint);
            canvas.drawRect(left, top, right, bottom, squareStrokePaint);
            // The label sits 8 units below the bottom edge. In drawMode 1 it moves a further 2 dp
            // plus 20 down so it clears the outer border.
            float labelY;
            if (drawMode == 1) {
                labelY = rectCenterY + halfHeight + 8.0F + UIUtils.dp2Px(2) + 20.0F;
                canvas.drawRect(left - 20.0F, top - 20.0F, right + 20.0F, bottom + 20.0F, squareBorderPaint);
            } else {
                labelY = rectCenterY + halfHeight + 8.0F;
            }
            // The label pill is 60 units wide and 9 tall, centered horizontally on the square.
            RectF labelRect = new RectF(rectCenterX - 30.0F, labelY - 4.5F, rectCenterX + 30.0F, labelY + 4.5F);
            canvas.drawRoundRect(labelRect, 25.0F, 25.0F, labelBgPaint);
            Paint.FontMetrics fontMetrics = labelTextPaint.getFontMetrics();
            float fontBottom = fontMetrics.bottom;
            // This is the distance from the pill's center line to the baseline that centers the
            // glyphs vertically. A font top of -10 and bottom of 3 give 6.5 - 3 = 3.5.
            float baselineOffset = (fontBottom - fontMetrics.top) / 2.0F - fontBottom;
            float baseline = labelRect.centerY() + baselineOffset;
            Object[] args = new Object[2];
            // 每个地图像素为 0.05 米
            double heightMeters = UIUtils.getDoubleDecimal(height * 0.05, 1);
            double widthMeters = UIUtils.getDoubleDecimal(width * 0.05, 1);
            Locale locale = Locale.CHINA;
            args[0] = widthMeters;
            args[1] = heightMeters;
            canvas.drawText(String.format(locale, "%sm x %sm", args), labelRect.centerX(), baseline, labelTextPaint);
            if (drawMode == 1) {
                // The delete icon is positioned from the corner 20 units outside the bottom-right
                // through MapMathUtils.offsetToInt with iconSize and 2.
                int iconLeft = MapMathUtils.offsetToInt(iconSize, 2.0F, right + 20.0F);
                int iconTop = MapMathUtils.offsetToInt(iconSize, 2.0F, bottom + 20.0F);
                drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), deleteIconRes), iconLeft,
                        iconTop, iconSize, iconSize);
            }
        }
    }

    /**
     * 绘制定点图标
     */
    public final void drawPoint() {
        // The icon is 10 dp square and centered on the point. It is drawn on the canvas field, so
        // this method only has a target while drawPath holds a locked canvas.
        float x = pointX;
        float y = pointY;
        int iconPx = UIUtils.dp2Px(10);
        // Outside drawMode 0, an unset point or an unknown map origin means nothing is drawn.
        if (drawMode != 0) {
            if (x != -65536.0F && y != -65536.0F && baseX != -1 && baseY != -1) {
                float half = iconPx / 2.0F;
                int iconLeft = UIUtils.getFloatToInt(x - half);
                int iconTop = UIUtils.getFloatToInt(y - half);
                drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), pointIcon), iconLeft,
                        iconTop, iconPx, iconPx);
                return;
            }
            return;
        }
        if (x != -65536.0F && y != -65536.0F && baseX != -1 && baseY != -1) {
            float half = iconPx / 2.0F;
            int iconLeft = UIUtils.getFloatToInt(x - half);
            int iconTop = UIUtils.getFloatToInt(y - half);
            drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), pointIcon), iconLeft,
                    iconTop, iconPx, iconPx);
            return;
        }
        // In drawMode 0 with no point yet, the marker starts at the view center. It starts at the
        // last route point instead when route data exists and that point is not (0,0).
        int posX = this.centerX;
        int posY = this.centerY;
        byte[] pathData = laserPathData;
        if (pathData != null && pathData.length >= 4) {
            int endX = pathEndX;
            if (endX != 0 || pathEndY != 0) {
                posY = pathEndY;
                posX = endX;
            }
        }
        // Storing the chosen start means later draws take the first branch and leave the marker
        // where it is.
        pointX = posX;
        pointY = posY;
        Log.d("MainActivityA", "mPoseX1:" + poseX + ",mPoseY1:" + poseY);
        float half = iconPx / 2.0F;
        int iconLeft = UIUtils.getFloatToInt(posX - half);
        int iconTop = UIUtils.getFloatToInt(posY - half);
        drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), pointIcon), iconLeft, iconTop,
                iconPx, iconPx);
    }

    /**
     * 绘制线段，并标出线段上落在圆点上的有效部分
     */
    public final void drawLines(Canvas canvas) {
        // Each entry of lineSquares is used here as a line from (left, top) to (right, bottom),
        // not as a rectangle.
        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean bean = lineSquares.get(i);
            int startX = (int) bean.getLeft();
            int startY = (int) bean.getTop();
            int endX = (int) bean.getRight();
            int endY = (int) bean.getBottom();
            LogUtil.d("drawLine",
                    "left = " + startX + "; right = " + endX + "; top = " + startY + "; bottom = " + endY);
            float x1 = startX;
            float x2 = endX;
            float y1 = startY;
            float y2 = endY;
            // The end markers sit 5 units beyond each end along the line. For (0,0) to (30,40)
            // they land at (-3,-4) and (33,44).
            float[] leftEnd = getCornerPoints(x1, x2, y1, y2, 5, "left");
            float[] rightEnd = getCornerPoints(x1, x2, y1, y2, 5, "right");
            int leftEndX = (int) leftEnd[0];
            boolean hasSegment = true;
            int leftEndY = (int) leftEnd[1];
            int rightEndX = (int) rightEnd[0];
            int rightEndY = (int) rightEnd[1];
            float dx = endX - startX;
            float dy = endY - startY;
            // dirX/dirY form the unit direction of the line. A zero-length line gets a zero vector
            // and never yields a segment.
            float length = (float) Math.hypot(dx, dy);
            int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
            float dirX;
            if (lengthSign > 0) {
                dirX = dx / length;
            } else {
                dirX = 0.0F;
            }
            float dirY;
            if (lengthSign > 0) {
                dirY = dy / length;
            } else {
                dirY = 0.0F;
            }
            float minX = Math.min(startX, endX);
            float maxX = Math.max(startX, endX);
            float minY = Math.min(startY, endY);
            float maxY = Math.max(startY, endY);
            // 落在线段上的圆点在线段方向上的投影长度
            List<Float> projections = new ArrayList<>();
            // The dots come from wallDotList, which holds the cells with region id 32 or more that
            // buildMapColors collected. They are shifted into view-map coordinates by
            // offsetX/offsetY.
            for (DotDataBean dot : wallDotList) {
                float dotX = dot.getDotX() + offsetX;
                float dotY = dot.getDotY() + offsetY;
                // A dot counts when it lies within 0.5 of the infinite line and inside the line's
                // bounding box grown by 0.5. Together the two tests keep it on the drawn segment.
                if (isPointOnLine(dotX, dotY, x1, y1, x2, y2) && dotX >= minX - 0.5F && dotX <= maxX + 0.5F
                        && dotY >= minY - 0.5F && dotY <= maxY + 0.5F) {
                    // The projection onto the direction is the dot's distance from the start. Line
                    // (0,0) to (10,0) with a dot at (4,0) gives 4.
                    float projection = (dotY - y1) * dirY + (dotX - x1) * dirX;
                    if (projection >= 0.0F && projection <= length) {
                        projections.add(Float.valueOf(projection));
                    }
                }
            }
            // After sorting, the first and last projections bound the stretch of the line that
            // wall dots cover.
            Collections.sort(projections);
            int segEndX;
            int segEndY;
            int segStartY;
            int segStartX;
            boolean invalid;
            segment: {
                // A usable segment needs a non-zero line and at least two distinct projections.
                // Dots at 2 and 8 on (0,0) to (10,0) give the segment (2,0) to (8,0).
                if (lengthSign > 0 && !projections.isEmpty()) {
                    float first = projections.get(0);
                    float last = projections.get(projections.size() - 1);
                    if (last > first) {
                        segStartX = Math.round(first * dirX + x1);
                        segStartY = Math.round(first * dirY + y1);
                        segEndX = Math.round(last * dirX + x1);
                        segEndY = Math.round(last * dirY + y1);
                        // Both line ends must also pass isBlockedCell for selectedRoomId. If
                        // either end is blocked, the segment is marked invalid.
                        boolean startInRoom = !isBlockedCell(x1, y1, selectedRoomId);
                        boolean endInRoom = !isBlockedCell(x2, y2, selectedRoomId);
                        invalid = !startInRoom || !endInRoom;
                        break segment;
                    }
                }
                // This fallback covers no line, no dots, or a single distinct projection: there is
                // no segment and every coordinate is zero.
                invalid = true;
                segStartY = 0;
                segStartX = 0;
                segEndY = 0;
                segEndX = 0;
                hasSegment = false;
            }
            String tag = TAG;
            LogUtil.d(tag, "invalid:" + invalid);
            // The min/max line fields are overwritten for every line, so after the loop they
            // describe the last entry of lineSquares.
            if (!invalid && hasSegment) {
                this.minLineX = segStartX;
                maxLineX = segEndX;
                minLineY = segStartY;
                maxLineY = segEndY;
            } else {
                this.minLineX = 0;
                maxLineX = 0;
                minLineY = 0;
                maxLineY = 0;
            }
            AirPurifierLogger.appendAndLog(new StringBuilder("end>>> minLineX:").append(this.minLineX).append(",maxLineX")
                    .append(maxLineX).append(",minLineY").append(minLineY).append(",maxLineY"), maxLineY, tag);
            canvas.drawCircle(leftEndX, leftEndY, 5.0F, lineEndPaint);
            // The whole line is drawn dashed first, and the accepted segment is drawn over it with
            // validLinePaint.
            canvas.drawLine(x1, y1, x2, y2, linePaint);
            int minLineX = this.minLineX;
            if (minLineX != 0 || maxLineX != 0 || minLineY != 0 || maxLineY != 0) {
                canvas.drawLine(minLineX, minLineY, maxLineX, maxLineY, validLinePaint);
            }
            canvas.drawCircle(rightEndX, rightEndY, 5.0F, lineEndPaint);
        }
    }

    /**
     * 按触摸移动量平移指定的矩形
     */
    public final void moveForbidSquare(int x, int y, int index) {
        // Moves the customMapForbidRectList entry at the given index by the finger's motion since
        // the last event. Both points are converted to map coordinates with translateX/translateY,
        // scale and centerX/centerY.
        if (customMapForbidRectList.size() > index) {
            DrawSquareBean bean = customMapForbidRectList.get(index);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            float halfWidth = (right - left) / 2.0F;
            float halfHeight = (bottom - top) / 2.0F;
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, translateX, translateY, scale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], centerX, this.centerY,
                            scale);
            float[] lastOffsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(lastTouchX, lastTouchY, translateX, translateY, scale);
            float[] lastInMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(lastOffsetConversionMapValue[0], lastOffsetConversionMapValue[1], centerX,
                            this.centerY, scale);
            // Working from the center and the half extents keeps the size unchanged. A center at
            // 50 moved by 3 with a half width of 10 gives left 43 and right 63.
            float newCenterX = inMapRealAxisXY[0] - lastInMapRealAxisXY[0] + (left + halfWidth);
            float newCenterY = inMapRealAxisXY[1] - lastInMapRealAxisXY[1] + (top + halfHeight);
            bean.setLeft(newCenterX - halfWidth);
            bean.setRight(newCenterX + halfWidth);
            bean.setTop(newCenterY - halfHeight);
            bean.setBottom(newCenterY + halfHeight);
            customMapForbidRectList.set(index, bean);
            // Advancing the last touch makes the next event apply only its own distance.
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }
    }

    /**
     * Fires loadMap(false) once. isFirstLoad and isMapLoaded must both be set, and both are
     * cleared, so later calls return without effect.
     */
    public final void notifyMapLoaded() {
        CallBack loadMapCallBack = this.loadMapCallBack;
        if (loadMapCallBack != null && isFirstLoad && isMapLoaded) {
            isFirstLoad = false;
            loadMapCallBack.loadMap(false);
            isMapLoaded = false;
        }
    }

    /**
     * 按触摸移动量平移地图
     */
    public final void translateMap(int x, int y) {
        // Pans only when no pinch is running, no shape is being moved and panning is allowed. A
        // touch moving from (100,100) to (110,95) moves the map by (10, -5).
        if (!isScaling && !isMovingShape && canTranslate) {
            int dx = x - lastTouchX;
            int dy = y - lastTouchY;
            matrix.postTranslate(dx, dy);
            Log.d("MainActivityA", "Pdx:" + dx + ",Pdy:" + dy);
            translateX += dx;
            translateY += dy;
            // The listener gets the same integer step, so a mirrored view stays in line with this
            // one.
            MatrixCallback callback = matrixCallback;
            if (callback != null) {
                callback.postTranslate(dx, dy);
            }
            isMapMoved = true;
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }
    }

    /**
     * 将地图中心平移到视图中心
     */
    public final void centerMap() {
        // Pans only when baseX and baseY are non-negative and mapOriginX/mapOriginY are non-zero.
        // The pan is (target - origin) times scale, so target 320, origin 300 and scale 3.2 give
        // 64.
        if (baseX >= 0 && baseY >= 0 && mapOriginX != 0 && mapOriginY != 0) {
            int targetX = mapCenterX;
            int targetY = mapCenterY;
            if (drawMode == 10 && !centerRect.isEmpty()) {
                targetX = Math.round(centerRect.centerX());
                targetY = Math.round(centerRect.centerY());
            }
            int dx = UIUtils.getFloatToInt((targetX - mapOriginX) * scale);
            int dy = UIUtils.getFloatToInt((targetY - mapOriginY) * scale);
            // translateX/translateY are set outright, but matrix gets postTranslate added to what
            // it already holds. Callers therefore reset the matrix first, as onDrawMapPathRunnable
            // does.
            translateX = dx;
            translateY = dy;
            matrix.postTranslate(dx, dy);
        }
    }
    public byte[] pathData;
    public Paint fillPaint;

    /**
     * isInForbidZone uses this as its conversion scale, and drawPath shifts the bitmap by 4 minus
     * this on divisional maps. setMapDataInfo sets it to the map scale.
     */
    public float zoomScale = 3.2F;
    public Paint strokePaint;
    public boolean isMoving; //是否移动地图

    // 比例画刷
    public Paint dotPaint; //点
    public Paint arrowPaint;
    /**
     * mapWidth2/mapHeight2 are half the screen width and half the screen height less 56 dp, set by
     * initScreenMetrics. They are the zoom pivot and the center given to every screen-to-map
     * conversion of a touch.
     */
    public int mapHeight2;
    public int mapWidth2;

    /**
     * The hit type of the last ACTION_DOWN. dispatchEditAction switches on this value, not on
     * drawMode, to decide what a drag does.
     */
    public int drawMode2 = 0;
    /**
     * The region id of each grid cell, in the same order as mapGrid. It is -1 where a divisional
     * map's bytes ran short, and -1 everywhere on other maps.
     */
    public int[] dotIds;
    public Disposable roomDisposable;

    /**
     * Raised when route data arrives before the map origin is known, or arrives as null. While
     * isDragging is also set, the interval from startInterval then redraws on every tick.
     */
    public boolean isZoomed = false;

    /**
     * The subscription of the polling interval. startInterval does not start another one while
     * this is live, and disposeFetch stops it.
     */
    public Disposable fetchDisposable;
    public boolean mapVisible = true;
    public int carOffsetX = 0;
    /**
     * 全屋建图、自定义区域、禁区、限定区域
     */
    public final List<DrawSquareBean> customZones = new ArrayList<>();
    /**
     * Forbidden rectangles in view-map coordinates. addForbidZone caps the list at 8 entries, and
     * lastRotation points at the one edited last.
     */
    public final List<DrawSquareBean> barrierSquares = new ArrayList<>(); // 禁区形状数据
    //机器人的位置
    public int lastDrawX = -65536; //上一次机器人图标的绘制坐标
    /**
     * (lastDrawX, lastDrawY) is the robot marker in view-map coordinates, -65536 when unset.
     * setPoseXY(float) and setTouchPoint write it, and the forbidden-zone and charger checks read
     * it.
     */
    public int lastDrawY = -65536;
    /**
     * The current zoom. It starts from the map data, is multiplied by each accepted pinch step,
     * and is used by every screen-to-map conversion of a touch.
     */
    public float mapScale = 3.2f; // 初始缩放
    /**
     * The zoom from the map data. Pinch steps are only accepted while the result stays between
     * 0.65 and 2.5 times this value.
     */
    public float baseScale = 3.2f; // 基础缩放比例
    //画布偏移Y
    public int mapOffsetY = 0;
    /**
     * mapOffsetX/mapOffsetY are multiplied by each accepted pinch factor, so they keep pace with
     * the zoom.
     */
    public int mapOffsetX = 0;  //地图自带的地图偏移量
    public int lastPathY = -1;

    /**
     * Side length in px of the square handle area that isPointInHandle tests.
     */
    public final int handleSizePx = UIUtils.dp2Px(5);
    /**
     * Starts sized from the initial 601 x 601 dimensions, so 361201 cells. parseMapDotData points
     * it at mapGrid after each parse.
     */
    public byte[] mapData = new byte[mapHeight * mapWidth];
    public int closeDiffX;
    public int closeDiffY;

    /**
     * Drags the bottom-right handle of the forbidden square at index type while its left and top
     * stay fixed. An out-of-range index does nothing.
     */
    public final void resizeBarrierSquare(int prevX, int prevY, int type) {
        if (type < 0 || type >= barrierSquares.size()) return;
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = barrierSquares.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();

        // The handle sits 20 units outside the corner. The touch is clamped to at least 30 past
        // the top-left and then pulled back by 20, which gives a minimum size of 10. TOP 100 and a
        // touch at y 115 give bottom 110.
        if (px[1] - TOP < 30.0f) {
            px[1] = TOP + 30.0f;
        }
        if (px[0] - LEFT < 30.0f) {
            px[0] = LEFT + 30.0f;
        }
        if (px[1] - 20.0f > TOP) {
            drawSquareBean.setBottom(px[1] - 20.0f);
        } else {
            drawSquareBean.setBottom(TOP);
        }
        if (px[0] - 20.0f > LEFT) {
            drawSquareBean.setRight(px[0] - 20.0f);
        } else {
            drawSquareBean.setRight(LEFT);
        }

        barrierSquares.set(type, drawSquareBean);
        drawPath();
    }

    /**
     * Moves the robot marker to the touched map point and redraws. getEditTranslate routes here
     * when a drag in drawMode 0 starts near the marker.
     */
    public final void setTouchPoint(int eventX, int eventY) {
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                eventX, eventY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        lastDrawX = UIUtils.getFloatToInt(px[0]);
        lastDrawY = UIUtils.getFloatToInt(px[1]);
        Log.d("MainActivityA", "PeventX:" + eventX + ",PeventY:" + eventY);
        Log.d("MainActivityA", "mTranSx=" + lastDrawX + ",mTranSy:" + lastDrawY);
        drawPath();
    }

    /**
     * The zone lines built by addSquareFromTouch have equal top and bottom, so (left, top) and
     * (right, bottom) act as the two ends. This drags the start end: x cannot pass the right end,
     * and y follows the finger.
     */
    public final void resizeZoneLeftTop(int prevX, int prevY, int type) {
        if (type < 0 || type >= customZones.size()) return;
        //左上角 固定右下角
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = customZones.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();
        // left starts at RIGHT, so a touch to the right of the other end collapses the width to
        // zero instead of swapping the ends.
        float left = RIGHT;
        if (px[0] < RIGHT) {
            left = px[0];
        }
        drawSquareBean.setLeft(left);
        drawSquareBean.setRight(RIGHT);
        drawSquareBean.setTop(px[1]);
        drawSquareBean.setBottom(BOTTOM);
        customZones.set(type, drawSquareBean);
        drawPath();
    }

    /**
     * Drags the far end (right, bottom) of zone line type. x cannot pass left of the start, and y
     * follows the finger.
     */
    public final void resizeZoneRightBottom(int prevX, int prevY, int type) {
        if (type < 0 || type >= customZones.size()) return;
        //右下角 固定左上角
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = customZones.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();
        float right = LEFT;
        if (px[0] > LEFT) {
            right = px[0];
        }
        drawSquareBean.setLeft(LEFT);
        drawSquareBean.setRight(right);
        drawSquareBean.setTop(TOP);
        drawSquareBean.setBottom(px[1]);
        customZones.set(type, drawSquareBean);
        drawPath();
    }


    /**
     * Applies the same bottom-right handle drag as resizeBarrierSquare to lineSquares, with the
     * same 30 and 20 unit limits.
     */
    public final void resizeLineSquare(int prevX, int prevY, int type) {
        if (type < 0 || type >= lineSquares.size())
            return;
        float[] tranPoint = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                prevX, prevY, mapOffsetX, mapOffsetY, mapScale);
        float[] px = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                tranPoint[0], tranPoint[1], mapWidth2, mapHeight2, mapScale);
        DrawSquareBean drawSquareBean = lineSquares.get(type);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();
        if (px[1] - TOP < 30.0f) {
            px[1] = TOP + 30.0f;
        }
        if (px[0] - LEFT < 30.0f) {
            px[0] = LEFT + 30.0f;
        }
        if (px[1] - 20.0f > TOP) {
            drawSquareBean.setBottom(px[1] - 20.0f);
        } else {
            drawSquareBean.setBottom(TOP);
        }
        if (px[0] - 20.0f > LEFT) {
            drawSquareBean.setRight(px[0] - 20.0f);
        } else {
            drawSquareBean.setRight(LEFT);
        }
        lineSquares.set(type, drawSquareBean);
        drawPath();
    }

    /**
     * Chooses what the next drag does. In drawMode 0, a touch near the marker drags it (type 1)
     * and any other touch pans (type 0). Modes 1, 2 and 6 hit-test lineSquares, barrierSquares and
     * customZones, and every other mode pans.
     */
    public final TranslateBean getEditTranslate(int eventX, int eventY) {
        int type = 1;
        int position = -1;
        switch (drawMode) {
            case 0:
                if (!isNearLastDrawPoint(eventX, eventY)) {
                    type = 0;
                }
                break;
            case 1: {
                TranslateBean translateBean = hitTestPlanZone(eventX, eventY);
                type = translateBean.getType();
                position = translateBean.getPosition();
                break;
            }
            case 2: {
                TranslateBean translateBean = hitTestForbidZone(eventX, eventY);
                type = translateBean.getType();
                position = translateBean.getPosition();
                break;
            }
            case 6: {
                TranslateBean translateBean = hitTestZoneCustom(eventX, eventY);
                type = translateBean.getType();
                position = translateBean.getPosition();
                break;
            }
            default:
                type = 0;
                break;
        }
        return new TranslateBean(type, position);
    }

    /**
     * Moves zone line selectedIndex by the finger's map-space motion since the last event, keeping
     * its shape. An out-of-range index does nothing.
     */
    public final void moveZoneSquare(int eventX, int eventY, int selectedIndex) {
        if (customZones.size() <= selectedIndex) return;
        DrawSquareBean drawSquareBean = customZones.get(selectedIndex);
        float LEFT = drawSquareBean.getLeft();
        float TOP = drawSquareBean.getTop();
        float RIGHT = drawSquareBean.getRight();
        float BOTTOM = drawSquareBean.getBottom();

        // 将视图坐标转换为真实地图像素坐标
        float[] currentTrans = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                eventX, eventY, mapOffsetX, mapOffsetY, mapScale);
        float[] currentPx = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                currentTrans[0], currentTrans[1], mapWidth2, mapHeight2, mapScale);
        float[] lastTrans = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(
                lastTouchX, lastTouchY, mapOffsetX, mapOffsetY, mapScale);
        float[] lastPx = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(
                lastTrans[0], lastTrans[1], mapWidth2, mapHeight2, mapScale);

        float deltaX = currentPx[0] - lastPx[0];
        float deltaY = currentPx[1] - lastPx[1];

        drawSquareBean.setLeft(LEFT + deltaX);
        drawSquareBean.setRight(RIGHT + deltaX);
        drawSquareBean.setTop(TOP + deltaY);
        drawSquareBean.setBottom(BOTTOM + deltaY);

        customZones.set(selectedIndex, drawSquareBean);
        lastTouchX = eventX;
        lastTouchY = eventY;
        drawPath();
    }

    /**
     * Publishes key 1 set to false through publishDps. Errors are only logged and success does
     * nothing. sendLaserPose calls this after a successful send in drawMode 6.
     */
    public final void turnOffCleaning() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("1", Boolean.FALSE);
        TuyaDeviceHandleUtils.getInstance().publishDps(
                jsonObject.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        LogUtil.d("code = " + errorCode + "; error = " + errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
    }

    /**
     * Sends the command string through sendCleanModeDataN3. Only on success does it publish the
     * given clean mode through setDeviceCleanMode; a failure shows a toast.
     */
    public final void sendCleanModeN3(String content, String mode) {
        TuyaDeviceHandleUtils.getInstance().sendCleanModeDataN3(
                content, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
                    }

                    @Override
                    public void onSuccess() {
                        RobotMapEditCommonSurfaceView.this.setDeviceCleanMode(mode);
                        LogUtil.d("MainActivity", "app\u53d1\u9001\u6307\u4ee4\u7ed9\u670d\u52a1\u5668\u6210\u529f");
                    }
                });
    }

    /**
     * Adds a horizontal split line through the tapped room. It does nothing unless the touch maps
     * to a free cell with region id 5 to 31 and the grid arrays match the map size.
     */
    public final void addSquareFromTouch(int eventX, int eventY) {
        int MapOffsetCenterX = centerX;
        int MapOffsetCenterY = centerY;
        // 计算手指位置对应的相对像素值，以便搜索所选择的房间
        MapAuxiliaryData MapAuxiliaryData = new MapAuxiliaryData(eventX, eventY, mapOffsetX, mapOffsetY, mapScale,
                mapWidth, mapHeight, MapOffsetCenterX, MapOffsetCenterY, offsetX, offsetY);
        int need = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(MapAuxiliaryData);
        if (need == -1) return;
        if (mapData.length < mapWidth * mapHeight || dotIds == null
                || dotIds.length != mapWidth * mapHeight
                || mapData[need] != 0)
            return;
        int selectedId = dotIds[need];
        if (selectedId >= 32 || selectedId < 5) return;
        ZoneMaxMinXY zoneMaxMinAxisXY = MapScaleConversionHelper.getInstance().getZoneMaxMinAxisXY(mapData, dotIds,
                mapWidth, mapHeight, MapOffsetCenterX, MapOffsetCenterY, offsetX, offsetY, selectedId);
        //避免最大点和最小点都为0的区域
        float maxY = zoneMaxMinAxisXY.getMaxY();
        // A zone whose maxY is 0 is skipped. Otherwise the line sits at minY + (maxY - minY) / 2,
        // so 40 and 80 give 60.
        if (maxY > 0) {
            float minY = zoneMaxMinAxisXY.getMinY();
            float height = (maxY - minY) / 2;
            float MaxY = UIUtils.getFloatDecimal(minY + height, 0);
            float[] lineMaxMinAxisX = SelectZoneHelper.getInstance().getLineMaxMinAxisX(mapData, dotIds,
                    mapWidth, mapHeight, offsetX, offsetY, selectedId, MaxY);
            float[] floats = new float[2];
            // The room's extent along that row is used when it is at least 10 wide, and its
            // bounding box otherwise. Distinct ends are padded by 5, so a row running 20..50 gives
            // a line from 15 to 55.
            if (lineMaxMinAxisX[1] - lineMaxMinAxisX[0] >= 10.0f) {
                floats[0] = lineMaxMinAxisX[0];
                floats[1] = lineMaxMinAxisX[1];
            } else {
                floats[0] = zoneMaxMinAxisXY.getMinX();
                floats[1] = zoneMaxMinAxisXY.getMaxX();
            }
            if (floats[0] == floats[1]) {
                float MinX, MaxX;
                MinX = zoneMaxMinAxisXY.getMinX();
                MaxX = zoneMaxMinAxisXY.getMaxX();
                customZones.add(new DrawSquareBean(MinX,
                        MaxY,
                        MaxX,
                        MaxY));
            } else {
                customZones.add(new DrawSquareBean(floats[0] - 5,
                        MaxY,
                        floats[1] + 5,
                        MaxY));
            }
        }
    }

    /**
     * Widens the bounding box of the room that owns cell indexInArray so it includes (x, y). Ids
     * without a HouseBean change nothing. The real bounds are reset to the same box, and
     * updateHouseRealX/Y narrow them later.
     */
    public final void expandHouseBounds(int indexInArray, int x, int y) {
        if (dotIds != null && dotIds.length == mapData.length) {
            int id = dotIds[indexInArray];
            if (id < 32) {
                int houseIndex = indexOfHouse(id);
                if (houseIndex != -1) {
                    HouseBean house = houseList.get(houseIndex);
                    int minX = house.getMinX();
                    int maxX = house.getMaxX();
                    int minY = house.getMinY();
                    int maxY = house.getMaxY();
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                    house.setMinX(minX);
                    house.setMaxX(maxX);
                    house.setMinY(minY);
                    house.setMaxY(maxY);
                    house.setRealMinX(minX);
                    house.setRealMaxX(maxX);
                    house.setRealMinY(minY);
                    house.setRealMaxY(maxY);
                    houseList.set(houseIndex, house);
                }
            }
        }
    }

    public final void disposeFetch() {
        if (fetchDisposable != null && !fetchDisposable.isDisposed()) {
            fetchDisposable.dispose();
        }
    }


    /**
     * Narrows each room's real x-range to that room's free or wall cells on the middle row of its
     * box. A box spanning y 10..30 scans row 20.
     */
    public final void updateHouseRealX(int width, int height) {
        if (dotIds != null && dotIds.length == mapData.length && mapData.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean house = houseList.get(i);
                int minY = house.getMinY();
                int maxY = house.getMaxY();
                int minX = house.getMinX();
                int maxX = house.getMaxX();
                int roomId = house.getId();
                //真实minX,maxX
                List<Integer> realXList = new ArrayList<>();
                // maxY 0 and minY height-1 are the starting values from parseMapDotData and mean
                // the box was never widened, so those rooms keep their real bounds.
                if (!(maxY == 0 || minY == (height - 1))) {
                    int centerY = minY + (maxY - minY) / 2;
                    // 起点
                    int startOffset = centerY * width + minX;
                    int endOffset = centerY * width + maxX;
                    // The offsets run along one row, so x % width gives back the column.
                    for (int x = startOffset; x <= endOffset; x++) {
                        byte t = mapData[x];
                        if (dotIds[x] == roomId && (t == 0 || t == 1)) {
                            //真实坐标点
                            realXList.add(x % width);
                        }
                    }
                    if (realXList.size() > 0) {
                        house.setRealMinX(Collections.min(realXList));
                        house.setRealMaxX(Collections.max(realXList));
                        houseList.set(i, house);
                    }
                }
            }
        }
    }

    /**
     * Parses laserMapData on an io thread. Then, on the main thread, it starts the redraw interval
     * and disposes this one-shot subscription.
     */
    public final void loadMapData() {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        RobotMapEditCommonSurfaceView view = RobotMapEditCommonSurfaceView.this;
                        view.parseMapData(RobotMapEditCommonSurfaceView.accessGetMapData(view));
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onNext(Object t) {
                        startInterval();
                        if (mapDisposable != null && !mapDisposable.isDisposed()) {
                            mapDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RobotMapEditCommonSurfaceView.accessSetMapDisposable(RobotMapEditCommonSurfaceView.this, d);
                    }
                });
    }

    /**
     * Narrows each room's real y-range using the middle column of its real x-range, so it must run
     * after updateHouseRealX.
     */
    public final void updateHouseRealY(int width, int height) {
        //寻找房间上下点
        if (dotIds != null && dotIds.length == mapData.length && mapData.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean house = houseList.get(i);
                int minY = house.getMinY();
                int maxY = house.getMaxY();
                int minX = house.getRealMinX();
                int maxX = house.getRealMaxX();
                int roomId = house.getId();
                //真实 minY,maxY
                List<Integer> realXList = new ArrayList<>();
                if (!(maxY == 0 || minY == (height - 1) || maxX == 0
                        || minX == (width - 1))) {
                    int centerX = (maxX - minX) / 2 + minX;
                    for (int y = minY; y <= maxY; y++) {
                        int offset = y * width + centerX;
                        byte t = mapData[offset];
                        if (dotIds[offset] == roomId && (t == 0 || t == 1)) {
                            //真实y坐标点
                            realXList.add(y);
                        }
                    }
                    if (realXList.size() > 0) {
                        house.setRealMinY(Collections.min(realXList));
                        house.setRealMaxY(Collections.max(realXList));
                        houseList.set(i, house);
                    }
                }
            }
        }
    }

    /**
     * Parses laserPathData on an io thread. Then, on the main thread, it sets isPathDrawing and
     * disposes roomDisposable, which holds this subscription.
     */
    public final void saveMapData() {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                        RobotMapEditCommonSurfaceView view = RobotMapEditCommonSurfaceView.this;
                        view.parsePathData(RobotMapEditCommonSurfaceView.accessGetPathData(view));
                        emitter.onNext(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        RobotMapEditCommonSurfaceView.accessSetPathDrawing(RobotMapEditCommonSurfaceView.this, true);
                        if (roomDisposable != null && !roomDisposable.isDisposed()) {
                            roomDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RobotMapEditCommonSurfaceView.this.roomDisposable = d;
                    }
                });
    }

    /**
     * Reads room ids from the stored clean sequence. It drops the first 10 and last 2 hex
     * characters and parses the rest two characters at a time, so the body 0507 adds 5 and 7. Ids
     * are appended to the selection rather than replacing it, and errors are reported through
     * uploadDeviceInfo.
     */
    public final void parseCleanSequence() {
        try {
            String cleanSequenceData = TuyaDeviceHandleUtils.getInstance().getCleanSequence();
            if (TextUtils.isEmpty(cleanSequenceData) || cleanSequenceData.length() < 14)
                return;
            cleanSequenceData = cleanSequenceData.substring(10, cleanSequenceData.length() - 2);
            for (int i = 0; i < cleanSequenceData.length() / 2; i++) {
                int id = Integer.parseInt(cleanSequenceData.substring(2 * i, 2 * (i + 1)), 16);
                selectedRoomIds.add(id);
            }
        } catch (Exception e) {
            UIUtils.uploadDeviceInfo("Exception",
                    "deviceId = " + SharedPrefs.getInstance().getDeviceId()
                            + "; cleanSequenceData = "
                            + TuyaDeviceHandleUtils.getInstance().getCleanSequence()
                            + "; error = " + e.toString());
        }
    }
    public boolean hasPendingPose;
    public Paint fillPaint2; // 填充画笔
    public Paint dashPaint; // 虚线框画笔
    public Paint forbidPaint2; // 禁区画笔
    public boolean isShowingPosition = true; //是否显示机器人当前位置
    public int zoneColor = 0xFFFF0000;
    public int planColor = 0xFFFF0000;
    public int forbidColor = 0xFFFF0000;

    public boolean enabled = true;
    /**
     * 绘制区域中心点
     */
    public int centerOffsetX = 0;
    public final int borderColor = getResources().getColor(ColorUtils.setColor(R.color.color_plan_stroke, R.color.color_plan_okp_stroke, R.color.color_plan_useer_stroke));
    public final int blueColor = -8459777;
    public int bigOrSmallIconRes = ColorUtils.setImageResource(R.mipmap.icon_bigorsamll, R.mipmap.icon_bigorsamll_okp, R.mipmap.icon_bigorsamll_useer);
    public int lastRotation = -1;
    /**
     * A grid cell index. While it is not -1, buildMapColors takes clickId from dotIds at this
     * index.
     */
    public int customZoneIndex = -1;
    /**
     * The region id of the last tapped room, or -1. buildMapColors keeps this room's color, the
     * cleaning dialog saves into its entry, and onSaveDivideLine needs it to be in 5..31.
     */
    public int clickId = -1;

    /**
     * setZoneCustomData sets this, and buildMapColors clears it after one pass in drawMode 6. Dot
     * groups are therefore collected once per request, not on every re-parse.
     */
    public boolean isEditable2;
    /**
     * While true, buildMapColors paints every room in its highlight color and skips the selection
     * graying below.
     */
    public boolean highlightOnly = true;

    /**
     * Turns mapGrid into mapPixels, and in the same pass grows room boxes and collects dot groups,
     * then refines real bounds and label points. It needs mapPixels sized to the grid, which
     * parseMapDotData ensures.
     */
    public final void buildMapColors() {
        if (mapGrid == null) {
            return;
        }
        int minX = mapWidth - 1;
        int minY = mapHeight - 1;
        int maxX = 0;
        int maxY = 0;

        Map<Integer, Integer> fourColorMap = null;
        // Divisional maps whose ids cover every cell get a color slot per room from
        // FourColorHelper.
        if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
            if (dotIds != null && dotIds.length == mapGrid.length) {
                fourColorMap = FourColorHelper.getFourColorMap(mapGrid, dotIds, mapWidth, mapHeight, mapType);
            }
        }

        for (int i = 0; i < mapGrid.length; i++) {
            byte dot = mapGrid[i];
            // 设置主要颜色
            if (dot == 0) {
                // Free cells default to mapBackgroundColor when the model name matches, and to a
                // fixed color otherwise. Divisional room cells override this below.
                int color = deviceModelName.equals(SharedPrefs.getInstance().getDeviceModelName()) ? mapBackgroundColor : 0xFF7EE9FF;
                if (LaserSweeperMapProtocolHelper.isDivisional(mapType) && dotIds != null && dotIds.length == mapGrid.length) {
                    int mapId = dotIds[i];
                    // Looks up the clicked room from customZoneIndex on every cell. The value is
                    // the same for each cell within one pass.
                    if (customZoneIndex != -1) {
                        clickId = dotIds[customZoneIndex];
                    }
                    // Rooms 5 to 31 take their four-color slot, or slot 0 when none was assigned,
                    // and choose between the highlight, selected and gray colors.
                    if (mapId >= 5 && mapId < 32) {
                        int index = 0;
                        if (fourColorMap != null && fourColorMap.containsKey(mapId)) {
                            index = fourColorMap.get(mapId);
                        }
                        int highlightColor = FourColorHelper.COLOR_HIGHLIGHT[index];
                        int grayColor = FourColorHelper.COLOR_GRAY[index];
                        color = FourColorHelper.COLOR_SELECT[index];
                        if (highlightOnly) {
                            color = highlightColor;
                        } else if (drawMode == 7 || drawMode == 5 || drawMode == 9) {
                            // 未选中的房间显示灰色
                            int roomColor = grayColor;
                            // In selection modes a room keeps its selected color only when its id
                            // is in selectedRoomIds; otherwise it stays gray.
                            for (int selectedId : selectedRoomIds) {
                                if (mapId == selectedId) {
                                    roomColor = color;
                                    break;
                                }
                            }
                            color = roomColor;
                        } else {
                            // In other modes only the clicked room keeps its color. In drawMode 8,
                            // a room whose custom entry has clean mode 1 also keeps it.
                            int roomColor = grayColor;
                            if (mapId == clickId && clickId < 32 && clickId >= 5) {
                                roomColor = color;
                            }
                            // 已启用清洁定制的房间保持选中颜色
                            boolean customEnabled = false;
                            if (drawMode == 8) {
                                for (CleaningCustomBean cleaningCustomBean : cleaningCustomList) {
                                    if (cleaningCustomBean.getCleanMode() == 1 && mapId == cleaningCustomBean.getHomeId()) {
                                        customEnabled = true;
                                        break;
                                    }
                                }
                            }
                            if (!customEnabled) {
                                color = roomColor;
                            }
                        }
                    } else if (mapId == 0) {
                        // Region 0 gets a fixed gray.
                        color = 0xFFC7C7C7;
                    }
                }
                mapPixels[i] = color;
            } else if (dot == 1) {  // 障碍物使用醒目颜色
                mapPixels[i] = 0xFF013B38;
            } else {
                mapPixels[i] = defaultColor;
            }

            // 统计地图边界并收集房间点
            if (dot == 0 || dot == 1) {
                // Only free and wall cells reach this block, so only they shape room boxes and dot
                // groups.
                int x = i % mapWidth;
                int y = i / mapWidth;

                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);

                if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                    int mapId = dotIds[i];
                    if (mapId < 32) {
                        // Each cell is appended to the group with its region id. A new group is
                        // opened only after the last group fails to match.
                        if (isEditable2 && drawMode == 6) {
                            if (dotDataGroups.size() != 0) {
                                for (int j = 0; j < dotDataGroups.size(); j++) {
                                    if (dotDataGroups.get(j).get(0).getMapId() == mapId) {
                                        dotDataGroups.get(j).add(new DotDataBean(mapId, x, y));
                                        break;
                                    } else if (j == dotDataGroups.size() - 1) {
                                        List<DotDataBean> dotDataBeans = new ArrayList<>();
                                        dotDataBeans.add(new DotDataBean(mapId, x, y));
                                        dotDataGroups.add(dotDataBeans);
                                        break;
                                    }
                                }
                            } else {
                                List<DotDataBean> dotDataBeans = new ArrayList<>();
                                dotDataBeans.add(new DotDataBean(mapId, x, y));
                                dotDataGroups.add(dotDataBeans);
                            }

                        }
                    }
                    // Ids of 32 and above go to dotDataList, which wallDotList also refers to.
                    if (mapId >= 32) {
                        if (isEditable2 && drawMode == 6) {
                            dotDataList.add(new DotDataBean(mapId, x, y));
                        }
                    }
                    // This runs for every free or wall cell of a divisional map, so each room's
                    // box ends up spanning all of its cells.
                    expandHouseBounds(i, x, y);
                }
            }
        }
        if (drawMode == 6) {
            isEditable2 = false;
        }
        // The order matters: real x first, then real y computed from it, then label points from
        // the refined boxes.
        updateHouseRealX(mapWidth, mapHeight);
        updateHouseRealY(mapWidth, mapHeight);
        MapDataHelper.Companion.updateRoomLabelPoints(houseList, mapGrid, dotIds, mapWidth, mapHeight);
    }

    /**
     * Reuses one dialog. On OK, the entry whose homeId equals clickId gets clean mode 1 and the
     * chosen count, suction and water levels.
     */
    public final void showCleaningCustomDialog(CleaningCustomBean cleaningCustomBean) {
        if (cleaningDialog == null) {
            cleaningDialog = new CleaningCustomDialog(context, cleaningCustomBean);
        } else {
            cleaningDialog.initDialogData(cleaningCustomBean);
        }
        cleaningDialog.showDialog(new CleaningCustomDialog.CallBack() {
            @Override
            public void onCallBack(boolean isOk, String currentClean, String suctionLevel, String waterLevel) {
                if (isOk) {
                    for (CleaningCustomBean cleaningCustomBean : cleaningCustomList) {
                        if (cleaningCustomBean.getHomeId() != clickId)
                            continue;
                        if (selectRoomCallBack != null)
                            selectRoomCallBack.selectRoom(true);
                        cleaningCustomBean.setCleanMode(1);
                        cleaningCustomBean.setCleanCount(currentClean);
                        cleaningCustomBean.setSuctionLevel(suctionLevel);
                        cleaningCustomBean.setWaterLevel(waterLevel);
                        break;
                    }
                    // Re-parsing rebuilds the colors, so in drawMode 8 the room keeps its color
                    // from now on. If no entry matches clickId, only the re-parse and redraw
                    // happen.
                    parseMapData(laserMapData);
                    drawPath();
                }
            }
        });
    }

    /**
     * 提取房间点坐标数据
     *
     * @param mapType    地图数据类型
     * @param robotX     机器人坐标X
     * @param robotY     机器人坐标Y
     * @param mapWidth   地图宽度
     * @param mapHeight  地图高度
     * @param mapDotData 地图点数据
     */
    public final void parseMapDotData(byte mapType, int robotX, int robotY, int mapWidth, int mapHeight, byte[] mapDotData) {
        // 提取房间点数据
        int totalSize = mapWidth * mapHeight;
        // Each buffer is rebuilt at the new size. An exception is printed, and mapBitmap then
        // keeps its previous value.
        try {
            byte[] gridData = new byte[totalSize];
            HashSet<Integer> allIds = new HashSet<>();
            mapPixels = new int[totalSize];
            dotIds = new int[totalSize];
            Arrays.fill(dotIds, -1); // 默认无区域ID
            HashSet<Integer> houseIds = new HashSet<>();
            // Byte 0 is skipped and byte i + 1 holds cell i: the high 6 bits are the region and
            // the low 2 bits the cell value. 0x17 gives region 5 and value 3.
            if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                // 高6位为区域ID，低2位为点数据
                for (int i = 0; i < totalSize; i++) {
                    // Cells past the end of the data stay 0 in the grid and -1 in dotIds.
                    if (i + 1 < mapDotData.length) {
                        byte dotByte = mapDotData[i + 1];
                        int regionId = (dotByte & 0xFC) >> 2; // 提取高6位区域ID
                        int dotValue = dotByte & 0x03;        // 提取低2位点数据
                        gridData[i] = (byte) dotValue;
                        dotIds[i] = regionId;
                        // Ids 5 to 32 inclusive become rooms.
                        if (regionId >= 5 && regionId <= 32) { // 房间ID范围为5-32
                            houseIds.add(regionId);
                        }
                        allIds.add(regionId);
                    }
                    List<Integer> list = new ArrayList<>(allIds);
                    Collections.sort(list);
                }
            } else {
                // 每字节存储4个点数据
                int pointCount = (totalSize + 3) / 4; // 计算需要的字节数（向上取整）

                // Cell 4i takes the top two bits of byte i + 1, so 0x1B gives cells 0, 1, 2, 3.
                // The last byte fills only cells below totalSize.
                for (int i = 0; i < pointCount; i++) {
                    if (i + 1 < mapDotData.length) {
                        byte byteData = mapDotData[i + 1];

                        // 从每个字节中提取4个2位的点数据
                        int p1 = (byteData & 0xC0) >> 6; // 11000000 取最高2位
                        int p2 = (byteData & 0x30) >> 4; // 00110000 取次高2位
                        int p3 = (byteData & 0x0C) >> 2; // 00001100 取次低2位
                        int p4 = (byteData & 0x03);      // 00000011 取最低2位
                        // 将4个点数据存入gridData，最后一个字节只取总数以内的点
                        if (i != pointCount - 1) {
                            gridData[i * 4] = (byte) p1;
                            gridData[i * 4 + 1] = (byte) p2;
                            gridData[i * 4 + 2] = (byte) p3;
                            gridData[i * 4 + 3] = (byte) p4;
                        } else {
                            gridData[i * 4] = (byte) p1;
                            if (i * 4 + 1 < totalSize) gridData[i * 4 + 1] = (byte) p2;
                            if (i * 4 + 2 < totalSize) gridData[i * 4 + 2] = (byte) p3;
                            if (i * 4 + 3 < totalSize) gridData[i * 4 + 3] = (byte) p4;
                        }
                    }
                }
            }
            // mapGrid is reused when its size matches. mapData then points at the same array, so
            // writes through either name are shared.
            if (mapGrid == null || mapGrid.length != totalSize) {
                mapGrid = new byte[totalSize];
            }
            System.arraycopy(gridData, 0, mapGrid, 0, mapGrid.length);
            mapData = mapGrid;
            if (mapGrid.length != mapPixels.length) {
                mapPixels = new int[mapGrid.length];
            }
            // Each room starts with its min at the far edge and its max at 0, so the first widened
            // cell sets its box. HashSet iteration decides the list order.
            houseList.clear();
            // 创建房间坐标信息点列表
            for (int houseId : houseIds) {
                HouseBean house = new HouseBean(houseId, mapWidth - 1, 0, mapHeight - 1, 0, mapWidth - 1, 0, mapHeight - 1, 0);
                houseList.add(house);
            }
            // Colors must be built before the bitmap is created from mapPixels.
            buildMapColors();
            mapBitmap = Bitmap.createBitmap(mapPixels, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a command through startLaserPose. A failure hides the loading indicator, and a success
     * in drawMode 6 also switches cleaning off.
     */
    public final void sendLaserPose(String key) {
        TuyaDeviceHandleUtils.getInstance().startLaserPose(key, new TuyaDeviceHandleUtils.IDeviceHandelResult() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (loadingCallBack != null) {
                    RobotMapEditCommonSurfaceView.this.loadingCallBack.isShowLoading(false);
                }
            }

            @Override
            public void onSuccess() {
                if (drawMode == 6) {
                    turnOffCleaning();
                }
                LogUtil.d("MainActivity", "app发送指令给服务器成功vvvv");
            }
        });
    }

    /**
     * Decodes at the resource's own density: TypedValue supplies the density, and inScaled false
     * stops scaling to the screen.
     */
    public final Bitmap loadScaledBitmap(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        res.openRawResource(resId, value);
        options.inTargetDensity = value.density;
        options.inScaled = false; // 防止自动缩放
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Finds the forbidden square under the touch in map coordinates. It checks the last-edited
     * square first, then the rest from the end down. Type 7 is the top-left handle, 10 the
     * bottom-right handle, 12 the body grown by 20, and 0 with -1 means no hit.
     */
    public final TranslateBean hitTestForbidZone(int x, int y) {
        int position = barrierSquares.size();
        while (true) {
            int type = 0;
            if (position >= 0 && barrierSquares.size() > 0) {
                DrawSquareBean drawSquareBean;
                // position == size stands for the last-edited square, or the last square when
                // lastRotation is -1. The returned index maps that case back through lastRotation.
                if (barrierSquares.size() == position)
                    drawSquareBean = lastRotation != -1 ? barrierSquares.get(lastRotation) : barrierSquares.get(position - 1);
                else
                    drawSquareBean = barrierSquares.get(position);
                float left = drawSquareBean.getLeft();
                float top = drawSquareBean.getTop();
                float right = drawSquareBean.getRight();
                float buttom = drawSquareBean.getBottom();
                float startY1 = top - 20;
                float startX1 = left - 20;
                float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(x, y, mapOffsetX, mapOffsetY, mapScale);
                float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
                float touchX = inMapRealAxisXY[0];
                float touchY = inMapRealAxisXY[1];
                // 是否落在禁区（含按钮外扩范围）内
                boolean inRangeX = touchX >= startX1 && touchX <= right + 20;
                boolean inRangeY = touchY >= startY1 && touchY <= buttom + 20;
                // Handles are tested before the body, so a touch on a corner resizes or deletes
                // rather than moves the square.
                if (isPointInHandle(startX1, startY1, touchX, touchY)) {
                    type = 7;
                } else if (isPointInHandle(right + 20, buttom + 20, inMapRealAxisXY[0], inMapRealAxisXY[1])) {
                    type = 10;
                } else {
                    if (!inRangeX || !inRangeY) {
                        position--;
                        continue;
                    }
                    type = 12;
                }
            } else {
                position = -1;
            }
            return new TranslateBean(type, position == barrierSquares.size() ? lastRotation : position);
        }
    }

    /**
     * A linear search that returns the index of the last house with this id, or -1.
     */
    public final int indexOfHouse(int id) {
        int index = -1;
        for (int i = 0; i < houseList.size(); i++) {
            HouseBean houseBean = houseList.get(i);
            if (houseBean.getId() == id) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 获取点击位置所在的房间id
     *
     * @param x 点击x
     * @param y 点击y
     */
    public final int getSelectZoneId(int x, int y) {

        // Returns the region id of the touched free cell. It returns 0 when the touch misses, the
        // cell is not free, or the id is 32 or more. Ids below 5, including -1 for unfilled cells,
        // pass through unchanged.
        MapAuxiliaryData mapInfo = new MapAuxiliaryData(x, y, mapOffsetX, mapOffsetY, mapScale, mapWidth, mapHeight, centerX, centerY, offsetX, offsetY);
        int pixelIndex2 = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(mapInfo);
        int cid = 0;
        if (pixelIndex2 != -1 && mapGrid.length >= mapWidth * mapHeight && dotIds != null && dotIds.length == mapWidth * mapHeight) {
            if (mapGrid[pixelIndex2] == 0) {
                cid = dotIds[pixelIndex2];
                if (cid >= 32) {
                    return 0;
                }
            }
        }
        return cid;
    }

    /**
     * Pulls a point toward (centerX, centerY) so its distance shrinks to 1/mapScale. With center
     * 100, x 200 and scale 2 the result is 150.
     */
    public final float[] adjustForScale(float newX, float newY) {
        if (newX < centerX) {
            newX += (centerX - newX) * (mapScale - 1) / mapScale;
        } else if (newX > centerX) {
            newX -= (newX - centerX) * (mapScale - 1) / mapScale;
        }
        if (newY < centerY) {
            newY += (centerY - newY) * (mapScale - 1) / mapScale;
        } else if (newY > centerY) {
            newY -= (newY - centerY) * (mapScale - 1) / mapScale;
        }
        return new float[]{newX, newY};
    }

    /**
     * When drawMode 2 has no squares, seeds one 10 by 10 square at the map point under the screen
     * center and marks it as last edited.
     */
    public void addDefaultForbidZone() {
        if (barrierSquares.size() == 0 && drawMode == 2){
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(mapWidth2, mapHeight2, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
            DrawSquareBean drawSquareBean = new DrawSquareBean(inMapRealAxisXY[0]-5,inMapRealAxisXY[1]-5,inMapRealAxisXY[0]+5,inMapRealAxisXY[1]+5);
            barrierSquares.add(drawSquareBean);
            if (barrierSquares.size() > 0){
                lastRotation = barrierSquares.size() - 1;
            }
            drawPath();
        }
    }

    /**
     * Adds a rectangle exactly as given, with no coordinate conversion.
     */
    public void addForbidData(float x1, float y1, float x2, float y2) {
        if (barrierSquares != null) {
            barrierSquares.add(new DrawSquareBean(x1, y1, x2, y2));
        }
    }

    /**
     * Adds one more seeded square the same way, up to 8 in total.
     */
    public void addForbidZone() {
        if (barrierSquares.size() < 8 && drawMode == 2){
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(mapWidth2, mapHeight2, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
            DrawSquareBean drawSquareBean = new DrawSquareBean(inMapRealAxisXY[0]-5,inMapRealAxisXY[1]-5,inMapRealAxisXY[0]+5,inMapRealAxisXY[1]+5);
            barrierSquares.add(drawSquareBean);
            if (barrierSquares.size() > 0){
                lastRotation = barrierSquares.size() - 1;
            }
            drawPath();
        }
    }

    public void addPlanData(float x1, float y1, float x2, float y2) {
        if (lineSquares != null) {
            lineSquares.add(new DrawSquareBean(x1, y1, x2, y2));
        }
    }

    /**
     * The inverse of route decoding: x minus (baseX + offsetX), y flipped around baseY + offsetY,
     * both times 10. Base 50, offset 100 and appX 160 give 100; base 60, offset 80 and appY 120
     * give 200.
     */
    public int[] appLocationToRobot(float appX, float appY) {
        int[] coordinates = new int[2];

        // 反向计算x轴
        float adjustedX = appX - (baseX + offsetX);

        // 反向计算y轴
        float adjustedY = (baseY + offsetY) - appY;
        // 转换为扫地机坐标单位（乘以10）
        coordinates[0] = UIUtils.getFloatToInt(adjustedX * 10);
        coordinates[1] = UIUtils.getFloatToInt(adjustedY * 10);

        return coordinates;
    }

    /**
     * Converts to the device frame without the factor of 10. Rebuilding from center and half
     * extents gives back the same two corners, and because y is flipped, the first y is the larger
     * one when y1 < y2.
     */
    public final float[] toMapRect(float x1, float y1, float x2, float y2) {
        // x1,y1应始终是左上角坐标，x2,y2始终是右下角坐标
        //左上
        float leftTopX = x1 + (baseX + offsetX);
        float leftTopY = (baseY + offsetY) - y1;
        //右下
        float rightBottomX = x2 + (baseX + offsetX);
        float rightBottomY = (baseY + offsetY) - y2;

        //中心点
        float newLeftTopX = leftTopX + (rightBottomX - leftTopX) / 2;
        float newLeftTopY = leftTopY + (rightBottomY - leftTopY) / 2;
        //半宽、半高
        float newRightBottomX = (rightBottomX - leftTopX) / 2;
        float newRightBottomY = (rightBottomY - leftTopY) / 2;
        //重新计算左上、右下坐标
        float[] coordinates = new float[4];
        coordinates[0] = newLeftTopX - newRightBottomX;
        coordinates[1] = newLeftTopY - newRightBottomY;
        coordinates[2] = newLeftTopX + newRightBottomX;
        coordinates[3] = newLeftTopY + newRightBottomY;
        return coordinates;
    }

    /**
     * Writes two lowercase hex digits per byte, so {0x01, 0xAB} gives 01ab. An empty array gives
     * an empty string.
     */
    public String byteToHex(byte[] bin) {
        String s = "";
        String tmp = "";
        for (int n = 0; n < bin.length; n++) {
            tmp = (Integer.toHexString(bin[n] & 0XFF));
            if (tmp.length() == 1) {
                s += "0" + tmp;
            } else {
                s += tmp;
            }
        }
        return s.trim();
    }

    /**
     * Divides the screen width less 20 dp by the map width to three decimals, and subtracts 1 when
     * the ratio reaches 1.5. Maps up to 188 wide keep 3.2. 1020 px over a 400-wide map gives 2.55,
     * returned as 1.55.
     */
    public final float calcWidthScale(int width) {
        int screenWidth = ScreenUtils.getScreenWidth(context) - UIUtils.dp2Px(20);
        if (width > 188) {
            float scale = UIUtils.getFloatDecimal(screenWidth * 1.0F / width, 3);
            return scale >= 1.5 ? scale - 1.0F : scale;
        }
        return 3.2F;
    }

    public void clearForbidData() {
        if (barrierSquares != null && barrierSquares.size() != 0) {
            barrierSquares.clear();
            lastRotation = -1;
        }
    }

    /**
     * Only resets the pan and zoom matrix; laserPathData and path are left as they are.
     */
    public void clearPathData() {
        if (matrix != null) {
            matrix.reset();
        } else {
            matrix = new Matrix();
        }
    }

    public void clearPlanData() {
        if (lineSquares != null && lineSquares.size() != 0) {
            lineSquares.clear();
        }
    }

    public void clearZoneCustomData() {
        customZoneIndex = -1;
        clickId = -1;
        customZones.clear();
    }

    /**
     * Applies the calcWidthScale rule to the screen height less 56 dp.
     */
    public final float calcHeightScale(int height) {
        int screenHeight = ScreenUtils.getScreenHeight(context) - UIUtils.dp2Px(56);
        if (height > 188) {
            float scale = UIUtils.getFloatDecimal(screenHeight * 1.0F / height, 3);
            return scale >= 1.5 ? scale - 1.0F : scale;
        }
        return 3.2F;
    }

    /**
     * A null report only runs notifyMapLoaded. Otherwise the map is parsed in the background by
     * loadMapData.
     */
    public void dealLaserMapData(byte[] reportData) {
        this.laserMapData = reportData;
        if (this.laserMapData != null) {
            loadMapData();
        } else {
            notifyMapLoaded();
        }
    }

    /**
     * Route bytes can only be placed once baseX/baseY are known. Until then isZoomed is raised, so
     * the interval keeps redrawing.
     */
    public void dealLaserPathData(byte[] laserPathResp) {
        this.laserPathData = laserPathResp;
        if (baseX != -1 && baseY != -1) {
            saveMapData();
        } else {
            isZoomed = true;
        }
    }


    public long lastDrawTime;
    /**
     * laserOffsetX/Y shift getLaserLastPath. chargeOffsetX/Y place the charger relative to the
     * grid origin, and 999/999 or 0/0 hide its icon.
     */
    public int laserOffsetX, laserOffsetY, chargeOffsetX, chargeOffsetY;
    public Paint pointPaint;
    public Paint boundaryPaint;
    /**
     * The last decoded route point in view-map coordinates. drawPath draws the robot icon here,
     * and the forbidden and charger checks read it.
     */
    public int currentX, currentY;
    public int touchIndex;
    public Paint forbidPaint;
    public boolean isDragging2;
    public TimesRoomCallBack timesRoomCallback;
    public boolean isRouteDirty;
    /**
     * An upper-case digit table; hexStringToBytes uses each character's index in it as the digit
     * value.
     */
    public String hexDigits = "0123456789ABCDEF";

    public int[] getMapOxyOffset() {
        return new int[]{offsetX, offsetY};
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    /**
     * Scales the whole bitmap into the rect of the given size at (x, y). A null bitmap draws
     * nothing.
     */
    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height) {
        // Rect(left, top, right, bottom) 包含宽高信息
        Rect dest = new Rect(x, y, x + width, y + height);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, dest, null);
        }
    }

    public void drawMap() {
        drawPath();
    }

    /**
     * synchronized on the view, so it never overlaps parseMapData running on the io thread.
     */
    public synchronized void drawPath() {
        try {
            canvas = surfaceHolder.lockCanvas();
            // lockCanvas returns null before the surface exists. The finally block then skips
            // posting.
            if (canvas == null) return;
            canvas.drawColor(UIUtils.getColor(com.quatator.library.R.color.white));
            canvas.concat(matrix);
            // The map and overlays are drawn only once a bitmap exists and baseX is known.
            if (mapBitmap != null && baseX != -1) {
                // 计算半宽高（整数运算）
                offsetX = (centerX - mapWidth / 2);
                // Centering offsets are recomputed on every draw, so shapes stored in view-map
                // coordinates stay lined up with the grid.
                offsetY = (centerY - mapHeight / 2);
                // For non-positive dimensions, the fallback uses 300 as the half size.
                if (mapHeight <= 0 || mapWidth <= 0) {
                    offsetX = centerX - 300;
                    offsetY = centerY - 300;
                }
                // The bitmap's x position gets a small shift that depends on the model: 1, 4 minus
                // zoomScale on divisional maps, or 4.
                if ("T1".equals(SharedPrefs.getInstance().getDeviceModelName()) && !"T1-oppo".equals(submodel)) {
                    canvas.drawBitmap(mapBitmap, offsetX + 1, offsetY, boundaryPaint);//画地图
                } else {
                    if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                        canvas.drawBitmap(mapBitmap, offsetX + (4 - this.zoomScale), offsetY, boundaryPaint);//画地图
                    } else {
                        canvas.drawBitmap(mapBitmap, offsetX + 4, offsetY, boundaryPaint);//画地图
                    }
                }

                if (baseY >= 0 && baseX >= 0) {
                    // The charger icon is placed from its offset plus the grid offset through
                    // MapMathUtils.offsetToInt.
                    int left = MapMathUtils.offsetToInt(dotRadius, 2.0F, (float) (chargeOffsetX + offsetX));
                    int top = MapMathUtils.offsetToInt(dotRadius, 2.0F, (float) (chargeOffsetY + offsetY));
                    if (chargeOffsetX == 999 && chargeOffsetY == 999 || chargeOffsetX == 0 && chargeOffsetY == 0) {
                        // 不画充电桩
                    } else {
                        drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), rechargeIcon), left, top, dotRadius, dotRadius);
                    }
                }

                // The route and robot icon are drawn only once a route has been parsed. The icon
                // is centered on (currentX, currentY).
                if (path != null) {
                    canvas.save();
                    canvas.drawPath(path, boundaryPaint);//画路线
                    canvas.restore();
                    if (isShowingPosition) {
                        int drawX = currentX - dotRadius / 2;
                        int drawY = currentY - dotRadius / 2;
                        drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), currentPositionIcon), drawX, drawY, dotRadius, dotRadius);
                    }
                }
                // drawMode 5 draws the forbidden squares and reports the selection, with each id
                // as two hex digits, so [5, 12] gives 050c.
                if (drawMode == 5) {
                    drawForbidSquares(canvas);
                    if (timesRoomCallback != null) {
                        StringBuilder str = new StringBuilder();
                        for (Integer item : selectedRoomIds) {
                            String oneStr = Integer.toHexString(item);
                            if (oneStr.length() <= 1) oneStr = "0" + oneStr;
                            str.append(oneStr);
                        }
                        timesRoomCallback.timesRoom(mapBitmap, selectedRoomIds.size(), str.toString());
                    }
                }

                if (drawMode == 6) {
                    drawLines(canvas);
                }

                // Room labels are drawn in the listed modes only; no other mode gets them.
                if (drawMode == 0 || drawMode == 5 || drawMode == 8 || drawMode == 9 || drawMode == 10 || drawMode == 7 || drawMode == 6 || drawMode == 11) {
                    // 房间信息
                    drawRoomInfos(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posting in finally returns the locked canvas even when drawing threw.
            if (canvas != null) {
                try {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    ExceptionLogHelper.logException(e, new StringBuilder("unlockCanvasAndPost: "), "drawMap");
                }
            }
        }
    }

    // 将屏幕上的矩形转换为地图上的实际矩形（以中心点换算）
    public final float[] getMapRealSquare(float left, float top, float right, float bottom) {
        // Converts a screen rect by mapping its center to the map and dividing half the width and
        // height by mapScale. A width of 64 at scale 3.2 gives a half width of 10.
        float width = right - left;
        float height = bottom - top;
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(width / 2.0F + left, height / 2.0F + top, centerX, centerY, this.mapScale);
        float realX = inMapRealAxisXY[0];
        float realY = inMapRealAxisXY[1];
        float scale = this.mapScale;
        return new float[]{realX - width / (scale * 2.0F), realY - height / (scale * 2.0F), width / (scale * 2.0F) + realX, height / (scale * 2.0F) + realY};
    }

    /**
     * Searches lineSquares from last to first, so the square drawn on top wins. Type 4 is the
     * bottom-right handle 20 units outside the corner, and 6 is the body grown by 20.
     */
    public final TranslateBean hitTestPlanZone(int currentX, int currentY) {
        int areaIndex = -1;
        int areaType = 0;
        for (int i = lineSquares.size() - 1; i >= 0; i--) {
            DrawSquareBean plan = lineSquares.get(i);
            float left = plan.getLeft();
            float top = plan.getTop();
            float right = plan.getRight();
            float bottom = plan.getBottom();
            float[] oxySc = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(currentX, currentY, mapOffsetX, mapOffsetY, mapScale);
            float[] axisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(oxySc[0], oxySc[1], mapWidth2, mapHeight2, mapScale);
            float x = axisXY[0];
            float y = axisXY[1];
            boolean xTf = x >= left - 20.0F && x <= right + 20.0F;
            boolean yTf = y >= top - 20.0F && y <= bottom + 20.0F;
            if (isPointInHandle(right + 20.0F, bottom + 20.0F, x, y)) {
                areaType = 4;
            } else if (xTf && yTf) {
                areaType = 6;
            } else {
                continue;
            }
            areaIndex = i;
            break;
        }
        return new TranslateBean(areaType, areaIndex);
    }

    /**
     * Hit-tests zone lines from last to first. Type 13 is a handle past the start, 14 a handle
     * past the end, and 15 the band around the line.
     */
    public final TranslateBean hitTestZoneCustom(int currentX, int currentY) {
        int areaIndex = -1;
        int areaType = 0;
        for (int i = customZones.size() - 1; i >= 0; i--) {
            DrawSquareBean plan = customZones.get(i);
            float left = plan.getLeft();
            float top = plan.getTop();
            float right = plan.getRight();
            float bottom = plan.getBottom();

            float[] oxySc = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(currentX, currentY, mapOffsetX, mapOffsetY, mapScale);
            float[] axisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(oxySc[0], oxySc[1], mapWidth2, mapHeight2, mapScale);
            // 找到角点
            float[] topL0 = getCornerPoints(left, right, top, bottom, 16, "left");
            // The corner points lie 16 units beyond each end along the line and mark the outer
            // ends of the two handle boxes.
            float[] topR0 = getCornerPoints(left, right, top, bottom, 16, "right");
            // 边缘四个点
            float[] topE1 = getSideEdgePoints(left, right, top, bottom, 10, "left");
            // topE1 and topE2 hold two points 10 units either side of each end, at right angles to
            // the line. They are the corners of a band 20 wide around it.
            float[] topE2 = getSideEdgePoints(left, right, top, bottom, 10, "right");
            // 两端的小边线
            float[] leftS = getSideEdgePoints(left, right, top, bottom, 8, "left");
            float[] rightS = getSideEdgePoints(left, right, top, bottom, 8, "right");
            // 角点处的边线
            float[] handleLR = getSideEdgePoints(topL0[0], topR0[0], topL0[1], topR0[1], 8, "left");
            // Each handle box runs from one end of the line to the point 16 beyond it, and reaches
            // 8 units either side.
            float[] handleRR = getSideEdgePoints(topL0[0], topR0[0], topL0[1], topR0[1], 8, "right");
            float x = axisXY[0];
            float y = axisXY[1];

            // 大块四条边
            boolean tP = (y - topE1[1]) * (topE2[1] - topE1[1]) + (x - topE1[0]) * (topE2[0] - topE1[0]) >= 0.0F;
            // Four dot-product tests, one per side of the band. Together they hold only for a
            // point inside the box that the four corners form in order.
            boolean rP = (y - topE2[1]) * (topE2[3] - topE2[1]) + (x - topE2[0]) * (topE2[2] - topE2[0]) >= 0.0F;
            boolean bP = (y - topE2[3]) * (topE1[3] - topE2[3]) + (topE1[2] - topE2[2]) * (x - topE2[2]) >= 0.0F;
            boolean lP = (y - topE1[3]) * (topE1[1] - topE1[3]) + (x - topE1[2]) * (topE1[0] - topE1[2]) >= 0.0F;

            // 左侧小块四条边
            boolean leftEdge0 = (y - handleLR[1]) * (leftS[1] - handleLR[1]) + (x - handleLR[0]) * (leftS[0] - handleLR[0]) >= 0.0F;
            boolean leftEdge1 = (y - leftS[1]) * (leftS[3] - leftS[1]) + (x - leftS[0]) * (leftS[2] - leftS[0]) >= 0.0F;
            boolean leftEdge2 = (y - leftS[3]) * (handleLR[3] - leftS[3]) + (x - leftS[2]) * (handleLR[2] - leftS[2]) >= 0.0F;
            boolean leftEdge3 = (y - handleLR[3]) * (handleLR[1] - handleLR[3]) + (x - handleLR[2]) * (handleLR[0] - handleLR[2]) >= 0.0F;

            // 右侧小块四条边
            boolean rightEdge0 = (y - rightS[1]) * (handleRR[1] - rightS[1]) + (x - rightS[0]) * (handleRR[0] - rightS[0]) >= 0.0F;
            boolean rightEdge1 = (y - handleRR[1]) * (handleRR[3] - handleRR[1]) + (x - handleRR[0]) * (handleRR[2] - handleRR[0]) >= 0.0F;
            boolean rightEdge2 = (y - handleRR[3]) * (rightS[3] - handleRR[3]) + (x - handleRR[2]) * (rightS[2] - handleRR[2]) >= 0.0F;
            boolean rightEdge3 = (y - rightS[3]) * (rightS[1] - rightS[3]) + (x - rightS[2]) * (rightS[0] - rightS[2]) >= 0.0F;

            // Handles are tested before the band, so the ends can be grabbed even where the band
            // also covers them.
            if (leftEdge0 && leftEdge1 && leftEdge2 && leftEdge3) {
                areaType = 13;
            } else if (rightEdge0 && rightEdge1 && rightEdge2 && rightEdge3) {
                areaType = 14;
            } else if (tP && rP && bP && lP) {
                areaType = 15;
            } else {
                continue;
            }
            areaIndex = i;
            break;
        }
        return new TranslateBean(areaType, areaIndex);
    }

    /**
     * Upper-cases the string and reads two characters per byte from hexDigits, so 0a1F gives 0x0A,
     * 0x1F. A trailing odd character is dropped, and null or empty input returns null.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();//把所有的16进制字符都转换成大写形式
        int length = hexString.length() / 2;//这里必须除以二。16进制字符串的每两个字符起来才能转换成十进制
        char[] chars = hexString.toCharArray();//把16进制字符串转换成字符数组
        byte[] resultByte = new byte[length];
        for (int i = 0; i < length; i++) {
            resultByte[i] = (byte) ((byte) (hexDigits.indexOf(chars[i * 2]) << 4)
                    | (byte) hexDigits.indexOf(chars[i * 2 + 1]));
        }
        return resultByte;
    }

    // 两端外延的点
    public final float[] getCornerPoints(float left, float right, float top, float bottom, int pullInNum, String direction) {
        // Extends the segment by pullInNum beyond each end along its direction. (0,0) to (30,40)
        // with 5 gives (-3,-4) and (33,44); the signs assume left is the smaller x.
        float[] result = new float[2];
        float num = Math.abs(right - left);
        float num2 = Math.abs(bottom - top);
        double num5 = Math.sqrt(num2 * num2 + num * num);
        float num6 = (pullInNum * num / (float) num5);
        float num7 = (pullInNum * num2 / (float) num5);
        if ("left".equals(direction)) {
            result[0] = left - num6;
            result[1] = top < bottom ? top - num7 : top + num7;
        } else if ("right".equals(direction)) {
            result[0] = right + num6;
            result[1] = top < bottom ? bottom + num7 : bottom - num7;
        }
        return result;
    }

    //     边的某点
    public final float[] getSideEdgePoints(float left, float right, float top, float bottom, int pullInNum, String direction) {
        // Returns two points pullInNum either side of one end, at right angles to the segment.
        // (0,0) to (30,40) with 10 gives (-8,6) and (8,-6) at the start.
        float num = Math.abs(right - left);
        float num2 = Math.abs(bottom - top);
        double num5 = Math.sqrt(num2 * num2 + num * num);
        float num6 = pullInNum * num2 / (float) num5;
        float num7 = pullInNum * num / (float) num5;

        float resultLeft = 0, resultTop = 0, resultRight = 0, resultBottom = 0;
        if ("left".equals(direction)) {
            resultLeft = left - num6;
            resultRight = left + num6;
            resultTop = top < bottom ? top + num7 : top - num7;
            resultBottom = top < bottom ? top - num7 : top + num7;
        } else if ("right".equals(direction)) {
            resultLeft = right - num6;
            resultRight = right + num6;
            resultTop = top < bottom ? bottom + num7 : bottom - num7;
            resultBottom = top < bottom ? bottom - num7 : bottom + num7;
        }
        return new float[]{resultLeft, resultTop, resultRight, resultBottom};
    }

    public String getForbidData() {
        return forbidData;
    }

    /**
     * Screen position of the last route point, or -65536 for both coordinates when there is no
     * route data.
     */
    public int[] getCurrentPointXY() {
        int[] xy = new int[2];
        if (laserPathData == null || laserPathData.length < 4) {
            xy[0] = -65536;
            xy[1] = -65536;
        } else {
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(currentX, currentY, centerX, centerY, mapScale);
            int[] screenAxisXY = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], mapOffsetX, mapOffsetY, mapScale);
            xy[0] = screenAxisXY[0];
            xy[1] = screenAxisXY[1];
        }
        return xy;
    }

    /**
     * Scales a bitmap to the given width and height using a scale matrix with filtering.
     */
    public Bitmap getNewBitmap(Bitmap bm, int newWidth, int newHeigth) {
        // 获得图片的宽高.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeigth) / height;
        // 取得想要缩放的matrix参数.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Converts each forbidden square with the same device-to-view step as addForbidData(List),
     * then to screen using mapCenterX/mapCenterY, mapScale and mapOffsetX/mapOffsetY.
     */
    public List<DrawSquareBean> getForbidSquareData() {
        // 禁区转换为屏幕坐标
        List<DrawSquareBean> list = new ArrayList<>();
        for (int i = 0; i < barrierSquares.size(); i++) {
            DrawSquareBean item = barrierSquares.get(i);
            float itemLeft = item.getLeft();
            float itemTop = item.getTop();
            float itemRight = item.getRight();
            float itemBottom = item.getBottom();
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemLeft + (baseX + offsetX), baseY + offsetY - itemTop, mapCenterX, mapCenterY, mapScale);
            float[] endXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemRight + (baseX + offsetX), baseY + offsetY - itemBottom, mapCenterX, mapCenterY, mapScale);
            int[] screenAxisXY = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], mapOffsetX, mapOffsetY, mapScale);
            int[] screenAxisXY1 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(endXY[0], endXY[1], mapOffsetX, mapOffsetY, mapScale);
            DrawSquareBean bean = new DrawSquareBean(screenAxisXY[0], screenAxisXY[1], screenAxisXY1[0], screenAxisXY1[1]);
            list.add(bean);
        }
        return list;
    }

    public List<DrawSquareBean> getForbidZoneData() {
        return barrierSquares;
    }

    /**
     * Converts each plan square to screen with the same steps as getForbidSquareData.
     */
    public List<DrawSquareBean> getPlanSquareData() {
        //全屋建图分割、日常禁区
        List<DrawSquareBean> list = new ArrayList<>();
        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean item = lineSquares.get(i);
            float itemLeft = item.getLeft();
            float itemTop = item.getTop();
            float itemRight = item.getRight();
            float itemBottom = item.getBottom();
            // 线条在原始地图上的位置
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemLeft + (baseX + offsetX), baseY + offsetY - itemTop, mapCenterX, mapCenterY, mapScale);
            float[] endXY = MapScaleConversionHelper.getInstance().getMapToScreenAxisXY(itemRight + (baseX + offsetX), baseY + offsetY - itemBottom, mapCenterX, mapCenterY, mapScale);
            int[] screenAxisXY = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], mapOffsetX, mapOffsetY, mapScale);
            int[] screenAxisXY1 = MapScaleConversionHelper.getInstance().getOffsetMapConversionScreen(endXY[0], endXY[1], mapOffsetX, mapOffsetY, mapScale);
            DrawSquareBean bean = new DrawSquareBean(screenAxisXY[0], screenAxisXY[1], screenAxisXY1[0], screenAxisXY1[1]);
            list.add(bean);
        }
        return list;
    }

    public List<DrawSquareBean> getPlanZoneData() {
        return lineSquares;
    }

    public List<DrawSquareBean> getZoneCustomData() {
        return customZones;
    }

    public List<CleaningCustomBean> getCleaningCustomData() {
        return cleaningCustomList;
    }

    public byte[] getPathLaserData() {
        return laserPathData;
    }

    public int getClickId() {
        return clickId;
    }

    public byte[] getLaserMapData() {
        return laserMapData;
    }

    /**
     * Returns zeros when there is no route data. Otherwise it returns the origin, shifted by
     * laserOffsetX/Y when either of them is non-zero.
     */
    public int[] getLaserLastPath() {
        int[] result = new int[2];
        if (laserPathData != null) {
            if (laserOffsetX == 0 && laserOffsetY == 0) {
                result[0] = baseX;
                result[1] = baseY;
            } else {
                result[0] = baseX + laserOffsetX;
                result[1] = baseY + laserOffsetY;
            }
        }
        return result;
    }

    public List<Integer> getMapIdList() {
        return selectedRoomIds;
    }

    /**
     * 获取地图偏移量x,y
     */
    public int[] getOffsetXY() {
        return new int[]{mapOffsetX, mapOffsetY};
    }

    /**
     * 获取机器人位置信息
     */
    public int[] getPoseXY() {
        // Returns (-1, -1) while the pose is unset. A positive map offset is added as it is;
        // otherwise the offset is multiplied by mapScale first.
        int[] poseXY = new int[2];
        if (poseX == -65536 || poseY == -65536) {
            poseXY[0] = -1;
            poseXY[1] = -1;
        } else {
            poseXY[0] = mapOffsetX > 0 ? poseX + mapOffsetX : UIUtils.getFloatToInt(poseX + mapOffsetX * mapScale);
            poseXY[1] = mapOffsetY > 0 ? poseY + mapOffsetY : UIUtils.getFloatToInt(poseY + mapOffsetY * mapScale);
        }
        return poseXY;
    }

    /**
     * 获取未处理前机器人实际地理信息位置
     */
    public int[] getRealPoseXY() {
        return new int[]{lastDrawX, lastDrawY};
    }

    public float getScaleRatio() {
        return mapScale;
    }

    public float lastScale;
    public int[] dotColors;

    /**
     * Two tables of four icon resources. drawRoomInfos indexes dotColors by suction level minus 1
     * and roomColors by water level.
     */
    public void initBitmap() {
        dotColors = new int[]{
                R.mipmap.icon_level_1,
                R.mipmap.icon_level_2,
                R.mipmap.icon_level_3,
                R.mipmap.icon_level_4,
        };
        roomColors = new int[]{
                R.mipmap.icon_water_close,
                R.mipmap.icon_water_low,
                R.mipmap.icon_water_middle,
                R.mipmap.icon_water_high
        };
    }

    //定制化

    //刷新修改后的自定义洗地机数据
    public void initCleaningCustomData() {
        // Clears the list and refills it. When room renaming is supported it copies the device
        // helper's per-room list; otherwise it parses the hex setting string.
        try {
            if (cleaningCustomList != null && cleaningCustomList.size() > 0) {
                cleaningCustomList.clear();
            }
            int gearAmount = TuyaDeviceHandleUtils.getInstance().getWaterLevelCount();
            boolean supportRoomRename = TuyaDeviceHandleUtils.getInstance().isSupportRoomRename();
            if (supportRoomRename) {
                List<CleaningCustomBean> listUnName = TuyaDeviceHandleUtils.getInstance().getPersonalizedCleaning();
                cleaningCustomList.addAll(listUnName);
                return;
            }
            String cleaningCustomValue = TuyaDeviceHandleUtils.getInstance().getCleaningCustomValue();
            // Characters 8-9 give the room count in hex, and each room then takes 10 characters
            // from index 10, with the last 2 characters left out. A count of 02 therefore needs at
            // least 32 characters.
            if (!TextUtils.isEmpty(cleaningCustomValue) && cleaningCustomValue.length() > 12) {
                String roomAmountStr = cleaningCustomValue.substring(8, 10);
                int roomAmount = Integer.parseInt(roomAmountStr, 16);
                int allSurfaceStart = 10;
                String roomInfoStr = cleaningCustomValue.substring(allSurfaceStart, cleaningCustomValue.length() - 2);
                for (int i = 0; i < roomAmount; i++) {
                    String roomHexInfo = roomInfoStr.substring(i * 10, i * 10 + 10);

                    // Each record is five two-digit hex fields: two numbers passed first to the
                    // bean, then water level, suction and brush as text.
                    String startX = roomHexInfo.substring(0, 2);
                    int startXValue = Integer.parseInt(startX, 16);

                    String startY = roomHexInfo.substring(2, 4);
                    int startYValue = Integer.parseInt(startY, 16);

                    String waterLevel = roomHexInfo.substring(4, 6);
                    String suctionForce = roomHexInfo.substring(6, 8);
                    String brushRode = roomHexInfo.substring(8, 10);
                    //查询档数自定义中是否包含旧系统的00档位
                    if (gearAmount == 3 && "00".equals(suctionForce)) {
                        suctionForce = "02";
                    }
                    cleaningCustomList.add(new CleaningCustomBean(startXValue, startYValue, brushRode,
                            waterLevel, suctionForce));
                }
            }
        } catch (Exception e) {
            String deviceId = SharedPrefs.getInstance().getDeviceId();
            String cleaningCustomValue = TuyaDeviceHandleUtils.getInstance().getCleaningCustomValue();
            String error = e.toString();
            UIUtils.uploadDeviceInfo("Exception", "deviceId = " + deviceId + "; cleaningCustomValue = " + cleaningCustomValue + "; error = " + error);
        }
    }

    //判断所画区域是否包含充电桩
    public boolean isAreaContainChargeLocation() {
        // The charger position in view-map coordinates. A 20 by 20 box around it counts as the
        // charger area.
        int areaStartX = offsetX + chargeOffsetX;
        int areaStartY = offsetY + chargeOffsetY;

        //充电桩周围的约束区域
        float startX = areaStartX - 10;
        float endX = areaStartX + 10;
        float startY = areaStartY - 10;
        float endY = areaStartY + 10;
        // A plan square hits when any of its corners is in the box, when it covers the box, or
        // when one of its edges crosses the box while spanning it. The first hit returns true.
        for (DrawSquareBean bean : lineSquares) {
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            boolean containLeftTop = startX <= left && left <= endX && startY <= top && top <= endY;
            boolean containLeftBottom = startX <= left && left <= endX && startY <= bottom && bottom <= endY;
            boolean containTopRight = startX <= right && right <= endX && startY <= top && top <= endY;
            boolean containRightBottom = startX <= right && right <= endX && startY <= bottom && bottom <= endY;
            boolean containLeft = left <= startX && right >= endX && top <= startY && bottom >= endY;
            //横向跨过约束区域，上边或下边落在区域内
            boolean crossHorizontal = left <= startX && right >= endX
                    && (startY <= top && top <= endY || startY <= bottom && bottom <= endY);
            //纵向跨过约束区域，左边或右边落在区域内
            boolean crossVertical = top <= startY && bottom >= endY
                    && (startX <= left && left <= endX || startX <= right && right <= endX);


            if (containLeftTop || containLeftBottom || containTopRight || containRightBottom || containLeft
                    || crossHorizontal || crossVertical) {
                return true;
            }

        }
        return false;
    }

    //禁区是否包含充电桩
    public boolean isContainChargeLocation() {
        // Runs the isAreaContainChargeLocation test against barrierSquares instead of lineSquares.
        int areaStartX = offsetX + chargeOffsetX;
        int areaStartY = offsetY + chargeOffsetY;

        //充电桩周围的约束区域
        float startX = areaStartX - 10;
        float endX = areaStartX + 10;
        float startY = areaStartY - 10;
        float endY = areaStartY + 10;

        // The checks match isAreaContainChargeLocation case for case, including edges lying on the
        // box border.
        for (DrawSquareBean bean : barrierSquares) {
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();

            boolean containLeftTop = startX <= left && left <= endX && startY <= top && top <= endY;
            boolean containLeftBottom = startX <= left && left <= endX && startY <= bottom && bottom <= endY;
            boolean containTopRight = startX <= right && right <= endX && startY <= top && top <= endY;
            boolean containRightBottom = startX <= right && right <= endX && startY <= bottom && bottom <= endY;
            boolean containLeft = left <= startX && right >= endX && top <= startY && bottom >= endY;
            //横向跨过约束区域，上边或下边落在区域内
            boolean crossHorizontal = left <= startX && right >= endX
                    && (startY <= top && top <= endY || startY <= bottom && bottom <= endY);
            //纵向跨过约束区域，左边或右边落在区域内
            boolean crossVertical = top <= startY && bottom >= endY
                    && (startX <= left && left <= endX || startX <= right && right <= endX);

            if (containLeftTop || containLeftBottom || containTopRight || containRightBottom || containLeft
                    || crossHorizontal || crossVertical) {
                return true;
            }

        }
        return false;
    }

    //所画区域是否包含当前坐标
    public boolean isContainCurrentLocation() {
        // True when the last route point lies strictly inside any forbidden square; a point on an
        // edge does not count.
        for (int i = 0; i < barrierSquares.size(); i++) {
            DrawSquareBean bean = barrierSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            if (currentX > left && currentX < right) {
                if (currentY > top && currentY < bottom) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断运行轨迹是否在禁区内
    public boolean isForbidZoneContainPose() {
        // Applies the same strict test to the robot marker. An unset marker never counts as
        // inside.
        if (lastDrawX != -65536 && lastDrawY != -65536) {

            for (int i = 0; i < barrierSquares.size(); i++) {
                DrawSquareBean bean = barrierSquares.get(i);
                float left = bean.getLeft();
                float top = bean.getTop();
                float right = bean.getRight();
                float bottom = bean.getBottom();

                if (lastDrawX > left && lastDrawX < right) {
                    if (lastDrawY > top && lastDrawY < bottom) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    //触摸点换算为地图坐标后是否落在禁区内
    public boolean isInForbidZone(int touchX, int touchY) {
        // Converts the touch with translateX/translateY and zoomScale, then tests each forbidden
        // square inclusively.
        int[] offsetPoint = MapScaleConversionHelper.getInstance()
                .getOffsetConversion(touchX, touchY, translateX, translateY, zoomScale);
        float[] realPoint = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(offsetPoint[0], offsetPoint[1], centerX, centerY, zoomScale);
        float realX = realPoint[0];
        float realY = realPoint[1];
        for (int i = 0; i < barrierSquares.size(); i++) {
            float left = barrierSquares.get(i).getLeft();
            float top = barrierSquares.get(i).getTop();
            float right = barrierSquares.get(i).getRight();
            float bottom = barrierSquares.get(i).getBottom();
            if (realX >= left && realX <= right && realY >= top && realY <= bottom) {
                return true;
            }
        }
        return false;
    }

    //定位点所在地图格的值是否为0
    public boolean isNotPoseBlank() {
        // Looks for the grid cell whose view-map position equals the marker. It is true only if
        // such a cell exists and holds 0, so an unset marker or one off the grid gives false.
        int poseX = lastDrawX;
        int poseY = lastDrawY;
        int poseIndex = -1;
        for (int row = 0; row < mapHeight; row++) {
            for (int column = 0; column < mapWidth; column++) {
                if (offsetX + column == poseX && offsetY + row == poseY) {
                    poseIndex = mapWidth * row + column;
                    break;
                }
            }
        }
        return poseIndex != -1 && mapGrid[poseIndex] == 0;
    }

    //电子墙起始坐标，电子墙结束坐标，机器人当前坐标
    public boolean isForbidContainPose() {
        // Builds a 6 dp box around the marker and reports overlap with any forbidden square.
        // Overlap means a corner of either box strictly inside the other, aligned edges that
        // overlap, or identical boxes.
        if (lastDrawX != -65536 && lastDrawY != -65536) {
            int UNIT_LENGTH = 6;
            int space = UIUtils.dp2Px(UNIT_LENGTH);
            float areaStartX = lastDrawX - space / 2f;
            float areaStartY = lastDrawY - space / 2f;
            float areaEndX = lastDrawX + space / 2f;
            float areaEndY = lastDrawY + space / 2f;

            for (int i = 0; i < barrierSquares.size(); i++) {
                DrawSquareBean bean = barrierSquares.get(i);
                float left = bean.getLeft();
                float top = bean.getTop();
                float right = bean.getRight();
                float bottom = bean.getBottom();

                boolean contain1 = left < areaStartX && areaStartX < right && top < areaStartY && areaStartY < bottom;
                boolean contain2 = left < areaEndX && areaEndX < right && top < areaStartY && areaStartY < bottom;
                boolean contain3 = left < areaEndX && areaEndX < right && top < areaEndY && areaEndY < bottom;
                boolean contain4 = left < areaStartX && areaStartX < right && top < areaEndY && areaEndY < bottom;

                boolean contain5 = areaStartX < left && left < areaEndX && areaStartY < top && top < areaEndY;
                boolean contain6 = areaStartX < right && right < areaEndX && areaStartY < top && top < areaEndY;
                boolean contain7 = areaStartX < right && right < areaEndX && areaStartY < bottom && bottom < areaEndY;
                boolean contain8 = areaStartX < left && left < areaEndX && areaStartY < bottom && bottom < areaEndY;

                //左右对齐，区域上边在禁区内
                boolean surroundUp = left == areaStartX && right == areaEndX && top < areaStartY && areaStartY < bottom;
                //左右对齐，区域下边在禁区内
                boolean surroundBottom = left == areaStartX && right == areaEndX && top < areaEndY && areaEndY < bottom;
                //上下对齐，区域左边在禁区内
                boolean surroundLeft = top == areaStartY && bottom == areaEndY && left < areaStartX && areaStartX < right;
                //上下对齐，区域右边在禁区内
                boolean surroundRight = top == areaStartY && bottom == areaEndY && left < areaEndX && areaEndX < right;
                //中间插入
                boolean isIncludePose = left == areaStartX && right == areaEndX && top == areaStartY && bottom == areaEndY;

                if (contain1 || contain2 || contain3 || contain4
                        || contain5 || contain6 || contain7 || contain8
                        || surroundUp || surroundBottom || surroundLeft || surroundRight
                        || isIncludePose) {
                    return true;
                }
            }
        }
        return false;
    }

    //默认的最后运行点是否包含充电桩
    public boolean isDefaultPoseContainCharge() {
        // True when the marker lies within 5 dp of the charger on both axes, bounds included.
        int poseX = lastDrawX;
        int poseY = lastDrawY;

        int chargePointSize = 5;
        int cutX = chargeOffsetX;
        int cutY = chargeOffsetY;
        int areaStartX = offsetX + cutX - UIUtils.dp2Px(chargePointSize);
        int areaStartY = offsetY + cutY - UIUtils.dp2Px(chargePointSize);

        int areaEndX = offsetX + cutX + UIUtils.dp2Px(chargePointSize);
        int areaEndY = offsetY + cutY + UIUtils.dp2Px(chargePointSize);

        boolean containCharge = poseX >= areaStartX && poseX <= areaEndX && poseY >= areaStartY && poseY <= areaEndY;
        return containCharge;
    }

    //判断运行轨迹是否包含充电桩
    public boolean isPoseContainCharge() {
        // True when the marker lies within 4 dp of the charger on both axes, bounds included.
        int poseX = lastDrawX;
        int poseY = lastDrawY;

        int chargePointSize = 4;
        int cutX = chargeOffsetX;
        int cutY = chargeOffsetY;
        int areaStartX = offsetX + cutX - UIUtils.dp2Px(chargePointSize);
        int areaStartY = offsetY + cutY - UIUtils.dp2Px(chargePointSize);
        int areaEndX = offsetX + cutX + UIUtils.dp2Px(chargePointSize);
        int areaEndY = offsetY + cutY + UIUtils.dp2Px(chargePointSize);

        boolean containCharge = poseX >= areaStartX && poseX <= areaEndX && poseY >= areaStartY && poseY <= areaEndY;
        return containCharge;
    }

    //判断所画区域是否包含空白
    public boolean isPlanAreaContainBlank() {
        // The grid extent in view-map coordinates. Each plan square is clipped to it where it
        // crosses an edge.
        int startX = offsetX;
        int endX = offsetX + mapWidth;

        int startY = offsetY;
        int endY = offsetY + mapHeight;

        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean bean = lineSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();

            int realAreaStartX = UIUtils.getFloatToInt(left);
            int realAreaStartY = UIUtils.getFloatToInt(top);
            int realAreaEndX = UIUtils.getFloatToInt(right);
            int realAreaEndY = UIUtils.getFloatToInt(bottom);

            /*左右兼容*/
            if (realAreaStartX <= startX && realAreaEndX > startX) {
                realAreaStartX = startX;
            }
            if (realAreaEndX >= endX && realAreaStartX < endX) {
                realAreaEndX = endX;
            }


            /*上下兼容*/
            if (realAreaStartY <= startY && realAreaEndY > startY) {
                realAreaStartY = startY;
            }
            if (realAreaEndY >= endY && realAreaStartY < endY) {
                realAreaEndY = endY;
            }

            boolean widthStatus = realAreaStartX >= startX && realAreaEndX <= endX;
            boolean heightStatus = realAreaStartY >= startY && realAreaEndY <= endY;
            //区域超出地图或无地图数据时结束检查
            if (!widthStatus || !heightStatus || mapGrid == null) {
                // A square still outside the grid, or a missing grid, ends the whole check with
                // false, so later squares are not examined.
                break;
            }

            // Scans the clipped cells row by row and returns true at the first 0 cell. A square
            // spanning x 310..320 with offsetX 300 scans columns 10 to 19.
            for (int k = realAreaStartY - startY; k < realAreaEndY - startY; k++) {
                for (int j = realAreaStartX - startX; j < realAreaEndX - startX; j++) {
                    int index = k * mapWidth + j;
                    if (mapGrid[index] == (byte) 0) {
                        return true;
                    }
                }
            }


        }
        return false;
    }

    //判断所画区域是否全部在禁区内
    public boolean isPlanInForbidZone() {
        // Reports overlap, not full containment, between any plan square and any forbidden square.
        // Overlap means a corner of one strictly inside the other, aligned edges that overlap, or
        // equal squares.
        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean bean = lineSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();

            for (int j = 0; j < barrierSquares.size(); j++) {
                DrawSquareBean item = barrierSquares.get(j);
                float itemLeft = item.getLeft();
                float itemTop = item.getTop();
                float itemRight = item.getRight();
                float itemBottom = item.getBottom();

                boolean containLeftTop = itemLeft < left && left < itemRight && itemTop < top && top < itemBottom;
                boolean containLeftBottom = itemLeft < left && left < itemRight && itemTop < bottom && bottom < itemBottom;
                boolean containRightTop = itemLeft < right && right < itemRight && itemTop < top && top < itemBottom;
                boolean containRightBottom = itemLeft < right && right < itemRight && itemTop < bottom && bottom < itemBottom;

                boolean leftContainItem = left < itemLeft && itemLeft < right && top < itemTop && itemTop < bottom;
                boolean rightContainItem = left < itemRight && itemRight < right && top < itemTop && itemTop < bottom;
                boolean topContainItem = left < itemLeft && itemLeft < right && top < itemBottom && itemBottom < bottom;
                boolean bottomContainItem = left < itemRight && itemRight < right && top < itemBottom && itemBottom < bottom;

                boolean leftEdge = itemLeft == left && itemRight == right && itemTop < top && top < itemBottom;
                boolean rightEdge = itemLeft == left && itemRight == right && itemTop < bottom && bottom < itemBottom;
                boolean topEdge = itemTop == top && itemBottom == bottom && itemLeft < left && left < itemRight;
                boolean bottomEdge = itemTop == top && itemBottom == bottom && itemLeft < right && right < itemRight;
                boolean containEdge = itemTop == top && itemBottom == bottom && itemLeft == left && itemRight == right;
                if (containLeftTop || containLeftBottom || containRightTop || containRightBottom
                        || leftContainItem || rightContainItem || topContainItem || bottomContainItem
                        || leftEdge || rightEdge || topEdge || bottomEdge || containEdge) {
                    return true;
                }

            }

        }
        return false;
    }

    //判断所画的区域是否全部在禁区内
    public boolean isForbidZoneContainAreaCleaning() {
        // Runs the same overlap tests with the forbidden squares as the outer loop.
        for (int i = 0; i < barrierSquares.size(); i++) {
            boolean isContainArea = false;
            DrawSquareBean bean = barrierSquares.get(i);
            float left = bean.getLeft();
            float top = bean.getTop();
            float right = bean.getRight();
            float bottom = bean.getBottom();
            for (int j = 0; j < lineSquares.size(); j++) {
                DrawSquareBean areaBean = lineSquares.get(j);
                float areaLeft = areaBean.getLeft();
                float areaTop = areaBean.getTop();
                float areaRight = areaBean.getRight();
                float areaBottom = areaBean.getBottom();
                boolean containLeftTop = areaLeft < left && left < areaRight && areaTop < top && top < areaBottom;
                boolean containLeftBottom = areaLeft < left && left < areaRight && areaTop < bottom && bottom < areaBottom;
                boolean containRightTop = areaLeft < right && right < areaRight && areaTop < top && top < areaBottom;
                boolean containRightBottom = areaLeft < right && right < areaRight && areaTop < bottom && bottom < areaBottom;

                boolean leftContainItem = left < areaLeft && areaLeft < right && top < areaTop && areaTop < bottom;
                boolean rightContainItem = left < areaRight && areaRight < right && top < areaTop && areaTop < bottom;
                boolean topContainItem = left < areaLeft && areaLeft < right && top < areaBottom && areaBottom < bottom;
                boolean bottomContainItem = left < areaRight && areaRight < right && top < areaBottom && areaBottom < bottom;

                boolean leftEdge = areaLeft == left && areaRight == right && areaTop < top && top < areaBottom;
                boolean rightEdge = areaLeft == left && areaRight == right && areaTop < bottom && bottom < areaBottom;
                boolean topEdge = areaTop == top && areaBottom == bottom && areaLeft < left && left < areaRight;
                boolean bottomEdge = areaTop == top && areaBottom == bottom && areaLeft < right && right < areaRight;
                boolean containEdge = areaTop == top && areaBottom == bottom && areaLeft == left && areaRight == right;
                if (containLeftTop || containLeftBottom || containRightTop || containRightBottom
                        || leftContainItem || rightContainItem || topContainItem || bottomContainItem
                        || leftEdge || rightEdge || topEdge || bottomEdge || containEdge) {
                    isContainArea = true;
                    break;
                }
            }
            if (isContainArea) {
                return true;
            }
        }
        return false;
    }

    // 多指触摸
    public boolean isMultiTouch;
    // 按下时的坐标
    public int downX, downY;
    // 按下时间
    public long touchDownTime;
    public int scene; //地图类型
    public Paint forbidStrokePaint;
    // 是否发生了移动
    public boolean hasMoved;
    public Paint gridPaint;
    // 开始移动的时间
    public long moveStartTime;
    // 抬起时间
    public long touchUpTime;
    // 是否已记录开始移动的时间
    public boolean isMoveTimeRecorded;
    public boolean isRoomsDirty; //房间是否一次性加载了
    public boolean isPosting; //是否再次加载地图
    public boolean isMapChanged; //是否移动地图
    // 按下时命中的元素类型与位置
    public int touchType = 0;
    public int touchPosition = -1;
    public boolean isDragging = false;
    public int selectZonePixelIndex;
    public List<DotDataBean> planDotList = new ArrayList<>();

    /**
     * 机器人绘制跟禁区不能重合
     *
     */
    public boolean isPoseInForbidZone() {

        // Builds a 6 dp box around the marker and tests overlap with each forbidden square, using
        // strict inequalities plus the cases where edges coincide.
        float left2 = lastDrawX - UIUtils.dp2Px(6) / 2f;
        float top2 = lastDrawY - UIUtils.dp2Px(6) / 2f;
        float right2 = lastDrawX + UIUtils.dp2Px(6) / 2f;
        float bottom2 = lastDrawY + UIUtils.dp2Px(6) / 2f;

        for (int i = 0; i < barrierSquares.size(); i++) {
            float left = barrierSquares.get(i).getLeft();
            float top = barrierSquares.get(i).getTop();
            float right = barrierSquares.get(i).getRight();
            float bottom = barrierSquares.get(i).getBottom();

            // 判断机器人是否在区域内
            boolean topHasPoint = (left2 > left && left2 < right) ? true : false, bottomHasPoint = (top2 > top && top2 < bottom) ? true : false;
            boolean topHasPoint2 = (right2 > left && right2 < right) ? true : false, bottomHasPoint2 = (top2 > top && top2 < bottom) ? true : false;
            boolean topHasPoint3 = (right2 > left && right2 < right) ? true : false, bottomHasPoint3 = (bottom2 > top && bottom2 < bottom) ? true : false;
            boolean topHasPoint4 = (left2 > left && left2 < right) ? true : false, bottomHasPoint4 = (bottom2 > top && bottom2 < bottom) ? true : false;

            // 判断禁区的角是否在机器人区域内
            boolean topHasPoint6 = (left > left2 && left < right2) ? true : false, bottomHasPoint6 = (top > top2 && top < bottom2) ? true : false;
            boolean topHasPoint7 = (right > left2 && right < right2) ? true : false, bottomHasPoint7 = (top > top2 && top < bottom2) ? true : false;
            boolean topHasPoint8 = (right > left2 && right < right2) ? true : false, bottomHasPoint8 = (bottom > top2 && bottom < bottom2) ? true : false;
            boolean topHasPoint9 = (left > left2 && left < right2) ? true : false, bottomHasPoint9 = (bottom > top2 && bottom < bottom2) ? true : false;

            boolean hasTopCrossing = topHasPoint && bottomHasPoint;
            boolean hasTopCrossing2 = topHasPoint2 && bottomHasPoint2;
            boolean hasBottomCrossing = topHasPoint3 && bottomHasPoint3;
            boolean hasBottomCrossing2 = topHasPoint4 && bottomHasPoint4;

            boolean hasTopCrossing3 = topHasPoint6 && bottomHasPoint6;
            boolean hasTopCrossing4 = topHasPoint7 && bottomHasPoint7;
            boolean hasBottomCrossing3 = topHasPoint8 && bottomHasPoint8;
            boolean hasBottomCrossing4 = topHasPoint9 && bottomHasPoint9;

            //边重合
            boolean istrue = left == left2 && right == right2 && (bottomHasPoint || bottomHasPoint3);
            boolean istrue2 = top == top2 && bottom == bottom2 && (topHasPoint || topHasPoint2);
            //四边都重合
            boolean istrue3 = left == left2 && right == right2 && top == top2 && bottom == bottom2;

            if (hasTopCrossing || hasTopCrossing2 || hasBottomCrossing || hasBottomCrossing2 || hasTopCrossing3 || hasTopCrossing4 || hasBottomCrossing3 || hasBottomCrossing4 || istrue || istrue2 || istrue3) {
                return true;
            }

        }
        return false;
    }

    /**
     * 划区区域是否包含充电座
     */
    public boolean isZoningAreaContainCharge() {
        // True when the charger lies strictly inside any plan square.
        for (int i = 0; i < lineSquares.size(); i++) {
            float left = lineSquares.get(i).getLeft();
            float top = lineSquares.get(i).getTop();
            float right = lineSquares.get(i).getRight();
            float bottom = lineSquares.get(i).getBottom();

            // 判断充电座是否在区域内
            int targetX = offsetX + chargeOffsetX;
            int targetY = offsetY + chargeOffsetY;
            if (targetX > left && targetX < right && targetY > top && targetY < bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * Screen metrics come first because the centers feed parsing and drawing. Paints come next,
     * then the surface callbacks.
     */
    public final void initSurface() {
        initScreenMetrics();
        initPaints();

        // 设置SurfaceView属性
        surfaceHolder = getHolder();

        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // lockCanvas may return null here. The exception from drawing on it is caught, and
                // nothing is posted.
                canvas = holder.lockCanvas();
                try {
                    canvas.drawColor(defaultColor);
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                // isRoomsDirty lets onDrawMapPathRunnable rebuild the matrix, and isDragging lets
                // the interval redraw.
                isRoomsDirty = true;
                isDragging = true;
                Log.d("MainActivityS", "isCanvas=true");
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                // Surface销毁后重建时重新绘制地图
                if (isPosting) {
                    onStartDrawMap();
                }
                // isPosting is raised only by surfaceDestroyed. Clearing it here means a later
                // size change without a destroy does not redraw again.
                isPosting = false;
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                isPosting = true;
            }
        });
        // 允许SurfaceView获取焦点，才能接收触摸事件
        setFocusable(true);
        setKeepScreenOn(true);//保持屏幕长亮
        setFocusableInTouchMode(true);
    }

    // ========== 初始化方法 ==========
    public final void initPaints() {
        //点位图标
        dotPaint = new Paint();
        forbidStrokePaint = new Paint();
        //虚线画笔
        linePaint = new Paint();
        dotPaint.setColor(getResources().getColor(com.quatator.library.R.color.color_main));
        dotPaint.setStyle(Paint.Style.FILL);
        forbidStrokePaint.setColor(getResources().getColor(com.quatator.library.R.color.color_main));
        forbidStrokePaint.setStyle(Paint.Style.STROKE);
        forbidStrokePaint.setStrokeWidth(0.5f);
        linePaint.setColor(getResources().getColor(R.color.color_9EA2A8));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f);
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 4}, 0));

        //红色虚线画笔
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.red));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setPathEffect(new DashPathEffect(new float[]{4, 2}, 0));
        labelBgPaint = new Paint();
        labelBgPaint.setColor(UIUtils.getColor(R.color.color_round_rect));
        labelBgPaint.setStyle(Paint.Style.FILL);
        fillPaint2 = new Paint();
        fillPaint2.setColor(UIUtils.getColor(R.color.color_1AFFFFFF));
        fillPaint2.setStyle(Paint.Style.FILL);
        forbidPaint2 = new Paint();
        forbidPaint2.setStyle(Paint.Style.FILL);
        forbidPaint2.setStrokeWidth(3);//设置画笔宽度
        forbidPaint2.setTextSize(6.8f); //默认px
        forbidPaint2.setTextAlign(Paint.Align.CENTER);
        forbidPaint2.setColor(getResources().getColor(R.color.white)); //关键词颜色
        forbidPaint2.setLetterSpacing(0.2f); //间距

        boundaryPaint = new Paint();
        boundaryPaint.setColor(UIUtils.getColor(R.color.white));
        boundaryPaint.setAntiAlias(true); //设置抗锯齿
        boundaryPaint.setStrokeWidth(1f); //设置画笔宽度

        boundaryPaint.setStyle(Paint.Style.STROKE); //设置画笔样式为描边
        CornerPathEffect pathEffect = new CornerPathEffect(1); //设置圆角角度
        boundaryPaint.setPathEffect(pathEffect); //给画笔添加落笔效果

        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.color_35bcfd));
        fillPaint.setAntiAlias(true); //设置抗锯齿
        fillPaint.setStrokeWidth(4); //设置画笔宽度
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE); //设置有填充的描边

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(5);
        gridPaint.setTextSize(5f); //默认px
        gridPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(UIUtils.getColor(R.color.text_color_1)); //关键词颜色

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.FILL);
        dashPaint.setStrokeWidth(5);
        dashPaint.setTextSize(5f); //默认px
        dashPaint.setTextAlign(Paint.Align.CENTER);
        dashPaint.setColor(UIUtils.getColor(R.color.white)); //关键词颜色
        arrowPaint = new Paint();
        arrowPaint.setStrokeWidth(2.5f);
        arrowPaint.setColor(borderColor);


        forbidPaint = new Paint();
        forbidPaint.setColor(UIUtils.getColor(R.color.red));
        forbidPaint.setAntiAlias(true); //设置抗锯齿
        forbidPaint.setStrokeWidth(2); //设置画笔宽度
        forbidPaint.setStyle(Paint.Style.STROKE); //设置画笔样式为描边
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(UIUtils.getColor(R.color.red));
        pointPaint.setStyle(Paint.Style.FILL);
        // The copies are taken last, so they get dotPaint's fill and fillPaint's color and 4 px
        // stroke.
        lineEndPaint = new Paint(dotPaint);
        validLinePaint = new Paint(fillPaint);

    }


    public final void initScreenMetrics() {
        // centerX/centerY equal these halves, so the grid is centered at half the screen width and
        // 56 dp above half the screen height.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        mapWidth2 = screenWidth / 2;
        mapHeight2 = screenHeight / 2 - UIUtils.dp2Px(56);
        centerY = mapHeight2;
        centerX = mapWidth2;
    }

    public final boolean isForbidDotAt(int x, int y) {
        // Compares in grid coordinates by subtracting offsetX/offsetY from the view-map point.
        for (DotDataBean dot : forbidDotList) {
            if (dot.getDotX() == x - offsetX && dot.getDotY() == y - offsetY) return true;
        }
        return false;
    }

    public final boolean isPointInHandle(float centerX, float centerY, float x, float y) {
        // The left and top bounds are exclusive and the right and bottom bounds inclusive. A 15 px
        // handle centered at 100 accepts 92.5 < x <= 107.5.
        boolean left = x > centerX - handleSizePx / 2f;
        boolean right = x <= centerX + handleSizePx / 2f;
        boolean top = y > centerY - handleSizePx / 2f;
        boolean bottom = y <= centerY + handleSizePx / 2f;

        return left && right && top && bottom;
    }

    public final boolean isCloseTo(int x1, int y1, int x2, int y2) {
        // True within 15 on both axes, exclusive. parsePathData uses it to decide whether
        // consecutive route points are joined.
        return Math.abs(x1 - x2) < 15 && Math.abs(y1 - y2) < 15;
    }

    /**
     * Stops the map, room and interval subscriptions, clears the plan and forbidden squares, and
     * resets the matrix.
     */
    public void onDestroy() {
        if (mapDisposable != null && !mapDisposable.isDisposed()) {
            mapDisposable.dispose();
        }
        if (roomDisposable != null && !roomDisposable.isDisposed()) {
            roomDisposable.dispose();
        }
        disposeFetch();

        if (lineSquares != null) {
            lineSquares.clear();
        }
        if (barrierSquares != null) {
            barrierSquares.clear();
        }
        if (matrix != null) {
            matrix.reset();
        }
    }

    public void onDrawMapPathRunnable() {
        // The matrix is rebuilt only when the map is not being moved and the rooms are dirty. It
        // is reset, scaled about the half-screen point, and then centerMap adds the pan.
        if (!isMapChanged && !isMoving && isRoomsDirty) {
            resetMapMatrix();
            matrix.postScale(mapScale, mapScale, mapWidth2, mapHeight2);
            centerMap();
        }
        drawPath();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //保存分割线
    public void onSaveDivideLine() {

        //房间ID小于5或大于等于32 都是不能划分区的
        if (clickId < 5 || clickId >= 32) {
            ToastUtils.show(UIUtils.getString(R.string.text_mop_device_dividing_area_tips));
            return;
        }
        // All-zero split fields mean drawLines found no usable segment.
        if (minLineX == 0 && maxLineX == 0) {
            ToastUtils.show(UIUtils.getString(R.string.text_map_dividing_fail_tips));
            return;
        }
        //分割线
        int[] points = new int[4];
        // Both ends are converted to device units. Each value is written as two big-endian bytes
        // of its low 16 bits, so 300 gives 012c and -10 gives fff6.
        int[] posInfo = appLocationToRobot(minLineX, minLineY);
        int[] posInfo2 = appLocationToRobot(maxLineX, maxLineY);
        points[0] = posInfo[0];
        points[1] = posInfo[1];
        points[2] = posInfo2[0];
        points[3] = posInfo2[1];
        StringBuilder hex = new StringBuilder();
        for (int value : points) {
            byte[] int2BytesRes = new byte[2];
            int2BytesRes[1] = (byte) (value & 0xFF);
            int2BytesRes[0] = (byte) ((value >> 8) & 0xFF);
            hex.append(byteToHex(int2BytesRes));
        }

        // 数据长度（字节数）
        int targetLength = 10;
        // The length 10 covers the 1C byte, the room id byte and four 2-byte values. It is written
        // as two hex digits, 0a.
        String hexString = "0" + Integer.toHexString(targetLength);
        String value2 = Integer.toHexString(clickId);
        if (clickId < 0x0010) {
            value2 = "0" + value2;
        }
        // The checksum covers the body only. The frame is AA00, then the length, the body and the
        // checksum.
        String commandBody = "1C" + value2 + hex.toString();
        String checkSum = ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(commandBody));
        String mapData = "AA00" + hexString + "1C" + value2 + hex.toString() + checkSum;

        if (loadingCallBack != null) loadingCallBack.isShowLoading(true);
        sendLaserPose(mapData);

    }

    public void onStartDrawMap() {
        // onSubscribe runs at subscribe time, so the map is drawn at once. onNext then reports the
        // load on the main thread and disposes the subscription.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
                    e.onNext(1);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // 订阅时先绘制地图
                        onDrawMapPathRunnable();
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Object s) {
                        notifyMapLoaded();
                        //关闭定时器
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                    }
                });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The scale detector sees every event first. A second pointer marks the gesture as
        // multi-touch, and moves then stop being dispatched.
        if (isCanScale) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }
        int action = event.getAction();
        // ACTION_DOWN records the touch, hit-tests the shapes of drawMode, and stores the hit type
        // and index for the drag.
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            lastTouchX = x;
            lastTouchY = y;
            isMultiTouch = false;
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(x, y, mapOffsetX, mapOffsetY, mapScale);
            MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapWidth2, mapHeight2, mapScale);
            TranslateBean bean = getEditTranslate(x, y);
            touchType = bean.getType();
            touchPosition = bean.getPosition();
            drawMode2 = touchType;
            activePointerId = touchPosition;
            touchDownTime = Calendar.getInstance().getTimeInMillis();
            // A hit shape becomes the selected index, and the view is redrawn.
            if (touchPosition != -1) {
                selectedIndex = touchPosition;
                drawPath();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // The gesture counts as a tap when it never moved, or when its movement lasted under
            // 250 ms.
            long upTime = touchUpTime = System.currentTimeMillis();
            // 未移动或移动时间很短时按点击处理
            if (!hasMoved || upTime - moveStartTime < 250L) {
                // In drawMode 6 with no split line yet, the tap picks the room and re-parses so
                // dot groups are collected. It then copies that room's cells into planDotList, and
                // together with dotDataList into forbidDotList.
                if (drawMode == 6 && customZones.size() == 0) {
                    MapAuxiliaryData data = new MapAuxiliaryData(x, y, mapOffsetX, mapOffsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, offsetX, offsetY);
                    selectZonePixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    clickId = getSelectZoneId(x, y);
                    parseMapData(laserMapData);
                    for (List<DotDataBean> list : dotDataGroups) {
                        if (list.get(0).getMapId() != clickId) {
                            continue;
                        }
                        planDotList.clear();
                        forbidDotList.clear();
                        planDotList.addAll(list);
                        forbidDotList.addAll(list);
                        forbidDotList.addAll(dotDataList);
                        StringBuilder builder = new StringBuilder("pointData = ");
                        builder.append(list).append("; barrierDataList = ");
                        builder.append(dotDataList).append("; dotData = ");
                        LogUtil.d("pointData", builder.append(forbidDotList.size()).toString());
                        break;
                    }
                    drawPath();
                } else if (drawMode == 8) {
                    MapAuxiliaryData data = new MapAuxiliaryData(x, y, mapOffsetX, mapOffsetY, mapScale,
                            mapWidth, mapHeight, centerX, centerY, offsetX, offsetY);
                    selectZonePixelIndex = SelectZoneHelper.getInstance().getSelectZonePixelIndexNew(data);
                    clickId = getSelectZoneId(x, y);
                    parseMapData(laserMapData);
                    drawPath();
                    // The dialog opens for ids 1 to 31 with a pixel hit. It shows the last entry
                    // matching clickId, the first entry when none matches, or null when the list
                    // is empty.
                    if (selectZonePixelIndex != -1 && clickId > 0 && clickId < 32) {
                        int index = 0;
                        for (int i = 0; i < cleaningCustomList.size(); i++) {
                            if (clickId == cleaningCustomList.get(i).getHomeId()) {
                                index = i;
                            }
                        }
                        showCleaningCustomDialog(cleaningCustomList != null && cleaningCustomList.size() > 0
                                ? cleaningCustomList.get(index) : null);
                    }
                } else if (drawMode == 7 || drawMode == 5 || drawMode == 9) {
                    //房间选中/取消选中
                    int roomId = getSelectZoneId(x, y);
                    // Toggles the room: it is removed if already present and appended otherwise.
                    // drawMode 7 refuses a third room with a toast, for example adding 9 to [5,
                    // 7].
                    if (roomId != 0) {
                        if (selectedRoomIds != null && selectedRoomIds.size() > 0) {
                            for (int i = 0; i < selectedRoomIds.size(); i++) {
                                if (roomId == selectedRoomIds.get(i)) {
                                    selectedRoomIds.remove(i);
                                    break;
                                }
                                if (i == selectedRoomIds.size() - 1) {
                                    if (drawMode == 7 && selectedRoomIds.size() >= 2) {
                                        ToastUtils.showToast(UIUtils.getString(R.string.text_room_merge_tips));
                                        break;
                                    }
                                    selectedRoomIds.add(roomId);
                                    break;
                                }
                            }
                        } else {
                            selectedRoomIds.add(roomId);
                        }
                    }
                    parseMapData(laserMapData);
                    drawPath();
                } else if (drawMode == 11) {
                    //房间重命名
                    final int roomId = getSelectZoneId(x, y);
                    // Renaming rewrites cleaningCustomList through RoomReNameHelper and redraws.
                    if (roomId != 0) {
                        RoomReNameDialog4OldVersion dialog = new RoomReNameDialog4OldVersion(getContext(), roomId);
                        dialog.setOnRoomRenameListener(new RoomReNameDialog4OldVersion.OnRoomRenameListener() {
                            @Override
                            public void onRoomRename(int type, @NotNull String name) {
                                cleaningCustomList = RoomReNameHelper.INSTANCE.modifyRoomInfo(cleaningCustomList,
                                        roomId, name, type, 1);
                                drawPath();
                            }
                        });
                        dialog.show();
                    }
                }
            }
            // Move tracking is reset for the next gesture.
            hasMoved = false;
            isMoveTimeRecorded = false;
            isMapChanged = false;
            // 双击删除
            if (Calendar.getInstance().getTimeInMillis() - touchDownTime < 200L && drawMode == 2 && touchType == 7) {
                // A touch on a forbidden square's top-left handle, released within 200 ms in
                // drawMode 2, deletes that square.
                removeForbidSquare(touchPosition);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The first move of a gesture records its start time for the tap test.
            if (!isMoveTimeRecorded) {
                moveStartTime = System.currentTimeMillis();
                isMoveTimeRecorded = true;
            }
            hasMoved = true;
            if (!isMultiTouch) {
                dispatchEditAction(x, y);
            }
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    public boolean isEditable, showPlanSquare;
    public boolean showPointSquare;
    public int centerOffsetY = 0;

    public boolean isCanTranslate;

    public int currentIndex = -1;
    public boolean surfaceReady;

    public long lastTouchTime;
    public int touchState;

    public int presetSize;
    public int presetSpacing;

    public boolean mapStatus;

    public void setShowForbidSquare(boolean show) {
        this.isEditable = show;
    }

    public void setShowPointSquare(boolean show) {
        this.showPointSquare = show;
    }

    public void setShowPlanSquare(boolean show) {
        this.showPlanSquare = show;
    }

    /**
     * drawMode 9 also appends the stored clean sequence to the selection.
     */
    public void setEditType(int drawMode) {
        this.drawMode = drawMode;
        if (drawMode == 9){
            parseCleanSequence();
        }
    }

    public void setPoseXY(int poseX, int poseY) {      //设置位置
        this.poseX = poseX;
        this.poseY = poseY;
    }

    /**
     * Takes the origin, charger offsets, size and zoom from the map data, and centers the offsets
     * as parseMapData does. Route parsing waits for the baseX/baseY set here.
     */
    public void setMapDataInfo(MapDataBean mapDataBean) {
        this.baseX = mapDataBean.getmMapOx();
        this.baseY = mapDataBean.getmMapOy();
        this.chargeOffsetX = mapDataBean.getmChargeX();
        this.chargeOffsetY = mapDataBean.getmChargeY();
        this.mapWidth = mapDataBean.getMap_width();
        this.mapHeight = mapDataBean.getMap_height();
        this.mapScale = mapDataBean.getMapScale();
        baseScale = mapDataBean.getMapScale();
        this.zoomScale = mapDataBean.getMapScale();

        //使地图居中
        this.offsetY = centerY - mapHeight / 2;
        this.offsetX = centerX - mapWidth / 2;
    }

    public void setIsCanScale(boolean isCanScale){
        this.isCanScale=isCanScale;
    }

    public void setIsCanTranslate(boolean canTranslate) {
        this.canTranslate = canTranslate;
    }

    /**
     * Null data only raises isZoomed for the interval redraw.
     */
    public void setPathLaserData(byte[] data) {
        if (data != null) {
            dealLaserPathData(data);
        } else {
            isZoomed = true;
        }
    }


    public void setCallBack(LoadingCallBack callBack) {
        loadingCallBack = callBack;
    }

    /**
     * The first call reports loadMap(true) once and arms notifyMapLoaded. Cleaning settings are
     * loaded before parsing so room colors can use them.
     */
    public void setLaserMapData(byte[] data, CallBack callBack){
        this.loadMapCallBack = callBack;
        initBitmap();
        if (loadMapCallBack != null){
            if (isFirstLoad && !isLoadPending){
                loadMapCallBack.loadMap(true);
                isLoadPending = true;
                isMapLoaded = true;
            }
        }
        initCleaningCustomData();

        dealLaserMapData(data);
    }

    /**
     * Stores the flag, rebuilds the map from laserMapData and redraws.
     */
    public void setMapStatus(boolean mapStatus) {
        this.mapStatus = mapStatus;
        parseMapData(laserMapData);
        drawPath();
    }

    public void setMatrixCallback(MatrixCallback callback) {
        matrixCallback = callback;
    }

    public void setForbidData(String data) {
        this.forbidData = data;
    }

    /**
     * Copies into the existing list, which selectRoomIds also refers to, so both names see the new
     * ids.
     */
    public void setRoomId(List<Integer> roomId) {
        this.selectedRoomIds.clear();
        this.selectedRoomIds.addAll(roomId);
    }

    /**
     * True when the counts of rooms and selected ids are equal.
     */
    public boolean setRoomSequenceAll(){
        return houseList != null && selectedRoomIds != null && houseList.size() == selectedRoomIds.size();
    }

    public void resetData(){
        customZoneIndex = -1;
        clickId = -1;
        customZones.clear();
        selectedRoomIds.clear();
    }

    public void resetMapMatrix(){
        if (matrix !=null){
            matrix.reset();
        }else {
            matrix = new Matrix();
        }
    }

    /**
     * (0,0) means no center was given and becomes (300, 300).
     */
    public void setCenterOffsetXY(int x, int y) {
        // 未传入时使用默认中心点
        if (x == 0 && y == 0) {
            centerOffsetX = 300;
            centerOffsetY = 300;
            return;
        }
        centerOffsetX = x;
        centerOffsetY = y;
    }

    public void setTimesRoomCallBack(TimesRoomCallBack callBack) {
        this.timesRoomCallback = callBack;
    }

    public void selectRoomCallBack(SelectRoomCallBack callBack) {
        this.selectRoomCallBack = callBack;
    }

    /**
     * Clears the zones and dot lists, and wallDotList with them. It then arms isEditable2 so the
     * next buildMapColors in drawMode 6 collects fresh groups.
     */
    public void setZoneCustomData() {
        customZones.clear();
        dotDataGroups.clear();
        dotDataList.clear();
        isEditable2 = true;
    }

    public void setCleaningCustomData(List<CleaningCustomBean> data) {
        cleaningCustomList = data;
    }


    /**
     * Removes the square when the index is valid, marks the new last square as last edited,
     * redraws and notifies forbidCallback.
     */
    public final void removeForbidSquare(int eraserIndex2) {
        if (eraserIndex2 >= 0 && eraserIndex2 < barrierSquares.size()) {  //对barrierSquares操作
            barrierSquares.remove(eraserIndex2);
            if (barrierSquares.size() > 0) {
                lastRotation = barrierSquares.size()-1;
            }
            drawPath();

            if (forbidCallback != null) {
                forbidCallback.removeForbid(true);
            }
        }
    }

    /**
     * Routes a drag by the hit type from ACTION_DOWN: 0 pans, 1 moves the marker, 4 and 6 resize
     * or move a plan square, 10 and 12 resize or move a forbidden square, and 13 to 15 edit a zone
     * line. The parameters are screen touch coordinates, and other types do nothing.
     */
    public final void dispatchEditAction(int robotX,int robotY) {
        switch (drawMode2){
            case 0:
                translateMap(robotX,robotY);
                break;
            case 1:
                setTouchPoint(robotX,robotY);
                break;
            case 6:
                movePlanSquare(robotX,robotY,activePointerId);
                break;
            case 10:
                resizeBarrierSquare(robotX,robotY,activePointerId);
                break;
            case 12:
                moveForbidSquare(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 13:
                //区域1
                resizeZoneLeftTop(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 14:
                //区域2
                resizeZoneRightBottom(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 15:
                //区域3
                moveZoneSquare(robotX,robotY,activePointerId);
                lastRotation = activePointerId;
                break;
            case 4:
                resizeLineSquare(robotX,robotY,activePointerId);
                break;
            default:
                break;
        }
    }

    /**
     * Decides whether a view-map point is impassable for room curId. Rounding maps it to a cell,
     * so x 340.4 with offsetX 300 gives column 40.
     */
    public final boolean isBlockedCell(float xF, float yF, int curId) {   //是否是障碍物
        if (mapGrid == null||dotIds==null) return true;
        if (mapWidth <= 0 || mapHeight <= 0) return true;

        final int gx = Math.round(xF - offsetX);
        final int gy = Math.round(yF - offsetY);

        // 越界直接当障碍
        if (gx < 0 || gx >= mapWidth || gy < 0 || gy >= mapHeight) return true;

        final int idx = gy * mapWidth + gx;
        if (idx < 0 || idx >= mapGrid.length || idx >= dotIds.length) return true;

        final int cellType = mapGrid[idx] & 0xFF;
        final int cellRid  = dotIds[idx];

        // 1) 硬阻断：类型 >= 2 的格子或其他房间（5-31）
        if (cellType >= 2) return true;
        if (cellRid != curId && cellRid >= 5 && cellRid < 32) return true;

        // 2) 自由移动：空+同房间直接可达
        if (cellType == 0 && cellRid == curId) return false;

        // 3) 墙格：周围有不可达格则阻断，否则必须与本房间的空格相邻
        if (cellType == 1) {
            // A wall cell passes only when every neighbor is open, and at least one neighbor is a
            // free cell of this room. Open means free or wall, belonging to this room or to a
            // non-room id. A neighbor outside the grid counts as blocked.
            boolean hasNonTargetNeighbor = false;
            boolean hasTargetNeighbor = false;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (dx == 0 && dy == 0) continue;
                    int nx = gx + dx, ny = gy + dy;
                    if (nx < 0 || nx >= mapWidth || ny < 0 || ny >= mapHeight) {
                        hasNonTargetNeighbor = true;
                        continue;
                    }
                    int ni = ny * mapWidth + nx;
                    int nType = mapGrid[ni] & 0xFF;
                    int nRid = dotIds[ni];
                    boolean accessible = nType < 2
                            && (nRid == curId || nRid < 5 || nRid >= 32);
                    if (!accessible) {
                        hasNonTargetNeighbor = true;
                    } else if (nType == 0 && nRid == curId) {
                        hasTargetNeighbor = true;
                    }
                }
            }
            if (hasNonTargetNeighbor) return true;
            return !hasTargetNeighbor;
        }

        // 4) 兜底（其他类型）：非本房间=阻断
        return (cellRid != curId);
    }

    /**
     * True when the touch, converted to map coordinates, is within 10 dp of the marker on both
     * axes, bounds included.
     */
    public final boolean isNearLastDrawPoint(int touchX, int touchY) {
        float[] offsetXY = MapScaleConversionHelper.getInstance()
                .getOffsetConversionMapValue(touchX, touchY, mapOffsetX, mapOffsetY, mapScale);
        float[] fMapXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(offsetXY[0], offsetXY[1], mapWidth2, mapHeight2, mapScale);
        float xF = fMapXY[0];
        float yF = fMapXY[1];
        // 点击位置在上一个点 10dp 范围内
        boolean nearX = xF <= UIUtils.dp2Px(10) + lastDrawX && xF >= lastDrawX - UIUtils.dp2Px(10);
        boolean nearY = yF <= UIUtils.dp2Px(10) + lastDrawY && yF >= lastDrawY - UIUtils.dp2Px(10);
        return nearX && nearY;
    }

    /**
     * True within 4 dp on both axes; the left and top bounds are exclusive.
     */
    public final boolean isPointNear(float x, float y, float touchX, float touchY) {
        // 点击位置在目标点 4dp 范围内
        boolean nearX = touchX > x - UIUtils.dp2Px(4) && touchX <= x + UIUtils.dp2Px(4);
        boolean nearY = touchY > y - UIUtils.dp2Px(4) && touchY <= y + UIUtils.dp2Px(4);
        return nearX && nearY;
    }

    /**
     * Encodes each square as its four corners clockwise from (left, top), each corner as two
     * 2-byte big-endian device values. The points are prefixed with 2801, the square count and 04.
     * An empty list sends only the checksum of 2800.
     */
    public void sendAreaCleanByMorePoints(List<DrawSquareBean> drawSquareBeanList) {
        String topic = "";
        String messageId = "";
        StringBuilder squareTwo = new StringBuilder();
        int numberPoint = drawSquareBeanList.size();
        if (numberPoint > 0) {
            for (int i = 0; i < drawSquareBeanList.size(); i ++) {
                float left = drawSquareBeanList.get(i).getLeft();
                float top = drawSquareBeanList.get(i).getTop();
                float right = drawSquareBeanList.get(i).getRight();
                float bottom = drawSquareBeanList.get(i).getBottom();
                for (int j = 0; j < 4; j++) {
                    int[] xy = new int[2];
                    if (j == 0) {
                        xy = appLocationToRobot(left, top);
                    } else if (j == 1) {
                        xy = appLocationToRobot(right, top);
                    } else if (j == 2) {
                        xy = appLocationToRobot(right, bottom);
                    } else if (j == 3) {
                        xy = appLocationToRobot(left, bottom);
                    }

                    // 分别获取 x 和 y 的数据
                    int xData = xy[0];
                    int yData = xy[1];

                    // 将 x 和 y 分别放入 byte 数组中
                    byte[] byteX = new byte[2];  // 存储 x 数据
                    byte[] byteY = new byte[2];  // 存储 y 数据

                    // 将 x 数据的高低字节分别赋值
                    byteX[1] = (byte) (xData & 0xFF);             // 低字节
                    byteX[0] = (byte) ((xData >> 8) & 0xFF);      // 高字节

                    // 将 y 数据的高低字节分别赋值
                    byteY[1] = (byte) (yData & 0xFF);             // 低字节
                    byteY[0] = (byte) ((yData >> 8) & 0xFF);      // 高字节

                    // 将每个点的 x, y 转成16进制，并拼接到 squareTwo 中
                    String hexX = byteToHex(byteX);
                    String hexY = byteToHex(byteY);
                    squareTwo.append(hexX).append(hexY);
                }
            }
            // 区域数量
            byte[] byteLength = new byte[1];
            byteLength[0] = ((byte) (numberPoint & 0xFF));
            String hexLength = byteToHex(byteLength);

            byte[] byteNumber = new byte[0];
            String hexNumber = byteToHex(byteNumber);

            // The checksum covers the prefix and the points. topic, messageId and hexNumber are
            // all empty here, so the command is pose followed by its checksum.
            String pose = "2801" + hexLength + "04" + squareTwo;
            byte byteCom = ByteDataUtils.getCheckSumByte(pose);
            String checkSum = ByteDataUtils.byteToHex(byteCom);

            topic = topic + messageId + hexNumber + pose + checkSum;
        } else {
            topic = topic + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("2800"));
        }
        String name = SharedPrefs.getInstance().getDeviceModelName();
        // Certain model names and submodels, including empty ones, go through sendCleanModeN3 with
        // mode zone. All others use sendLaserPose.
        if ("".equals(name) || "T1-oppo".equals(submodel) || "".equals(submodel) || "".equals(submodel) || "".equals(name) || "".equals(name) || "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "L6 Aqua".equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name, EquipmentConfig.Companion.getM330Series()) || EquipmentConfig.Companion.getM2Plus().equals(name) || EquipmentConfig.Companion.getM2LPlus().equals(name) || EquipmentConfig.Companion.getM2SPlus().equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name,EquipmentConfig.Companion.getM3Series())) {
            sendCleanModeN3(topic,"zone");
        } else {
            sendLaserPose(topic);
        }

    }

    /**
     * Encodes one point as 16, then the 2-byte x and y in device units, then a checksum. x 100 and
     * y 200 give 16006400c8 followed by the checksum.
     */
    public void sendLaserByPoint(int newX, int newY) {
        String topic = "";
        int[] xy = appLocationToRobot(newX, newY);
        // 分别获取 x 和 y 的数据
        int xData = xy[0];
        int yData = xy[1];

        // 将 x 和 y 分别放入 byte 数组中
        byte[] byteX = new byte[2];  // 存储 x 数据
        byte[] byteY = new byte[2];  // 存储 y 数据

        // 将 x 数据的高低字节分别赋值
        byteX[1] = (byte) (xData & 0xFF);             // 低字节
        byteX[0] = (byte) ((xData >> 8) & 0xFF);      // 高字节

        // 将 y 数据的高低字节分别赋值
        byteY[1] = (byte) (yData & 0xFF);             // 低字节
        byteY[0] = (byte) ((yData >> 8) & 0xFF);      // 高字节

        // 将 x, y 转成16进制
        String hexX = byteToHex(byteX);
        String hexY = byteToHex(byteY);

        String hexLength = "16";

        String pose = hexLength + hexX + hexY;
        byte byteCom = ByteDataUtils.getCheckSumByte(pose);
        String checkSum = ByteDataUtils.byteToHex(byteCom);
        String content = topic + pose + checkSum;

        String name = SharedPrefs.getInstance().getDeviceModelName();
        if ("".equals(name) || "T1-oppo".equals(submodel) || "".equals(submodel) || "".equals(submodel) || "".equals(name) || "".equals(name) || "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "".equals(name)|| "L6 Aqua".equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name, EquipmentConfig.Companion.getM330Series()) || EquipmentConfig.Companion.getM2Plus().equals(name) || EquipmentConfig.Companion.getM2LPlus().equals(name) || EquipmentConfig.Companion.getM2SPlus().equals(name)|| EquipmentConfig.Companion.isInDeviceSeries(name,EquipmentConfig.Companion.getM3Series())) {
            sendCleanModeN3(content,"pose");
        } else {
            sendLaserPose(content);
        }
    }

    /**
     * Builds the forbidden-zone command. Squares with zero width and height are skipped, and each
     * remaining square becomes 0004 plus its four corners clockwise from top-left. The square
     * count byte comes first.
     */
    public void sendForbiddenCleanByMorePoints(List<DrawSquareBean> drawSquareBeanList) {
        // This local list shadows the lineSquares field.
        List<DrawSquareBean> lineSquares = new ArrayList<>();
        String topic = "";
        String messageId = "";
        for (DrawSquareBean drawSquareBean : drawSquareBeanList) {
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            //说明 只有一个点
            if (left == right && top == bottom){
                continue;
            }
            lineSquares.add(drawSquareBean);
        }
        StringBuilder squareTwo = new StringBuilder();
        int numberPoint = lineSquares.size();
        if (numberPoint > 0) {
            for (int i = 0; i < lineSquares.size(); i++) {
                squareTwo.append("0004");
                // 获取当前矩形的坐标
                float left = lineSquares.get(i).getLeft();
                float top = lineSquares.get(i).getTop();
                float right = lineSquares.get(i).getRight();
                float bottom = lineSquares.get(i).getBottom();
                for (int j = 0; j < 4; j++) {
                    int[] xy = new int[2];
                    if (j == 0) {
                        xy = appLocationToRobot(left, top);
                    } else if (j == 1) {
                        xy = appLocationToRobot(right, top);
                    } else if (j == 2) {
                        xy = appLocationToRobot(right, bottom);
                    } else if (j == 3) {
                        xy = appLocationToRobot(left, bottom);
                    }

                    // 分别获取 x 和 y 的数据
                    int xData = xy[0];
                    int yData = xy[1];

                    // 将 x 和 y 分别放入 byte 数组中
                    byte[] byteX = new byte[2];  // 存储 x 数据
                    byte[] byteY = new byte[2];  // 存储 y 数据
                    // 将 x 数据的高低字节分别赋值
                    byteX[1] = (byte) (xData & 0xFF);             // 低字节
                    byteX[0] = (byte) ((xData >> 8) & 0xFF);      // 高字节

                    // 将 y 数据的高低字节分别赋值
                    byteY[1] = (byte) (yData & 0xFF);             // 低字节
                    byteY[0] = (byte) ((yData >> 8) & 0xFF);      // 高字节
                    // 将每个点的 x, y 转成16进制，并拼接到 squareTwo 中
                    String hexX = byteToHex(byteX);
                    String hexY = byteToHex(byteY);
                    squareTwo.append(hexX).append(hexY);
                }
            }
            // 禁区数量
            byte[] byteLength = new byte[1];
            byteLength[0] = ((byte) (numberPoint & 0xFF));
            String hexLength = byteToHex(byteLength);
            String hexNumber = byteToHex(new byte[0]);

            String pose = "" + hexLength + squareTwo;
            byte byteCom = ByteDataUtils.getCheckSumByte(pose);
            String checkSum = ByteDataUtils.byteToHex(byteCom);
            topic = topic + messageId + hexNumber + pose + checkSum;

            // The built command is kept in forbidData. With no squares left, only the checksum of
            // an empty body is sent, and all forbidden squares are cleared.
            forbidData = topic;
        } else {
            topic = topic + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(""));
            clearForbidData();
        }
        sendLaserPose(topic);
    }

    /**
     * Converts a point through getInMapRealAxisXY with the half-screen center, then to device
     * units as appLocationToRobot does.
     */
    public int[] setAppLocationToRobot(int newX, int newY) {
        int[] xy = new int[2];
        float[] fMapXY = MapScaleConversionHelper.getInstance().
                getInMapRealAxisXY(newX, newY, mapWidth2, mapHeight2, mapScale);
        float xF = fMapXY[0] - (baseX+offsetX);
        float yF = baseY + offsetY -fMapXY[1] ;
        xy[0] = UIUtils.getFloatToInt(xF * 10);
        xy[1] = UIUtils.getFloatToInt(yF * 10);
        return xy;
    }

    /**
     * Publishes the clean mode under key 4, built by JsonBuilder. Both outcomes are only logged.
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

    /**
     * Acts only in drawMode 10 with a non-empty rect. It stores the rect and, when surfaceReady,
     * redraws right away so centerMap uses it.
     */
    public void setVisibleArea(RectF viewRect) {
        if (drawMode != 10) return;
        if (viewRect == null || viewRect.isEmpty()) return;

        // 保存可见区
        this.centerRect.set(viewRect);

        if (surfaceReady) {
            // 立即触发一次绘制，避免等到下一轮定时回调
            onDrawMapPathRunnable();
        }
    }

    /**
     * At most one interval runs at a time. Each tick on the main thread redraws through
     * onStartDrawMap and then drawMap, but only while isDragging and isZoomed are both set.
     */
    public void startInterval() {
        Disposable disposable = this.fetchDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // 每 20 毫秒检查一次是否需要重绘
        Observable.interval(0L, 20L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(Long tick) {
                if (RobotMapEditCommonSurfaceView.this.isDragging) {
                    RobotMapEditCommonSurfaceView view = RobotMapEditCommonSurfaceView.this;
                    if (view.isZoomed) {
                        view.onStartDrawMap();
                        RobotMapEditCommonSurfaceView.this.drawMap();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                RobotMapEditCommonSurfaceView.this.fetchDisposable = d;
            }
        });
    }

    /**
     * 选中分区的ID集合
     */
    public List<Integer> selectRoomIds = selectedRoomIds;
    // 路径最后一点相对于画布中心的坐标
    public int robotPoseX, robotPoseY;
    public boolean lineMode = false;
    public Paint routePaint;
    public final int cellSize = -16696520;
    public final int fillColor = getResources().getColor(ColorUtils.setColor(R.color.color_plan_square, R.color.color_plan_okp_square
            , R.color.color_plan_useer_square));
    /**
     * Fill color that drawForbidSquares gives each forbidden square.
     */
    public final int forbidSquareColor = getResources().getColor(R.color.color_forbid_square);

    public boolean canScroll = true;
    public List pendingRoomList = new ArrayList<>();
    public List pendingDataList = new ArrayList<>();

    /**
     * Delegates to the three-argument constructor, which builds the scale detector and sets up the
     * surface.
     */
    public RobotMapEditCommonSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initSurface();
    }

    public RobotMapEditCommonSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(CustomScaleGestureDetector detector) {
                // A pinch step is applied only if the new zoom stays between 0.65 and 2.5 times
                // baseScale, which is 2.08 to 8.0 for 3.2. Steps outside that range are dropped,
                // not clamped.
                float scaleFactor = detector.getScaleFactor();
                float newScale = RobotMapEditCommonSurfaceView.this.mapScale * scaleFactor;

                if (newScale >= baseScale * 0.65 && newScale <= baseScale * 2.5) {
                    // 以 (mapWidth2, mapHeight2) 为支点缩放
                    matrix.postScale(scaleFactor, scaleFactor, mapWidth2, mapHeight2);

                    mapScale = newScale;
                    // The map offsets are scaled by the same factor so they stay in step with the
                    // zoom.
                    mapOffsetX = UIUtils.getFloatToInt(mapOffsetX * scaleFactor);
                    mapOffsetY = UIUtils.getFloatToInt(mapOffsetY * scaleFactor);

                    if (matrixCallback != null) {
                        matrixCallback.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }

                    // 执行一次重绘即可
                    drawPath();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(CustomScaleGestureDetector detector) {
                accessSetScaling(RobotMapEditCommonSurfaceView.this, true);
                return true;
            }

            @Override
            public void onScaleEnd(CustomScaleGestureDetector detector) {
                accessSetScaling(RobotMapEditCommonSurfaceView.this, false);
            }
        });

        this.context = context;
        initSurface();
    }

    /**
     * Tests the point's distance from the infinite line through the two points against 0.5. For
     * line (0,0) to (10,0) and point (5, 0.4), cross 4 over length 10 gives 0.4, so it is true.
     * Callers check the segment bounds themselves.
     */
    public static boolean isPointOnLine(float px, float py, float startX, float startY, float endX, float endY) {
        // 向量 AB
        float abX = endX - startX;
        float abY = endY - startY;
        // 向量 AP
        float apX = px - startX;
        float apY = py - startY;

        // 叉积 (AB x AP)，等于0代表点在直线上
        float cross = abX * apY - abY * apX;

        // 线段退化为一点时，按点距判断
        if (Math.abs(abX * abX + abY * abY) == 0) {
            return Math.abs(px - startX) < 0.5f && Math.abs(py - startY) < 0.5f;
        }

        // 允许 0.5 的误差
        double distance = Math.abs(cross) / Math.sqrt(abX * abX + abY * abY);
        return distance < 0.5;
    }

    /**
     * Moves plan square index by the finger's map-space motion since the last event, keeping its
     * size. An out-of-range index does nothing.
     */
    public final void movePlanSquare(int x, int y, int index) {
        if (lineSquares.size() > index) {
            DrawSquareBean drawSquareBean = lineSquares.get(index);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            float wx = (right - left) / 2;
            float hy = (bottom - top) / 2;
            float[] conversionMapValue = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(x, y, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(conversionMapValue[0], conversionMapValue[1], mapWidth2, mapHeight2, mapScale);

            float[] conversionMapValue2 = MapScaleConversionHelper.getInstance().getOffsetConversionMapValue(lastTouchX, lastTouchY, mapOffsetX, mapOffsetY, mapScale);
            float[] inMapRealAxisXY2 = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(conversionMapValue2[0], conversionMapValue2[1], mapWidth2, mapHeight2, mapScale);
            // 实时位移量
            float dx = inMapRealAxisXY[0] - inMapRealAxisXY2[0];
            float dy = inMapRealAxisXY[1] - inMapRealAxisXY2[1];

            // 更新中心点坐标
            float newCX = left + wx + dx;
            float newCY = top + hy + dy;

            drawSquareBean.setLeft(newCX - wx);
            drawSquareBean.setRight(newCX + wx);
            drawSquareBean.setTop(newCY - hy);
            drawSquareBean.setBottom(newCY + hy);

            lineSquares.set(index, drawSquareBean);
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }

    }

    /**
     * Decodes the route after a 13-byte header into path, starting a new subpath wherever
     * consecutive points are 15 or more apart.
     */
    public final void parsePathData(byte[] data) {
        try {
            // 1. 基础长度校验：数据长度小于或等于偏移量则不处理
            if (data.length <= 13) return;

            // 2. 提取路径点数据（从索引 13 开始到末尾）
            int pathLength = data.length - 13;
            byte[] pathBytes = new byte[pathLength];
            System.arraycopy(data, 13, pathBytes, 0, pathLength);

            // 3. 过滤无效路径：如果路径仅包含 4 个 0 字节，视为无路径
            byte[] emptyPathIndicator = {0, 0, 0, 0};
            if (pathLength == 4 && Arrays.equals(pathBytes, emptyPathIndicator)) {
                return;
            }

            // 4. 初始化绘图对象：重置或新建路径对象与缓冲区
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            if (pathBuffer == null) {
                pathBuffer = new Path();
            }

            // 5. 循环处理每一个 4 字节的坐标点
            for (int i = 0; i < pathLength / 4; i++) {
                int baseIdx = i * 4;

                // 6. 解析 X 轴坐标（高低字节合并）并处理补码符号
                int xLow = (pathBytes[baseIdx + 1] & 0xFF);
                // Bytes 00 64 FF 9C give an x raw value of 100, which is 10.0 units. The y raw
                // value is 65436, which becomes -100 after the sign step, or -10.0 units.
                int xHigh = (pathBytes[baseIdx] << 8 & 0xFF00);
                float screenX = xLow + xHigh;
                if (screenX > 32767) screenX -= 65536;
                screenX = screenX / 10.0f + (baseX + offsetX);

                // 7. 解析 Y 轴坐标（高低字节合并）并处理补码符号
                int yLow = (pathBytes[baseIdx + 3] & 0xFF);
                int yHigh = (pathBytes[baseIdx + 2] << 8 & 0xFF00);
                float rawY = yLow + yHigh;
                if (rawY > 32767) rawY -= 65536;
                // 8. 坐标系转换：根据地图偏移量计算屏幕 Y 坐标
                float screenY = (baseY + offsetY) - rawY / 10.0f;

                // 9. 绘制路径：连接或断开另起一段
                if (i == 0) {
                    // 第一个点：直接移动画笔
                    path.moveTo(screenX, screenY);
                } else if (!isCloseTo((int) screenX, (int) screenY, lastIndex, lastPathY)) {
                    // 与上一点不能相连：移动画笔，另起一段
                    path.moveTo(screenX, screenY);
                } else {
                    // 正常点：连接到当前点
                    path.lineTo(screenX, screenY);
                }

                // 10. 存储当前点位供下一次计算使用
                lastIndex = (int) screenX;
                lastPathY = (int) screenY;

                // 11. 处理最后一个点
                if (i == pathLength / 4 - 1) {
                    // The last point becomes the robot position. robotPoseX/Y hold it relative to
                    // the half-screen point, with y pointing up.
                    currentX = UIUtils.getFloatToInt(screenX);
                    currentY = UIUtils.getFloatToInt(screenY);

                    // 12. 转换并存储最后一点相对坐标
                    robotPoseX = UIUtils.getFloatToInt(screenX - mapWidth2);
                    robotPoseY = UIUtils.getFloatToInt(mapHeight2 - screenY);
                }
            }

            // 13. 最终同步：将完成的路径数据同步至缓冲区
            pathBuffer = path;

        } catch (Exception e) {
            // 14. 异常捕获：打印堆栈以便调试
            e.printStackTrace();
        }
    }

    public final synchronized void parseMapData(byte[] data) {
        // Missing or header-only data reports the load and sets every existing cell to 3, which
        // buildMapColors paints with defaultColor.
        if (data == null || data.length <= 24) {
            notifyMapLoaded();
            Arrays.fill(mapGrid, (byte) 3);
            return;
        }
        try {
            // 1. 提取地图类型标记
            mapType = data[0];

            // 2. 计算地图宽度：将高/低字节合并为 16 位无符号整型
            mapWidth = (data[5] & 0xFF) + (data[4] << 8 & 0xFF00);
            // 3. 计算地图高度：将高/低字节合并为 16 位无符号整型
            mapHeight = (data[7] & 0xFF) + (data[6] << 8 & 0xFF00);
            // 4. 计算 X 轴屏幕偏移量：使地图在当前画布中水平居中
            offsetX = centerX - mapWidth / 2;
            // 5. 计算 Y 轴屏幕偏移量：使地图在当前画布中垂直居中
            offsetY = centerY - mapHeight / 2;
            // 6. 分离 LZ4 压缩体：索引 24 之后的数据即为压缩内容
            byte[] compressedPayload = new byte[data.length - 24];
            // Width is read from bytes 4-5 and height from bytes 6-7, big-endian, so 01 2C gives
            // 300. The LZ4 body starts at byte 24 and is decompressed with 500000 as the size
            // argument before MapBeautify runs.
            System.arraycopy(data, 24, compressedPayload, 0, compressedPayload.length);

            // 7. 执行解压与美化：调用 LZ4 解压并通过 MapBeautify 处理地图数据
            byte[] decompressedData = MapBeautify.mapBeautify(Lz4Util.safeDecompressorByte(compressedPayload, 500000)
                    , mapType, mapHeight, mapWidth,
                    "", "");

            // 8. 交由重载的 parseMapData 处理解压后的数据
            parseMapDotData(mapType, baseX, baseY, mapWidth, mapHeight, decompressedData);

        } catch (Exception e) {
            // 9. 异常捕获：记录堆栈信息并触发加载结束回调
            e.printStackTrace();
            // A parse failure still reports the load, so the first-load callback fires.
            notifyMapLoaded();
        }
    }

    public Path pathBuffer;

    /**
     * Draws one label per room at the center of its real bounds, with content chosen by drawMode.
     * Each room is drawn inside its own try, so an exception skips only that room.
     */
    public final void drawRoomInfos(Canvas canvas) {
        // 1. 校验：如果没有房间或地图网格尺寸不匹配，则不执行绘制
        if (houseList.size() <= 0
                || mapGrid.length < mapWidth * mapHeight
                || dotIds == null || dotIds.length != mapWidth * mapHeight) {
            return;
        }

        // 2. 遍历所有区域
        for (HouseBean bean : houseList) {
            // 清理过期的选中状态
            if (selectRoomIds != null && houseList.size() < selectRoomIds.size()) {
                // With more selected ids than rooms, the selection is cleared. selectRoomIds is
                // the same list as selectedRoomIds, so both names are emptied.
                selectRoomIds.clear();
            }
            //房间ID
            int roomId = bean.getId();

            // 3. 计算房间绘制锚点（默认取包围盒中心点）
            int minX = bean.getRealMinX();
            int maxX = bean.getRealMaxX();
            int minY = bean.getRealMinY();
            int maxY = bean.getRealMaxY();
            //房间中心
            float drawX = (minX + offsetX) + (maxX - minX) / 2f;
            // Real x 10..30 with offsetX 300 gives drawX 320.
            float drawY = (minY + offsetY) + (maxY - minY) / 2f;

            // 4. 边界过滤：如果中心点坐标异常（位于地图边界外），则跳过
            if (maxX == 0 || minX == mapWidth - 1) {
                // maxX 0 or minX at the far edge are the untouched starting values, so the room is
                // skipped. A one-cell range uses that cell.
                drawX = -1;
            } else if (minX == maxX) {
                drawX = minX + offsetX;
            }

            if (maxY == 0 || minY == mapHeight) {
                drawY = -1;
            } else if (minY == maxY) {
                drawY = minY + offsetY;
            }

            if (drawX == -1 || drawY == -1) continue;

            // 5. 读取分区的定制清扫设置
            boolean isCustom = false;
            int medium = 0;
            int mode = 0;
            int mapDotNumber = 0;
            String roomName = "";
            int tag = 0;
            int roomType = 0;
            int waterColor = 0;
            // Room ids from 5 are passed on counting from 0. The custom settings come from the
            // entry with the same home id, with suction turned into a 0-based index into
            // dotColors.
            if (roomId >= 5) {
                roomId -= 5;
                for (CleaningCustomBean dataBean : cleaningCustomList) {
                    if (bean.getId() == dataBean.getHomeId()) {
                        isCustom = dataBean.getCleanMode() == 1 && TuyaDeviceHandleUtils.getInstance().getCleanCustomSwitchBoolean();
                        medium = Integer.parseInt(dataBean.getSuctionLevel()) - 1;
                        mode = Integer.parseInt(dataBean.getWaterLevel());
                        mapDotNumber = Integer.parseInt(dataBean.getCleanCount());
                        tag = TuyaDeviceHandleUtils.getInstance().getWaterChoice() ? 1 : 0;
                        roomType = dataBean.getRoomType();
                        roomName = dataBean.getRoomName();
                        break;
                    }
                }
            }

            try {
                boolean drawPattern = false;

                if (drawMode == 10 || drawMode == 8 || drawMode == 0
                        || drawMode == 6 || drawMode == 7 || drawMode == 11) {
                    drawPattern = true;
                    // The water-level color comes from roomColors except for one model name.
                    if (!"L7".equals(SharedPrefs.getInstance().getDeviceModelName())) {
                        waterColor = roomColors[mode];
                    }
                }
                if (drawPattern) {
                    if (drawMode == 0 || drawMode == 6 || drawMode == 7 || drawMode == 11) {
                        RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, -1, 0, "", waterColor, 0, roomName, roomType, false, true, getRoomInfoScale());
                    } else if (drawMode == 8 || drawMode == 10) {
                        if (isCustom) {
                            //定制清扫--吸力
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, -1, dotColors[medium], "x" + mapDotNumber, waterColor, tag, roomName, roomType, true, false, getRoomInfoScale());
                        } else {
                            RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, -1, 0, "", waterColor, 0, roomName, roomType, true, true, getRoomInfoScale());
                        }
                    }
                } else if (drawMode == 5 || drawMode == 9) {
                    // Selection modes report on every room drawn whether anything is selected. A
                    // selected room gets its position in the list plus 1 in drawMode 9, so [7, 5]
                    // makes room 5 number 2, and 0 in drawMode 5.
                    int sIndex = -1;
                    // 6. 执行点亮逻辑判断
                    if (selectRoomIds != null && selectRoomIds.isEmpty()) {
                        if (selectRoomCallBack != null) {
                            selectRoomCallBack.selectRoom(false);
                        }
                    } else {
                        if (selectRoomCallBack != null) {
                            selectRoomCallBack.selectRoom(true);
                        }
                        for (int i = 0; i < selectRoomIds.size(); i++) {
                            int selectId = selectRoomIds.get(i);
                            // 判定当前房间ID是否存在于选中列表中
                            if (bean.getId() == selectId) {
                                // 7. 更新点亮索引：实现选中后的标签高亮效果
                                if (drawMode == 9) {
                                    sIndex = i + 1;
                                } else if (drawMode == 5) {
                                    sIndex = 0;
                                }
                                break;
                            }
                        }
                    }
                    RoomInfoDrawer.INSTANCE.drawRoomInfo(getContext(), canvas, drawX, drawY, roomId, sIndex, dotColors[medium], "", 0, 0, roomName, roomType, false, true, getRoomInfoScale(), drawMode == 5 && sIndex == -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws an L with 2 dp arms and a 1.25 overshoot at each corner. arrowPaint keeps the given
     * color afterwards.
     */
    public final void drawCornerMarks(Canvas canvas, float left, float top, float right, float bottom, int color) {
        arrowPaint.setColor(color);

        // 左上角
        canvas.drawLine(left, top - 1.25f, left, top + UIUtils.dp2Px(2), arrowPaint); // 垂直线
        canvas.drawLine(left - 1.25f, top, left + UIUtils.dp2Px(2), top, arrowPaint); // 水平线

        // 右上角
        canvas.drawLine(right - UIUtils.dp2Px(2), top, right + 1.25f, top, arrowPaint); // 水平线
        canvas.drawLine(right, top - 1.25f, right, top + UIUtils.dp2Px(2), arrowPaint); // 垂直线

        // 右下角
        canvas.drawLine(right, bottom - UIUtils.dp2Px(2), right, bottom + 1.25f, arrowPaint); // 垂直线
        canvas.drawLine(right + 1.25f, bottom, right - UIUtils.dp2Px(2), bottom, arrowPaint); // 水平线

        // 左下角
        canvas.drawLine(left + UIUtils.dp2Px(2), bottom, left + 1.25f, bottom, arrowPaint); // 水平线
        canvas.drawLine(left, bottom + 1.25f, left, bottom - UIUtils.dp2Px(2), arrowPaint); // 垂直线
    }

    public final void drawForbidSquares(Canvas canvas) {

        // With no last-edited square recorded, the last square is taken. dotPaint and
        // forbidStrokePaint keep the forbidden colors after this draw.
        if (barrierSquares.size() > 0 && lastRotation == -1) {
            lastRotation = barrierSquares.size() - 1;
        }
        for (int i = 0; i < barrierSquares.size(); i++) {
            DrawSquareBean squareBean = barrierSquares.get(i);
            // 绘制禁区矩形：填充与描边
            float left = squareBean.getLeft();
            float top = squareBean.getTop();
            float right = squareBean.getRight();
            float bottom = squareBean.getBottom();
            dotPaint.setColor(forbidSquareColor);
            forbidStrokePaint.setColor(forbidStrokeColor);
            labelBgPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));
            canvas.drawRect(left, top, right, bottom, dotPaint);
            canvas.drawRect(left, top, right, bottom, forbidStrokePaint);
        }
    }

    /**
     * Replaces lineSquares with the given beans after converting each one in place from the device
     * frame. x gains baseX + offsetX and y is flipped around baseY + offsetY, so y 20 with 60 + 80
     * gives 120.
     */
    public void addPlanData(List<DrawSquareBean> mapGridDrawInfoList) {
        lineSquares.clear();
        for (int i = 0; i < mapGridDrawInfoList.size(); i++) {
            DrawSquareBean drawSquareBean = mapGridDrawInfoList.get(i);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            drawSquareBean.setLeft(left + (baseX + offsetX));
            drawSquareBean.setTop((baseY + offsetY) - top);
            drawSquareBean.setRight(right + (baseX + offsetX));
            drawSquareBean.setBottom((baseY + offsetY) - bottom);
            lineSquares.add(drawSquareBean);
        }
    }

    /**
     * Applies the same conversion to forbidden squares and also forgets the last-edited index.
     */
    public void addForbidData(List<DrawSquareBean> mapGridDrawInfoList) {
        barrierSquares.clear();
        lastRotation = -1;
        for (int i = 0; i < mapGridDrawInfoList.size(); i++) {
            DrawSquareBean drawSquareBean = mapGridDrawInfoList.get(i);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            drawSquareBean.setLeft(left + (baseX + offsetX));
            drawSquareBean.setTop((baseY + offsetY) - top);
            drawSquareBean.setRight(right + (baseX + offsetX));
            drawSquareBean.setBottom((baseY + offsetY) - bottom);
            barrierSquares.add(drawSquareBean);
        }
    }

    /**
     * A rounded pose of (0,0), an unset value, or an unknown origin resets the marker to -65536.
     * Otherwise the marker is placed like a route point: base 50, offset 100 and x 10 give 160,
     * with y flipped.
     */
    public void setPoseXY(float deviceX, float deviceY) {
        this.poseX = UIUtils.getFloatToInt(deviceX);
        this.poseY = UIUtils.getFloatToInt(deviceY);
        boolean isZero = poseX == 0 && poseY == 0;
        // 判断是否不处于初始状态（即：都不是 -65536）
        boolean notNull = (poseX != -65536)
                && (poseY != -65536)
                && (baseX != -1)
                && (baseY != -1)
                && !isZero;
        if (notNull) {
            // 计算最终实际绘制位置
            lastDrawX = baseX + offsetX + poseX;
            lastDrawY = baseY + offsetY - poseY;
        } else {
            // 初始状态：一律强制回归默认值
            lastDrawX = -65536;
            lastDrawY = -65536;
        }
    }
}
