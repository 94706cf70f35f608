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
import com.quatator.robotlife.bean.TranslateBean;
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

/**
 * This SurfaceView shows a cleaning map and lets the user move a spot and edit cleaning, selection
 * and forbidden areas and room bounds. editMode decides what a touch grabs. Translations are kept
 * both in matrix and in translateX/translateY, and the coordinate conversions read the latter.
 */
public class MapEditCommonSurfaceView extends SurfaceView {

    /**
     * hitTest dispatches on ordinal(), so PointCleaning must stay at 1, PartCleaning at 2,
     * ForbidArea at 3 and SectorDivide at 6. Inserting or reordering constants silently changes
     * which hit test runs.
     */
    public enum EditMode {
        None,
        PointCleaning,
        PartCleaning,
        ForbidArea,
        SelectZoneCleaning,
        SectorNormal,
        SectorDivide,
        SectorMerge,
        CleaningCustomize,
        CleaningSequence,
        CleaningCustomizeDisplay
    }

    public interface LocalEditChangedListener {
        void onLocalEditChanged(boolean changed);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface MatrixCallback {
        void postScale(float sx, float sy, float px, float py);

        void postTranslate(int dx, int dy);
    }

    public enum MapDrawingState {
        None,
        Start,
        Parsing,
        Drawing
    }

    public enum MapEditState {
        None,
        Start,
        Fail,
        Done
    }

    public interface CallBack {
        void loadMap(boolean loaded);
    }

    public interface TimesRoomCallBack {
        void timesRoom(Bitmap bitmap, int times, String roomName);
    }

    public interface OnSectorEditChangedListener {
        void onSectorEditChanged();
    }

    public interface SelectRoomCallBack {
        void selectRoom(boolean selected);
    }

    public interface removeForbidCallback {
        void removeForbid(boolean removed);
    }

    public interface LoadingCallBack {
        void isShowLoading(boolean show);
    }
    public static final int MAX_POINTS = 200;
    public Disposable loadDisposable;
    public boolean isMapMoved;
    public OnMapLoadedListener onMapLoadedListener;
    public Disposable intervalDisposable;
    public boolean isMultiTouch;
    public int lastTouchX;
    public int lastTouchY;
    public Path editPath;
    public int viewCenterY;
    public int viewCenterX;
    public int mapWidth;
    public int[] mapPixels;
    public int mapHeight;
    public OnSectorEditChangedListener onSectorEditChangedListener;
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
    public boolean isDrawing;
    public Paint forbidStrokePaint;
    public Paint selectedPaint;
    public Paint zonePaint;
    public int viewWidth;
    public float touchStartX;
    public Paint zoneStrokePaint;
    public int viewHeight;
    public float touchStartY;
    public Paint textPaint;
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
    public SurfaceHolder surfaceHolder;
    public SweeperDevice sweeperDevice;
    public boolean isSurfaceCreated;
    public Canvas canvas;
    public byte[] pathData;
    public boolean isMapDrawn;
    public int[] roomIdPixels;
    public Disposable mapDataDisposable;
    public Disposable pathDataDisposable;
    public boolean isScaling;
    public LocalEditChangedListener localEditChangedListener;
    /**
     * This offset, in map units, is subtracted from the converted touch point when the select and
     * forbidden areas are resized.
     */
    public int touchOffset = 20;
    public int validColor = Color.parseColor("#34C759");
    public int invalidColor = Color.parseColor("#CC000A");
    public boolean isEdited = false;
    public Matrix matrix = new Matrix();
    public String mapId = "";
    public byte mapType = 0;
    public boolean isLocalEdit = false;
    public boolean isFirstLoad = true;
    public TranslationType translationType = TranslationType.MoveMap;
    public int touchedPosition = -1;
    public final List<DrawSquareBean> cleanAreaList = new ArrayList<>();
    public final List<DrawSquareBean> forbidAreaList = new ArrayList<>();
    public final List<DrawSquareBean> selectAreaList = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int originGridX = -1;
    public int originGridY = -1;
    public float poseX = 0.0F;
    public float poseY = 0.0F;
    public final int robotIconRes = R.mipmap.icon_robot;
    public final int chargerIconRes = R.mipmap.icon_charger;
    public final int splitRoomIconRes = R.mipmap.icon_spilt_room;
    public final int validSplitRoomIconRes = R.mipmap.icon_valid_spilt_room;
    public int lastSpotX = -65536;
    public int lastSpotY = -65536;
    public float spotX = -65536.0F;
    public float spotY = -65536.0F;
    public boolean needLoadCallback = true;
    public boolean isMapLoaded = false;
    public boolean isShowRobot = true;
    public boolean isLoading = false;
    public boolean isParsing = false;
    public float mapScale = 0.0F;
    public float maxScale = 3.2F;
    public boolean isCentered = false;
    public float originX = 0.0F;
    public float originY = 0.0F;
    public int translateY = 0;
    public int translateX = 0;
    public int selectedRoomId = -1;
    public int selectedRoomIndex = -1;
    public final int handleSize = UIUtils.dp2Px(20);
    public final int lineWidth = UIUtils.dp2Px(4);
    public EditMode editMode = EditMode.PointCleaning;
    /**
     * Field initialisers run in declaration order, so mapHeight and mapWidth are still 0 here and
     * this array starts with length 0. expandRoomBounds acts only when roomIdPixels has the same
     * length as this array.
     */
    public byte[] editMapData = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();
    public final int roomTextColor;
    public final int roomSelectedColor;
    public int mapBackgroundColor;
    public final int forbidColor;
    public final int forbidStrokeColor;
    public final int zoneColor;
    public final int zoneStrokeColor;
    public int selectedSectorId;
    public int divideStartX;
    public int divideStartY;
    public boolean isShowRoomName;
    public boolean isMapChanged;
    public final List<CleaningCustomBean> cleaningCustomList;
    public byte[] customData;
    public byte[] sequenceData;
    public boolean isCustomChanged;
    public final CustomScaleGestureDetector scaleGestureDetector;
    public boolean isShowDetail;
    public String mapName;
    public MapDrawingState mapDrawingState;
    public final List<List<DotDataBean>> dotLists;
    public final List<DotDataBean> cleanPathDots;
    public final List<DotDataBean> virtualWallDots;
    public final List<DotDataBean> pointCloudDots;
    public RectF mapDrawRect;
    boolean isCanScale;
    public boolean canTranslate;
    public boolean isEditEnabled;
    public boolean isInterrupted;
    public SingleLiveEvent<MapEditState> mapEditState;

    public MapEditCommonSurfaceView(Context context) {
        this(context, null);
    }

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

    public static void invokeDrawMap(MapEditCommonSurfaceView view) {
        view.drawMap();
    }

    public static void invokeNotifyMapLoaded(MapEditCommonSurfaceView view) {
        view.notifyMapLoaded();
    }

    public static void emitTick(ObservableEmitter emitter) {
        emitter.onNext(1L);
    }

    public static Matrix getDrawMatrix(MapEditCommonSurfaceView view) {
        return view.matrix;
    }

    private float getRoomInfoScale() {
        // This is 3 divided by the map scale, so mapScale 1.5 gives 2.0. While mapScale is still
        // its initial 0, the result is positive infinity, because floating division by zero does
        // not throw.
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
        // A zero-length line degenerates to a point. It matches only when both coordinates are
        // within 0.5 of that point.
        if (lengthSquared == 0.0F) {
            return Math.abs(px - x1) < 0.5F && Math.abs(py - y1) < 0.5F;
        }
        // The cross product of (p - p1) with the direction, divided by the line length, gives the
        // perpendicular distance. For the line (0,0)-(10,0) and the point (5,0.4) this is |0 - 4|
        // / 10 = 0.4, so the point counts as on the line. The test is against the infinite line,
        // not the segment.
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
     * This fires loadMap(false) at most once while needLoadCallback is true, and only after
     * isMapLoaded was set. Both flags are then cleared, so later calls do nothing until they are
     * set again.
     */
    public final void notifyMapLoaded() {
        CallBack callBack = this.loadCallBack;
        if (callBack != null && needLoadCallback && isMapLoaded) {
            needLoadCallback = false;
            callBack.loadMap(false);
            isMapLoaded = false;
        }
    }

    /**
     * This is ignored while scaling, during multi-touch, or when canTranslate is false. The delta
     * is taken from the previous touch, so lastTouchX/Y must be set on touch down. They are
     * updated only after the matrix, the running translateX/Y and the callback have all received
     * the same delta.
     */
    public final void translateMap(int x, int y) {
        if (!isScaling && !isMultiTouch && canTranslate) {
            int dx = x - lastTouchX;
            int dy = y - lastTouchY;
            matrix.postTranslate(dx, dy);
            Log.d("MainActivityA", "Pdx:" + dx + ",Pdy:" + dy);
            translateX += dx;
            translateY += dy;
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
     * This does nothing until the origin is known: both grid indices non-negative, originX and
     * originY non-zero, and mapDrawRect set. The map is placed centred inside mapDrawRect and then
     * shifted so the origin lands on the view centre, scaled by mapScale. For example, mapDrawRect
     * width 1000 at left 0 with mapWidth 400 gives left 300. Then viewCenterX 500, originX 100 and
     * mapScale 2 give an offset of (500 - 400) * 2 = 200.
     */
    public final void centerMap() {
        if (originGridX >= 0 && originGridY >= 0 && originX != 0.0F && originY != 0.0F) {
            // mapWidth / 2 is integer division, so odd widths lose half a pixel before the float
            // arithmetic.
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

    /**
     * Only bottom and right follow the touch, while the top-left corner stays fixed. Screen
     * coordinates are first shifted by the current translation and then scaled into map
     * coordinates by the helper. Positions outside the list are ignored.
     */
    public final void resizeSelectArea(int x, int y, int position) {
        if (position >= 0 && position < selectAreaList.size()) {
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
            bean.setBottom(max);
            bean.setRight(max1);
            selectAreaList.set(position, bean);
            drawPath();
        }
    }

    /**
     * The spot is rounded to whole map units, though stored as float, and is not limited to the
     * map bounds.
     */
    public final void moveSpot(int x, int y) {
        float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                .getOffsetConversionMapValue(x, y, translateX, translateY);
        float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], mapDrawWidth, mapDrawHeight, mapScale);
        spotX = UIUtils.getFloatToInt(inMapRealAxisXY[0]);
        spotY = UIUtils.getFloatToInt(inMapRealAxisXY[1]);
        Log.d("MainActivityA", "PeventX:" + x + ",PeventY:" + y);
        Log.d("MainActivityA", "mTranSx=" + spotX + ",mTranSy:" + spotY);
        drawPath();
    }

    /**
     * This sets the top-left corner straight from the touch. Unlike the resize methods, no
     * touchOffset and no minimum size are applied.
     */
    public final void moveCleanAreaTopLeft(int x, int y, int position) {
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

    /**
     * This is the bottom-right counterpart of moveCleanAreaTopLeft, likewise without touchOffset
     * or a minimum size.
     */
    public final void moveCleanAreaBottomRight(int x, int y, int position) {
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
            // Both sides of the forbidden area are clamped to at least f past top and left, after
            // touchOffset is subtracted from the touch.
            float max = Math.max(inMapRealAxisXY[1] - touchOffset, top + f);
            float max1 = Math.max(inMapRealAxisXY[0] - touchOffset, left + f);
            bean.setBottom(max);
            bean.setRight(max1);
            forbidAreaList.set(position, bean);
            drawPath();
        }
    }

    public final TranslateBean hitTest(int x, int y) {
        TranslationType type = TranslationType.MoveMap;
        // Dispatch is by ordinal: 1 is PointCleaning, 2 PartCleaning, 3 ForbidArea and 6
        // SectorDivide. Every other mode yields MoveMap with position -1.
        int ordinal = editMode.ordinal();
        int position = -1;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 6) {
                        TranslateBean bean = hitTestDivideLine(x, y);
                        type = bean.transType;
                        position = bean.getPosition();
                    }
                } else {
                    TranslateBean bean = hitTestForbidArea(x, y);
                    type = bean.transType;
                    position = bean.getPosition();
                }
            } else {
                TranslateBean bean = hitTestPlanArea(x, y);
                type = bean.transType;
                position = bean.getPosition();
            }
        } else if (isNearPose(x, y)) {
            type = TranslationType.MoveSpot;
        }
        return new TranslateBean(type, position);
    }

    /**
     * This moves the whole rectangle by the map-space delta between the previous and the current
     * touch, so its size is kept. position must not be negative, because only the upper bound is
     * checked here.
     */
    public final void moveCleanArea(int x, int y, int position) {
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
            float dx = inMapRealAxisXY[0] - inMapRealAxisXY1[0];
            float dy = inMapRealAxisXY[1] - inMapRealAxisXY1[1];
            bean.setLeft(left + dx);
            bean.setRight(right + dx);
            bean.setTop(top + dy);
            bean.setBottom(bottom + dy);
            cleanAreaList.set(position, bean);
            // These are updated after the move so the next call measures from this touch.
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
        // For a zero-length segment this falls back to the plain distance to (x1, y1), avoiding a
        // division by zero.
        if (lengthSquared == 0.0F) {
            return Math.hypot(px - x1, py - y1);
        }
        // The projection parameter is clamped to [0, 1], so points beyond either end measure to
        // the nearer endpoint. For the segment (0,0)-(10,0) and the point (15,3), the projection
        // is 1.5, clamped to 1, giving hypot(5, 3) ≈ 5.83.
        float max = Math.max(0.0F, Math.min(1.0F, ((py - y1) * dy + (px - x1) * dx) / lengthSquared));
        return Math.hypot(px - (dx * max + x1), py - (max * dy + y1));
    }

    /**
     * The mode is published only after the command succeeds. On error a toast is shown and the
     * mode is not sent. sweeperDevice must be non-null.
     */
    public final void sendCommandThenMode(String command, Mode mode) {
        sweeperDevice.commandSendImpl.publishCommandTrans(command, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onError(@Nullable String code, @Nullable String message) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                // publishMode gets no result handler, so its outcome is not reported here.
                sweeperDevice.commandSendImpl.publishMode(mode, null);
            }
        });
    }

    /**
     * This grows the bounds of the room that owns pixel index so they include (x, y), and copies
     * the same values into the real bounds. It is skipped when roomIdPixels is null or differs in
     * length from editMapData, when the id is 32 or more, or when no room in houseList has that
     * id. index must lie within roomIdPixels.
     */
    public final void expandRoomBounds(int index, int x, int y) {
        int[] roomIds = this.roomIdPixels;
        if (roomIds != null && roomIds.length == editMapData.length) {
            int roomId = roomIds[index];
            if (roomId < 32) {
                int roomIndex = indexOfRoomId(roomId);
                if (roomIndex != -1) {
                    HouseBean bean = houseList.get(roomIndex);
                    int minX = bean.getMinX();
                    int maxX = bean.getMaxX();
                    int minY = bean.getMinY();
                    int maxY = bean.getMaxY();
                    int min = Math.min(minX, x);
                    int max = Math.max(maxX, x);
                    int min1 = Math.min(minY, y);
                    int max1 = Math.max(maxY, y);
                    bean.setMinX(min);
                    bean.setMaxX(max);
                    bean.setMinY(min1);
                    bean.setMaxY(max1);
                    bean.setRealMinX(min);
                    bean.setRealMaxX(max);
                    bean.setRealMinY(min1);
                    bean.setRealMaxY(max1);
                    houseList.set(roomIndex, bean);
                }
            }
        }
    }
}
