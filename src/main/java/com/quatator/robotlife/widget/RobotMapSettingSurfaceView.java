/*
 * Renders a robot cleaner's laser map, its cleaning path, the charging dock and the robot on a
 * SurfaceView, and lets the user place a target point, cleaning zones and no-go zones on it before
 * they are sent to the device as hex frames. Map bytes come in through setLaserMapData and are
 * parsed on an IO thread into mapData, mapIds, houseList and mMapBitmap: a 24-byte header, LZ4
 * data and then 2-bit cells with optional room ids. Path bytes come in through setPathLaserData
 * and are parsed into mPath. A 20 ms poll waits until the surface exists and the path step has
 * finished, then refreshMap rebuilds mMapMatrix and drawPath paints every layer between one lock
 * and one unlock of the surface canvas. On ACTION_DOWN a touch is classified by editType into
 * touchType and touchPosition; each later move drags the map, moves the point, or moves or resizes
 * the hit zone, and each of these is followed by a full redraw.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.Lz4Util;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.bean.HouseBean;
import com.quatator.robotlife.bean.MapDataBean;
import com.quatator.robotlife.bean.TranslateBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.tuya.core.MapDataHelper;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.MapBeautify;
import com.quatator.robotlife.observable.BaseObserver;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.ui2.map.MapMathUtils;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RobotMapSettingSurfaceView extends SurfaceView {

    /** 区域选中框外扩距离 */
    public static final int SQUARE_MARGIN = 20;
    /** 按下到抬起小于该时长视为点击 */
    public static final int CLICK_TIMEOUT_MS = 200;

    /*屏幕中心点*/
    public int screenCenterY;
    /**
     * Set once in initScreenCenter to the same value as centerX. mMapOfx is derived from it, which
     * centres the map bitmap horizontally.
     */
    public int screenCenterX;
    /**
     * One ARGB colour per map cell in row-major order (index = y * mWidth + x). finishMapLoad
     * fills it and decodeMapData turns it into mMapBitmap.
     */
    public int[] pixels;
    public Bitmap mMapBitmap;
    public Paint mChargePaint;
    /**当前扫地机所处坐标x,y*/
    public int mCurrentX;
    /**
     * Together with mCurrentX, the last point of the parsed path in map drawing coordinates. It is
     * written by parseLaserPath and parsePathBytes and used for the robot icon, for the default
     * target point and by isContainCurrentLocation.
     */
    public int mCurrentY;
    /*路径的原始数据*/
    public byte[] mPathBytes;
    /*整个地图数据原始的byte*/
    public byte[] mLaserMapBytes;
    public Bitmap mCurrentPositionBitmap;//未回充，机器人在哪进行显示
    /**
     * Dock position in map cells, measured from the bitmap's top-left; drawPath adds
     * mMapOfx/mMapOfy to it. dealHistoryLaserMapData divides the header value by 10. The pairs
     * (999, 999) and (0, 0) suppress the dock icon.
     */
    public int mChargeX;
    public int mChargeY;
    public Bitmap mRechargeBitmap;//充电桩位置图标
    public Bitmap mDeleteBitmap;//禁区删除图片
    /**
     * Receives the same scale factor and pan deltas that are applied to mMapMatrix, so that
     * another view can follow the zoom and pan.
     */
    public MatrixCallback matrixCallback;
    public Bitmap mPointBitmap;//定位点图标
    public removeForbidCallback mRemoveForbidCallback;
    public Bitmap mBigOrSmallBitmap;//区域调整大小图标
    public Bitmap mForbiddenBitmap;//禁区调整大小图标
    /**
     * Copy of the configured map scale. drawPath subtracts it from the bitmap's x position, but
     * only for divisional maps.
     */
    public float mMapScaleCopy;
    /**
     * Top-left corner of the dock icon. drawPath recomputes it on each frame while the origin is
     * known, and the robot icon snaps to it while the robot is charging.
     */
    public int chargeIconX;
    public int chargeIconY;
    /**画路线的画笔*/
    public Paint mPathPaint;
    /**
     * Last path point relative to centerX, with x pointing right. mLaserOffsetY is measured
     * relative to centerY with y pointing up. getLaserLastPath adds the map origin to both.
     */
    public int mLaserOffsetX;
    /**
     * After each successful parsePathBytes this points to the same Path object as mPath; it is not
     * a separate copy.
     */
    public Path pathCache;      // 缓存历史路径
    public int mLaserOffsetY;
    /**
     * The fill and stroke paints are shared by plan and forbid zones; each drawing loop sets their
     * colour again before drawing every zone.
     */
    public Paint mFillPaint;
    public CallBack mCallback;
    public Paint mStrokePaint;
    public Paint mDashPaint;
    /**
     * Wall-clock time of the last ACTION_DOWN, used by handleClick to tell a tap from a drag.
     */
    public long lastTouchTime;
    public Paint mRoundRectPaint; //区域标签框
    public Paint mTextPaint;//区域标签文本
    public Paint mBigTextPaint;
    public Paint mCrossPaint;
    public SurfaceHolder mSurfaceHolder;
    /**
     * Becomes true in surfaceCreated. Until then refreshMap skips rebuilding the matrix, although
     * drawPath still tries to lock the canvas.
     */
    public boolean canDraw;
    /**
     * Pivot for pinch zoom and the reference point for every screen/map conversion.
     * initScreenCenter gives it the same value as screenCenterY.
     */
    public int centerY;
    /**
     * Valid only between lockCanvas and unlockCanvasAndPost inside drawPath or surfaceCreated.
     * drawPoseIcon draws straight onto it, so it must be called from within drawPath.
     */
    public Canvas mCanvas;//画布
    public int centerX;
    /**
     * Set when the surface is destroyed so that the next surfaceCreated repaints and restarts the
     * map draw.
     */
    public boolean pendingDraw;
    /**路线*/
    public Path mPath;
    public boolean isScaling;
    /**
     * True from the first accepted drag move until ACTION_UP. While it is set, refreshMap keeps
     * the current matrix instead of resetting it.
     */
    public boolean isDragging;
    /**
     * Room id of each cell, parallel to mapData, with -1 where the input had no byte. Every room
     * step first checks that its length equals mapData.length.
     */
    public int[] mapIds;
    /**
     * Together with showPlanSquare and showForbidSquare, decides which overlay layers drawPath
     * paints.
     */
    public boolean showPointSquare;
    public Disposable mMapLoadDisposable;
    public boolean showPlanSquare;
    public Disposable mPathDisposable;
    public boolean showForbidSquare;
    public Disposable mDrawMapDisposable;
    /**
     * Set whenever the event holds more than one pointer and cleared only on ACTION_DOWN. Once a
     * second finger has touched during a gesture, moves are ignored until the next fresh press.
     */
    public boolean isMultiTouch;
    public Disposable intervalDisposable;
    /**
     * Last pointer position already applied. Drag and move steps use the difference from it and
     * then overwrite it, so each ACTION_MOVE applies only the increment since the previous one.
     */
    public int touchStartX;    // 触摸起始坐标
    public int touchStartY;
    public Context context;
    /*子型号*/
    public final String KPV = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    /**地图对象的矩阵声明*/
    public Matrix mMapMatrix = new Matrix();
    /**
     * Last non-empty forbidden-zone frame built by forbiddenFrame, or a value set through
     * setForbidData.
     */
    public String forbidData = "";
    /**
     * Used only by parseLaserPath and never set back to true. Later calls therefore continue the
     * path from lastX/lastY instead of starting with moveTo.
     */
    public boolean firstPoint = true;
    /**
     * Type byte taken from byte 0 of the map header. LaserSweeperMapProtocolHelper.isDivisional on
     * this byte chooses between the room-id decoding and colouring and the packed 4-cells-per-byte
     * decoding.
     */
    public byte mMapType = 0;
    /**
     * Kind of target hit on ACTION_DOWN: 0 pans the map, 1 moves the point, 4 and 10 resize the
     * bottom-right corner of a plan or forbid zone, 6 and 12 move one, and 13 and 7 delete one on
     * click.
     */
    public int touchType = 0;
    /**
     * Index of the zone hit on ACTION_DOWN, or -1. For the selected-first check in findForbidTouch
     * it carries selectedIndex.
     */
    public int touchPosition = -1;
    /**
     * Cleaning zones in map drawing coordinates, the same space that drawPath draws them in.
     * addPlanZone caps the list at 5. appLocationToRobot converts them when they are sent.
     */
    public final List<DrawSquareBean> planZones = new ArrayList<>();
    /**
     * No-go zones in map drawing coordinates. addForbidZone caps the list at 8.
     */
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    /**
     * Robot origin in map cells, counted from the bitmap's left edge; mapOriginY is counted from
     * its top edge. A value of -1 means not yet known, and path parsing, pose placement and the
     * center offset wait for it.
     */
    public int mapOriginX = -1;
    public int mapOriginY = -1;
    /*地图的偏移量*/
    public int mMapOfx = 0;
    /**
     * With mMapOfx, the top-left of the map bitmap in drawing coordinates, computed as screen
     * centre minus half the map size. For a 601-wide map with screenCenterX 540 this gives 540 -
     * 300 = 240.
     */
    public int mMapOfy = 0;
    /*机器人位置*/
    public int mPoseX = -65536;
    /**
     * Together with mPoseX, the point given by setPoseXY. The value -65536 means no point.
     */
    public int mPoseY = -65536;
    /*实际地图应该显示的位置*/
    public int mTranSx = -65536;
    /**
     * Together with mTranSx, the target point in map drawing coordinates, moved by touch and drawn
     * by drawPoseIcon. The value -65536 means not placed.
     */
    public int mTranSy = -65536;
    /**
     * Lets loadMap(false) be delivered at most once through the guarded paths. Each path that
     * reports the end clears it first.
     */
    public boolean needLoadMap = true;
    /**
     * True between loadMap(true) in setLaserMapData and the matching loadMap(false).
     * notifyLoadMapFinished reports the end only while it is true.
     */
    public boolean history = false;
    public boolean showCharge = true;
    /**
     * Set in surfaceCreated. startInterval does not draw until it is true.
     */
    public boolean isMapReady = false;
    /**
     * Set when path parsing has finished, or when there is no path or no origin to parse against.
     * startInterval waits for it.
     */
    public boolean pendingMapDraw = false;
    /*放大比例*/
    public float scale = 3.2F;
    /**
     * Reference for the pinch-zoom limits. setMapDataInfo sets both this and scale; onScale
     * changes only scale.
     */
    public float mScaleBase = 3.2F;
    /**
     * Map cell that applyCenterOffset brings to the screen centre. setCenterOffsetXY replaces (0,
     * 0) with (300, 300).
     */
    public int centerOffsetX = 0;
    public int centerOffsetY = 0;
    /**
     * With offsetX, the total pan in screen pixels. It is multiplied by every zoom factor so that
     * the conversion helpers can remove the pan before removing the scale.
     */
    public int offsetYValue = 0;
    public int offsetX = 0;
    /*传入的地图的宽高*/
    public int mWidth = 601;
    /**
     * Both dimensions default to 601. The map header overrides them, and they size mapData before
     * any map is loaded.
     */
    public int mHeight = 601;
    /**
     * Previous path point as whole numbers, used by isClose to decide between lineTo and moveTo.
     */
    public int lastX = -1;
    public int lastY = -1;
    /**
     * Side of the delete and resize handle icons. isNearHandle uses half of it as the hit radius
     * around the top-left handle.
     */
    public final int CORNER_SIZE = UIUtils.dp2Px(5);
    /**
     * Side of the dock and robot icons in drawPath; half of it is the box that
     * isContainChargeLocation tests.
     */
    public final int iRadis = UIUtils.dp2Px(4);
    /*0:定位点 1:区域 2:禁区*/
    public int editType = 0;
    /**
     * Cell value 0 marks a free, cleanable cell and 1 the other drawn cell kind. Both count toward
     * room bounds; any other value is painted with the background. Filling with 3 therefore gives
     * an empty map.
     */
    public byte[] mapData = new byte[mHeight * mWidth];
    /**
     * One entry per room id from 5 to 32 found while decoding. Its bounds are widened cell by cell
     * in finishMapLoad.
     */
    public final List<HouseBean> houseList = new ArrayList<>();
    public final int mDefaultZoneColor;
    public final int mHighlightColor;
    public final int mBackgroundColor;
    public final int mPlanStrokeColor;
    public final int mForbidStrokeColor;
    public final int mPlanColor;
    public final int mForbidColor;
    /**
     * Index into planZones or forbidZones, depending on editType, since one field serves both
     * lists. The selected zone is drawn with a dashed frame, handles and a size label.
     */
    public int selectedIndex;  // 当前选中的区域（-1表示无选中）
    public final CustomScaleGestureDetector scaleDetector;
    /**
     * Hex digit alphabet. charToByte and hexStringToBytes use indexOf on it to turn a character
     * into its nibble value.
     */
    public String hex;
    public final int mMapBackgroundColor;
    /**
     * Compared with the stored device model name to pick the colour of free cells in
     * finishMapLoad.
     */
    public String deviceModelName;
    boolean isCanScale;
    public boolean canTranslate;

    public RobotMapSettingSurfaceView(Context context) {
        this(context, null);
    }

    public RobotMapSettingSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public RobotMapSettingSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDefaultZoneColor = -8459777;
        mHighlightColor = -16696520;
        mBackgroundColor = UIUtils.getColor(com.quatator.library.R.color.white);
        mPlanStrokeColor = UIUtils.getColor(ColorUtils.setColor(R.color.color_plan_stroke, R.color.color_plan_okp_stroke,
                R.color.color_plan_useer_stroke));
        mForbidStrokeColor = UIUtils.getColor(R.color.color_forbid_stroke);
        mPlanColor = UIUtils.getColor(ColorUtils.setColor(R.color.color_plan_square, R.color.color_plan_okp_square,
                R.color.color_plan_useer_square));
        mForbidColor = UIUtils.getColor(R.color.color_forbid_square);
        selectedIndex = -1;
        // The listener accepts a step only if the resulting scale stays within 0.65 to 2.5 times
        // mScaleBase. With a base of 3.2 that is 2.08 to 8.0; a step past either end is dropped
        // entirely rather than clamped.
        scaleDetector = new CustomScaleGestureDetector(getContext(), new CustomScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull CustomScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                float newScale = scale * scaleFactor;
                double newScaleValue = newScale;
                // 缩放范围限制在基础比例的0.65~2.5倍
                if (newScaleValue >= mScaleBase * 0.65 && newScaleValue <= mScaleBase * 2.5) {
                    // The matrix scales about the fixed view centre, while matrixCallback is given
                    // the gesture focus point.
                    mMapMatrix.postScale(scaleFactor, scaleFactor, centerX, centerY);
                    scale = newScale;
                    // Pan offsets are scaled with the map so the conversion helpers still line up.
                    // For example, offsetX 100 at factor 1.1 becomes 110.
                    offsetX = UIUtils.getFloatToInt(offsetX * scaleFactor);
                    offsetYValue = UIUtils.getFloatToInt(offsetYValue * scaleFactor);
                    if (matrixCallback != null) {
                        matrixCallback.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    }
                    drawPath();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(@NonNull CustomScaleGestureDetector detector) {
                isScaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(@NonNull CustomScaleGestureDetector detector) {
                isScaling = false;
            }
        });
        hex = "0123456789ABCDEF";
        mMapBackgroundColor = UIUtils.getColor(R.color.color_map_background);
        deviceModelName = "T1";
        isCanScale = true;
        canTranslate = true;
        this.context = context;
        // Must run after the colour fields are assigned, because initPaints reads mPlanStrokeColor
        // for the corner-line paint.
        initSurfaceCallback();
    }

    /**
     * 拖动地图
     */
    public final void dragMap(int x, int y) {
        // Ignored during a pinch, after any second finger in the current gesture, and when
        // translation is turned off.
        if (!isScaling && !isMultiTouch && canTranslate) {
            int deltaX = x - touchStartX;
            int deltaY = y - touchStartY;
            // 应用平移变换
            mMapMatrix.postTranslate(deltaX, deltaY);
            Log.d("MainActivityA", "Pdx:" + deltaX + ",Pdy:" + deltaY);
            // offsetX and offsetYValue keep the total pan in step with the translation posted to
            // the matrix.
            offsetX += deltaX;
            offsetYValue += deltaY;
            if (matrixCallback != null) {
                matrixCallback.postTranslate(deltaX, deltaY);
            }
            isDragging = true;
            // Moving the baseline makes the next move apply only its own delta.
            touchStartX = x;
            touchStartY = y;
            drawPath();
        }
    }

    /*解决中心点偏移问题*/
    public final void applyCenterOffset() {
        // Waits until the robot origin is known. Both center offsets must be non-zero, so an
        // offset of 0 on a single axis skips the correction entirely.
        if (mapOriginX >= 0 && mapOriginY >= 0) {
            if (centerOffsetX != 0 && centerOffsetY != 0) {
                // The pan needed to bring centerOffsetX to the screen centre at the current zoom.
                // For example, (540 - 300) * 3.2 gives 768 pixels. It replaces the stored offsets
                // rather than adding to them.
                int offsetXInt = UIUtils.getFloatToInt((screenCenterX - centerOffsetX) * scale);
                int offsetYInt = UIUtils.getFloatToInt((screenCenterY - centerOffsetY) * scale);
                offsetX = offsetXInt;
                offsetYValue = offsetYInt;
                mMapMatrix.postTranslate(offsetXInt, offsetYInt);
            }
        }
    }

    /**
     * Drags the bottom-left corner of a no-go zone while top and right stay fixed. An index out of
     * range is ignored.
     */
    public final void resizeForbidZoneBottomLeft(int eventX, int eventY, int index) {
        if (index >= 0 && index < forbidZones.size()) {
            // 坐标转换: Screen → Map
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            // The second step removes the zoom about centerX/centerY and yields map drawing
            // coordinates. The same two-step conversion is used wherever a touch becomes a map
            // point.
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean forbidZone = forbidZones.get(index);
            float oldTop = forbidZone.getTop();
            float oldRight = forbidZone.getRight();
            float newBottom = rectangular[1];
            // Keeps the zone at least 26 units tall. With oldTop 100 and the finger at 110, the
            // bottom becomes 126.
            newBottom = (newBottom - oldTop < 26.0F) ? oldTop + 26.0F : newBottom;
            float newLeft = rectangular[0];
            // Likewise keeps it at least 26 units wide. With oldRight 200 and the finger at 190,
            // the left becomes 174.
            forbidZone.setLeft((oldRight - newLeft < 26.0F) ? oldRight - 26.0F : newLeft);
            forbidZone.setBottom(newBottom);
            forbidZones.set(index, forbidZone);
            drawPath();
        }
    }

    /**
     * Drags the top-left corner of a no-go zone with right and bottom fixed, keeping at least 26
     * units each way.
     */
    public final void resizeForbidZoneTopLeft(int eventX, int eventY, int index) {
        if (index >= 0 && index < forbidZones.size()) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean forbidZone = forbidZones.get(index);
            float oldRight = forbidZone.getRight();
            float oldBottom = forbidZone.getBottom();
            float newTop = rectangular[1];
            // For example, with oldBottom 200 and the finger at 190, the top is pushed up to 174.
            newTop = (oldBottom - newTop < 26.0F) ? oldBottom - 26.0F : newTop;
            float newLeft = rectangular[0];
            newLeft = (oldRight - newLeft < 26.0F) ? oldRight - 26.0F : newLeft;
            forbidZone.setTop(newTop);
            forbidZone.setLeft(newLeft);
            forbidZones.set(index, forbidZone);
            drawPath();
        }
    }

    /**
     * The resize handle sits on the outer frame, so the finger position is taken as the corner
     * plus SQUARE_MARGIN.
     */
    public final void resizeForbidZoneBottomRight(int eventX, int eventY, int index) {
        if (index >= 0 && index < forbidZones.size()) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean forbidZone = forbidZones.get(index);
            float oldLeft = forbidZone.getLeft();
            float oldTop = forbidZone.getTop();
            float newBottom = rectangular[1];
            // The minimum here is 30, and the margin is subtracted afterwards. With oldTop 100 and
            // the finger at 140 the bottom becomes 120; with the finger at 110 it becomes 130 - 20
            // = 110.
            newBottom = (newBottom - oldTop < 30.0F) ? oldTop + 30.0F : newBottom;
            float newRight = rectangular[0];
            newRight = (newRight - oldLeft < 30.0F) ? oldLeft + 30.0F : newRight;
            // 手柄位于外扩框角上，需减去外扩距离
            newBottom = newBottom - SQUARE_MARGIN;
            // Never lets the bottom pass above the top; in practice the height cannot fall below
            // 10 after the margin.
            forbidZone.setBottom(newBottom > oldTop ? newBottom : oldTop);
            newRight = newRight - SQUARE_MARGIN;
            forbidZone.setRight(newRight > oldLeft ? newRight : oldLeft);
            forbidZones.set(index, forbidZone);
            drawPath();
        }
    }

    /**
     * Drags the top-right corner of a no-go zone with left and bottom fixed, keeping at least 26
     * units each way.
     */
    public final void resizeForbidZoneTopRight(int eventX, int eventY, int index) {
        if (index >= 0 && index < forbidZones.size()) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean forbidZone = forbidZones.get(index);
            float oldLeft = forbidZone.getLeft();
            float oldBottom = forbidZone.getBottom();
            float newTop = rectangular[1];
            newTop = (oldBottom - newTop < 26.0F) ? oldBottom - 26.0F : newTop;
            float newRight = rectangular[0];
            newRight = (newRight - oldLeft < 26.0F) ? oldLeft + 26.0F : newRight;
            forbidZone.setTop(newTop);
            forbidZone.setRight(newRight);
            forbidZones.set(index, forbidZone);
            drawPath();
        }
    }

    /**
     * 移动定位点
     */
    public final void movePose(int eventX, int eventY) {
        // Puts the target point straight under the finger, not shifted by the press offset. The
        // point must first have been hit (touchType 1) through findTouchTarget.
        float[] mapPointXY = MapScaleConversionHelper.getInstance()
                .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
        float[] rectangular = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
        // Stored as whole map units; isNotPoseBlank matches it to a cell on this grid.
        mTranSx = UIUtils.getFloatToInt(rectangular[0]);
        mTranSy = UIUtils.getFloatToInt(rectangular[1]);
        Log.d("MainActivityA", "PeventX:" + eventX + ",PeventY:" + eventY);
        Log.d("MainActivityA", "mTranSx=" + mTranSx + ",mTranSy:" + mTranSy);
        drawPath();
    }

    /**
     * Cleaning-zone counterpart of resizeForbidZoneBottomLeft, with the same 26-unit minimum.
     */
    public final void resizePlanZoneBottomLeft(int eventX, int eventY, int index) {
        if (index >= 0 && index < planZones.size()) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean zone = planZones.get(index);
            float oldTop = zone.getTop();
            float oldRight = zone.getRight();
            float newBottom = rectangular[1];
            newBottom = (newBottom - oldTop < 26.0F) ? oldTop + 26.0F : newBottom;
            float newLeft = rectangular[0];
            zone.setLeft((oldRight - newLeft < 26.0F) ? oldRight - 26.0F : newLeft);
            zone.setBottom(newBottom);
            planZones.set(index, zone);
            drawPath();
        }
    }

    /**
     * Cleaning-zone counterpart of resizeForbidZoneTopLeft, with the same 26-unit minimum.
     */
    public final void resizePlanZoneTopLeft(int eventX, int eventY, int index) {
        if (index >= 0 && index < planZones.size()) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean zone = planZones.get(index);
            float oldRight = zone.getRight();
            float oldBottom = zone.getBottom();
            float newTop = rectangular[1];
            newTop = (oldBottom - newTop < 26.0F) ? oldBottom - 26.0F : newTop;
            float newLeft = rectangular[0];
            newLeft = (oldRight - newLeft < 26.0F) ? oldRight - 26.0F : newLeft;
            zone.setTop(newTop);
            zone.setLeft(newLeft);
            planZones.set(index, zone);
            drawPath();
        }
    }

    /**
     * Cleaning-zone counterpart of resizeForbidZoneBottomRight: a 30-unit minimum, then the margin
     * is subtracted, so a zone can shrink to 10 units.
     */
    public final void resizePlanZoneBottomRight(int eventX, int eventY, int index) {
        if (index >= 0 && index < planZones.size()) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean zone = planZones.get(index);
            float oldLeft = zone.getLeft();
            float oldTop = zone.getTop();
            float newBottom = rectangular[1];
            newBottom = (newBottom - oldTop < 30.0F) ? oldTop + 30.0F : newBottom;
            float newRight = rectangular[0];
            newRight = (newRight - oldLeft < 30.0F) ? oldLeft + 30.0F : newRight;
            newBottom = newBottom - SQUARE_MARGIN;
            zone.setBottom(newBottom > oldTop ? newBottom : oldTop);
            newRight = newRight - SQUARE_MARGIN;
            zone.setRight(newRight > oldLeft ? newRight : oldLeft);
            planZones.set(index, zone);
            drawPath();
        }
    }

    /**
     * 抬起时判断是否为点击：点击删除图标则删除区域，点击空白则取消选中
     */
    public final void handleClick() {
        // A release within CLICK_TIMEOUT_MS of the press counts as a tap. Longer presses were
        // drags and are left as they are.
        if (Calendar.getInstance().getTimeInMillis() - lastTouchTime <= CLICK_TIMEOUT_MS) {
            // In no-go mode, a tap on the top-left handle (type 7) deletes that zone, and a tap on
            // empty map (type 0) clears the selection.
            if (editType == 2) {
                if (touchType == 7) {
                    removeForbidZone(touchPosition);
                } else if (touchType == 0 && selectedIndex != -1) {
                    selectedIndex = -1;
                    drawPath();
                }
            }
            if (editType == 1) {
                // In cleaning mode the top-left handle is type 13. The return skips the deselect
                // check below.
                if (touchType == 13) {
                    removePlanZone(touchPosition);
                    return;
                }
                if (touchType == 0 && selectedIndex != -1) {
                    selectedIndex = -1;
                    drawPath();
                }
            }
        }
    }

    /**
     * Drags the top-right corner of a cleaning zone with left and bottom fixed, keeping at least
     * 26 units each way.
     */
    public final void resizePlanZoneTopRight(int eventX, int eventY, int index) {
        if (index >= 0 && index < planZones.size()) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            DrawSquareBean zone = planZones.get(index);
            float oldLeft = zone.getLeft();
            float oldBottom = zone.getBottom();
            float newTop = rectangular[1];
            newTop = (oldBottom - newTop < 26.0F) ? oldBottom - 26.0F : newTop;
            float newRight = rectangular[0];
            newRight = (newRight - oldLeft < 26.0F) ? oldLeft + 26.0F : newRight;
            zone.setTop(newTop);
            zone.setRight(newRight);
            planZones.set(index, zone);
            drawPath();
        }
    }

    /**
     * Nibble value of an uppercase hex digit. A character outside the alphabet gives -1, which
     * becomes byte 0xFF.
     */
    public final byte charToByte(char c) {
        return (byte) hex.indexOf(c);
    }

    /**
     * 根据当前编辑模式判断按下位置命中的目标
     */
    public final TranslateBean findTouchTarget(int x, int y) {
        // The default of 1 means "point hit" and survives only in point mode (editType 0) when
        // isTouchPose succeeds.
        int type = 1;
        int position = -1;
        if (editType != 0) {
            if (editType == 1) {
                TranslateBean bean = findPlanTouch(x, y);
                type = bean.getType();
                position = bean.getPosition();
            } else if (editType == 2) {
                TranslateBean bean = findForbidTouch(x, y);
                type = bean.getType();
                position = bean.getPosition();
            } else {
                // An editType other than 0, 1 or 2 always pans the map.
                type = 0;
            }
        } else if (!isTouchPose(x, y)) {
            // In point mode a press away from the target point pans the map instead.
            type = 0;
        }
        return new TranslateBean(type, position);
    }

    /**
     * Stops the readiness poll if it is running. Calling it when it is not running is harmless.
     */
    public final void disposeInterval() {
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
    }

    /*发送清扫模式*/
    public final void sendCleanMode(String data, String mode) {
        // On success the device mode is published with setDeviceCleanMode. A failure only shows a
        // toast, and the mode is left unchanged.
        TuyaDeviceHandleUtils.getInstance().sendCleanModeDataN3(data, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }

            @Override
            public void onSuccess() {
                setDeviceCleanMode(mode);
                LogUtil.d("MainActivity", "app发送指令给服务器成功");
            }
        });
    }

    /**
     * Parses mLaserMapBytes on an IO thread, then starts the readiness poll on the main thread.
     * parseMapData catches its own errors, so onNext is still emitted after a failed parse.
     */
    public final void loadLaserMapAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                // Writes mapData, pixels, houseList and mMapBitmap from the background thread,
                // before drawPath reads them on the main thread.
                parseMapData(mLaserMapBytes);
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The poll, not this callback, starts drawing, because the surface may not
                        // exist yet.
                        startInterval();
                        if (mMapLoadDisposable != null && !mMapLoadDisposable.isDisposed()) {
                            mMapLoadDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mMapLoadDisposable = disposable;
                    }
                });
    }

    /**
     * 房间坐标
     */
    public final void expandHouseBounds(int idx, int x, int y) {
        // Grows the bounding box of the room that owns cell idx so it includes (x, y). Room ids of
        // 32 and above, and ids without a house entry, are skipped.
        if (mapIds != null && mapIds.length == mapData.length) {
            int mapID = mapIds[idx];
            if (mapID < 32) {
                int housePos = findHouseIndex(mapID);
                // Bounds start from the values given in decodeMapData and only ever widen through
                // min and max.
                if (housePos != -1) {
                    HouseBean houseBean = houseList.get(housePos);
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
                    houseList.set(housePos, houseBean);
                }
            }
        }
    }

    /**
     * Parses mPathBytes on an IO thread and then sets pendingMapDraw on the main thread, which
     * lets the readiness poll draw.
     */
    public final void loadPathAsync() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                parsePathBytes(mPathBytes);
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Set even when parsing returned early, so the map is still drawn without a path.
                pendingMapDraw = true;
                if (mPathDisposable != null && !mPathDisposable.isDisposed()) {
                    mPathDisposable.dispose();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                mPathDisposable = disposable;
            }
        });
    }

    //更新真实X坐标
    public final void updateHouseRealX(int mWidth, int mHeight) {
        // Narrows each room's x range to the cells that actually belong to it on the room's middle
        // row. The bounding box from finishMapLoad may include cells of other rooms.
        if (mapIds != null && mapIds.length == mapData.length && mapData.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean houseBean = houseList.get(i);
                int minY = houseBean.getMinY();
                int maxY = houseBean.getMaxY();
                int minX = houseBean.getMinX();
                int maxX = houseBean.getMaxX();
                //房间id
                int id = houseBean.getId();
                List<Integer> xPoint = new ArrayList<>();
                // Skipped when maxY is 0 or minY is still mHeight - 1.
                if (maxY != 0 && minY != mHeight - 1) {
                    // 取房间中间一行
                    int pos = ((maxY - minY) / 2 + minY) * mWidth;
                    // Scans the row from minX to maxX. For minY 10, maxY 30 and width 601, the row
                    // is 20, and the scan starts at index 20 * 601 + minX.
                    int midEnd = pos + maxX;
                    for (int j = minX + pos; j <= midEnd; j++) {
                        byte value = mapData[j];
                        // Only cells of this room with value 0 or 1 count. The smallest and
                        // largest column found become realMinX and realMaxX.
                        if (mapIds[j] == id && (value == 0 || value == 1)) {
                            xPoint.add(j % mWidth);
                        }
                    }
                    if (!xPoint.isEmpty()) {
                        int realMinX = Collections.min(xPoint);
                        int realMaxX = Collections.max(xPoint);
                        houseBean.setRealMinX(realMinX);
                        houseBean.setRealMaxX(realMaxX);
                        houseList.set(i, houseBean);
                    }
                }
            }
        }
    }

    /**
     * 将地图数据转换为像素颜色，并统计房间范围
     */
    public final void finishMapLoad() {
        // Colours each cell into pixels and, for divisional maps, builds per-room bounds. The
        // real-extent passes and label placement follow.
        if (mapData != null) {
            int minX = mWidth - 1;
            int minY = mHeight - 1;
            Map<Integer, Integer> fourColorMap = null;
            // The four-colour assignment is computed once per map and only when room ids match the
            // map size; otherwise fourColorMap stays null and colour index 0 is used.
            if (LaserSweeperMapProtocolHelper.isDivisional(mMapType)) {
                if (mapIds != null && mapIds.length == mapData.length) {
                    fourColorMap = FourColorHelper.getFourColorMap(mapData, mapIds, mWidth, mHeight, mMapType);
                }
            }
            int maxX = 0;
            int maxY = 0;
            for (int i = 0; i < mapData.length; i++) {
                byte value = mapData[i];
                if (value == 0) {
                    // Free cells take mMapBackgroundColor when the stored model name equals
                    // deviceModelName, and mDefaultZoneColor otherwise.
                    int resource = deviceModelName.equals(SharedPrefs.getInstance().getDeviceModelName())
                            ? mMapBackgroundColor : mDefaultZoneColor;
                    if (LaserSweeperMapProtocolHelper.isDivisional(mMapType)) {
                        if (mapIds != null && mapIds.length == mapData.length) {
                            int mapID = mapIds[i];
                            // Rooms 5 to 31 get the highlight colour picked for them by
                            // FourColorHelper, so neighbouring rooms differ. Id 0 gets a fixed
                            // colour, and other ids keep the colour chosen above.
                            if (mapID >= 5 && mapID < 32) {
                                int partNum = fourColorMap != null && fourColorMap.containsKey(mapID)
                                        ? fourColorMap.get(mapID) : 0;
                                resource = FourColorHelper.COLOR_HIGHLIGHT[partNum];
                            } else if (mapID == 0) {
                                resource = -3684409;
                            }
                        }
                    }
                    pixels[i] = resource;
                } else if (value == 1) {
                    // Cells with value 1 always get mHighlightColor, whatever their room.
                    pixels[i] = mHighlightColor;
                } else {
                    // Any other value, including the 3 used for missing data, is painted with the
                    // background colour.
                    pixels[i] = mBackgroundColor;
                }
                // Only drawn cells (0 or 1) widen the map and room bounds.
                if (value == 0 || value == 1) {
                    int x = i % mWidth;
                    int y = i / mWidth;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                    if (LaserSweeperMapProtocolHelper.isDivisional(mMapType)) {
                        expandHouseBounds(i, x, y);
                    }
                }
            }
            // The x pass must run before the y pass, because updateHouseRealY reads the middle
            // column from realMinX and realMaxX.
            updateHouseRealX(mWidth, mHeight);
            updateHouseRealY(mWidth, mHeight);
            // Label points are placed after both real ranges are known.
            MapDataHelper.Companion.updateRoomLabelPoints(houseList, mapData, mapIds, mWidth, mHeight);
        }
    }

    //更新真实y坐标
    public final void updateHouseRealY(int mWidth, int mHeight) {
        // Narrows each room's y range to its own cells in the column halfway between realMinX and
        // realMaxX.
        if (mapIds != null && mapIds.length == mapData.length && mapData.length > 0) {
            for (int i = 0; i < houseList.size(); i++) {
                HouseBean houseBean = houseList.get(i);
                int minY = houseBean.getMinY();
                int maxY = houseBean.getMaxY();
                int realMinX = houseBean.getRealMinX();
                int realMaxX = houseBean.getRealMaxX();
                //房间id
                int id = houseBean.getId();
                List<Integer> yList = new ArrayList<>();
                // Also skipped when the real x range still has its start values (realMaxX 0 or
                // realMinX mWidth - 1).
                if (maxY != 0 && minY != mHeight - 1 && realMaxX != 0 && realMinX != mWidth - 1) {
                    // 取房间中间一列
                    int xPair = (realMaxX - realMinX) / 2 + realMinX;
                    // For realMinX 40 and realMaxX 60 the column is 50. Every row from minY to
                    // maxY is checked at index row * mWidth + 50.
                    for (int j = minY; j <= maxY; j++) {
                        int index = j * mWidth + xPair;
                        byte value = mapData[index];
                        if (mapIds[index] == id && (value == 0 || value == 1)) {
                            yList.add(j);
                        }
                    }
                    if (!yList.isEmpty()) {
                        int realMinY = Collections.min(yList);
                        int realMaxY = Collections.max(yList);
                        houseBean.setRealMinY(realMinY);
                        houseBean.setRealMaxY(realMaxY);
                        houseList.set(i, houseBean);
                    }
                }
            }
        }
    }

    /**
     * Turns a beautified cell stream into mapData, mapIds, pixels, houseList and mMapBitmap.
     * mapWidth * mapHeight sets the cell count, and any exception leaves fields partly updated.
     */
    public final void decodeMapData(byte mapType, int mapOX, int mapOY, int mapWidth, int mapHeight, byte[] data) {
        int size = mapWidth * mapHeight;
        try {
            byte[] mapByte = new byte[size];
            // Both arrays are reallocated for every map. mapIds starts at -1, so cells beyond the
            // input stay without a room.
            pixels = new int[size];
            mapIds = new int[size];
            Arrays.fill(mapIds, -1);
            HashSet<Integer> uniqueMapIds = new HashSet<>();
            // Divisional maps hold one cell per byte with a room id; other maps pack four cells
            // into each byte.
            if (LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
                // 分区地图：高6位为房间id，低2位为类型
                for (int i = 0; i < size; i++) {
                    // Byte 0 of the decoded stream is skipped, so cell i comes from byte i + 1.
                    // Cells past the end of the data stay 0 in mapByte.
                    int rawIndex = i + 1;
                    if (rawIndex < data.length) {
                        byte dataByte = data[rawIndex];
                        // For example, byte 0x1D (0001 1101) gives room id 7 and cell value 1.
                        int mapId = (dataByte & 0xFC) >> 2;
                        mapByte[i] = (byte) (dataByte & 0x03);
                        mapIds[i] = mapId;
                        // Ids 5 to 32 create a house entry, which is one more id than
                        // expandHouseBounds accepts.
                        if (mapId >= 5 && mapId <= 32) {
                            uniqueMapIds.add(mapId);
                        }
                    }
                }
                Collections.sort(new ArrayList<>(uniqueMapIds));
            } else {
                // 普通地图：每字节存4个点
                int limit = (size + 3) / 4;
                for (int i = 0; i < limit; i++) {
                    int rawIndex = i + 1;
                    if (rawIndex < data.length) {
                        byte dataByte = data[rawIndex];
                        // Two bits per cell, high pair first. Byte 0xE4 (11 10 01 00) becomes
                        // cells 3, 2, 1, 0.
                        int b1 = (dataByte & 0xC0) >> 6;
                        int b2 = (dataByte & 0x30) >> 4;
                        int b3 = (dataByte & 0x0C) >> 2;
                        int b4 = dataByte & 0x03;
                        // On the last byte only the top pair is written. For 601 x 601 = 361201
                        // cells, limit is 90301, and the last byte fills index 361200 only.
                        if (i != limit - 1) {
                            mapByte[i * 4] = (byte) b1;
                            mapByte[i * 4 + 1] = (byte) b2;
                            mapByte[i * 4 + 2] = (byte) b3;
                            mapByte[i * 4 + 3] = (byte) b4;
                        } else {
                            mapByte[i * 4] = (byte) b1;
                        }
                    }
                }
            }
            // mapData is reused when its length already matches and replaced otherwise.
            if (mapData == null || mapData.length != size) {
                mapData = new byte[size];
            }
            // The copy is the full mapData length, which equals size after the check above.
            System.arraycopy(mapByte, 0, mapData, 0, mapData.length);
            if (mapData.length != pixels.length) {
                pixels = new int[mapData.length];
            }
            // Rooms are rebuilt from scratch for each map. Each starts with its extreme corner
            // values so that the min and max updates can widen it.
            houseList.clear();
            for (Integer integer : uniqueMapIds) {
                HouseBean houseBean = new HouseBean(integer, mapWidth - 1, 0, mapHeight - 1, 0,
                        mapWidth - 1, 0, mapHeight - 1, 0);
                houseList.add(houseBean);
            }
            // Must follow the copy into mapData, since finishMapLoad reads mapData and mapIds and
            // fills pixels.
            finishMapLoad();
            // The bitmap holds one pixel per cell; drawPath draws it unscaled inside the zoom
            // matrix.
            mMapBitmap = Bitmap.createBitmap(pixels, mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送指令
     */
    public final void sendLaserPose(String sendData) {
        // Sends a prepared hex frame. Failure shows the same toast as sendCleanMode, and success
        // is only logged.
        TuyaDeviceHandleUtils.getInstance().startLaserPose(sendData, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                LogUtil.d("MainActivity", "app发送指令给服务器成功vvvv");
            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.show(UIUtils.getString(R.string.forbidden_error_tips));
            }
        });
    }

    public final Bitmap loadRawBitmap(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        res.getValue(resId, value, true); // 获取资源原始密度
        // Decoding at the resource's own density with inScaled off keeps the icon at its stored
        // pixel size, whatever the screen density.
        options.inTargetDensity = value.density;
        options.inScaled = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 禁区模式下判断按下位置命中的禁区及手柄
     */
    public final TranslateBean findForbidTouch(int x, int y) {
        // Starting at size lets the first pass test the selected zone, so it wins over zones drawn
        // on top of it. The passes after that go from the last zone to the first.
        int index = forbidZones.size();
        int type;
        while (true) {
            type = 0;
            if (index < 0 || forbidZones.isEmpty()) {
                index = -1;
                break;
            }
            DrawSquareBean zone = null;
            // The first pass has no zone when nothing is selected and simply moves on.
            if (forbidZones.size() == index) {
                // 先检查当前选中的禁区
                if (selectedIndex != -1 && selectedIndex < forbidZones.size()) {
                    zone = forbidZones.get(selectedIndex);
                }
            } else {
                zone = forbidZones.get(index);
            }
            if (zone != null) {
                float left = zone.getLeft();
                float top = zone.getTop();
                float right = zone.getRight();
                float bottom = zone.getBottom();
                // The outer frame is the zone grown by SQUARE_MARGIN; the handles sit on its
                // corners.
                float outerTop = top - SQUARE_MARGIN;
                float outerLeft = left - SQUARE_MARGIN;
                float[] mapPointXY = MapScaleConversionHelper.getInstance()
                        .getOffsetConversionMapValue(x, y, offsetX, offsetYValue, scale);
                float[] rectangular = MapScaleConversionHelper.getInstance()
                        .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
                float mapX = rectangular[0];
                float mapY = rectangular[1];
                boolean inX = mapX >= outerLeft && mapX <= right + SQUARE_MARGIN;
                boolean inY = mapY >= outerTop && mapY <= bottom + SQUARE_MARGIN;
                // The top-left handle (delete) is checked before the resize handle and the body.
                if (isNearHandle(outerLeft, outerTop, mapX, mapY)) {
                    type = 7;
                    break;
                }
                // The bottom-right handle gives type 10, which handleMove sends to the resize
                // method.
                if (isNearPoint(right + SQUARE_MARGIN, bottom + SQUARE_MARGIN, rectangular[0], rectangular[1])) {
                    type = 10;
                    break;
                }
                // A press anywhere inside the outer frame moves the zone (type 12).
                if (inX && inY) {
                    type = 12;
                    break;
                }
            }
            // No hit on this zone, so the next lower index is tried; below 0 the result is type 0
            // and position -1.
            index--;
        }
        // A hit on the first pass reports selectedIndex, not the sentinel loop index.
        return new TranslateBean(type, index == forbidZones.size() ? selectedIndex : index);
    }

    /**
     * Linear search that returns the last index with the id, or -1 when none matches.
     */
    public final int findHouseIndex(int houseId) {
        int houseIndex = -1;
        for (int i = 0; i < houseList.size(); i++) {
            if (houseList.get(i).getId() == houseId) {
                houseIndex = i;
            }
        }
        return houseIndex;
    }

    public final Bitmap decodeSampledBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds a sample size down to a power of two, so 5 decodes at a quarter of
        // the width and height.
        options.inSampleSize = 5;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Pulls a point toward the screen centre, giving centre + (p - centre) / scale. With scale 2
     * and centre 500, x 300 becomes 400. A point on the centre line is unchanged.
     */
    public final float[] scalePointToCenter(float x, float y) {
        if (x < screenCenterX) {
            x += (screenCenterX - x) * (scale - 1.0F) / scale;
        } else if (x > screenCenterX) {
            x -= (x - screenCenterX) * (scale - 1.0F) / scale;
        }
        if (y < screenCenterY) {
            y += (screenCenterY - y) * (scale - 1.0F) / scale;
        } else if (y > screenCenterY) {
            y -= (y - screenCenterY) * (scale - 1.0F) / scale;
        }
        return new float[]{x, y};
    }

    /**
     * Turns a rectangle given relative to the robot origin (y up) into map drawing coordinates.
     * The result is {l + ox, oy - t, r + ox, oy - b}, where ox = mapOriginX + mMapOfx and oy =
     * mapOriginY + mMapOfy.
     */
    public final float[] computeMapRect(float screenL, float screenT, float screenR, float screenB) {
        float mapL = screenL + (mapOriginX + mMapOfx);
        float mapT = mapOriginY + mMapOfy - screenT;
        float halfWidth = (screenR + (mapOriginX + mMapOfx) - mapL) / 2.0F;
        float cx = mapL + halfWidth;
        float halfHeight = (mapOriginY + mMapOfy - screenB - mapT) / 2.0F;
        float cy = mapT + halfHeight;
        return new float[]{cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight};
    }

    public final float getWidthScale(int mapWidth) {
        // Available width is the screen width minus 20dp. Maps up to 188 cells wide use the fixed
        // 3.2.
        int availableWidth = ScreenUtils.getScreenWidth(context) - UIUtils.dp2Px(20);
        // For example, with 1020 px available and a 601-cell map the ratio is 1.697. Since that is
        // at least 1.5, the result is 0.697.
        if (mapWidth > 188) {
            float ratio = UIUtils.getFloatDecimal(availableWidth * 1.0F / mapWidth, 3);
            return ratio >= 1.5 ? ratio - 1.0F : ratio;
        }
        return 3.2F;
    }

    public final float getHeightScale(int mapHeight) {
        // Height counterpart of getWidthScale, with 56dp subtracted from the screen height.
        int availableHeight = ScreenUtils.getScreenHeight(context) - UIUtils.dp2Px(56);
        if (mapHeight > 188) {
            float ratio = UIUtils.getFloatDecimal(availableHeight * 1.0F / mapHeight, 3);
            return ratio >= 1.5 ? ratio - 1.0F : ratio;
        }
        return 3.2F;
    }

    /**
     * Converts the rectangle's centre with getInMapRealAxisXY about the screen centre and divides
     * the half extents by scale. A 100 px wide rectangle at scale 2 becomes 50 map units wide.
     */
    public final float[] screenRectToMap(float left, float top, float right, float bottom) {
        float width = right - left;
        float height = bottom - top;
        float[] center = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(width / 2.0F + left, height / 2.0F + top, screenCenterX, screenCenterY, scale);
        float cx = center[0];
        float cy = center[1];
        return new float[]{cx - width / (scale * 2.0F), cy - height / (scale * 2.0F),
                width / (scale * 2.0F) + cx, height / (scale * 2.0F) + cy};
    }

    /**
     * 区域模式下判断按下位置命中的区域及手柄
     */
    public final TranslateBean findPlanTouch(int x, int y) {
        // Searches from the last cleaning zone down, so the zone drawn on top wins. The size ==
        // index branch below is never entered from this start.
        int index = planZones.size() - 1;
        while (true) {
            int type = 0;
            if (index >= 0 && !planZones.isEmpty()) {
                DrawSquareBean zone;
                if (planZones.size() == index) {
                    if (selectedIndex != -1) {
                        zone = planZones.get(selectedIndex);
                    } else {
                        zone = planZones.get(index - 1);
                    }
                } else {
                    zone = planZones.get(index);
                }
                float left = zone.getLeft();
                float top = zone.getTop();
                float right = zone.getRight();
                float bottom = zone.getBottom();
                float outerTop = top - SQUARE_MARGIN;
                float outerLeft = left - SQUARE_MARGIN;
                float[] mapPointXY = MapScaleConversionHelper.getInstance()
                        .getOffsetConversionMapValue(x, y, offsetX, offsetYValue, scale);
                float[] rectangular = MapScaleConversionHelper.getInstance()
                        .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
                float mapX = rectangular[0];
                float mapY = rectangular[1];
                boolean inX = mapX >= outerLeft && mapX <= right + SQUARE_MARGIN;
                boolean inY = mapY >= outerTop && mapY <= bottom + SQUARE_MARGIN;
                // The top-left handle (type 13) comes first, then the bottom-right resize handle
                // (type 4), then the body (type 6).
                if (isNearHandle(outerLeft, outerTop, mapX, mapY)) {
                    type = 13;
                } else if (isNearPoint(right + SQUARE_MARGIN, bottom + SQUARE_MARGIN, rectangular[0], rectangular[1])) {
                    type = 4;
                } else {
                    // No hit on this zone, so the loop continues with the previous one.
                    if (!inX || !inY) {
                        index--;
                        continue;
                    }
                    type = 6;
                }
            } else {
                index = -1;
            }
            // On a miss the loop has ended with index -1 and type 0, which means "pan the map".
            return new TranslateBean(type, index == planZones.size() ? selectedIndex : index);
        }
    }

    public void addDefaultForbidZone() {
        // Adds one centred no-go zone, but only when there is none yet and the view is in no-go
        // mode.
        if (CollectionUtils.getSize(forbidZones) == 0 && editType == 2) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(centerX, centerY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            float currentScale = scale;
            // Falls back to the matrix's x scale when scale is not positive, and then to 1, so the
            // size division below cannot use zero.
            if (currentScale <= 0.0F) {
                if (mMapMatrix != null) {
                    float[] values = new float[9];
                    mMapMatrix.getValues(values);
                    currentScale = values[0];
                }
            }
            float validScale = currentScale <= 0.0F ? 1.0F : currentScale;
            // The zone is 100dp on screen whatever the zoom. At 3 px per dp and scale 3.2 that is
            // 300 / 3.2 = 93.75 map units.
            float size = UIUtils.dp2Px(getContext(), 100) / validScale;
            float halfSize = size / 2.0F;
            DrawSquareBean drawSquareBean = new DrawSquareBean(rectangular[0] - halfSize, rectangular[1] - halfSize,
                    rectangular[0] + halfSize, rectangular[1] + halfSize);
            forbidZones.add(drawSquareBean);
            if (CollectionUtils.getSize(forbidZones) > 0) {
                // The new zone is selected so that its handles show at once.
                selectedIndex = forbidZones.size() - 1;
            }
            drawPath();
        }
    }

    /*填充禁区数据*/
    public void addForbidData(float left, float top, float right, float bottom) {
        // Appends a zone as given, with no coordinate conversion and no limit on the count.
        if (forbidZones != null) {
            DrawSquareBean drawSquareBean = new DrawSquareBean(left, top, right, bottom);
            forbidZones.add(drawSquareBean);
        }
    }

    public void addForbidZone() {
        // Adds at most 8 no-go zones, and only in no-go mode.
        if (forbidZones.size() < 8 && editType == 2) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(centerX, centerY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            float currentScale = scale;
            if (currentScale <= 0.0F) {
                if (mMapMatrix != null) {
                    float[] values = new float[9];
                    mMapMatrix.getValues(values);
                    currentScale = values[0];
                }
            }
            if (currentScale <= 0.0F) {
                currentScale = 1.0F;
            }
            float size = UIUtils.dp2Px(getContext(), 100) / currentScale;
            float halfSize = size / 2.0F;
            // 每新增一个区域错开一段距离
            float shift = UIUtils.dp2Px(getContext(), forbidZones.size() * 12) / currentScale;
            // Each new zone is shifted by 12dp per existing zone. At 3 px per dp and scale 3 the
            // third zone moves 24 map units right and down, so it does not sit exactly on top of
            // the others.
            DrawSquareBean drawSquareBean = new DrawSquareBean(rectangular[0] - halfSize + shift,
                    rectangular[1] - halfSize + shift, rectangular[0] + halfSize + shift, rectangular[1] + halfSize + shift);
            forbidZones.add(drawSquareBean);
            if (CollectionUtils.getSize(forbidZones) > 0) {
                selectedIndex = forbidZones.size() - 1;
            }
            drawPath();
        }
    }

    /**
     * Appends a cleaning zone as given, with no conversion and no limit on the count.
     */
    public void addPlanData(float left, float top, float right, float bottom) {
        if (planZones != null) {
            DrawSquareBean drawSquareBean = new DrawSquareBean(left, top, right, bottom);
            planZones.add(drawSquareBean);
        }
    }

    public void addPlanZone() {
        // Adds at most 5 cleaning zones, and only in cleaning-zone mode; the size and offset rules
        // match addForbidZone.
        if (planZones.size() < 5 && editType == 1) {
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(centerX, centerY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            float currentScale = scale;
            if (currentScale <= 0.0F) {
                if (mMapMatrix != null) {
                    float[] values = new float[9];
                    mMapMatrix.getValues(values);
                    currentScale = values[0];
                }
            }
            if (currentScale <= 0.0F) {
                currentScale = 1.0F;
            }
            float size = UIUtils.dp2Px(getContext(), 100) / currentScale;
            float halfSize = size / 2.0F;
            float shift = UIUtils.dp2Px(getContext(), planZones.size() * 12) / currentScale;
            DrawSquareBean drawSquareBean = new DrawSquareBean(rectangular[0] - halfSize + shift,
                    rectangular[1] - halfSize + shift, rectangular[0] + halfSize + shift, rectangular[1] + halfSize + shift);
            planZones.add(drawSquareBean);
            if (CollectionUtils.getSize(planZones) > 0) {
                selectedIndex = planZones.size() - 1;
            }
            drawPath();
        }
    }

    /**
     * 将地图坐标转换为机器坐标
     */
    public int[] appLocationToRobot(float mapX, float mapY) {
        // Converts to robot units: x is measured right of the origin and y up from it, then
        // multiplied by 10. With mapOriginX 200, mMapOfx 240 and mapX 460, x becomes 200.
        int[] point = new int[2];
        float targetX = mapX - (mapOriginX + mMapOfx);
        float targetY = mapOriginY + mMapOfy - mapY;
        point[0] = UIUtils.getFloatToInt(targetX * 10.0F);
        point[1] = UIUtils.getFloatToInt(targetY * 10.0F);
        return point;
    }

    public final void onMapLoadEnd() {
        // Reports the end of loading whenever a callback exists, with no history check.
        // needLoadMap is cleared only if it was set.
        if (mCallback != null) {
            mCallback.loadMap(false);
            history = false;
        }
        if (needLoadMap) {
            needLoadMap = false;
        }
    }

    public byte[] base64Decode(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Empty or null input gives null instead of an empty array.
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * Two lowercase hex digits per byte, so {0x0A, 0xFF} gives "0aff".
     */
    public String byteToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The mask makes negative bytes print as 80 to ff instead of as sign-extended values.
            String hexValue = Integer.toHexString(bytes[i] & 0xff);
            if (hexValue.length() == 1) {
                hexValue = "0".concat(hexValue);
            }
            builder.append(hexValue);
        }
        return builder.toString().trim();
    }

    /**
     * Screen centre and paints must be ready before any surface callback can draw.
     */
    public final void initSurfaceCallback() {
        initScreenCenter();
        initPaints();
        mSurfaceHolder = getHolder();
        /*监听Surface状态变化*/
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // The new surface is cleared to the background at once, before any map is
                // available.
                mCanvas = holder.lockCanvas();
                try {
                    mCanvas.drawColor(mBackgroundColor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mCanvas != null) {
                        holder.unlockCanvasAndPost(mCanvas);
                    }
                }
                // Only a surface that was destroyed earlier triggers a repaint; the first creation
                // leaves drawing to the readiness poll.
                if (pendingDraw) {
                    drawPath();
                    onStartDrawMap();
                }
                pendingDraw = false;
                // These flags open the way for refreshMap and the readiness poll.
                canDraw = true;
                isMapReady = true;
                Log.d("MainActivityS", "isCanvas=true");
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Drawing after this point fails to lock a canvas, so the flag makes the next
                // surfaceCreated redraw.
                pendingDraw = true;
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }
        });
        setFocusable(true);
        setKeepScreenOn(true);// 保持屏幕常亮
        setFocusableInTouchMode(true); // 允许获取焦点
    }

    public void clearForbidData() {
        if (!CollectionUtils.isEmpty(forbidZones)) {
            forbidZones.clear();
        }
    }

    /**
     * Resets the zoom and pan matrix in place; mapping or path data are left untouched.
     */
    public void clearPathData() {
        if (mMapMatrix != null) {
            mMapMatrix.reset();
            return;
        }
        mMapMatrix = new Matrix();
    }

    public void clearPlanData() {
        if (!CollectionUtils.isEmpty(planZones)) {
            planZones.clear();
        }
    }

    public final void initPaints() {
        mFillPaint = new Paint();
        mStrokePaint = new Paint();
        mDashPaint = new Paint();
        mFillPaint.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main));
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(0.5F);
        mDashPaint.setColor(UIUtils.getColor(R.color.color_9EA2A8));
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setStrokeWidth(0.5F);
        // 3-unit dashes with 1-unit gaps. It is drawn inside the zoom matrix, so on screen it
        // grows with scale.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{3.0F, 1.0F}, 0.0F));
        mRoundRectPaint = new Paint();
        mRoundRectPaint.setColor(UIUtils.getColor(R.color.color_round_rect));
        mRoundRectPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(3.0F);
        // Text sizes are in map units because they are drawn through the zoom matrix.
        mTextPaint.setTextSize(6.8F);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(UIUtils.getColor(R.color.white));
        mTextPaint.setLetterSpacing(0.2F);
        mPathPaint = new Paint();
        mPathPaint.setColor(UIUtils.getColor(R.color.white));
        mPathPaint.setAntiAlias(true); //防锯齿
        mPathPaint.setStrokeWidth(1.0F);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setPathEffect(new CornerPathEffect(1.0F));
        mChargePaint = new Paint();
        mChargePaint.setColor(UIUtils.getColor(R.color.color_35bcfd));
        mChargePaint.setAntiAlias(true); //防锯齿
        mChargePaint.setStrokeWidth(4.0F);
        mChargePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBigTextPaint.setStyle(Paint.Style.FILL);
        mBigTextPaint.setStrokeWidth(5.0F);
        mBigTextPaint.setTextSize(14.0F);
        mBigTextPaint.setTextAlign(Paint.Align.CENTER);
        mBigTextPaint.setColor(UIUtils.getColor(R.color.white));
        mCrossPaint = new Paint();
        mCrossPaint.setStrokeWidth(2.5F);
        mCrossPaint.setColor(mPlanStrokeColor);
    }

    /**
     * Synchronous counterpart of parseMapData that also reads origin and dock positions from the
     * header. Input of 24 bytes or less yields an empty map.
     */
    public void dealHistoryLaserMapData(byte[] bytes) {
        if (bytes != null && bytes.length > 24) {
            try {
                // Big-endian 16-bit fields: bytes 4-5 are the width and bytes 6-7 the height.
                // Bytes 0x02 0x59 give 601.
                mWidth = (bytes[5] & 0xFF) + ((bytes[4] << 8) & 0xFF00);
                mHeight = (bytes[7] & 0xFF) + ((bytes[6] << 8) & 0xFF00);
                // Origin (bytes 8-11) and dock (bytes 14-17) are divided by 10 with integer
                // division, so 2005 becomes 200.
                mapOriginX = ((bytes[9] & 0xFF) + ((bytes[8] << 8) & 0xFF00)) / 10;
                mapOriginY = ((bytes[11] & 0xFF) + ((bytes[10] << 8) & 0xFF00)) / 10;
                mChargeX = ((bytes[15] & 0xFF) + ((bytes[14] << 8) & 0xFF00)) / 10;
                mChargeY = ((bytes[17] & 0xFF) + ((bytes[16] << 8) & 0xFF00)) / 10;
                // Everything after the 24-byte header is LZ4 data, decompressed with 500000 as the
                // size argument.
                int dataLength = bytes.length - 24;
                byte[] laserData = new byte[dataLength];
                System.arraycopy(bytes, 24, laserData, 0, dataLength);
                // Beautify and decodeMapData are both given the type byte from the header.
                mMapType = bytes[0];
                byte[] outputPixels = MapBeautify.mapBeautify(Lz4Util.safeDecompressorByte(laserData, 500000), bytes[0],
                        mHeight, mWidth, "", "");
                decodeMapData(mMapType, mapOriginX, mapOriginY, mWidth, mHeight, outputPixels);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure, so the caller is always told that loading ended,
                // at most once.
                if (mCallback != null && needLoadMap) {
                    needLoadMap = false;
                    mCallback.loadMap(false);
                }
            }
        } else {
            // Missing data marks every cell as 3, which finishMapLoad would paint as background.
            Arrays.fill(mapData, (byte) 3);
            if (mCallback != null && needLoadMap) {
                needLoadMap = false;
                mCallback.loadMap(false);
            }
        }
    }

    /**
     * Stores the bytes and parses them asynchronously; null reports the end of loading at once.
     * The type argument is not read.
     */
    public void dealLaserMapData(byte[] bytes, int type) {
        mLaserMapBytes = bytes;
        if (bytes != null) {
            loadLaserMapAsync();
            return;
        }
        notifyLoadMapFinished();
    }

    /**
     * The path is parsed only once the map origin is known. Otherwise the bytes are kept and
     * pendingMapDraw lets the map draw without a path.
     */
    public void dealLaserPathData(byte[] pathData) {
        //这个是存放路径的原始数据
        mPathBytes = pathData;
        if (mapOriginX != -1 && mapOriginY != -1) {
            loadPathAsync();
            return;
        }
        pendingMapDraw = true;
    }

    /**
     * Scales the bitmap into the width x height box at (x, y); a null bitmap draws nothing.
     */
    public void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height) {
        Rect destRect = new Rect(x, y, width + x, height + y); // 目标矩形区域
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, destRect, null);
        }
    }

    //绘制地图、路线，充电桩，机器人位置,禁区，规划
    public void drawPath() {
        // Repaints the whole frame: background, then everything else under mMapMatrix. Every
        // overlay is drawn in map drawing coordinates.
        try {
            mCanvas = mSurfaceHolder.lockCanvas();
            if (mCanvas == null) {
                return;
            }
            mCanvas.drawColor(mBackgroundColor);
            // The map, path, icons and zones that follow are all in map space; only the background
            // clear is in screen space.
            mCanvas.concat(mMapMatrix);
            // Overlays are drawn only once a map bitmap exists and the origin is known.
            if (mMapBitmap != null && mapOriginX != -1) {
                // Recomputed on every frame, so a size change from a new header moves the map and
                // every map-to-robot conversion.
                mMapOfx = screenCenterX - mWidth / 2;
                mMapOfy = screenCenterY - mHeight / 2;
                // A non-positive size falls back to centring a 600-cell map.
                if (mHeight <= 0 || mWidth <= 0) {
                    mMapOfx = screenCenterX - 300;     //地图的偏移量x
                    mMapOfy = screenCenterY - 300;     //地图的偏移量y
                }
                // The bitmap's x position depends on the device model and submodel: +1, +4, or 4
                // minus mMapScaleCopy for divisional maps.
                boolean isT1 = "T1".equals(SharedPrefs.getInstance().getDeviceModelName());
                if (isT1 && !"T1-oppo".equals(KPV)) {
                    mCanvas.drawBitmap(mMapBitmap, mMapOfx + 1, mMapOfy, mPathPaint);
                } else if (!LaserSweeperMapProtocolHelper.isDivisional(mMapType)) {
                    mCanvas.drawBitmap(mMapBitmap, mMapOfx + 4, mMapOfy, mPathPaint);
                } else {
                    mCanvas.drawBitmap(mMapBitmap, 4.0F - mMapScaleCopy + mMapOfx, mMapOfy, mPathPaint);
                }
                if (mapOriginY >= 0 && mapOriginX >= 0) {
                    /*由于点每次会绘制在点的左上角，所以每次要从点中心减去点半径的长度*/
                    chargeIconX = MapMathUtils.offsetToInt(iRadis, 2.0F, mChargeX + mMapOfx);
                    chargeIconY = MapMathUtils.offsetToInt(iRadis, 2.0F, mChargeY + mMapOfy);
                }
                // The robot icon is drawn only when a path exists, since mCurrentX/mCurrentY come
                // from the path.
                if (mPath != null) {
                    mCanvas.save();
                    mCanvas.drawPath(mPath, mPathPaint);
                    mCanvas.restore();
                    if (showCharge) {
                        int left = mCurrentX - iRadis / 2;
                        int top = mCurrentY - iRadis / 2;
                        if (mCurrentPositionBitmap != null) {
                            // While the robot is charging, the icon snaps to the dock icon unless
                            // it is already within 5 units of it or the dock lies beyond 601.
                            if (!TuyaDeviceHandleUtils.getInstance().getOnChargingPile()) {
                                drawImage(mCanvas, mCurrentPositionBitmap, left, top, iRadis, iRadis);
                            } else {
                                // The match uses the icon's top-left against the dock icon's
                                // top-left, with 5 units of tolerance on each axis.
                                boolean isEquals1 = left <= chargeIconX + 5 && left >= chargeIconX - 5;
                                boolean isEquals2 = top <= chargeIconY + 5 && top >= chargeIconY - 5;
                                if (isEquals1 && isEquals2 || mChargeX > 601 || mChargeY > 601) {
                                    drawImage(mCanvas, mCurrentPositionBitmap, left, top, iRadis, iRadis);
                                } else {
                                    drawImage(mCanvas, mCurrentPositionBitmap, chargeIconX, chargeIconY, iRadis, iRadis);
                                }
                            }
                        } else {
                            mCanvas.drawCircle(mCurrentX, mCurrentY, UIUtils.dp2Px(2), mChargePaint);
                        }
                    }
                }
                // The dock is drawn unless its coordinates are (999, 999) or (0, 0).
                if ((mChargeX != 999 || mChargeY != 999) && (mChargeX != 0 || mChargeY != 0)) {
                    drawImage(mCanvas, mRechargeBitmap, chargeIconX, chargeIconY, iRadis, iRadis);
                }
                // Layer order makes the zone type being edited draw last and on top: no-go zones
                // in mode 2, point and cleaning zones otherwise.
                if (editType == 2) {
                    if (showPlanSquare) {
                        drawPlanZones(mCanvas);
                    }
                    if (showPointSquare) {
                        drawPoseIcon();
                    }
                    if (showForbidSquare) {
                        drawForbidZones(mCanvas);
                    }
                } else {
                    if (showForbidSquare) {
                        drawForbidZones(mCanvas);
                    }
                    if (showPlanSquare) {
                        drawPlanZones(mCanvas);
                    }
                    if (showPointSquare) {
                        drawPoseIcon();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The canvas is posted even after an error in drawing, so the surface is not left
            // locked.
            if (mCanvas != null) {
                try {
                    mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                } catch (Exception e) {
                    Log.e("drawMap", "unlockCanvasAndPost: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Sets the single reference point for zoom and all conversions. It is based on screen size,
     * not view size.
     */
    public final void initScreenCenter() {
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        // 设置屏幕中心点（偏移56dp）
        centerX = width / 2;
        // Raised by 56dp. For a 1080 x 2340 screen at 3 px per dp this gives (540, 1002).
        centerY = height / 2 - UIUtils.dp2Px(56);
        screenCenterY = centerY;
        screenCenterX = centerX;
    }

    /**
     * True when (px, py) lies within half of CORNER_SIZE of (cx, cy) on both axes; the lower
     * bounds are exclusive and the upper ones inclusive.
     */
    public final boolean isNearHandle(float cx, float cy, float px, float py) {
        boolean xNear = px > cx - CORNER_SIZE / 2.0F && px <= CORNER_SIZE / 2.0F + cx;
        boolean yNear = py > cy - CORNER_SIZE / 2.0F && py <= CORNER_SIZE / 2.0F + cy;
        return xNear && yNear;
    }

    /**
     * Same box test as isNearPoint, with a 4dp half-width.
     */
    public final boolean isNearPointDp(float cx, float cy, float px, float py) {
        boolean xNear = px > cx - UIUtils.dp2Px(4) && px <= cx + UIUtils.dp2Px(4);
        boolean yNear = py > cy - UIUtils.dp2Px(4) && py <= cy + UIUtils.dp2Px(4);
        return xNear && yNear;
    }

    /**
     * 获取当前机器的点
     */
    public int[] getCurrentPointXY() {
        // Maps the robot position from map coordinates back to screen pixels, adding the current
        // zoom and pan.
        int[] point = new int[2];
        if (mPathBytes != null && mPathBytes.length >= 4) {
            float[] mapToScreenAxisXY = MapScaleConversionHelper.getInstance()
                    .getMapToScreenAxisXY(mCurrentX, mCurrentY, screenCenterX, screenCenterY, scale);
            int[] offsetMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetMapConversionScreen(mapToScreenAxisXY[0], mapToScreenAxisXY[1], offsetX, offsetYValue, scale);
            point[0] = offsetMapValue[0];
            point[1] = offsetMapValue[1];
            return point;
        }
        // Without path data (-65536, -65536) is returned as "no position".
        point[0] = -65536;
        point[1] = -65536;
        return point;
    }

    public String getForbidData() {
        return forbidData;
    }

    /**
     * Returns new screen-pixel rectangles; the stored zones are not changed.
     */
    public List<DrawSquareBean> getForbidSquareData() {
        List<DrawSquareBean> list = new ArrayList<>();
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean zone = forbidZones.get(i);
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            int startX = mapOriginX + mMapOfx;
            int startY = mapOriginY + mMapOfy;
            // Edges are taken as relative to the robot origin with y up, then mapped to screen
            // pixels.
            float[] leftTop = MapScaleConversionHelper.getInstance()
                    .getMapToScreenAxisXY(left + startX, startY - top, centerX, centerY, scale);
            float[] rightBottom = MapScaleConversionHelper.getInstance()
                    .getMapToScreenAxisXY(right + startX, startY - bottom, centerX, centerY, scale);
            int[] screenLeftTop = MapScaleConversionHelper.getInstance()
                    .getOffsetMapConversionScreen(leftTop[0], leftTop[1], offsetX, offsetYValue, scale);
            int[] screenRightBottom = MapScaleConversionHelper.getInstance()
                    .getOffsetMapConversionScreen(rightBottom[0], rightBottom[1], offsetX, offsetYValue, scale);
            list.add(new DrawSquareBean(screenLeftTop[0], screenLeftTop[1], screenRightBottom[0], screenRightBottom[1]));
        }
        return list;
    }

    /**
     * Returns the live list, so changes made by the caller affect what is drawn and hit-tested.
     */
    public List<DrawSquareBean> getForbidZoneData() {
        return forbidZones;
    }

    /**
     * 最后一个路线
     */
    public int[] getLaserLastPath() {
        // Returns (0, 0) when no path bytes have been set.
        int[] point = new int[2];
        if (mPathBytes != null) {
            point[0] = mapOriginX + mLaserOffsetX;
            point[1] = mapOriginY + mLaserOffsetY;
        }
        return point;
    }

    public byte[] getLaserMapData() {
        return mLaserMapBytes;
    }

    public int[] getMapOxyOffset() {
        return new int[]{mMapOfx, mMapOfy};
    }

    public MatrixCallback getMatrixCallback() {
        return matrixCallback;
    }

    /*图片缩放*/
    public Bitmap getNewBitmap(Bitmap b, int newWidth, int newHeight) {
        // Scales with bilinear filtering. For example, 40 x 40 scaled to 20 x 30 uses factors 0.5
        // and 0.75.
        int width = b.getWidth();
        int height = b.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
    }

    public int[] getOffsetXY() {
        return new int[]{offsetX, offsetYValue};
    }

    public byte[] getPathLaserData() {
        return mPathBytes;
    }

    /**
     * Cleaning-zone counterpart of getForbidSquareData; it also builds new rectangles.
     */
    public List<DrawSquareBean> getPlanSquareData() {
        List<DrawSquareBean> list = new ArrayList<>();
        for (int i = 0; i < planZones.size(); i++) {
            DrawSquareBean zone = planZones.get(i);
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            int startX = mapOriginX + mMapOfx;
            int startY = mapOriginY + mMapOfy;
            float[] leftTop = MapScaleConversionHelper.getInstance()
                    .getMapToScreenAxisXY(left + startX, startY - top, centerX, centerY, scale);
            float[] rightBottom = MapScaleConversionHelper.getInstance()
                    .getMapToScreenAxisXY(right + startX, startY - bottom, centerX, centerY, scale);
            int[] screenLeftTop = MapScaleConversionHelper.getInstance()
                    .getOffsetMapConversionScreen(leftTop[0], leftTop[1], offsetX, offsetYValue, scale);
            int[] screenRightBottom = MapScaleConversionHelper.getInstance()
                    .getOffsetMapConversionScreen(rightBottom[0], rightBottom[1], offsetX, offsetYValue, scale);
            list.add(new DrawSquareBean(screenLeftTop[0], screenLeftTop[1], screenRightBottom[0], screenRightBottom[1]));
        }
        return list;
    }

    /**
     * Live list, as with getForbidZoneData.
     */
    public List<DrawSquareBean> getPlanZoneData() {
        return planZones;
    }

    public int[] getPoseXY() {
        // Returns (-1, -1) until setPoseXY has given a point.
        int[] point = new int[2];
        if (mPoseX != -65536 && mPoseY != -65536) {
            // A positive pan is added unchanged, while a negative or zero pan is first multiplied
            // by scale.
            point[0] = offsetX > 0 ? mPoseX + offsetX : UIUtils.getFloatToInt(offsetX * scale + mPoseX);
            point[1] = offsetYValue > 0 ? mPoseY + offsetYValue : UIUtils.getFloatToInt(offsetYValue * scale + mPoseY);
            return point;
        }
        point[0] = -1;
        point[1] = -1;
        return point;
    }

    /**
     * The target point in map drawing coordinates, or -65536 on each axis when none is placed.
     */
    public int[] getRealPoseXY() {
        return new int[]{mTranSx, mTranSy};
    }

    public float getScaleRatio() {
        return scale;
    }

    public int[] getScreenOxy() {
        return new int[]{screenCenterX, screenCenterY};
    }

    /**
     * Same box test as isNearPoint, with a 4dp half-width.
     */
    public final boolean isNearHandleAlt(float cx, float cy, float px, float py) {
        boolean xNear = px > cx - UIUtils.dp2Px(4) && px <= cx + UIUtils.dp2Px(4);
        boolean yNear = py > cy - UIUtils.dp2Px(4) && py <= cy + UIUtils.dp2Px(4);
        return xNear && yNear;
    }

    /**
     * Two characters become one byte and a trailing odd character is ignored. Null or empty input
     * gives null.
     */
    public byte[] hexStringToBytes(String hexString) {
        if (hexString != null && !hexString.equals("")) {
            String upper = hexString.toUpperCase();
            int length = upper.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // For example, "a1" is uppercased to "A1" and becomes (10 << 4) | 1 = 0xA1.
                // Characters outside the alphabet are not rejected; -1 is ORed in.
                bytes[i] = (byte) ((byte) (hex.indexOf(upper.charAt(pos)) << 4) | (byte) hex.indexOf(upper.charAt(pos + 1)));
            }
            return bytes;
        }
        return null;
    }

    /*两点距离小于15视为相邻*/
    public final boolean isClose(int x1, int y1, int x2, int y2) {
        // Both axes must differ by less than 15. (100, 100) and (110, 114) are close, but (100,
        // 100) and (115, 100) are not.
        return Math.abs(x1 - x2) < 15 && Math.abs(y1 - y2) < 15;
    }

    /**
     * Decodes every overlay icon. Three of them pick one of three resource variants through
     * ColorUtils.setImageResource; the handle icons keep their raw pixel size.
     */
    public void initBitmap() {
        mPointBitmap = BitmapFactory.decodeResource(getResources(),
                ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp,
                        R.mipmap.icon_point_this_useer));
        mCurrentPositionBitmap = BitmapFactory.decodeResource(getResources(),
                ColorUtils.setImageResource(R.mipmap.icon_current_position, R.mipmap.icon_current_position_okp,
                        R.mipmap.icon_current_position_useer));
        mRechargeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_recharge_position);
        mDeleteBitmap = loadRawBitmap(getResources(), R.mipmap.icon_red_delete);
        mBigOrSmallBitmap = loadRawBitmap(getResources(),
                ColorUtils.setImageResource(R.mipmap.icon_bigorsamll, R.mipmap.icon_bigorsamll_okp,
                        R.mipmap.icon_bigorsamll_useer));
        mForbiddenBitmap = loadRawBitmap(getResources(), R.mipmap.icon_bigorsamll_forbid);
    }

    /**
     * 充电桩周围是否和区域碰撞
     */
    public boolean isAreaContainChargeLocation() {
        // Puts a 20 x 20 box around the dock and reports whether any cleaning zone touches it.
        int chargeX = mMapOfx + mChargeX;
        int chargeY = mMapOfy + mChargeY;
        float chargeLeft = chargeX - 10.0F;
        float chargeTop = chargeY - 10.0F;
        float chargeRight = chargeX + 10.0F;
        float chargeBottom = chargeY + 10.0F;
        Iterator<DrawSquareBean> iterator = planZones.iterator();
        while (iterator.hasNext()) {
            DrawSquareBean zone = iterator.next();
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            boolean isCorner1 = chargeLeft <= left && left <= chargeRight;
            boolean isCorner2 = chargeTop <= top && top <= chargeBottom;
            boolean isCorner3 = chargeLeft <= right && right <= chargeRight;
            boolean isCorner4 = chargeTop <= bottom && bottom <= chargeBottom;
            boolean isCorner5 = left <= chargeLeft && right >= chargeRight;
            boolean isCorner6 = top <= chargeTop && bottom >= chargeBottom;
            // A hit needs two zone edges inside the box's span, or the zone spanning the box on
            // one axis with an edge inside on the other, or the zone covering it fully.
            boolean isDregree1 = (isCorner1 && isCorner2 || isCorner3 && isCorner2)
                    || (isCorner3 && isCorner4 || isCorner1 && isCorner4);
            boolean isDregree2 = isCorner5 && (isCorner2 || isCorner4);
            boolean isDregree3 = isCorner6 && (isCorner1 || isCorner3);
            boolean isDregree4 = isCorner5 && isCorner6;
            if (isDregree1 || isDregree2 || isDregree3 || isDregree4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 充电桩周围是否和禁区碰撞
     */
    public boolean isContainChargeLocation() {
        // Same test as isAreaContainChargeLocation, against no-go zones and with a box of iRadis
        // on each side of the dock.
        int chargeX = mMapOfx + mChargeX;
        int chargeY = mMapOfy + mChargeY;
        float range = iRadis / 2.0F;
        float chargeLeft = chargeX - range;
        float chargeTop = chargeY - range;
        float chargeRight = chargeX + range;
        float chargeBottom = chargeY + range;
        Iterator<DrawSquareBean> iterator = forbidZones.iterator();
        while (iterator.hasNext()) {
            DrawSquareBean zone = iterator.next();
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            boolean isCorner1 = chargeLeft <= left && left <= chargeRight;
            boolean isCorner2 = chargeTop <= top && top <= chargeBottom;
            boolean isCorner3 = chargeLeft <= right && right <= chargeRight;
            boolean isCorner4 = chargeTop <= bottom && bottom <= chargeBottom;
            boolean isCorner5 = left <= chargeLeft && right >= chargeRight;
            boolean isCorner6 = top <= chargeTop && bottom >= chargeBottom;
            boolean isDregree1 = (isCorner1 && isCorner2 || isCorner3 && isCorner2)
                    || (isCorner3 && isCorner4 || isCorner1 && isCorner4);
            boolean isDregree2 = isCorner5 && (isCorner2 || isCorner4);
            boolean isDregree3 = isCorner6 && (isCorner1 || isCorner3);
            boolean isDregree4 = isCorner5 && isCorner6;
            if (isDregree1 || isDregree2 || isDregree3 || isDregree4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 机器当前位置是否在禁区内
     */
    public boolean isContainCurrentLocation() {
        // Strictly inside, so a robot exactly on a zone edge does not count.
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean zone = forbidZones.get(i);
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            if (mCurrentX > left && mCurrentX < right) {
                if (mCurrentY > top && mCurrentY < bottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断定位点是否和充电桩碰撞
     */
    public boolean isDefaultPoseContainCharge() {
        // Inclusive test with a 5dp half-width around the dock; isPoseContainCharge uses 4dp.
        int poseX = mTranSx;
        int poseY = mTranSy;
        int chargeX = mMapOfx + mChargeX;
        int chargeY = mMapOfy + mChargeY;
        int chargeLeft = chargeX - UIUtils.dp2Px(5);
        int chargeTop = chargeY - UIUtils.dp2Px(5);
        int chargeRight = UIUtils.dp2Px(5) + chargeX;
        int chargeBottom = UIUtils.dp2Px(5) + chargeY;
        return poseX >= chargeLeft && poseX <= chargeRight && poseY >= chargeTop && poseY <= chargeBottom;
    }

    /**
     * 定位点周围是否和禁区碰撞
     */
    public boolean isForbidContainPose() {
        // Treats the point as a 6dp square and reports any overlap with a no-go zone. Without a
        // placed point it returns false.
        if (mTranSx != -65536 && mTranSy != -65536) {
            float left1 = mTranSx - UIUtils.dp2Px(6) / 2.0F;
            float top1 = mTranSy - UIUtils.dp2Px(6) / 2.0F;
            float right1 = UIUtils.dp2Px(6) / 2.0F + mTranSx;
            float bottom1 = UIUtils.dp2Px(6) / 2.0F + mTranSy;
            for (int i = 0; i < forbidZones.size(); i++) {
                DrawSquareBean zone = forbidZones.get(i);
                float left2 = zone.getLeft();
                float top2 = zone.getTop();
                float right2 = zone.getRight();
                float bottom2 = zone.getBottom();
                // Checks for a point-box corner strictly inside the zone.
                boolean isCorner1 = left2 < left1 && left1 < right2;
                boolean isCorner2 = top2 < top1 && top1 < bottom2;
                boolean isCorner3 = left2 < right1 && right1 < right2;
                boolean isCorner4 = top2 < bottom1 && bottom1 < bottom2;
                boolean isDregree1 = (isCorner1 && isCorner2 || isCorner3 && isCorner2)
                        || (isCorner3 && isCorner4 || isCorner1 && isCorner4);
                // Checks for a zone corner strictly inside the point box.
                boolean isCorner5 = left1 < left2 && left2 < right1;
                boolean isCorner6 = top1 < top2 && top2 < bottom1;
                boolean isCorner7 = left1 < right2 && right2 < right1;
                boolean isCorner8 = top1 < bottom2 && bottom2 < bottom1;
                boolean isDregree2 = (isCorner5 && isCorner6 || isCorner7 && isCorner6)
                        || (isCorner7 && isCorner8 || isCorner5 && isCorner8);
                // Covers shared edges, which the strict tests above would miss.
                boolean isDregree3 = left2 == left1 && right2 == right1 && isCorner2;
                boolean isDregree4 = left2 == left1 && right2 == right1 && isCorner4;
                boolean isDregree5 = top2 == top1 && bottom2 == bottom1 && isCorner1;
                boolean isDregree6 = top2 == top1 && bottom2 == bottom1 && isCorner3;
                boolean isDregree7 = top2 == top1 && bottom2 == bottom1 && left2 == left1 && right2 == right1;
                if (isDregree1 || isDregree2 || isDregree3 || isDregree4 || isDregree5 || isDregree6 || isDregree7) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 禁区和区域是否重叠
     */
    public boolean isForbidZoneContainAreaCleaning() {
        // Reports whether any no-go zone overlaps any cleaning zone; the corner and equal-edge
        // rules match isForbidContainPose.
        boolean isSquare = false;
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean forbid = forbidZones.get(i);
            float forbidLeft = forbid.getLeft();
            float forbidTop = forbid.getTop();
            float forbidRight = forbid.getRight();
            float forbidBottom = forbid.getBottom();
            for (int j = 0; j < planZones.size(); j++) {
                DrawSquareBean plan = planZones.get(j);
                float left = plan.getLeft();
                float top = plan.getTop();
                float right = plan.getRight();
                float bottom = plan.getBottom();
                boolean isCorner1 = left < forbidLeft && forbidLeft < right;
                boolean isCorner2 = top < forbidTop && forbidTop < bottom;
                boolean isCorner3 = left < forbidRight && forbidRight < right;
                boolean isCorner4 = top < forbidBottom && forbidBottom < bottom;
                boolean isDregree1 = (isCorner1 && isCorner2 || isCorner3 && isCorner2)
                        || (isCorner3 && isCorner4 || isCorner1 && isCorner4);
                boolean isCorner5 = forbidLeft < left && left < forbidRight;
                boolean isCorner6 = forbidTop < top && top < forbidBottom;
                boolean isCorner7 = forbidLeft < right && right < forbidRight;
                boolean isCorner8 = forbidTop < bottom && bottom < forbidBottom;
                boolean isDregree2 = (isCorner5 && isCorner6 || isCorner7 && isCorner6)
                        || (isCorner7 && isCorner8 || isCorner5 && isCorner8);
                boolean isDregree3 = left == forbidLeft && right == forbidRight && isCorner2;
                boolean isDregree4 = left == forbidLeft && right == forbidRight && isCorner4;
                boolean isDregree5 = top == forbidTop && bottom == forbidBottom && isCorner1;
                boolean isDregree6 = top == forbidTop && bottom == forbidBottom && isCorner3;
                boolean isDregree7 = top == forbidTop && bottom == forbidBottom && left == forbidLeft && right == forbidRight;
                if (isDregree1 || isDregree2 || isDregree3 || isDregree4 || isDregree5 || isDregree6 || isDregree7) {
                    isSquare = true;
                    // Leaves only the inner loop. The outer loop continues, but the result stays
                    // true.
                    break;
                }
            }
        }
        return isSquare;
    }

    /**
     * 定位点是否在禁区内
     */
    public boolean isForbidZoneContainPose() {
        // The point must lie strictly inside a no-go zone; a point on an edge is outside.
        if (mTranSx != -65536) {
            if (mTranSy != -65536) {
                float poseX = mTranSx;
                float poseY = mTranSy;
                for (int i = 0; i < forbidZones.size(); i++) {
                    DrawSquareBean zone = forbidZones.get(i);
                    float left = zone.getLeft();
                    float top = zone.getTop();
                    float right = zone.getRight();
                    float bottom = zone.getBottom();
                    if (poseX > left && poseX < right && poseY > top && poseY < bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 屏幕坐标是否落在禁区内
     */
    public boolean isInForbidZone(int x, int y) {
        // Uses the integer pan removal and the screen centre, then tests inclusively against each
        // no-go zone.
        int[] offsetConversion = MapScaleConversionHelper.getInstance().getOffsetConversion(x, y, offsetX, offsetYValue, scale);
        float[] rectangular = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(offsetConversion[0], offsetConversion[1], screenCenterX, screenCenterY, scale);
        float mapX = rectangular[0];
        float mapY = rectangular[1];
        for (int i = 0; i < forbidZones.size(); i++) {
            float left = forbidZones.get(i).getLeft();
            float top = forbidZones.get(i).getTop();
            float right = forbidZones.get(i).getRight();
            float bottom = forbidZones.get(i).getBottom();
            if (mapX >= left && mapX <= right && mapY >= top && mapY <= bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 定位点是否在可清扫区域
     */
    public boolean isNotPoseBlank() {
        // Finds the cell under the target point and reports whether it is free (value 0). A point
        // outside the map gives false.
        int poseX = mTranSx;
        int poseY = mTranSy;
        int index = -1;
        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {
                int xx = mMapOfx + j;
                int yy = mMapOfy + i;
                if (xx == poseX && yy == poseY) {
                    index = mWidth * i + j;
                    // The break leaves only the inner loop. The cell found is index = (poseY -
                    // mMapOfy) * mWidth + (poseX - mMapOfx).
                    break;
                }
            }
        }
        return index != -1 && mapData[index] == 0;
    }

    /**
     * 区域内是否包含可清扫的点
     */
    public boolean isPlanAreaContainBlank() {
        // Reports whether any cleaning zone, clipped to the map, covers at least one free cell.
        int mapLeft = mMapOfx;
        int mapRight = mWidth + mapLeft;
        int mapTop = mMapOfy;
        int mapBottom = mHeight + mapTop;
        for (int i = 0; i < planZones.size(); i++) {
            DrawSquareBean zone = planZones.get(i);
            int left = UIUtils.getFloatToInt(zone.getLeft());
            int top = UIUtils.getFloatToInt(zone.getTop());
            int right = UIUtils.getFloatToInt(zone.getRight());
            int bottom = UIUtils.getFloatToInt(zone.getBottom());
            // 截取到地图范围内
            if (left <= mapLeft && right > mapLeft) {
                left = mapLeft;
            }
            if (right >= mapRight && left < mapRight) {
                right = mapRight;
            }
            if (top <= mapTop && bottom > mapTop) {
                top = mapTop;
            }
            if (bottom >= mapBottom && top < mapBottom) {
                bottom = mapBottom;
            }
            // A zone entirely outside the map ends the search. Zones after it are not checked, and
            // false is returned unless an earlier zone already hit.
            if (!(left >= mapLeft && right <= mapRight) || !(top >= mapTop && bottom <= mapBottom) || mapData == null) {
                break;
            }
            int startX = left - mapLeft;
            int endX = right - mapLeft;
            int endY = bottom - mapTop;
            // Right and bottom edges are exclusive, so a zone from 10 to 20 checks columns 10 to
            // 19.
            for (int row = top - mapTop; row < endY; row++) {
                for (int col = startX; col < endX; col++) {
                    if (mapData[mWidth * row + col] == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 区域是否完全在禁区内
     */
    public boolean isPlanInForbidZone() {
        // True when some cleaning zone lies strictly inside some no-go zone on all four sides.
        boolean isSquare = false;
        for (int i = 0; i < planZones.size(); i++) {
            DrawSquareBean plan = planZones.get(i);
            float left = plan.getLeft();
            float top = plan.getTop();
            float right = plan.getRight();
            float bottom = plan.getBottom();
            for (int j = 0; j < forbidZones.size(); j++) {
                DrawSquareBean forbid = forbidZones.get(j);
                float forbidLeft = forbid.getLeft();
                float forbidTop = forbid.getTop();
                float forbidRight = forbid.getRight();
                float forbidBottom = forbid.getBottom();
                boolean isDregree1 = forbidLeft < left && left < forbidRight
                        && forbidLeft < right && right < forbidRight
                        && forbidTop < top && top < forbidBottom
                        && forbidTop < bottom && bottom < forbidBottom;
                if (isDregree1) {
                    isSquare = true;
                    break;
                }
            }
        }
        return isSquare;
    }

    /**
     * Inclusive test: is the target point within 4dp of the dock on both axes?
     */
    public boolean isPoseContainCharge() {
        int poseX = mTranSx;
        int poseY = mTranSy;
        int chargeX = mMapOfx + mChargeX;
        int chargeY = mMapOfy + mChargeY;
        int chargeLeft = chargeX - UIUtils.dp2Px(4);
        int chargeTop = chargeY - UIUtils.dp2Px(4);
        int chargeRight = UIUtils.dp2Px(4) + chargeX;
        int chargeBottom = UIUtils.dp2Px(4) + chargeY;
        return poseX >= chargeLeft && poseX <= chargeRight && poseY >= chargeTop && poseY <= chargeBottom;
    }

    /**
     * Same overlap test as isForbidContainPose, without the check for an unplaced point.
     */
    public boolean isPoseInForbidZone() {
        float poseLeft = mTranSx - UIUtils.dp2Px(6) / 2.0F;
        float poseTop = mTranSy - UIUtils.dp2Px(6) / 2.0F;
        float poseRight = UIUtils.dp2Px(6) / 2.0F + mTranSx;
        float poseBottom = UIUtils.dp2Px(6) / 2.0F + mTranSy;
        for (int i = 0; i < forbidZones.size(); i++) {
            float left = forbidZones.get(i).getLeft();
            float top = forbidZones.get(i).getTop();
            float right = forbidZones.get(i).getRight();
            float bottom = forbidZones.get(i).getBottom();
            boolean isCorner1 = left < poseLeft && poseLeft < right;
            boolean isCorner2 = top < poseTop && poseTop < bottom;
            boolean isCorner3 = left < poseRight && poseRight < right;
            boolean isCorner4 = top < poseBottom && poseBottom < bottom;
            boolean isDregree1 = (isCorner1 && isCorner2 || isCorner3 && isCorner2)
                    || (isCorner3 && isCorner4 || isCorner1 && isCorner4);
            boolean isCorner5 = poseLeft < left && left < poseRight;
            boolean isCorner6 = poseTop < top && top < poseBottom;
            boolean isCorner7 = poseLeft < right && right < poseRight;
            boolean isCorner8 = poseTop < bottom && bottom < poseBottom;
            boolean isDregree2 = (isCorner5 && isCorner6 || isCorner7 && isCorner6)
                    || (isCorner7 && isCorner8 || isCorner5 && isCorner8);
            boolean isDregree3 = left == poseLeft && right == poseRight && isCorner2;
            boolean isDregree4 = left == poseLeft && right == poseRight && isCorner4;
            boolean isDregree5 = top == poseTop && bottom == poseBottom && isCorner1;
            boolean isDregree6 = top == poseTop && bottom == poseBottom && isCorner3;
            boolean isDregree7 = top == poseTop && bottom == poseBottom && left == poseLeft && right == poseRight;
            if (isDregree1 || isDregree2 || isDregree3 || isDregree4 || isDregree5 || isDregree6 || isDregree7) {
                return true;
            }
        }
        return false;
    }

    /**
     * 充电桩是否在区域内
     */
    public boolean isZoningAreaContainCharge() {
        // The dock must lie strictly inside a cleaning zone; a dock on an edge does not count.
        for (int i = 0; i < planZones.size(); i++) {
            float left = planZones.get(i).getLeft();
            float top = planZones.get(i).getTop();
            float right = planZones.get(i).getRight();
            float bottom = planZones.get(i).getBottom();
            float chargeX = mMapOfx + mChargeX;
            float chargeY = mMapOfy + mChargeY;
            if (chargeX > left && chargeX < right) {
                if (chargeY > top && chargeY < bottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 按下位置是否在定位点附近
     */
    public final boolean isTouchPose(int x, int y) {
        // The press must be within 10dp of the target point in map units, tested inclusively on
        // both axes.
        float[] mapPointXY = MapScaleConversionHelper.getInstance()
                .getOffsetConversionMapValue(x, y, offsetX, offsetYValue, scale);
        float[] rectangular = MapScaleConversionHelper.getInstance()
                .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
        float mapX = rectangular[0];
        float mapY = rectangular[1];
        boolean xNear = mapX <= UIUtils.dp2Px(10) + mTranSx && mapX >= mTranSx - UIUtils.dp2Px(10);
        boolean yNear = mapY <= UIUtils.dp2Px(10) + mTranSy && mapY >= mTranSy - UIUtils.dp2Px(10);
        return xNear && yNear;
    }

    /**
     * True when (px, py) lies within 4dp of (cx, cy) on both axes.
     */
    public final boolean isNearPoint(float cx, float cy, float px, float py) {
        boolean xNear = px > cx - UIUtils.dp2Px(4) && px <= cx + UIUtils.dp2Px(4);
        boolean yNear = py > cy - UIUtils.dp2Px(4) && py <= cy + UIUtils.dp2Px(4);
        return xNear && yNear;
    }

    /**
     * Same box test as isNearPoint.
     */
    public final boolean isNearCornerDp(float cx, float cy, float px, float py) {
        boolean xNear = px > cx - UIUtils.dp2Px(4) && px <= cx + UIUtils.dp2Px(4);
        boolean yNear = py > cy - UIUtils.dp2Px(4) && py <= cy + UIUtils.dp2Px(4);
        return xNear && yNear;
    }

    /**
     * 根据按下时命中的目标处理移动事件
     */
    public final void handleMove(int x, int y) {
        // Acts on the target chosen at ACTION_DOWN, so a drag that leaves the zone keeps moving
        // it.
        switch (touchType) {
            case 0:
                dragMap(x, y);
                break;
            case 1:
                movePose(x, y);
                break;
            case 4:
                resizePlanZoneBottomRight(x, y, touchPosition);
                break;
            case 6:
                movePlanZone(x, y, touchPosition);
                // The moved zone is selected so that its handles follow it.
                selectedIndex = touchPosition;
                break;
            case 10:
                resizeForbidZoneBottomRight(x, y, touchPosition);
                break;
            case 12:
                moveForbidZone(x, y, touchPosition);
                selectedIndex = touchPosition;
                break;
            default:
                break;
        }
    }

    /**
     * Deletes a no-go zone and selects the last one left. When the list becomes empty,
     * selectedIndex keeps its old value.
     */
    public final void removeForbidZone(int index) {
        if (index >= 0 && index < forbidZones.size()) {
            forbidZones.remove(index);
            if (CollectionUtils.getSize(forbidZones) > 0) {
                // Then redraws and tells the listener.
                selectedIndex = forbidZones.size() - 1; // 自动选中最后一个
            }
            drawPath();
            if (mRemoveForbidCallback != null) {
                mRemoveForbidCallback.removeForbid(true);
            }
        }
    }

    public final void removePlanZone(int index) {
        // Deletion of cleaning zones is allowed only when the device setting supports several of
        // them.
        if (SharedPrefs.getInstance().isSupportMorePlanZone() && index >= 0 && index < planZones.size()) {
            planZones.remove(index);
            if (planZones.size() > 0) {
                selectedIndex = planZones.size() - 1; // 自动选中最后一个
            }
            drawPath();
            if (mRemoveForbidCallback != null) {
                mRemoveForbidCallback.removeForbid(true);
            }
        }
    }

    /**
     * Stops pending parses and the poll, clears both zone lists and resets the matrix.
     */
    public void onDestroy() {
        if (mMapLoadDisposable != null && !mMapLoadDisposable.isDisposed()) {
            mMapLoadDisposable.dispose();
        }
        if (mPathDisposable != null && !mPathDisposable.isDisposed()) {
            mPathDisposable.dispose();
        }
        disposeInterval();
        if (planZones != null) {
            planZones.clear();
        }
        if (forbidZones != null) {
            forbidZones.clear();
        }
        if (mMapMatrix != null) {
            mMapMatrix.reset();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onStartDrawMap() {
        // After the redraw, loading is reported finished and this subscription disposes itself.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                // refreshMap, and so drawPath, runs here on the main thread, like touch handling.
                // The load-finished callback is delivered on the main thread afterwards.
                refreshMap();
                emitter.onNext(1);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        notifyLoadMapFinished();
                        if (mDrawMapDisposable != null && !mDrawMapDisposable.isDisposed()) {
                            mDrawMapDisposable.dispose();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDrawMapDisposable = disposable;
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels before hit tests and drag deltas.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The scale detector sees every event first, so a pinch can set isScaling before the move
        // handling below.
        if (isCanScale) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            isMultiTouch = true;
        }
        // getAction keeps the pointer index bits, so secondary pointer down and up events match
        // none of the branches.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchStartX = x;
            touchStartY = y;
            isMultiTouch = false;
            // The hit test runs once per press, and its result drives every later move and the
            // click test.
            TranslateBean bean = findTouchTarget(x, y);
            touchType = bean.getType();
            touchPosition = bean.getPosition();
            lastTouchTime = Calendar.getInstance().getTimeInMillis();
            // A hit on a zone selects it and redraws at once; a miss keeps the current selection.
            if (touchPosition != -1) {
                selectedIndex = touchPosition;
                drawPath();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            isDragging = false;
            // Clears the drag flag so that refreshMap may rebuild the matrix again, then checks
            // for a tap.
            handleClick();
        } else if (action == MotionEvent.ACTION_MOVE && !isMultiTouch) {
            // Moves are ignored once a second finger has been seen in this gesture.
            handleMove(x, y);
        }
        // Always consumes the event so that the whole gesture arrives here.
        return true;
    }

    /**
     * Moves a cleaning zone by the finger's map-space movement since the last event, keeping its
     * size.
     */
    public final void movePlanZone(int eventX, int eventY, int index) {
        if (CollectionUtils.containsIndex(planZones, index)) {
            DrawSquareBean zone = planZones.get(index);
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            float halfWidth = (right - left) / 2.0F;
            float halfHeight = (bottom - top) / 2.0F;
            // 坐标转换
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular1 = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            float[] mapPointXY2 = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(touchStartX, touchStartY, offsetX, offsetYValue, scale);
            float[] rectangular2 = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY2[0], mapPointXY2[1], centerX, centerY, scale);
            // Both touch points are converted to map space, and their difference shifts the
            // centre. A 40 px move at scale 2 shifts the zone 20 units.
            float newCenterX = rectangular1[0] - rectangular2[0] + (left + halfWidth);
            float newCenterY = rectangular1[1] - rectangular2[1] + (top + halfHeight);
            zone.setLeft(newCenterX - halfWidth);
            zone.setRight(newCenterX + halfWidth);
            zone.setTop(newCenterY - halfHeight);
            zone.setBottom(newCenterY + halfHeight);
            planZones.set(index, zone);
            // 更新拖动基准点
            touchStartX = eventX;
            touchStartY = eventY;
            drawPath();
        }
    }

    /**
     * 解析地图数据
     */
    public final void parseMapData(byte[] bytes) {
        // Reads type, width and height from the 24-byte header and centres the map. The origin and
        // dock come from setMapDataInfo, not from here.
        if (bytes != null && bytes.length > 24) {
            try {
                mMapType = bytes[0];
                mWidth = (bytes[5] & 0xFF) + ((bytes[4] << 8) & 0xFF00);
                mHeight = (bytes[7] & 0xFF) + ((bytes[6] << 8) & 0xFF00);
                // Offsets are set before decoding so that the path and zones use the new map
                // position.
                mMapOfx = screenCenterX - mWidth / 2;
                mMapOfy = screenCenterY - mHeight / 2;
                int dataLength = bytes.length - 24;
                byte[] laserData = new byte[dataLength];
                System.arraycopy(bytes, 24, laserData, 0, dataLength);
                byte[] outputPixels = MapBeautify.mapBeautify(Lz4Util.safeDecompressorByte(laserData, 500000), mMapType,
                        mHeight, mWidth, "", "");
                decodeMapData(mMapType, mapOriginX, mapOriginY, mWidth, mHeight, outputPixels);
            } catch (Exception e) {
                e.printStackTrace();
                // Loading is reported finished only on failure; on success the redraw path reports
                // it.
                notifyLoadMapFinished();
            }
            return;
        }
        // Short or missing data reports the end and marks every cell with 3.
        notifyLoadMapFinished();
        // 没有数据，默认设置全部为未探索
        Arrays.fill(mapData, (byte) 3);
    }

    /**
     * Appends little-endian path points to mPath without resetting it. Each point is 4 bytes, and
     * any trailing remainder is ignored.
     */
    public final void parseLaserPath(byte[] bytes) {
        try {
            if (mPath == null) {
                mPath = new Path();
            }
            for (int i = 0; i < bytes.length / 4; i++) {
                int offset = i * 4; // 每个数据点4字节
                // The low byte comes first: bytes 0x2C 0x01 give 300, which is 30 units right of
                // the origin.
                int hx = ((bytes[offset + 1] << 8) & 0xFF00) + (bytes[offset] & 0xFF);
                int hy = ((bytes[offset + 3] << 8) & 0xFF00) + (bytes[offset + 2] & 0xFF);
                int ix;
                // Values above 32767 are negative. For example, 0xFF38 (65336) becomes -200, which
                // is -20 units.
                if (hx > 32767) {
                    ix = mapOriginX + mMapOfx + UIUtils.getFloatToInt((hx - 65536) / 10.0F);
                } else {
                    ix = mapOriginX + mMapOfx + UIUtils.getFloatToInt(hx / 10.0F);
                }
                int iy;
                if (hy > 32767) {
                    // Y grows upward in robot units, so it is subtracted from the origin row using
                    // integer division.
                    iy = mapOriginY + mMapOfy - (hy - 65536) / 10;
                } else {
                    iy = mapOriginY + mMapOfy - hy / 10;
                }
                // Points that are not close to the previous one start a new subpath, so jumps are
                // not drawn.
                if (firstPoint) {
                    mPath.moveTo(ix, iy);
                    lastX = ix;
                    lastY = iy;
                    firstPoint = false;
                } else {
                    if (isClose(ix, iy, lastX, lastY)) {
                        mPath.lineTo(ix, iy);
                    } else {
                        mPath.moveTo(ix, iy);
                    }
                    lastX = ix;
                    lastY = iy;
                }
                mCurrentX = ix;
                mCurrentY = iy;
                mLaserOffsetX = ix - centerX;
                mLaserOffsetY = centerY - iy;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetMapMatrix() {
        if (mMapMatrix != null) {
            mMapMatrix.reset();
            return;
        }
        mMapMatrix = new Matrix();
    }

    /**
     * 解析路径数据
     */
    public final void parsePathBytes(byte[] bytes) {
        // Parses a path frame into a fresh mPath. Bytes 13 onward hold 4-byte big-endian points,
        // and the last point becomes the robot position.
        try {
            // A frame with no point data leaves the previous path in place.
            if (bytes.length <= 13) {
                return;
            }
            int dataLength = bytes.length - 13;
            byte[] pointDataBytes = new byte[dataLength];
            System.arraycopy(bytes, 13, pointDataBytes, 0, dataLength); // 从索引13开始复制
            byte[] emptyPoint = {0, 0, 0, 0};
            // A single all-zero point is treated as "no path", and the old path is kept.
            if (dataLength == 4 && Arrays.equals(pointDataBytes, emptyPoint)) {
                return;
            }
            if (mPath == null) {
                mPath = new Path();
            } else {
                // The path is rebuilt from scratch every time rather than appended to.
                mPath.reset();
            }
            if (pathCache == null) {
                pathCache = new Path();
            }
            int count = dataLength / 4;
            // 遍历处理每个4字节坐标点
            for (int i = 0; i < count; i++) {
                int offset = i * 4;
                // The high byte comes first: bytes 0x01 0x2C give 300, which is 30 map units right
                // of the origin.
                float rawX = (pointDataBytes[offset + 1] & 0xFF) + ((pointDataBytes[offset] << 8) & 0xFF00);
                float rawY = (pointDataBytes[offset + 3] & 0xFF) + ((pointDataBytes[offset + 2] << 8) & 0xFF00);
                float x;
                // Values above 32767 are negative. For example, 0xFF38 becomes -200, giving x =
                // origin - 20.
                if (rawX > 32767.0F) {
                    x = (rawX - 65536.0F) / 10.0F + (mapOriginX + mMapOfx);
                } else {
                    x = rawX / 10.0F + (mapOriginX + mMapOfx);
                }
                float originY = mapOriginY + mMapOfy;
                if (rawY > 32767.0F) {
                    rawY -= 65536.0F;
                }
                // Robot y points up and screen y points down, so it is subtracted from the origin
                // row.
                float y = originY - rawY / 10.0F;
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else if (isClose((int) x, (int) y, lastX, lastY)) {
                    mPath.lineTo(x, y);
                } else {
                    // Finishes the current subpath at the previous point before jumping, so a gap
                    // of 15 units or more is not joined by a line.
                    mPath.lineTo(lastX, lastY);
                    mPath.moveTo(x, y);
                }
                lastX = (int) x;
                lastY = (int) y;
                //路线最后一个点
                if (i == count - 1) {
                    mCurrentX = UIUtils.getFloatToInt(x);
                    mCurrentY = UIUtils.getFloatToInt(y);
                    mLaserOffsetX = UIUtils.getFloatToInt(x - centerX);
                    mLaserOffsetY = UIUtils.getFloatToInt(centerY - y);
                }
            }
            // Fields are updated only after parsing succeeds; an exception keeps the previous
            // state, apart from the reset path.
            pathCache = mPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 区域清扫
     */
    public void sendAreaCleanByMorePoints(List<DrawSquareBean> list) {
        // Builds the cleaning-zone frame and sends it along one of three routes chosen by model
        // and submodel.
        StringBuilder pathStr = new StringBuilder();
        int size = list.size();
        // Each zone adds 17 bytes, one marker byte plus four corners of 4 bytes each, and 3 are
        // added on top. Two zones give 37, written as "25".
        int length = size * 17 + 3;
        String dataStr;
        if (size > 0) {
            for (int j = 0; j < list.size(); j++) {
                float left = list.get(j).getLeft();
                float top = list.get(j).getTop();
                float right = list.get(j).getRight();
                float bottom = list.get(j).getBottom();
                // Corners are written clockwise from top-left: (left, top), (right, top), (right,
                // bottom), (left, bottom).
                pathStr.append("04");
                for (int i = 0; i < 4; i++) {
                    int[] xy = new int[2];
                    if (i == 0) {
                        xy = appLocationToRobot(left, top);
                    } else if (i == 1) {
                        xy = appLocationToRobot(right, top);
                    } else if (i == 2) {
                        xy = appLocationToRobot(right, bottom);
                    } else if (i == 3) {
                        xy = appLocationToRobot(left, bottom);
                    }
                    int x = xy[0];
                    int y = xy[1];
                    byte[] xBuf = new byte[2];
                    byte[] yBuf = new byte[2];
                    // Big-endian 16-bit two's complement: -150 becomes ff6a, and 300 becomes 012c.
                    xBuf[1] = (byte) (x & 0xff);
                    xBuf[0] = (byte) ((x >> 8) & 0xff);
                    yBuf[1] = (byte) (y & 0xff);
                    yBuf[0] = (byte) ((y >> 8) & 0xff);
                    String X = byteToHex(xBuf);
                    String Y = byteToHex(yBuf);
                    pathStr.append(X);
                    pathStr.append(Y);
                }
            }
            // The length is written as one byte, so only the low 8 bits are kept.
            String cmndString = "AA00" + byteToHex(new byte[]{(byte) (length & 0xff)}) + "28";
            String numberString = "01" + byteToHex(new byte[]{(byte) (size & 0xff)}) + pathStr;
            // The checksum covers the command byte and the payload that follows the length.
            dataStr = cmndString + numberString + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("28" + numberString));
        } else {
            // With no zones an empty frame with a count of 0 is sent.
            dataStr = "aa00022800" + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("2800"));
        }
        String modeName = SharedPrefs.getInstance().getDeviceModelName();
        // Models outside the two lists get the raw frame through startLaserPose; listed models go
        // on to the checks below.
        if (!"N3".equals(modeName) && !"T1-oppo".equals(KPV) && !"M1-02".equals(KPV) && !"M1-03".equals(KPV)
                && !"M2".equals(modeName) && !"M2 Pro".equals(modeName) && !"M2S".equals(modeName)
                && !"M2S Pro".equals(modeName) && !"L5".equals(modeName) && !"L7".equals(modeName)
                && !"N50".equals(modeName) && !"L6".equals(modeName) && !"L6 Aqua".equals(modeName)) {
            EquipmentConfig.Companion companion = EquipmentConfig.Companion;
            if (!companion.isInDeviceSeries(modeName, companion.getM330Series())
                    && !companion.getM2Plus().equals(modeName) && !companion.getM2LPlus().equals(modeName)
                    && !companion.getM2SPlus().equals(modeName)
                    && !companion.isInDeviceSeries(modeName, companion.getM3Series())) {
                sendLaserPose(dataStr);
                return;
            }
        }
        // For sweep-and-mop devices only the cached mop mode is set, and the frame built above is
        // not sent.
        if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice()) {
            TuyaDeviceHandleUtils.getInstance().setMopMode(TuyaDeviceHandleUtils.getInstance().getSelectModeCache());
            return;
        }
        // Every other listed model sends the frame and then publishes "zone" as the clean mode.
        sendCleanMode(dataStr, "zone");
    }

    /**
     * 禁区划区
     */
    public void sendForbiddenCleanByMorePoints(List<DrawSquareBean> list) {
        // Builds the no-go frame and sends it through startLaserPose on every model.
        sendLaserPose(forbiddenFrame(list));
    }

    /** The forbidden-zone frame of the zones; the zones are kept for getForbidData. */
    protected final String forbiddenFrame(List<DrawSquareBean> list) {
        // Zones are filtered into a new list; the list passed in is not changed.
        List<DrawSquareBean> forbiddenBeans = new ArrayList<>();
        for (DrawSquareBean drawSquareBean : list) {
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            // 跳过没有面积的区域
            if (left == right && top == bottom) {
                continue;
            }
            forbiddenBeans.add(drawSquareBean);
        }
        StringBuilder pathStr = new StringBuilder();
        int size = forbiddenBeans.size();
        String dataStr;
        if (size > 0) {
            for (int j = 0; j < forbiddenBeans.size(); j++) {
                // Each zone starts with a 2-byte marker followed by its four corners.
                pathStr.append("0004");
                float left = forbiddenBeans.get(j).getLeft();
                float top = forbiddenBeans.get(j).getTop();
                float right = forbiddenBeans.get(j).getRight();
                float bottom = forbiddenBeans.get(j).getBottom();
                for (int i = 0; i < 4; i++) {
                    int[] xy = new int[2];
                    if (i == 0) {
                        xy = appLocationToRobot(left, top);
                    } else if (i == 1) {
                        xy = appLocationToRobot(right, top);
                    } else if (i == 2) {
                        xy = appLocationToRobot(right, bottom);
                    } else if (i == 3) {
                        xy = appLocationToRobot(left, bottom);
                    }
                    int x = xy[0];
                    int y = xy[1];
                    byte[] xBuf = new byte[2];
                    byte[] yBuf = new byte[2];
                    xBuf[1] = (byte) (x & 0xff);
                    xBuf[0] = (byte) ((x >> 8) & 0xff);
                    yBuf[1] = (byte) (y & 0xff);
                    yBuf[0] = (byte) ((y >> 8) & 0xff);
                    String X = byteToHex(xBuf);
                    String Y = byteToHex(yBuf);
                    pathStr.append(X);
                    pathStr.append(Y);
                }
            }
            String numberString = byteToHex(new byte[]{(byte) (size & 0xff)});
            // The + binds before &, so the length is size * 18 + 2. Three zones give 56, written
            // as "38".
            String cmndString = byteToHex(new byte[]{(byte) (size * 2 + (size * 16 + 2) & 0xff)});
            // The checksum covers this command byte, the count and the corner data.
            String datacahe = "1A" + numberString + pathStr.toString();
            dataStr = "AA00" + cmndString + datacahe + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(datacahe));
            // Remembered for getForbidData only when at least one zone is kept.
            forbidData = dataStr;
        } else {
            // With no zones left, an empty frame is sent and the stored no-go zones are cleared
            // too.
            dataStr = "AA00021A00" + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte("1A00"));
            clearForbidData();
        }
        return dataStr;
    }

    /*
     * 单点清扫
     */
    public void sendLaserByPoint(int x, int y) {
        // The point goes through float, so the same conversion as for zones applies.
        int[] newxy = appLocationToRobot(x, y);
        int robotX = newxy[0];
        int robotY = newxy[1];
        byte[] xBuf = new byte[2];
        byte[] yBuf = new byte[2];
        xBuf[1] = (byte) (robotX & 0xff);
        xBuf[0] = (byte) ((robotX >> 8) & 0xff);
        yBuf[1] = (byte) (robotY & 0xff);
        yBuf[0] = (byte) ((robotY >> 8) & 0xff);
        // Five data bytes: one command byte followed by big-endian x and y.
        String data = "16" + byteToHex(xBuf) + byteToHex(yBuf);
        // The 05 in the prefix is that 5-byte data length; the checksum covers the same 5 bytes.
        String sendData = "aa0005" + data + ByteDataUtils.byteToHex(ByteDataUtils.getCheckSumByte(data));
        // Same model routing as sendAreaCleanByMorePoints, with "pose" as the mode.
        String modeName = SharedPrefs.getInstance().getDeviceModelName();
        if (!"N3".equals(modeName) && !"T1-oppo".equals(KPV) && !"M1-02".equals(KPV) && !"M1-03".equals(KPV)
                && !"M2".equals(modeName) && !"M2 Pro".equals(modeName) && !"M2S".equals(modeName)
                && !"M2S Pro".equals(modeName) && !"L5".equals(modeName) && !"L7".equals(modeName)
                && !"N50".equals(modeName) && !"L6".equals(modeName) && !"L6 Aqua".equals(modeName)) {
            EquipmentConfig.Companion companion = EquipmentConfig.Companion;
            if (!companion.isInDeviceSeries(modeName, companion.getM330Series())
                    && !companion.getM2Plus().equals(modeName) && !companion.getM2LPlus().equals(modeName)
                    && !companion.getM2SPlus().equals(modeName)
                    && !companion.isInDeviceSeries(modeName, companion.getM3Series())) {
                sendLaserPose(sendData);
                return;
            }
        }
        if (TuyaDeviceHandleUtils.getInstance().isSweepAndMopDevice()) {
            TuyaDeviceHandleUtils.getInstance().setMopMode(TuyaDeviceHandleUtils.getInstance().getSelectModeCache());
            return;
        }
        sendCleanMode(sendData, "pose");
    }

    /**
     * 屏幕坐标转换为机器坐标
     */
    public int[] setAppLocationToRobot(int x, int y) {
        // Converts a screen point to robot units. The pan is not removed here, unlike the touch
        // paths.
        int[] point = new int[2];
        // Unscales about centerX/centerY and then measures from the origin as appLocationToRobot
        // does.
        float[] rectangular = MapScaleConversionHelper.getInstance().getInMapRealAxisXY(x, y, centerX, centerY, scale);
        float targetX = rectangular[0] - (mapOriginX + mMapOfx);
        float targetY = mapOriginY + mMapOfy - rectangular[1];
        point[0] = UIUtils.getFloatToInt(targetX * 10.0F);
        point[1] = UIUtils.getFloatToInt(targetY * 10.0F);
        return point;
    }

    /*中心点矫正处理,解决上下偏移问题*/
    public void setCenterOffsetXY(int x, int y) {
        // (0, 0) means no offset was provided, and (300, 300) is used instead.
        if (x == 0 && y == 0) {
            centerOffsetX = 300;
            centerOffsetY = 300;
            return;
        }
        centerOffsetX = x;
        centerOffsetY = y;
    }

    public void setDeviceCleanMode(String mode) {
        // Publishes a JSON object whose key "4" holds the mode string; failures are only logged.
        JSONObject json = new JSONObject();
        json.put("4", mode);
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("code = ", code, "\uff1b error = ", error, "cleanMode");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("cleanMode", "指令下发成功");
            }
        });
    }

    /**
     * 设置地图当前编辑状态
     * 0:定位点 1:区域编辑 2:禁区编辑
     */
    public void setEditType(int type) {
        // Only sets the mode; a redraw is needed before handles show or hide.
        editType = type;
    }

    public void setForbidData(String forbidData) {
        this.forbidData = forbidData;
    }

    public void setIsCanScale(boolean isCanScale) {
        this.isCanScale = isCanScale;
    }

    public void setIsCanTranslate(boolean canTranslate) {
        this.canTranslate = canTranslate;
    }

    public void setLaserMapData(byte[] mapData, CallBack callBack) {
        // Icons are decoded again on every call, before any draw that needs them.
        this.mCallback = callBack;
        initBitmap();
        // loadMap(true) is sent once per load cycle; history marks it so that
        // notifyLoadMapFinished can send the matching end.
        if (mCallback != null && needLoadMap && !history) {
            mCallback.loadMap(true);
            history = true;
        }
        dealLaserMapData(mapData);
    }

    /**
     * 配置的地图数据
     */
    public void setMapDataInfo(MapDataBean mapInfo) {
        // Origin, dock and size are taken as given, so the header values from
        // dealHistoryLaserMapData are replaced.
        mapOriginX = mapInfo.getmMapOx();
        mapOriginY = mapInfo.getmMapOy();
        mChargeX = mapInfo.getmChargeX();
        mChargeY = mapInfo.getmChargeY();
        mWidth = mapInfo.getMap_width();
        mHeight = mapInfo.getMap_height();
        // Resets zoom to the configured scale and makes it the base for the pinch limits.
        scale = mapInfo.getMapScale();
        mScaleBase = mapInfo.getMapScale();
        mMapScaleCopy = mapInfo.getMapScale();
        // The map is re-centred for the new size before any path or zone conversion.
        mMapOfy = screenCenterY - mHeight / 2;
        mMapOfx = screenCenterX - mWidth / 2;
    }

    public void setMatrixCallback(MatrixCallback callback) {
        matrixCallback = callback;
    }

    public void setPathLaserData(byte[] pathData) {
        // Null skips parsing but still allows the map to be drawn.
        if (pathData != null) {
            dealLaserPathData(pathData);
            return;
        }
        pendingMapDraw = true;
    }

    /*设置定位点*/
    public void setPoseXY(int x, int y) {
        // Stores the raw values only; mTranSx/mTranSy are not updated, unlike the float overload.
        mPoseX = x;
        mPoseY = y;
    }

    public void setRemoveForbidCallback(removeForbidCallback callback) {
        mRemoveForbidCallback = callback;
    }

    public void setShowForbidSquare(boolean showForbidSquare) {
        this.showForbidSquare = showForbidSquare;
    }

    public void setShowPlanSquare(boolean showPlanSquare) {
        this.showPlanSquare = showPlanSquare;
    }

    public void setShowPointSquare(boolean showPointSquare) {
        this.showPointSquare = showPointSquare;
    }

    /**
     * 轮询等待画布和路径都准备好后绘制地图
     */
    public void startInterval() {
        // Only one poll runs at a time; a second call while it is active does nothing.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            return;
        }
        // Ticks every 20 ms on the main thread until both the surface and the path step are ready,
        // then draws once and stops.
        Observable.interval(0L, 20L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // isMapReady is set in surfaceCreated and pendingMapDraw after the path
                        // step, so the two can arrive in either order.
                        if (isMapReady) {
                            if (pendingMapDraw) {
                                onStartDrawMap();
                                disposeInterval();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        intervalDisposable = disposable;
                    }
                });
    }

    /**
     * 绘制矩形四个角的标记线
     */
    public final void drawCornerLines(Canvas canvas, float left, float top, float right, float bottom, int color) {
        // Draws L-shaped marks of 2dp arms at each corner, extended 1.25 units past the corner.
        mCrossPaint.setColor(color);
        // Overwrites the shared cross paint colour on each call.
        float lineTop = top - 1.25F;
        canvas.drawLine(left, lineTop, left, top + UIUtils.dp2Px(2), mCrossPaint);
        canvas.drawLine(left - 1.25F, top, left + UIUtils.dp2Px(2), top, mCrossPaint);
        float rightInner = right - UIUtils.dp2Px(2);
        float rightOuter = right + 1.25F;
        canvas.drawLine(rightInner, top, rightOuter, top, mCrossPaint);
        canvas.drawLine(right, lineTop, right, top + UIUtils.dp2Px(2), mCrossPaint);
        float bottomInner = bottom - UIUtils.dp2Px(2);
        float bottomOuter = bottom + 1.25F;
        canvas.drawLine(right, bottomInner, right, bottomOuter, mCrossPaint);
        canvas.drawLine(rightOuter, bottom, right - UIUtils.dp2Px(2), bottom, mCrossPaint);
        canvas.drawLine(left + UIUtils.dp2Px(2), bottom, left + 1.25F, bottom, mCrossPaint);
        canvas.drawLine(left, bottomOuter, left, bottom - UIUtils.dp2Px(2), mCrossPaint);
    }

    public final void drawForbidZones(Canvas canvas) {
        // Draws each no-go zone; in no-go mode the selected one gets a dashed frame, a size label
        // and handles.
        for (int i = 0; i < forbidZones.size(); i++) {
            DrawSquareBean zone = forbidZones.get(i);
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            float width = right - left;
            float height = bottom - top;
            float centerX = width / 2.0F + left;
            float halfHeight = height / 2.0F;
            float centerY = top + halfHeight;
            // Colours are set for each zone because drawPlanZones uses the same paints.
            mFillPaint.setColor(mForbidColor);
            mStrokePaint.setColor(mForbidStrokeColor);
            mRoundRectPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));
            canvas.drawRect(left, top, right, bottom, mFillPaint);
            canvas.drawRect(left, top, right, bottom, mStrokePaint);
            float rectTop;
            if (editType == 2) {
                // The label sits 8 units plus 2dp below the outer frame (bottom + 20) when
                // editing, and 8 units below the zone otherwise.
                rectTop = centerY + halfHeight + 8.0F + UIUtils.dp2Px(2) + SQUARE_MARGIN;
                // 绘制选中区域的虚线框
                if (selectedIndex == i) {
                    canvas.drawRect(left - SQUARE_MARGIN, top - SQUARE_MARGIN, right + SQUARE_MARGIN,
                            bottom + SQUARE_MARGIN, mDashPaint);
                }
            } else {
                rectTop = centerY + halfHeight + 8.0F;
            }
            RectF roundRect = new RectF(centerX - 30.0F, rectTop - 4.5F, centerX + 30.0F, rectTop + 4.5F);
            if (editType == 2 && selectedIndex == i) {
                canvas.drawRoundRect(roundRect, 25.0F, 25.0F, mRoundRectPaint);
            }
            // 绘制尺寸文字
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Moves the baseline so the text is vertically centred in the label box.
            float baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
            float textY = roundRect.centerY() + baselineOffset;
            // The label shows width and height times 0.05, rounded to one decimal, with an m
            // suffix. A 60 x 40 zone shows "3.0m x 2.0m".
            double shortSide = UIUtils.getDoubleDecimal(height * 0.05, 1);
            double longSide = UIUtils.getDoubleDecimal(width * 0.05, 1);
            if (editType == 2 && selectedIndex == i) {
                canvas.drawText(String.format(Locale.CHINA, "%sm x %sm", longSide, shortSide),
                        roundRect.centerX(), textY, mTextPaint);
            }
            // 绘制调整手柄
            if (editType == 2) {
                // Handle images are centred on the outer frame's top-left and bottom-right
                // corners, where the hit tests look.
                int deleteX = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, left - SQUARE_MARGIN);
                int deleteY = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, top - SQUARE_MARGIN);
                int forbidX = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, right + SQUARE_MARGIN);
                int forbidY = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, bottom + SQUARE_MARGIN);
                if (selectedIndex == i) {
                    drawImage(canvas, mDeleteBitmap, deleteX, deleteY, CORNER_SIZE, CORNER_SIZE); // 左上角
                    drawImage(canvas, mForbiddenBitmap, forbidX, forbidY, CORNER_SIZE, CORNER_SIZE); // 右下
                }
            }
        }
    }

    /**
     * 按当前缩放比例重置地图矩阵并重绘
     */
    public final void refreshMap() {
        // The matrix is rebuilt from scale and the center offset only when the user is not
        // dragging or pinching and the surface exists, so a gesture in progress is not undone.
        if (!isDragging && !isScaling && canDraw) {
            resetMapMatrix();
            mMapMatrix.postScale(scale, scale, centerX, centerY);
            applyCenterOffset();
        }
        drawPath();
    }

    public final void drawPlanZones(Canvas canvas) {
        // In single-zone mode a centred zone is created during drawing. A draw in cleaning mode
        // with no zones therefore adds one.
        boolean supportMorePlanZone = SharedPrefs.getInstance().isSupportMorePlanZone();
        // Same 100dp-on-screen size rule as addDefaultForbidZone, with the zone selected at index
        // 0.
        if (planZones.isEmpty() && editType == 1 && !supportMorePlanZone) {
            // 单区域模式下默认在中心添加一个区域
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(centerX, centerY, offsetX, offsetYValue, scale);
            float[] rectangular = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            float currentScale = scale;
            if (currentScale <= 0.0F) {
                if (mMapMatrix != null) {
                    float[] values = new float[9];
                    mMapMatrix.getValues(values);
                    currentScale = values[0];
                }
            }
            float validScale = currentScale <= 0.0F ? 1.0F : currentScale;
            float size = UIUtils.dp2Px(getContext(), 100) / validScale;
            float halfSize = size / 2.0F;
            DrawSquareBean drawSquareBean = new DrawSquareBean(rectangular[0] - halfSize, rectangular[1] - halfSize,
                    rectangular[0] + halfSize, rectangular[1] + halfSize);
            planZones.add(drawSquareBean);
            // Selecting it makes its handles appear in this same frame.
            selectedIndex = 0;
        }
        for (int i = 0; i < planZones.size(); i++) {
            DrawSquareBean zone = planZones.get(i);
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            float width = right - left;
            float height = bottom - top;
            float centerX = width / 2.0F + left;
            float halfHeight = height / 2.0F;
            float centerY = top + halfHeight;
            mFillPaint.setColor(mPlanColor);
            mStrokePaint.setColor(mPlanStrokeColor);
            mRoundRectPaint.setColor(UIUtils.getColor(R.color.color_round_rect_bg));
            canvas.drawRect(left, top, right, bottom, mFillPaint);
            canvas.drawRect(left, top, right, bottom, mStrokePaint);
            float rectTop;
            if (editType == 1) {
                // In cleaning mode the label moves below the dashed frame, as in drawForbidZones.
                rectTop = centerY + halfHeight + 8.0F + UIUtils.dp2Px(2) + SQUARE_MARGIN;
                if (selectedIndex == i) {
                    canvas.drawRect(left - SQUARE_MARGIN, top - SQUARE_MARGIN, right + SQUARE_MARGIN,
                            bottom + SQUARE_MARGIN, mDashPaint);
                }
            } else {
                rectTop = centerY + halfHeight + 8.0F;
            }
            RectF roundRect = new RectF(centerX - 30.0F, rectTop - 4.5F, centerX + 30.0F, rectTop + 4.5F);
            // In single-zone mode the label shows whenever its zone is selected; in multi-zone
            // mode it only shows below while editing.
            if (!supportMorePlanZone && selectedIndex == i) {
                canvas.drawRoundRect(roundRect, 25.0F, 25.0F, mRoundRectPaint);
            }
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
            float textY = roundRect.centerY() + baselineOffset;
            double shortSide = UIUtils.getDoubleDecimal(height * 0.05, 1);
            double longSide = UIUtils.getDoubleDecimal(width * 0.05, 1);
            if (!supportMorePlanZone && selectedIndex == i) {
                canvas.drawText(String.format(Locale.CHINA, "%sm x %sm", longSide, shortSide),
                        roundRect.centerX(), textY, mTextPaint);
            }
            if (editType == 1) {
                int deleteX = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, left - SQUARE_MARGIN);
                int deleteY = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, top - SQUARE_MARGIN);
                int resizeX = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, right + SQUARE_MARGIN);
                int resizeY = MapMathUtils.offsetToInt(CORNER_SIZE, 2.0F, bottom + SQUARE_MARGIN);
                if (selectedIndex == i) {
                    // The delete handle exists only when several zones are supported, while the
                    // resize handle is always shown.
                    if (supportMorePlanZone) {
                        drawImage(canvas, mDeleteBitmap, deleteX, deleteY, CORNER_SIZE, CORNER_SIZE);
                        canvas.drawRoundRect(roundRect, 25.0F, 25.0F, mRoundRectPaint);
                        canvas.drawText(String.format(Locale.CHINA, "%sm x %sm", longSide, shortSide),
                                roundRect.centerX(), textY, mTextPaint);
                    }
                    drawImage(canvas, mBigOrSmallBitmap, resizeX, resizeY, CORNER_SIZE, CORNER_SIZE);
                }
            }
        }
    }

    /**
     * 绘制定位点，未设置时使用机器当前位置或屏幕中心
     */
    public final void drawPoseIcon() {
        // Draws the target point icon centred on mTranSx/mTranSy. In point mode it also places a
        // default point when none exists.
        float x = mTranSx;
        float y = mTranSy;
        int isValue = UIUtils.dp2Px(10);
        // Outside point mode the icon is drawn only if the point and origin are known, and no
        // default is placed.
        if (editType != 0) {
            if (x != -65536.0F && y != -65536.0F && mapOriginX != -1 && mapOriginY != -1) {
                float half = isValue / 2.0F;
                int intValue = UIUtils.getFloatToInt(x - half);
                int intValue1 = UIUtils.getFloatToInt(y - half);
                drawImage(mCanvas, mPointBitmap, intValue, intValue1, isValue, isValue);
            }
            return;
        }
        // An existing point is drawn as it is.
        if (x != -65536.0F && y != -65536.0F && mapOriginX != -1 && mapOriginY != -1) {
            float half = isValue / 2.0F;
            int intValue = UIUtils.getFloatToInt(x - half);
            int intValue1 = UIUtils.getFloatToInt(y - half);
            drawImage(mCanvas, mPointBitmap, intValue, intValue1, isValue, isValue);
            return;
        }
        // By default the view centre is used, or the robot's last path point when a path exists
        // and that point is not (0, 0).
        int poseX = centerX;
        int poseY = centerY;
        if (mPathBytes != null && mPathBytes.length >= 4) {
            if (mCurrentX != 0 || mCurrentY != 0) {
                poseY = mCurrentY;  // 如果点在路径上使用路径坐标
                poseX = mCurrentX;
            }
        }
        // The chosen default becomes the target point, so later hit tests and collision checks use
        // it.
        mTranSx = poseX;
        mTranSy = poseY;
        Log.d("MainActivityA", "mPoseX1:" + mPoseX + ",mPoseY1:" + mPoseY);
        float half = isValue / 2.0F;
        int intValue = UIUtils.getFloatToInt(poseX - half);
        int intValue1 = UIUtils.getFloatToInt(poseY - half);
        drawImage(mCanvas, mPointBitmap, intValue, intValue1, isValue, isValue);
    }

    /**
     * Moves a no-go zone by the finger's map-space movement since the last event, keeping its
     * size.
     */
    public final void moveForbidZone(int eventX, int eventY, int index) {
        if (CollectionUtils.containsIndex(forbidZones, index)) {
            DrawSquareBean zone = forbidZones.get(index);
            float left = zone.getLeft();
            float top = zone.getTop();
            float right = zone.getRight();
            float bottom = zone.getBottom();
            float halfWidth = (right - left) / 2.0F;
            float halfHeight = (bottom - top) / 2.0F;
            float[] mapPointXY = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(eventX, eventY, offsetX, offsetYValue, scale);
            float[] rectangular1 = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY[0], mapPointXY[1], centerX, centerY, scale);
            float[] mapPointXY2 = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(touchStartX, touchStartY, offsetX, offsetYValue, scale);
            float[] rectangular2 = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(mapPointXY2[0], mapPointXY2[1], centerX, centerY, scale);
            // For example, at scale 2 a 40 px drag to the right moves the centre 20 units right.
            float newCenterX = rectangular1[0] - rectangular2[0] + (left + halfWidth);
            float newCenterY = rectangular1[1] - rectangular2[1] + (top + halfHeight);
            // 更新所有坐标
            zone.setLeft(newCenterX - halfWidth);
            zone.setRight(newCenterX + halfWidth);
            zone.setTop(newCenterY - halfHeight);
            zone.setBottom(newCenterY + halfHeight);
            forbidZones.set(index, zone);
            // 更新初始位置
            touchStartX = eventX;
            touchStartY = eventY;
            drawPath();
        }
    }

    public final void notifyLoadMapFinished() {
        // Fires only once per cycle and only after loadMap(true), since history must be set.
        if (mCallback != null && needLoadMap && history) {
            needLoadMap = false;
            mCallback.loadMap(false);
            history = false;
        }
    }

    public void setPoseXY(float x, float y) {
        // Converts a robot-relative point (y up) into map drawing coordinates and stores it as the
        // target point.
        mPoseX = UIUtils.getFloatToInt(x);
        int poseY = UIUtils.getFloatToInt(y);
        mPoseY = poseY;
        int poseX = mPoseX;
        // (0, 0) is treated as unset, like the -65536 sentinel.
        boolean isOrigin = poseX == 0 && poseY == 0;
        if (poseX != -65536 && poseY != -65536) {
            if (mapOriginX != -1) {
                if (mapOriginY != -1 && !isOrigin) {
                    // For example, with origin 200, mMapOfx 240 and x 15 the result is 455; with
                    // origin 300, mMapOfy 500 and y 20 the result is 780.
                    mTranSx = mapOriginX + mMapOfx + poseX;
                    mTranSy = mapOriginY + mMapOfy - poseY;
                    return;
                }
            }
        }
        mTranSx = -65536;
        mTranSy = -65536;
    }

    /*填充禁区数据,机器坐标转换为地图坐标*/
    public void addForbidData(List<DrawSquareBean> list) {
        // 清空现有数据（避免累加）
        forbidZones.clear();
        // The beans passed in are changed in place and stored, so the caller's objects become the
        // live zones.
        for (int i = 0; i < list.size(); i++) {
            DrawSquareBean drawSquareBean = list.get(i);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            int startX = mapOriginX + mMapOfx;
            int startY = mapOriginY + mMapOfy;
            // x is shifted by the origin and y is flipped about it: with startY 800, top 50
            // becomes 750.
            drawSquareBean.setLeft(left + startX);
            drawSquareBean.setTop(startY - top);  // Y轴反向
            drawSquareBean.setRight(right + startX);
            drawSquareBean.setBottom(startY - bottom);
            forbidZones.add(drawSquareBean);
        }
    }

    /*填充区域数据,机器坐标转换为地图坐标*/
    public void addPlanData(List<DrawSquareBean> list) {
        // Replaces all cleaning zones; the caller's beans are converted in place as in
        // addForbidData.
        planZones.clear();
        for (int i = 0; i < list.size(); i++) {
            DrawSquareBean drawSquareBean = list.get(i);
            float left = drawSquareBean.getLeft();
            float top = drawSquareBean.getTop();
            float right = drawSquareBean.getRight();
            float bottom = drawSquareBean.getBottom();
            int startX = mapOriginX + mMapOfx;
            int startY = mapOriginY + mMapOfy;
            // Same origin shift and y flip as for no-go zones.
            drawSquareBean.setLeft(left + startX);
            drawSquareBean.setTop(startY - top);  // Y轴反向
            drawSquareBean.setRight(right + startX);
            drawSquareBean.setBottom(startY - bottom);
            planZones.add(drawSquareBean);
        }
    }

    /**
     * Stores the bytes and starts asynchronous parsing; null ends the load cycle at once.
     */
    public void dealLaserMapData(byte[] bytes) {
        mLaserMapBytes = bytes;
        if (bytes != null) {
            loadLaserMapAsync();
            return;
        }
        notifyLoadMapFinished();
    }

    /**
     * Lets another view mirror the zoom and pan applied to this map.
     */
    public interface MatrixCallback {
        void postScale(float sx, float sy, float px, float py);

        void postTranslate(int dx, int dy);
    }

    /**
     * loadMap(true) marks the start of a load and loadMap(false) its end.
     */
    public interface CallBack {
        void loadMap(boolean isStart);
    }

    /**
     * 删除区域回调
     */
    public interface removeForbidCallback {
        /**
         * Called with true after a zone of either kind is deleted by tapping its handle.
         */
        void removeForbid(boolean isClean);
    }
}
