/*
 * Shows a robot map on a SurfaceView, rendered by MapSurfaceRenderer on a background
 * HandlerThread, and turns touches into map pan and zoom or into edits of the partial-cleaning
 * boxes held by the SweeperDevice. Device LiveData changes and gestures call the send*Draw
 * methods, DrawingHandler merges and throttles those messages, and drawMap renders under drawLock
 * while the surface exists. A map point becomes a screen point by adding mapOx+offsetX to x,
 * subtracting y from map0y+offsetY, then applying the shared matrix, which gesture and fit code
 * change only while holding its lock. The same transform places sibling views in the parent: the
 * Lottie stuck-point icon, its tip bubble and any added overlays. setDevice must come before
 * observation, and the first fit waits for both map data and a visibleArea larger than 50px on
 * each side.
 */
package com.quatator.robotlife.ui2.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.ui2.detail.bean.TranslateBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.Mode;
import com.quatator.robotlife.device.tuya.data.Status;
import com.quatator.robotlife.ui2.detail.dialog.ViewAsLifeCycleOwnerDelegate;
import com.quatator.robotlife.ui2.detail.SweeperOnlineMatcher;
import com.quatator.robotlife.ui2.settings.room_name.RoomReNameDialog;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.CustomScaleGestureDetector;
import com.quatator.robotlife.widget.StuckTipBubbleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

/**
 * 地图SurfaceView
 */
public class MapSurfaceView extends SurfaceView {

    /**
     * Same value as DrawingHandler.DRAW_FLUSH_WHAT (200), so removing this what in
     * sendMapDataToHandler drops a throttled flush already queued on the draw thread.
     */
    public static final int FLUSH_MESSAGE_WHAT = 200;
    /**
     * Screen transform applied after the map origin and offsets, holding pan and zoom. Gestures
     * and fitMapToView change it on the UI thread and drawMap passes it to the renderer on the
     * draw thread, so writes and mapPoints calls here lock on it.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Map origin from the map data bean, set in setMapInfo. Map x is added to mapOx, while map y
     * is subtracted from map0y because the map's y axis points the other way from the screen's.
     */
    int mapOx, map0y;
    /**
     * Set by fitMapToView to centre the raw map width and height inside visibleArea before the
     * matrix applies.
     */
    public float offsetX, offsetY;
    public MapSurfaceRenderer renderer;
    public int backgroundColor = Color.WHITE;
    /**
     * Screen rectangle the map is fitted into and where the stuck icon may show. When it is null,
     * the stuck-point code uses the parent's bounds instead.
     */
    public Rect visibleArea;
    public HandlerThread drawThread;    // 绘制线程
    public Handler workHandler;    // 绘制线程 Handler
    public SweeperDevice device;
    public ViewAsLifeCycleOwnerDelegate lifeCycleDelegate;
    /**
     * True from surfaceCreated until surfaceDestroyed or detach. drawMap, DrawingHandler and the
     * delayed refits check it so nothing locks a canvas on a surface that is gone.
     */
    public boolean drawReady = false;
    /**
     * Set by onPause. While true, device observers skip redraws and refreshMapIfVisible and
     * setMapInfo skip fitting.
     */
    public boolean paused = false;
    /**
     * drawMap holds this for a whole frame, so surfaceDestroyed and detach wait on it for a frame
     * in progress before the surface or bitmap cache goes away.
     */
    public final Object drawLock = new Object();
    /**
     * 点击类型 {@link EditMode}
     */
    public final MapSurfaceViewStatusBean statusBean = new MapSurfaceViewStatusBean();
    public MapEditInfoBean mapEditInfo;
    /**
     * When true, isTouchBlocked returns true, so taps and box editing stop, but resolveTouchTarget
     * still returns MoveMap and the map can be panned.
     */
    public boolean editLocked = false;
    //region 区域编辑（局扫）
    public int pointMargin = 20;
    /**
     * Chosen on ACTION_DOWN by resolveTouchTarget, then read by dispatchDrag on each move and by
     * handleTap on release.
     */
    public TranslationType translationType = TranslationType.MoveMap;
    /**
     * Index of the partial box hit on ACTION_DOWN, or -1. It is kept apart from the device's own
     * selected index, which is only updated when a box was hit.
     */
    public int selectedIndex = -1;
    /**
     * Kept so onScaleBegin can read the positions of the first two pointers.
     */
    public MotionEvent lastTouchEvent;    // 保存最新触摸事件
    // endregion
    public MapClickCallBack mapClickCallBack;

    /**
     * Point-cleaning target in map coordinates with y negated, or null; written by
     * drawPointCleaningTarget.
     */
    public float[] pointCleaningTarget = null;
    //region StuckPoint（阻碍点） 当前显示的 StuckTipBubbleView
    public LottieAnimationView stuckPointView;
    public StuckTipBubbleView stuckTipBubbleView;
    /**
     * When false, updateStuckTipBubblePosition returns at once and the icon and bubble stay as
     * last set.
     */
    public boolean autoStuckTipEnabled = true;
    /**
     * Set when the user closes the bubble. Automatic updates then stop showing it again until a
     * new stuck point arrives, the icon or point is tapped, or a BRIROLIN device comes back
     * online.
     */
    public boolean stuckTipDismissed = false;
    /**
     * Last online value seen, updated only for BRIROLIN devices so onOnlineStateChanged can detect
     * an offline-to-online change.
     */
    public boolean deviceOnline = false;
    /**
     * Copy of the last stuck point handled, so repeated reports within 0.001 in both axes cause no
     * redraw.
     */
    public float[] lastStuckPoint = null;
    // endregion

    public final List<MapOverlayItem> mapOverlays = new ArrayList<>();

    // ========== 地图缩放相关 ==========
    public float scale = 0f;// 缩放比例
    /**
     * Scale chosen by the last fit. Pinch zoom keeps the total scale between half and three times
     * this value.
     */
    public float fitScale = 1f;                  // 自适应缩放比例
    // ========== 触摸事件处理 ==========
    public float downX = 0;
    /**
     * downX and downY hold the last handled touch position, not only the down point: translateMap
     * and movePartialArea move them forward after each step, so drags apply small deltas.
     */
    public float downY = 0;
    /**
     * Set on ACTION_DOWN and cleared when a pinch begins, so moves after a pinch do not drag until
     * the next finger-down.
     */
    public boolean touchDown = false;
    /**
     * True while a pinch started with both fingers inside the selected partial box, so the pinch
     * resizes that box instead of zooming the map.
     */
    public boolean multiTouchActive = false;    // 标记是否进入多指缩放模式
    public Runnable stuckCloseListener;
    public Runnable stuckRestrictedZoneListener;

    /**
     * Time of the last ACTION_DOWN; handleTap compares against it to tell taps from presses.
     */
    public long lastTouchTime;
    public final CustomScaleGestureDetector scaleDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(@NonNull CustomScaleGestureDetector detector) {
            // A pinch always ends single-finger dragging and starts as a map zoom, unless the
            // checks below find both fingers on the selected box.
            touchDown = false;
            multiTouchActive = false;    // 标记是否进入多指缩放模式
            // 两指都在选中区域内时缩放该区域而非地图
            if (statusBean.mEditType == EditMode.Partial) {
                // Box resizing by pinch applies only in Partial mode, with a valid selection and
                // at least two pointers in the last event.
                int selectedIndex = getPlanSquareSelectIndex();
                List<DrawSquareBean> list = getPlanSquareData();
                if (selectedIndex >= 0 && selectedIndex < list.size() && lastTouchEvent != null) {
                    if (lastTouchEvent.getPointerCount() >= 2) {
                        // 检测触点是否在固定坐标的区域提示框内
                        DrawSquareBean floatBean = list.get(selectedIndex);
                        // 构建 框的矩阵
                        float left = mapOx + offsetX + floatBean.getLeft() - pointMargin;
                        float top = map0y + offsetY - floatBean.getTop() - pointMargin;
                        float right = mapOx + offsetX + floatBean.getRight() + pointMargin;
                        float bottom = map0y + offsetY - floatBean.getBottom() + pointMargin;
                        // The box corners are converted to pre-matrix screen space with
                        // pointMargin padding, then mapped through the matrix to real screen
                        // pixels.
                        float[] rectPoint = new float[]{left, top, right, bottom};
                        synchronized (matrix) {
                            matrix.mapPoints(rectPoint);
                        }

                        // Because map y is flipped, the mapped top can be below the mapped bottom,
                        // so the bounds are rebuilt with min and max.
                        float minX = Math.min(rectPoint[0], rectPoint[2]);
                        float maxX = Math.max(rectPoint[0], rectPoint[2]);
                        float minY = Math.min(rectPoint[1], rectPoint[3]);
                        float maxY = Math.max(rectPoint[1], rectPoint[3]);
                        // An extra 8dp screen margin lets fingers just outside the drawn box still
                        // grab it.
                        float margin = ScreenUtils.dip2px(getContext(), 8);
                        RectF rectF = new RectF(minX - margin, minY - margin, maxX + margin, maxY + margin);

                        float x0 = lastTouchEvent.getX(0);
                        float y0 = lastTouchEvent.getY(0);
                        float x1 = lastTouchEvent.getX(1);
                        float y1 = lastTouchEvent.getY(1);

                        if (rectF.contains(x0, y0) && rectF.contains(x1, y1)) {
                            multiTouchActive = true; // 两指都在框内，标记多指模式
                            return true;
                        }
                    }
                }
            }
            // Returning true in every case lets the pinch go on; with multiTouchActive false it
            // zooms the map.
            return true;
        }

        @Override
        public boolean onScale(@NonNull CustomScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            if (multiTouchActive) {
                // 多指缩放图层
                int selectedIndex = getPlanSquareSelectIndex();
                List<DrawSquareBean> list = getPlanSquareData();
                if (selectedIndex >= 0 && selectedIndex < list.size()) {
                    DrawSquareBean floatBean = list.get(selectedIndex);
                    // Box height is top minus bottom because box coordinates have y pointing up,
                    // so top is the larger value.
                    float width = floatBean.getRight() - floatBean.getLeft();
                    float height = floatBean.getTop() - floatBean.getBottom();
                    float centerX = (floatBean.getLeft() + floatBean.getRight()) / 2f;
                    float centerY = (floatBean.getTop() + floatBean.getBottom()) / 2f;

                    // The box is scaled about its centre. Example: width 40 and factor 1.5 give a
                    // new half-width of 30 on each side of the centre.
                    float newHalfWidth = width / 2f * scaleFactor;
                    float newHalfHeight = height / 2f * scaleFactor;
                    // Smallest side in map units: 1/0.12 ≈ 8.33 when supportM260MapInteraction
                    // holds, else 0.5/0.05 = 10. Each half-size is raised to at least half of
                    // that, and there is no upper limit.
                    float minSize = (DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device) ? 1f : 0.5f) / (DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device) ? 0.12f : 0.05f);
                    float minHalfSize = minSize / 2f;
                    if (newHalfWidth < minHalfSize) newHalfWidth = minHalfSize;
                    if (newHalfHeight < minHalfSize) newHalfHeight = minHalfSize;

                    float left = centerX - newHalfWidth;
                    float right = centerX + newHalfWidth;
                    float bottom = centerY - newHalfHeight;
                    float top = centerY + newHalfHeight;

                    floatBean.setLeft(left);
                    floatBean.setRight(right);
                    floatBean.setBottom(bottom);
                    floatBean.setTop(top);
                    // The edited bean goes back to the device, and a Critical draw shows it
                    // without throttling.
                    setPartialCleaningData(floatBean, selectedIndex);
                    sendCriticalDraw();
                    return true;
                }
            }

            // Rejects a step that would leave the allowed range. Example: fitScale 2 and scale 5.5
            // with factor 1.2 give 6.6, above 6, so the map does not zoom.
            if (scale * scaleFactor > 3 * fitScale || scale * scaleFactor < fitScale * 0.5) return false;
            scale *= scaleFactor;
            synchronized (matrix) {
                // Scaling about the gesture focus keeps the point under the fingers still on
                // screen.
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            sendCriticalDraw();
            // Overlays, the stuck icon and the listener follow the new matrix.
            notifyMatrixChanged();
            return true;
        }

        @Override
        public void onScaleEnd(@NonNull CustomScaleGestureDetector detector) {
            // Later pinches start as map zoom unless onScaleBegin selects the box again.
            multiTouchActive = false;
        }
    });

    public MapSurfaceView(Context context) {
        this(context, null);
    }

    public MapSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Styled attributes are read before init so the renderer gets the configured background
     * colour. If reading throws, userInteractEnabled stays at its default false and the view
     * ignores touches.
     */
    public MapSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.MapSurfaceView);

            userInteractEnabled = ta.getBoolean(R.styleable.MapSurfaceView_msvEnableUserInteract, true);
            backgroundColor = ta.getColor(R.styleable.MapSurfaceView_msvCanvasBackgroundColor, Color.WHITE);

        } catch (Exception e) {
            LogUploadUtils.e("MapSurfaceView init: error " + e.getMessage());
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        // The scaleDetector field initializer has already run, because field initializers run
        // before the constructor body.
        init(context);
    }

    /**
     * Returns 0 while no map info has been set, which keeps fitting and room lookups in harmless
     * ranges.
     */
    private int getMapWidth() {
        if (mapEditInfo != null) {
            return mapEditInfo.getMapDataBean().getMap_width();
        }
        return 0;
    }

    private int getMapHeight() {
        if (mapEditInfo != null) {
            return mapEditInfo.getMapDataBean().getMap_height();
        }
        return 0;
    }

    /**
     * Returns the device's current partial-cleaning list, or a fresh empty list when there is no
     * device or value. Callers change the beans it holds and then hand them back through
     * setPartialCleaningData.
     */
    private List<DrawSquareBean> getPlanSquareData() {
        if (device == null) {
            return new ArrayList<>();
        }
        List<DrawSquareBean> squareBeans = device.getPartialCleaning().getValue();
        if (squareBeans == null) {
            return new ArrayList<>();
        }
        return squareBeans;
    }

    /**
     * -1 means no selection, also when no device is set.
     */
    private int getPlanSquareSelectIndex() {
        if (device == null) {
            return -1;
        }
        return device.getPlanSquareSelectIndex();
    }

    private void setPlanSquareSelectIndex(int selectIndex) {
        if (device != null) {
            device.setPlanSquareSelectIndex(selectIndex);
        }
    }

    /**
     * This and the other device setters do nothing while no device is set.
     */
    public final void setPartialCleaningData(DrawSquareBean mDrawSquareBean, int selectIndex) {
        if (device != null) {
            device.setPartialCleaningData(mDrawSquareBean, selectIndex);
        }
    }

    //region 设备数据回调
    public final void addPartialCleaningData(DrawSquareBean drawSquareBean) {
        if (device != null) {
            device.addPartialCleaningData(drawSquareBean);
        }
    }

    public final void deletePartialCleaning(int selectIndex) {
        if (device != null) {
            device.deletePartialCleaningData(selectIndex);
        }
    }

    /**
     * Only Partial mode runs a hit test; every other case, including a blocked one, yields MoveMap
     * with position -1.
     */
    public final TranslateBean resolveTouchTarget(float x, float y) {
        TranslationType transType = TranslationType.MoveMap;// 移动地图
        int position = -1;
        if (isTouchBlocked()) {
            return new TranslateBean(transType, position);
        }
        // Ordinal 2 is EditMode.Partial in the enum's order, so reordering EditMode changes which
        // mode gets box hit tests.
        if (statusBean.mEditType.ordinal() == 2) {
            TranslateBean translateBean = hitTestPartialArea(x, y);
            transType = translateBean.type;
            position = translateBean.getPosition();
        }
        return new TranslateBean(transType, position);
    }

    /**
     * Whole-house, timing whole-house and custom modes ignore taps. Zone selection is blocked in
     * mode CleanModeSectorBased, and Partial is blocked while in mode Zone with partial cleaning
     * active. Either mode is also blocked with no device.
     */
    public final boolean isTouchBlocked() {
        if (editLocked) {
            return true;
        }
        EditMode type = statusBean.mEditType;
        if (type == EditMode.WholeHouse || type == EditMode.TimingTaskWholeHouse || type == EditMode.CustomMode) {
            return true;
        }
        if (type == EditMode.SelectZoneCleaning) {
            return device == null || device.getMode().getValue() == Mode.CleanModeSectorBased;
        }
        if (type == EditMode.Partial) {
            return device == null || (device.getMode().getValue() == Mode.Zone && device.isPartialClean().getValue() == Boolean.TRUE);
        }
        return false;
    }

    /**
     * Tests the boxes against one touch and returns the action and index of the first match, or
     * MoveMap and -1.
     */
    public final TranslateBean hitTestPartialArea(float x, float y) {
        TranslationType transType = TranslationType.MoveMap;// 移动地图
        int hitIndex = -1;
        List<DrawSquareBean> squarePaths = getPlanSquareData();

        // Going backwards gives later boxes priority where boxes overlap.
        for (int i = squarePaths.size() - 1; i >= 0; --i) {
            DrawSquareBean mDrawSquareBean = squarePaths.get(i);
            float point0X = mDrawSquareBean.getLeft();
            float point0Y = mDrawSquareBean.getTop();
            float point1X = mDrawSquareBean.getRight();
            float point1Y = mDrawSquareBean.getBottom();
            // Box corners in pre-matrix screen space: x gets the map origin and offset added, and
            // y is subtracted because the map's y axis is flipped.
            point0X = mapOx + offsetX + point0X;
            point0Y = map0y + offsetY - point0Y;
            point1X = mapOx + offsetX + point1X;
            point1Y = map0y + offsetY - point1Y;
            // Handle anchors sit pointMargin outside the box corners. Handle sizes of 18dp and
            // 36dp are divided by scale, so they stay the same size on screen at any zoom.
            float lineY0 = point0Y - pointMargin;
            float point0Y2 = point0X - pointMargin;
            float point0X2 = point0Y2 - (float) UIUtils.dp2Px(getContext(), 18) / scale;
            float point1Y2 = point1Y + pointMargin;
            float point0X3 = point1Y2 + (float) UIUtils.dp2Px(getContext(), 18) / scale;
            float point0Y4 = (float) UIUtils.dp2Px(getContext(), 36) / scale;

            float newX = x;
            float newY = y;
            // The touch is taken back through the inverse matrix into the same pre-matrix space as
            // the box corners; a null result skips this box.
            float[] pts = MapDataHelper.Companion.invertMatrix(matrix, newX, newY);
            if (pts != null) {
                float point0X1 = pts[0];
                float point0Y1 = pts[1];
                // The body test widens the box by pointMargin on each side.
                boolean isPointInRange0X = point0X1 >= point0X - pointMargin && point0X1 <= point1X + pointMargin;
                boolean isPointInRange0Y = point0Y1 >= point0Y - pointMargin && point0Y1 <= point1Y + pointMargin;
                // Tests run in order: the cancel handle at the top-left corner, the top-right and
                // bottom-right handles, a fourth handle left of and below the box, then the box
                // body. The first match wins.
                if (MapDataHelper.Companion.isInRectangle(point0Y2, lineY0, point0Y4, point0Y4, pts[0], pts[1])) {
                    transType = TranslationType.CancelPartial;
                    hitIndex = i;
                    break;
                } else if (MapDataHelper.Companion.isInRectangle(point1X + pointMargin, point0Y - pointMargin, point0Y4, point0Y4, pts[0], pts[1])) {
                    transType = TranslationType.PartialAreaRightTop;
                    hitIndex = i;
                    break;
                } else if (MapDataHelper.Companion.isInRectangle(point1X + pointMargin, point1Y + pointMargin, point0Y4, point0Y4, pts[0], pts[1])) {
                    transType = TranslationType.PartialAreaRightBottom;
                    hitIndex = i;
                    break;
                } else if (MapDataHelper.Companion.isInRectangle(point0X2, point0X3, point0Y4, point0Y4, pts[0], pts[1])) {
                    hitIndex = i;
                    transType = TranslationType.MovePartialArea;
                    break;
                } else if (isPointInRange0X && isPointInRange0Y) {
                    transType = TranslationType.MovePartialArea;
                    hitIndex = i; // 单指时，如果点在分区内则拖动
                    break;
                }
            }
        }
        // 无论单指多指，如果没点中任何分区，一律移动地图
        if (hitIndex == squarePaths.size()) {
            hitIndex = getPlanSquareSelectIndex();
        }
        // The position is -1 when nothing was hit.
        return new TranslateBean(transType, hitIndex);
    }
    //endregion

    public final void handleTap(float x, float y) {
        // 按下到抬起超过 200ms 不视为点击
        long motioncurrentTime = Calendar.getInstance().getTimeInMillis();
        // Only a release within 200ms of ACTION_DOWN counts as a tap; both clocks give epoch
        // milliseconds.
        if (motioncurrentTime - lastTouchTime > 200) {
            return;
        }
        // A tap on the stuck point is handled first, even in modes that block map taps.
        if (hitStuckTip(x, y)) {
            return;
        }
        if (isTouchBlocked()) {
            return;
        }
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (statusBean.mEditType == EditMode.SelectZoneCleaning || statusBean.mEditType == EditMode.TimingTaskSelectZoneCleaning) {
            int clickRoomId = getRoomIdAt(x, y);
            // Only room ids from 5 through 31 react to taps.
            if (clickRoomId >= 5 && clickRoomId < 32) {
                //选中多个房间 清扫 或 定时选中房间
                device.getSelectRoomId().setValue(MapDataHelper.Companion.toggleElement(device.getSelectRoomId().getValue(), clickRoomId));
                device.refreshMap();
            }
        } else if (statusBean.mEditType == EditMode.TimingTaskSelectZoneCleaningRoomSupportCustomize) {
            int clickRoomId = getRoomIdAt(x, y);
            if (clickRoomId >= 5 && clickRoomId < 32) {
                if (mapClickCallBack != null) {
                    mapClickCallBack.mapClick(clickRoomId);
                }
            }
        } else if (statusBean.mEditType == EditMode.Partial) {
            // CancelPartial was picked on ACTION_DOWN, so a tap on the cancel handle deletes the
            // box that was hit.
            if (translationType == TranslationType.CancelPartial) {
                cancelPartialArea(selectedIndex);
            } else if (translationType == TranslationType.MoveMap && getPlanSquareSelectIndex() != -1) {
                setPlanSquareSelectIndex(-1);
                sendCriticalDraw();
            }
        } else if (statusBean.mEditType == EditMode.ModifyRoomName) {
            int clickRoomId = getRoomIdAt(x, y);
            if (clickRoomId >= 5 && clickRoomId < 32) {
                // The rename dialog gets the room id and the device.
                new RoomReNameDialog(getContext(), clickRoomId, device).show();
            }
        }
    }

    /**
     * Converts the touch to a map grid index and returns that cell's room id when its point type
     * is 0. It returns -1 off the map, for other point types, or when any step throws, for example
     * with no current map.
     */
    public final int getRoomIdAt(float x, float y) {
        try {
            float[] originalPoint = MapDataHelper.Companion.invertMatrixWithOffset(matrix, x, y, offsetX, offsetY);
            if (originalPoint != null) {
                int index = MapDataHelper.Companion.convertCoordinatesToIndex(
                        (int) originalPoint[0],
                        (int) originalPoint[1],
                        getMapWidth(),
                        getMapHeight()
                );
                if (index != -1) {
                    int selectRoomId = device.getCurrentMap().getValue().getMapDataBean().getRoomIds()[index];
                    if (device.getCurrentMap().getValue().getMapDataBean().getPointTypes()[index] == 0) {
                        return selectRoomId;
                    }
                }
            }
        } catch (Exception e) {
            LogUploadUtils.e("mapSurfaceView getSelectRoomIdByXY: " + e.getMessage());
        }
        return -1;
    }

    // 区域编辑 删除 此区域
    public final void cancelPartialArea(int index0) {
        // After deleting, the last remaining box becomes selected. If none remain, the selection
        // is left as the device keeps it.
        deletePartialCleaning(index0);
        if (!getPlanSquareData().isEmpty()) {
            setPlanSquareSelectIndex(getPlanSquareData().size() - 1);
        }
    }

    /**
     * Moves a box by the finger's travel since the last event, measured in map units, and keeps
     * the box size.
     */
    public final void movePartialArea(float newX, float newY, int index0) {
        List<DrawSquareBean> squareList = getPlanSquareData();
        if (CollectionUtils.containsIndex(squareList, index0)) {
            DrawSquareBean drawSquareBean = squareList.get(index0);
            float boxLeft = drawSquareBean.getLeft();
            float boxTop = drawSquareBean.getTop();
            float boxRight = drawSquareBean.getRight();
            float boxBottom = drawSquareBean.getBottom();
            float boxHalfWidth = (boxRight - boxLeft) / 2;
            float boxHalfHeight = (boxTop - boxBottom) / 2;
            float centerOriginalX = boxLeft + boxHalfWidth;
            float centerOriginalY = boxBottom + boxHalfHeight;
            // Both the current and the previous touch go through the same inverse transform, so
            // the difference is in map units at any zoom.
            float[] originalPoint = MapDataHelper.Companion.invertMatrixWithOffset(matrix, newX, newY, offsetX + mapOx, offsetY + map0y);
            float[] originalDownPoint = MapDataHelper.Companion.invertMatrixWithOffset(matrix, downX, downY, offsetX + mapOx, offsetY + map0y);
            if (originalPoint != null && originalDownPoint != null) {
                float dx = originalPoint[0] - originalDownPoint[0];
                float dy = originalPoint[1] - originalDownPoint[1];
                float centerX = centerOriginalX + dx;
                // 因为坐标系 y 是倒置的，所以 dy 也是反的
                float centerY = centerOriginalY - dy;

                float left = centerX - boxHalfWidth;
                float right = centerX + boxHalfWidth;
                float top = centerY + boxHalfHeight;
                float bottom = centerY - boxHalfHeight;
                drawSquareBean.setLeft(left);
                drawSquareBean.setRight(right);
                drawSquareBean.setTop(top);
                drawSquareBean.setBottom(bottom);
                // The previous point moves forward so the next move applies only new travel.
                downX = newX;
                downY = newY;
                setPartialCleaningData(drawSquareBean, index0);
            }
        }
    }

    /**
     * Drags the bottom-right corner while the left and top edges stay fixed. cropSize is the same
     * minimum side used by pinch resizing.
     */
    public final void resizePartialArea(float x, float y, int index0) {
        List<DrawSquareBean> squareList = getPlanSquareData();
        if (index0 < 0 || index0 >= squareList.size()) {
            return;
        }
        float[] next = MapDataHelper.Companion.invertMatrix(matrix, x, y);
        if (next == null) {
            return;
        }
        DrawSquareBean drawSquareBean = squareList.get(index0);
        float cropSize = (DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device) ? 1f : 0.5f) / (DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device) ? 0.12f : 0.05f);
        // The top and left edges are converted into pre-matrix screen space so they can be
        // compared with the inverted touch point.
        float resizeLimitTop = map0y + offsetY - drawSquareBean.getTop();
        float resizeStartLeft = drawSquareBean.left + mapOx + offsetX;
        float currentLimitX = next[0];
        float currentLimitY = next[1];

        // 拖动右下角调整区域大小：左上角固定，宽高不小于 cropSize，
        // 拖得过小时右下角修正为“左/上边缘 + cropSize”。

        float newResizeBottom = currentLimitY - pointMargin < resizeLimitTop + cropSize ? drawSquareBean.top - cropSize : map0y + offsetY - currentLimitY + pointMargin;
        // Example with cropSize 10, pointMargin 20, left 50 and mapOx+offsetX 100: resizeStartLeft
        // is 150. A finger at x 165 gives 145 < 160, so right becomes 60; at x 200, right becomes
        // 200-100-20 = 80.
        float newResizeRight = currentLimitX - pointMargin < resizeStartLeft + cropSize ? drawSquareBean.left + cropSize : currentLimitX - (mapOx + offsetX) - pointMargin;
        drawSquareBean.setBottom(newResizeBottom);
        drawSquareBean.setRight(newResizeRight);
        setPartialCleaningData(drawSquareBean, index0); // 更新布局数据
    }

    //region 区域编辑
    public final void translateMap(float x, float y) {
        // The delta from the last handled position is applied after the existing transform, so
        // panning moves in screen pixels at any zoom.
        float dx = x - downX;
        float dy = y - downY;
        synchronized (matrix) {
            matrix.postTranslate(dx, dy);
        }
        sendCriticalDraw();
        notifyMatrixChanged();
        downX = x;
        downY = y;
    }

    /**
     * CancelPartial and PartialAreaRightTop do nothing on move; the cancel handle acts only on
     * release in handleTap.
     */
    public final void dispatchDrag(float x, float y) {
        switch (translationType) {
            case MoveMap:
                translateMap(x, y);
                break;
            case MovePartialArea:
                movePartialArea(x, y, selectedIndex);
                break;
            case PartialAreaRightBottom:
                resizePartialArea(x, y, selectedIndex);
                break;
        }
    }
    //endregion

    public final boolean isDeviceReady() {
        // BRIROLIN devices also need a matching online state. Any other device is ready once set.
        if (device == null || (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) && !SweeperOnlineMatcher.isOnlineMatch(device, true))) {
            return false;
        }
        return true;
    }

    //region 定点清扫/阻碍点
    public final boolean hitStuckTip(float touchX, float touchY) {
        // Returns true, using up the tap, when the touch is within 28dp of the stuck point's
        // screen position and that position is inside visibleArea or the parent's bounds. It also
        // clears the dismissed flag and shows the bubble if it can be placed.
        if (!isDeviceReady()) {
            return false;
        }
        if (device.getStuckPoint().getValue() == null) {
            return false;
        }
        float[] stuckPoint = device.getStuckPoint().getValue();
        float[] hostPos = mapPointToScreenPoint(stuckPoint[0], stuckPoint[1]);
        if (hostPos == null) return false;

        // Stuck views are siblings in the parent, so the parent's size limits bubble placement;
        // without a parent this view's own size is used.
        View parentView = (ViewGroup) getParent();
        int parentWidth = parentView != null ? parentView.getWidth() : getWidth();
        int parentHeight = parentView != null ? parentView.getHeight() : getHeight();

        float minX = visibleArea != null ? visibleArea.left : 0;
        float minY = visibleArea != null ? visibleArea.top : 0;
        float maxX = visibleArea != null ? visibleArea.right : parentWidth;
        float maxY = visibleArea != null ? visibleArea.bottom : parentHeight;

        if (hostPos[0] < minX
                || hostPos[0] > maxX
                || hostPos[1] < minY
                || hostPos[1] > maxY) {
            return false;
        }

        // Compares squared distances to skip a square root. Example: a touch 20px right and 20px
        // down gives 800, below 28dp squared at any density of 1 or more.
        float hitSize = UIUtils.dp2Px(getContext(), 28);
        float dx = touchX - hostPos[0];
        float dy = touchY - hostPos[1];
        if (dx * dx + dy * dy > hitSize * hitSize) {
            return false;
        }

        stuckTipDismissed = false;
        ensureStuckTipBubbleView();
        // The bubble animates in only when updatePosition reports a placement; the tap is used up
        // either way.
        boolean shown = stuckTipBubbleView != null && stuckTipBubbleView.updatePosition(
                hostPos[0],
                hostPos[1],
                parentWidth,
                parentHeight,
                UIUtils.dp2Px(getContext(), 14),
                visibleArea
        );
        if (shown) {
            stuckTipBubbleView.showWithAnimation();
        }
        return true;
    }

    /**
     * Creates the looping Lottie icon once, hidden, and adds it to the parent at 32dp square when
     * it has no parent. Later calls reattach it after it was removed from the hierarchy.
     */
    public void ensureLottieStuckPointView() {
        if (stuckPointView == null) {
            stuckPointView = new LottieAnimationView(getContext());
            stuckPointView.setAnimation("anim_stuck_point.json");
            stuckPointView.setRepeatCount(LottieDrawable.INFINITE);
            stuckPointView.setVisibility(View.GONE);
            stuckPointView.setOnClickListener(this::onStuckPointClicked);
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (stuckPointView.getParent() == null) {
                int iconSize = UIUtils.dp2Px(getContext(), 32);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iconSize, iconSize);
                group.addView(stuckPointView, lp);
            }
        }
    }

    /**
     * The icon is ensured first, then the bubble, so updateStuckTipBubblePosition can use both
     * without null checks after this call.
     */
    public void ensureStuckTipBubbleView() {
        ensureLottieStuckPointView();
        if (stuckTipBubbleView == null) {
            stuckTipBubbleView = new StuckTipBubbleView(getContext());
            stuckTipBubbleView.setVisibility(View.GONE);
            // Both callbacks return kotlin Unit so method references fit the bubble's Kotlin
            // function types.
            stuckTipBubbleView.setOnCloseClickListener(this::onStuckCloseClicked);
            stuckTipBubbleView.setOnSetRestrictedZoneClickListener(this::onStuckRestrictedZoneClicked);
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (stuckTipBubbleView.getParent() == null) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                group.addView(stuckTipBubbleView, lp);
            }
        }
    }

    /**
     * A tap on the icon clears a dismissal and shows the bubble again if hidden, but only when the
     * device is ready.
     */
    public final void onStuckPointClicked(View view) {
        if (!isDeviceReady()) {
            return;
        }
        stuckTipDismissed = false;
        if (stuckTipBubbleView != null && stuckTipBubbleView.getVisibility() != View.VISIBLE) {
            stuckTipBubbleView.showWithAnimation();
        }
    }

    /**
     * Marks the bubble dismissed so automatic updates stop showing it, then tells the host.
     */
    public final Unit onStuckCloseClicked() {
        stuckTipDismissed = true;
        if (stuckCloseListener != null) {
            stuckCloseListener.run();
        }
        return Unit.INSTANCE;
    }

    /**
     * With no host listener, the map switches to Partial editing so the user can draw a zone.
     */
    public final Unit onStuckRestrictedZoneClicked() {
        if (stuckRestrictedZoneListener != null) {
            stuckRestrictedZoneListener.run();
        } else {
            setEditType(EditMode.Partial);
        }
        return Unit.INSTANCE;
    }
    //endregion

    /**
     * 添加地图浮层View，自动跟随地图变换同步位置
     */
    public void addMapOverlayView(View overlayView, float mapX, float mapY) {
        // The view is added to the parent only when it is not attached anywhere. The item is
        // tracked and positioned even when there is no parent ViewGroup.
        if (getParent() instanceof ViewGroup && overlayView.getParent() == null) {
            ((ViewGroup) getParent()).addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mapOverlays.add(new MapOverlayItem(overlayView, mapX, mapY));
        // Positions all overlays right away; a view not yet laid out has width and height 0, so
        // its top-left corner lands on the point.
        updateAllMapOverlays();
    }

    /**
     * 移除地图浮层View
     */
    public void removeMapOverlayView(View overlayView) {
        // Removes every entry for this exact view instance, and detaches it from the parent when
        // attached.
        mapOverlays.removeIf(item -> {
            return item.view == overlayView;
        });
        if (getParent() instanceof ViewGroup && overlayView.getParent() != null) {
            ((ViewGroup) getParent()).removeView(overlayView);
        }
    }

    /**
     * 更新所有地图浮层Overlay View位置
     */
    public void updateAllMapOverlays() {
        // Centres each view on its map point using translation; items with no map info or no view
        // are skipped.
        for (MapOverlayItem item : mapOverlays) {
            float[] screenPoint = mapPointToScreenPoint(item.logicalX, item.logicalY);
            if (screenPoint != null && item.view != null) {
                item.view.setTranslationX(screenPoint[0] - item.view.getWidth() / 2f);
                item.view.setTranslationY(screenPoint[1] - item.view.getHeight() / 2f);
            }
        }
    }

    /**
     * The renderer must exist before the draw thread and surface callback can use it.
     */
    public void init(Context context) {
        renderer = new MapSurfaceRenderer(getContext(), backgroundColor);
        lifeCycleDelegate = new ViewAsLifeCycleOwnerDelegate(this);
        startDrawThread();
        registerSurfaceCallback();
        registerAttachListener();
    }

    public final void startDrawThread() {
        // Display priority keeps map drawing ahead of normal background work.
        drawThread = new HandlerThread("MapSurfaceDrawThread", Process.THREAD_PRIORITY_DISPLAY);
        drawThread.start();
        workHandler = new DrawingHandler(drawThread.getLooper(), this);
        // This first task runs on the new thread and draws only when a surface already exists;
        // otherwise surfaceCreated starts drawing.
        workHandler.post(() -> {
            if (drawReady) {
                drawInteractionIfReady();
            }
        });
    }

    public final void registerSurfaceCallback() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // Clears the new surface to the background colour at once, then after 16ms fits
                // and redraws the map on the UI thread if the surface still exists.
                drawReady = true;
                Canvas canvas = null;
                try {
                    canvas = getHolder().lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(backgroundColor);
                    }
                } catch (Exception e) {
                    LogUtil.e("mapSurfaceView surfaceCreated: error " + e.getMessage());
                } finally {
                    if (canvas != null) {
                        getHolder().unlockCanvasAndPost(canvas);
                    }
                }
                // 延迟一帧后重新适配并绘制地图
                if (mapEditInfo != null) {
                    postDelayed(() -> {
                        if (drawReady && mapEditInfo != null) {
                            refreshMapIfVisible();
                        }
                    }, 16);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Dropping queued draws and then taking drawLock makes the callback wait for a
                // frame in progress, so the surface is not destroyed mid-render.
                drawReady = false;
                if (workHandler != null) {
                    workHandler.removeCallbacksAndMessages(null);

                }
                synchronized (drawLock) {
                }
            }
        });
    }

    public final void registerAttachListener() {
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                // Detach quits the draw thread, so reattaching starts a new one before any draw is
                // requested.
                ensureDrawThread();
                ensureStuckTipBubbleView();
                if (device != null) {
                    // With a device, its current map is loaded and fitted again; otherwise any map
                    // info already set is refreshed.
                    setMapInfo(device.getCurrentMap().getValue());
                } else {
                    refreshMapIfVisible();
                }
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // Stops drawing, drops queued messages, clears the renderer's background bitmap
                // cache under drawLock, then quits the thread. workHandler becomes null so later
                // send calls only log.
                drawReady = false;
                if (workHandler != null) {
                    workHandler.removeCallbacksAndMessages(null);
                }
                synchronized (drawLock) {
                    // 清理背景图的Bitmap缓存，防止内存泄漏
                    renderer.clearBackgroundBitmapCache();
                }
                if (drawThread != null) {
                    drawThread.quitSafely();
                    drawThread = null;
                }
                workHandler = null;
            }
        });
    }

    /**
     * Recreates the thread when it was never started, has died, or has no handler.
     */
    public final void ensureDrawThread() {
        if (drawThread == null || !drawThread.isAlive() || workHandler == null) {
            LogUploadUtils.d("MapSurfaceView ensureDrawThread: recreate drawThread");
            startDrawThread();
        }
    }

    /**
     * 地图数据刷新
     */
    public final void refreshMapIfVisible() {
        // Fits and draws only with map data, a visible area and not paused; fitMapToView itself
        // does nothing once a fit has happened.
        if (mapEditInfo != null && visibleArea != null && !paused) {
            fitMapToView();
            sendCriticalDraw();
        }
    }

    /**
     * Overlay updates are posted to the UI thread, so they run after the current event and any
     * caller can request them.
     */
    public void notifyMatrixChanged() {
        post(this::onMatrixChangedInternal);
    }

    public final void onMatrixChangedInternal() {
        updateStuckTipBubblePosition();
        updateAllMapOverlays();
        if (matrixChangeListener != null) {
            matrixChangeListener.onMapMatrixChanged();
        }
    }

    /**
     * 地图坐标转换为屏幕坐标
     */
    public float[] mapPointToScreenPoint(float mapX, float mapY) {
        // Applies the map-to-screen transform. Example: mapOx 100, offsetX 20 and map x 5 give
        // 125; map0y 80, offsetY 10 and map y 5 give 85, before the matrix is applied.
        if (mapEditInfo == null) return null;
        float adjustedX = mapOx + offsetX + mapX;
        float adjustedY = map0y + offsetY - mapY;
        float[] screenPoint = {adjustedX, adjustedY};
        synchronized (matrix) {
            matrix.mapPoints(screenPoint);
        }
        return screenPoint;
    }

    public final void fitMapToView() {
        // Fits only once: a nonzero scale means a fit or user zoom already happened, so later map
        // updates keep the current view.
        if (scale != 0f) return;
        if (visibleArea == null || visibleArea.width() <= 50 || visibleArea.height() <= 50)
            return;//可视区域过小则不适配
        if (mapEditInfo == null || mapEditInfo.getMapDataBean() == null || mapEditInfo.getMapDataBean().contentArea == null || mapEditInfo.getMapDataBean().contentArea.width() <= 0 || mapEditInfo.getMapDataBean().contentArea.height() <= 0)
            return;

        synchronized (matrix) {
            // Starts from identity, then translates so the map's content centre lands on the
            // centre of visibleArea.
            matrix.reset(); // 重置缩放和位移

            // 可视区域定位在中心
            float targetCenterX = visibleArea.left + visibleArea.width() / 2f;
            float targetCenterY = visibleArea.top + visibleArea.height() / 2f;
            // Centres the raw map size inside visibleArea; centerOffsetXY then moves from the
            // map's top-left to the point treated as its content centre.
            offsetX = visibleArea.left + (visibleArea.width() - getMapWidth()) / 2f;
            offsetY = visibleArea.top + (visibleArea.height() - getMapHeight()) / 2f;
            float mapCenterX = offsetX + mapEditInfo.centerOffsetXY[0];
            float mapCenterY = offsetY + mapEditInfo.centerOffsetXY[1];
            float dx = targetCenterX - mapCenterX;
            float dy = targetCenterY - mapCenterY;
            matrix.postTranslate(dx, dy);

            // 计算合适缩放比例
            float scaleX = (float) visibleArea.width() / mapEditInfo.getMapDataBean().contentArea.width();
            float scaleY = (float) visibleArea.height() / mapEditInfo.getMapDataBean().contentArea.height();
            // Fits by the limiting axis. Example: a visible area of 1000 by 800 and content of 200
            // by 400 give 5 and 2, so 2. The result is capped at 6.2 on BRIROLIN devices and 3.2
            // otherwise.
            float fitScale = Math.min(scaleX, scaleY);
            // 限制最大缩放倍率
            float defaultScale = device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN) ? 6.2f : 3.2f;
            fitScale = Math.min(fitScale, defaultScale);
            // On an unusable ratio the matrix stays reset and translated and scale stays 0, so the
            // next call tries again.
            if (fitScale <= 0 || Float.isNaN(fitScale) || Float.isInfinite(fitScale)) return;

            float finalFitScale = fitScale;
            // Scaling about the rounded-up centre of visibleArea keeps the content centre there.
            float pivotX = (float) Math.ceil(visibleArea.left + visibleArea.width() / 2f);
            float pivotY = (float) Math.ceil(visibleArea.top + visibleArea.height() / 2f);
            matrix.postScale(finalFitScale, finalFitScale, pivotX, pivotY);
            // scale holds the running zoom and fitScale the reference used by pinch limits.
            scale = finalFitScale;
            this.fitScale = finalFitScale; // 记录自适应缩放比例
        }

        notifyMatrixChanged(); // 通知目标点可见性变化
    }

    /**
     * 主动重绘制
     */
    public void sendCriticalDraw() {
        // Critical messages draw at once on the draw thread and also cancel a pending throttled
        // flush, since this frame already shows the newest state.
        sendMapDataToHandler(DrawMapMessageType.Critical);
    }

    /**
     * 数据变化时更新地图
     */
    public void sendDataUpdateDraw() {
        // FromDevice draws are limited to one per 1200ms.
        sendMapDataToHandler(DrawMapMessageType.FromDevice);
    }

    /**
     * 用户交互时更新地图
     */
    public void sendInteractionDraw() {
        // Default draws are limited to one per 50ms.
        sendMapDataToHandler(DrawMapMessageType.Default);
    }

    /**
     * Message what is the type's ordinal. Removing queued messages of the same type first leaves
     * at most one waiting per type. Nothing is sent without map info or a draw thread.
     */
    public final void sendMapDataToHandler(DrawMapMessageType msgType) {
        if (mapEditInfo == null) {
            LogUploadUtils.e("mapSurfaceView sendMapDataToHandler: currentMapBean is null");
            return;
        }
        if (workHandler != null) {
            workHandler.removeMessages(msgType.ordinal());
            if (msgType == DrawMapMessageType.Critical) {
                workHandler.removeMessages(FLUSH_MESSAGE_WHAT);
            }
            LogUtil.d("BriroLinMapTrace", "MapSurfaceView sendMapDataToHandler (Merged): msgType=" + msgType);
            Message message = Message.obtain();
            message.what = msgType.ordinal();
            workHandler.sendMessage(message);
        } else {
            LogUploadUtils.e("mapSurfaceView sendMapDataToHandler: mWorkingThreadHandler is null");
        }
    }

    /**
     * Runs on the draw thread; drawReady is checked again under the lock because the surface may
     * have gone since the message was queued.
     */
    public final void drawMap() {
        synchronized (drawLock) {
            if (drawReady) {
                renderer.drawMap(getHolder(), matrix, device, offsetX, offsetY, scale, statusBean);
            }
        }
    }

    //region 对设备数据的监听
    public final void drawInteractionIfReady() {
        // Fits, then sends a throttled Default draw, only when a surface, map data and visible
        // area are all present.
        if (drawReady && mapEditInfo != null && visibleArea != null) {
            fitMapToView(); // 执行适配
            sendInteractionDraw(); // 执行绘制
        }
    }

    /**
     * Observers are tied to lifeCycleDelegate, so they follow this view's lifecycle; the current
     * map is loaded right away rather than waiting for the next change.
     */
    public final void observeDeviceData() {
        observeCurrentMap();
        setMapInfo(device.getCurrentMap().getValue());
        device.getStatus().observe(lifeCycleDelegate, this::onStatusChanged);
        device.getForbiddenZone().observe(lifeCycleDelegate, this::onForbiddenZoneChanged);
        device.getPartialCleaning().observe(lifeCycleDelegate, this::onPartialCleaningChanged);
        device.getPersonalizedCleaning().observe(lifeCycleDelegate, this::onPersonalizedCleaningChanged);
        device.getSelectRoomId().observe(lifeCycleDelegate, this::onSelectRoomChanged);
        device.getStuckPoint().observe(lifeCycleDelegate, this::onStuckPointChanged);
        device.isOnline().observe(lifeCycleDelegate, this::onOnlineStateChanged);
    }

    public final void observeCurrentMap() {
        device.getCurrentMap().observe(lifeCycleDelegate, this::setMapInfo);
    }

    /**
     * A null map is ignored and the previous map kept. A new map updates the origin at once, and
     * redraws only when not paused and the thread and visible area exist.
     */
    public final void setMapInfo(MapEditInfoBean mapEditInfoBean) {
        if (mapEditInfoBean != null) {
            this.mapEditInfo = mapEditInfoBean;
            mapOx = mapEditInfo.getMapDataBean().getmMapOx();
            map0y = mapEditInfo.getMapDataBean().getmMapOy();
            if (!paused && workHandler != null && visibleArea != null) {
                fitMapToView();
                sendCriticalDraw();
            }
        }
    }

    /**
     * Status, forbidden-zone, personalized-cleaning and room-selection changes use the throttled
     * FromDevice path, and all skip drawing while paused.
     */
    public final void onStatusChanged(Status status) {
        if (paused)
            return;
        sendDataUpdateDraw();
    }

    public final void onForbiddenZoneChanged(List<DrawSquareBean> drawSquareBeans) {
        if (paused)
            return;
        sendDataUpdateDraw();
    }

    /**
     * Partial-box changes come from the user's own drags, so they draw through the unthrottled
     * Critical path.
     */
    public final void onPartialCleaningChanged(List<DrawSquareBean> drawSquareBeans) {
        if (paused)
            return;
        sendCriticalDraw();
    }

    public final void onPersonalizedCleaningChanged(List<CleaningCustomBean> cleaningCustomBeans) {
        if (paused)
            return;
        sendDataUpdateDraw();
    }

    public final void onSelectRoomChanged(List<Integer> selectRoom) {
        if (paused)
            return;
        sendDataUpdateDraw();
    }

    /**
     * A cleared point redraws and repositions only if a point was shown before. A new point,
     * beyond 0.001 in either axis, clears any dismissal so the bubble shows again.
     */
    public final void onStuckPointChanged(float[] stuckPoint) {
        if (paused)
            return;
        if (stuckPoint == null) {
            if (lastStuckPoint != null) {
                lastStuckPoint = null;
                stuckTipDismissed = false;
                sendDataUpdateDraw();
                notifyMatrixChanged();
            }
            return;
        }
        if (lastStuckPoint != null
                && Math.abs(stuckPoint[0] - lastStuckPoint[0]) <= 0.001f
                && Math.abs(stuckPoint[1] - lastStuckPoint[1]) <= 0.001f) {
            return;
        }
        stuckTipDismissed = false;
        lastStuckPoint = new float[]{stuckPoint[0], stuckPoint[1]};
        sendDataUpdateDraw();
        notifyMatrixChanged();
    }

    /**
     * On BRIROLIN devices the online flag is tracked here for the bubble; on others the bubble is
     * told directly. device must be set.
     */
    public final void onOnlineStateChanged(Boolean online) {
        if (device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            boolean isOnline = Boolean.TRUE.equals(online);
            // Coming back online clears a dismissal, so the bubble can show again for the same
            // stuck point.
            if (isOnline && !deviceOnline) {
                stuckTipDismissed = false;
            }
            deviceOnline = isOnline;
            if (!paused) updateStuckTipBubblePosition();
        } else {
            if (!paused) {
                if (stuckTipBubbleView != null && online != null) {
                    stuckTipBubbleView.setOnlineState(online);
                }
            }
        }
    }
    //endregion

    /**
     * 根据当前地图坐标更新 StuckTipBubbleView 的位置，部分在屏幕外时自动隐藏
     */
    public void updateStuckTipBubblePosition() {
        // Places the icon and bubble over the stuck point after map, data or online changes. Each
        // step hides what cannot show: the bubble while the device is not ready, both views with
        // no point, and the icon once it is fully outside the visible bounds.
        if (!autoStuckTipEnabled) {
            return;
        }
        ensureLottieStuckPointView();
        ensureStuckTipBubbleView();
        boolean deviceReady = isDeviceReady();
        // The icon ignores clicks while the device is not ready.
        stuckPointView.setEnabled(deviceReady);
        if (!deviceReady) {
            stuckTipBubbleView.animate().cancel();
            stuckTipBubbleView.setVisibility(View.GONE);
        }
        // With no stuck point, both views hide and the dismissal resets, so a later point shows
        // its bubble again.
        if (device == null || device.getStuckPoint().getValue() == null) {
            if (stuckTipBubbleView != null && stuckTipBubbleView.getVisibility() == View.VISIBLE) {
                stuckTipBubbleView.hideWithAnimation();
            }
            if (stuckPointView != null) {
                stuckPointView.cancelAnimation();
                stuckPointView.setVisibility(View.GONE);
            }
            stuckTipDismissed = false;
            return;
        }
        float[] stuckPoint = device.getStuckPoint().getValue();
        float[] hostPos = mapPointToScreenPoint(stuckPoint[0], stuckPoint[1]);
        if (hostPos == null) return;
        View parentView = (ViewGroup) getParent();
        int parentWidth = parentView != null ? parentView.getWidth() : getWidth();
        int parentHeight = parentView != null ? parentView.getHeight() : getHeight();
        float iconSize = UIUtils.dp2Px(getContext(), 32);
        float halfSize = iconSize / 2f;
        float iconLeft = hostPos[0] - halfSize;
        float iconTop = hostPos[1] - halfSize;
        float minX = visibleArea != null ? visibleArea.left : 0;
        float minY = visibleArea != null ? visibleArea.top : 0;
        float maxX = visibleArea != null ? visibleArea.right : parentWidth;
        float maxY = visibleArea != null ? visibleArea.bottom : parentHeight;
        // Outside only when the 32dp icon has no overlap with the bounds. Example: bounds starting
        // at x 0 and a 32px icon with left edge at -20 still overlap, so it stays visible.
        boolean iconOutside = iconLeft + iconSize < minX || iconLeft > maxX
                || iconTop + iconSize < minY || iconTop > maxY;
        if (stuckPointView != null) {
            if (iconOutside) {
                stuckPointView.setVisibility(View.GONE);
            } else {
                stuckPointView.setTranslationX(iconLeft);
                stuckPointView.setTranslationY(iconTop);
                if (stuckPointView.getVisibility() != View.VISIBLE) {
                    stuckPointView.setVisibility(View.VISIBLE);
                    stuckPointView.playAnimation();
                }
            }
        }
        // The bubble follows the point while it fits. When it fits it also refreshes the online
        // state and shows again unless dismissed; otherwise it hides without animation.
        if (stuckTipBubbleView != null && deviceReady) {
            boolean shown = stuckTipBubbleView.updatePosition(hostPos[0], hostPos[1], parentWidth, parentHeight, halfSize, visibleArea);
            if (shown) {
                if (device != null && device.isOnline() != null) {
                    stuckTipBubbleView.setOnlineState(Boolean.TRUE.equals(device.isOnline().getValue()));
                }
                if (!stuckTipDismissed && stuckTipBubbleView.getVisibility() != View.VISIBLE) {
                    stuckTipBubbleView.showWithAnimation();
                }
            } else {
                if (stuckTipBubbleView.getVisibility() == View.VISIBLE) {
                    stuckTipBubbleView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The order matters: resolveTouchTarget tests ordinal 2, which is Partial.
     */
    public enum EditMode {
        WholeHouse, // 全屋清扫：不响应点击
        SelectZoneCleaning, // 选区清扫：点击房间切换选中状态
        Partial, // 局部清扫：点击/拖动/改大小等
        TimingTaskWholeHouse, // 定时全屋清扫：不响应点击
        TimingTaskSelectZoneCleaning, // 定时选区清扫：点击房间切换选中状态
        TimingTaskSelectZoneCleaningRoomSupportCustomize, // 定时选区清扫：点击房间回调 MapClickCallBack
        CustomMode, // 自定义模式：不响应点击
        ModifyRoomName // 修改房间名称：点击房间弹出改名弹窗
    }

    /**
     * Changes only the stored mode; callers redraw when they need the change shown.
     */
    public void setEditType(EditMode eventType) {
        this.statusBean.setEditType(eventType);
    }

    public EditMode getEditType() {
        return this.statusBean.mEditType;
    }

    public void setEditLocked(boolean locked) {
        this.editLocked = locked;
    }

    public void setMapClickCallBack(MapClickCallBack mapClickCallBack) {
        this.mapClickCallBack = mapClickCallBack;
    }

    /**
     * device must not be null, since observeDeviceData uses it straight away. The renderer gets
     * the same pointMargin for its dotted-line offset, so hit areas match what is drawn.
     */
    public void setDevice(SweeperDevice device) {
        this.device = device;
        pointMargin = DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device) ? 10 : 20;
        if (renderer != null) {
            renderer.setDOTTED_LINE_OFFSET_VALUE(pointMargin);
        }
        observeDeviceData();
    }

    // 点击房间时回调房间ID(clickRoomId)
    public interface MapClickCallBack {
        void mapClick(int clickRoomId);
    }

    /**
     * Adds a box only while fewer than the maximum exist. The box is centred on the map point
     * under the centre of visibleArea, or of the view when that is null.
     */
    public void addPlanZone() {
        if(isPlanZoneCountReachLimit()){
            float visibleCenterX;
            if (visibleArea != null) {
                visibleCenterX = visibleArea.left + visibleArea.width() / 2f;
            } else {
                visibleCenterX = getWidth() / 2f;
            }
            float visibleCenterY;
            if (visibleArea != null) {
                visibleCenterY = visibleArea.top + visibleArea.height() / 2f;
            } else {
                visibleCenterY = getHeight() / 2f;
            }

            float[] mapCenterPoint = MapDataHelper.Companion.invertMatrixWithOffset(
                    matrix,
                    visibleCenterX,
                    visibleCenterY,
                    offsetX + mapOx,
                    offsetY + map0y
            );

            float finalX = mapCenterPoint != null ? mapCenterPoint[0] : 0f;
            // Box coordinates use y pointing up, so the inverted y is negated.
            float finalY = mapCenterPoint != null ? (-mapCenterPoint[1]) : 0f;

            float localScale = scale;
            if (localScale <= 0f) {
                float[] mvals = new float[9];
                matrix.getValues(mvals);
                // Before the first fit scale is 0, so the matrix's x scale is used, and 1 if that
                // is not positive either.
                localScale = mvals[Matrix.MSCALE_X];
            }
            if (localScale <= 0f) localScale = 1f;
            // 默认区域边长 100dp，换算为地图坐标后取一半
            float realSize = (float) UIUtils.dp2Px(getContext(), 100) / localScale / 2;

            // 插入新的区域到 planSquare
            int planSquareSize = getPlanSquareData().size();
            // Each existing box shifts the new one by 12dp right and down. Example at density 1
            // with scale 2 and two boxes: half-side 100/2/2 = 25 and shift 24/2 = 12.
            float offset01 = (float) UIUtils.dp2Px(getContext(), planSquareSize * 12) / localScale;
            addPartialCleaningData(new DrawSquareBean(
                    finalX - realSize + offset01,
                    finalY + realSize - offset01,
                    finalX + realSize + offset01,
                    finalY - realSize - offset01)
            );
            // The new box is appended, so its index is the old size, and it becomes selected.
            setPlanSquareSelectIndex(planSquareSize);
            // Warns when the limit is now reached, but only where more than one box is allowed.
            if (getMaxPlanZoneCount() > 1 && !isPlanZoneCountReachLimit()) {
                ToastUtils.showToast(UIUtils.getString(R.string.max_clean_zone_tip, getMaxPlanZoneCount()));
            }
        } else {
            ToastUtils.showToast(UIUtils.getString(R.string.text_max_cleaning_area_count, getMaxPlanZoneCount()));
        }
    }

    /**
     * Returns true while fewer boxes than the maximum exist; addPlanZone adds only when this is
     * true.
     */
    public boolean isPlanZoneCountReachLimit() {
        return getPlanSquareData().size() < getMaxPlanZoneCount();
    }

    /**
     * One box when supportM260MapInteraction holds, five otherwise.
     */
    public final int getMaxPlanZoneCount() {
        return DeviceFunctionConfiguration.INSTANCE.supportM260MapInteraction(device) ? 1 : 5;
    }

    // 绘制点击目标
    public void drawPointCleaningTarget(float[] locationInfo) {
        // Stores map coordinates with y negated to match box coordinates, or clears the target
        // with null, then redraws at once.
        if (locationInfo != null) {
            if (pointCleaningTarget == null) {
                pointCleaningTarget = new float[2];
            }
            //逻辑坐标 （地图坐标）
            pointCleaningTarget[0] = locationInfo[0];
            pointCleaningTarget[1] = -locationInfo[1];
        } else {
            pointCleaningTarget = null;
        }
        sendCriticalDraw();
    }

    public void setOnStuckCloseClickListener(Runnable listener) {
        this.stuckCloseListener = listener;
    }

    public void setOnStuckSetRestrictedZoneClickListener(Runnable listener) {
        this.stuckRestrictedZoneListener = listener;
    }

    /**
     * Creates the views if needed, so callers never get null while the view has a context.
     */
    public StuckTipBubbleView getStuckTipBubbleView() {
        ensureStuckTipBubbleView();
        return stuckTipBubbleView;
    }

    /**
     * Disabling hides both views right away; enabling shows nothing until the next
     * updateStuckTipBubblePosition.
     */
    public void setEnableAutoStuckTip(boolean enable) {
        this.autoStuckTipEnabled = enable;
        if (!enable) {
            if (stuckTipBubbleView != null) {
                stuckTipBubbleView.setVisibility(View.GONE);
            }
            if (stuckPointView != null) {
                stuckPointView.cancelAnimation();
                stuckPointView.setVisibility(GONE);
            }
        }
    }

    /**
     * Drops queued draws. DrawingHandler checks hasMessages, so a removed flush is scheduled again
     * later.
     */
    public void onPause() {
        this.paused = true;
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * BRIROLIN devices reposition the stuck views first, since online changes may have arrived
     * while paused. Then the map fits and draws if everything is ready.
     */
    public void onResume() {
        this.paused = false;
        if (device != null && device.isPlatform(IOTConfig.IotPlatform.BRIROLIN)) {
            updateStuckTipBubblePosition();
        }
        if (workHandler != null && drawReady && mapEditInfo != null && visibleArea != null) {
            fitMapToView();
            sendInteractionDraw();
        }
    }

    /**
     * The first fit can wait for the layout to report a measured area, so it is started here once
     * the area is over 50px each way.
     */
    public void setVisibleArea(Rect visibleArea) {
        this.visibleArea = visibleArea;
        // 未缩放初始时需等待可视区域测量完成后再适配
        if (scale == 0f && mapEditInfo != null && visibleArea != null
                && visibleArea.width() > 50 && visibleArea.height() > 50) {
            refreshMapIfVisible();
        }
    }

    public void setRechargeIconSize(float radius) {
        if (renderer != null) {
            renderer.setRechargeIconSize(radius);
        }
    }

    public void setPaintWidth(float paintWidth) {
        if (renderer != null) {
            renderer.setPathPaintWidth(paintWidth);
        }
    }

    // 事件拦截
    public boolean userInteractEnabled;

    public void setOnMapMatrixChangeListener(OnMapMatrixChangeListener listener) {
        this.matrixChangeListener = listener;
    }

    /**
     * Called on the UI thread after each matrix change, once overlays and the stuck views have
     * moved.
     */
    public OnMapMatrixChangeListener matrixChangeListener;

    /**
     * The scale detector sees every event first, so a pinch can clear touchDown before ACTION_MOVE
     * would drag. Every event is consumed while interaction is enabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userInteractEnabled)
            return false;
        lastTouchEvent = event;
        scaleDetector.onTouchEvent(event);

        int action = event.getActionMasked(); // 使用 getActionMasked
        // Coordinates are truncated to whole pixels before hit testing and dragging.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the gesture while the map is panned or
                    // edited.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                touchDown = true;
                downX = x;
                downY = y;
                lastTouchTime = System.currentTimeMillis();

                TranslateBean translateBean = resolveTouchTarget(downX, downY);
                translationType = translateBean.type;

                selectedIndex = translateBean.getPosition(); // 记录选区

                // Touching a box selects it at once and redraws the frame; a miss keeps the
                // previous selection until release.
                if (selectedIndex != -1) {
                    setPlanSquareSelectIndex(selectedIndex);
                    sendCriticalDraw(); // 绘制选框
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (touchDown) {
                    dispatchDrag(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // ACTION_UP decides taps; ACTION_CANCEL only releases the parent, so a cancelled
                // gesture never counts as a tap.
                handleTap(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    /**
     * Runs on the draw thread. Critical draws at once, Default and FromDevice are throttled
     * separately, and a throttled request becomes one delayed flush that draws the latest pending
     * type.
     */
    public static class DrawingHandler extends Handler {
        public static final long DEFAULT_INTERVAL_MS = 50;
        public static final long DEVICE_INTERVAL_MS = 1200;
        public static final int DRAW_FLUSH_WHAT = 200; // 用于延迟触发绘制

        public final MapSurfaceView surfaceView;
        public long lastDefaultDrawTime = 0;
        public long lastDeviceDrawTime = 0;

        public DrawMapMessageType pendingType = null;
        public boolean flushScheduled = false;

        public DrawingHandler(Looper looper, MapSurfaceView surfaceView) {
            super(looper);
            this.surfaceView = surfaceView;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // While there is no surface every message is dropped, flushes included.
            if (!surfaceView.drawReady) return;

            long now = System.currentTimeMillis();

            // 如果是 flush（延迟到的绘制任务）
            if (msg.what == DRAW_FLUSH_WHAT) {
                // A flush draws once and stamps the time of the type that was pending; the
                // Critical path never changes these times.
                if (pendingType != null) {
                    surfaceView.drawMap();

                    if (pendingType == DrawMapMessageType.Default) {
                        lastDefaultDrawTime = now;
                    } else if (pendingType == DrawMapMessageType.FromDevice) {
                        lastDeviceDrawTime = now;
                    }

                    pendingType = null;
                }
                flushScheduled = false;
                return;
            }

            // Works because every other what sent here is an ordinal from 0 to 2.
            DrawMapMessageType type = DrawMapMessageType.values()[msg.what];

            if (type == DrawMapMessageType.Critical) {
                surfaceView.drawMap();
                return;
            }

            if (type == DrawMapMessageType.Default || type == DrawMapMessageType.FromDevice) {
                // Example: a Default draw 30ms after the last one waits 50 - 30 = 20ms. A
                // FromDevice draw 200ms after its last one waits 1000ms.
                long interval = type == DrawMapMessageType.Default ? DEFAULT_INTERVAL_MS : DEVICE_INTERVAL_MS;
                long lastTime = (type == DrawMapMessageType.Default) ? lastDefaultDrawTime : lastDeviceDrawTime;

                if (now - lastTime >= interval) {
                    surfaceView.drawMap();
                    if (type == DrawMapMessageType.Default) {
                        lastDefaultDrawTime = now;
                    } else {
                        lastDeviceDrawTime = now;
                    }
                } else {
                    // 保存最新类型，并在延迟后执行一次
                    pendingType = type;
                    // A Critical draw, onPause or surfaceDestroyed removes a queued flush and leaves
                    // the flag set, so the queue is asked as well.
                    if (!flushScheduled || !hasMessages(DRAW_FLUSH_WHAT)) {
                        flushScheduled = true;
                        sendEmptyMessageDelayed(DRAW_FLUSH_WHAT, interval - (now - lastTime));
                    }
                }
            } else {
                LogUploadUtils.e("Unknown message type: " + type);
            }
        }
    }

    public interface OnMapMatrixChangeListener {
        void onMapMatrixChanged();
    }

    /**
     * Ordinals 0 to 2 are used as message what values, so they must stay apart from the flush
     * value 200.
     */
    public enum DrawMapMessageType {
        /**
         * 普通 UI 操作绘制
         */
        Default,
        /**
         * 立即绘制
         */
        Critical,
        /**
         * 设备上报绘制
         */
        FromDevice,
        ;
    }

    /**
     * A sibling view kept centred on a map point by updateAllMapOverlays.
     */
    public static class MapOverlayItem {
        public View view;
        public float logicalX;
        public float logicalY;

        public MapOverlayItem(View view, float logicalX, float logicalY) {
            this.view = view;
            this.logicalX = logicalX;
            this.logicalY = logicalY;
        }
    }
}
