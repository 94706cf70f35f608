package com.quatator.robotlife.ui2.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import androidx.annotation.Nullable;

import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.base.SingleLiveEvent;
import com.quatator.robotlife.bean.CleaningCustomBean;
import com.quatator.robotlife.bean.DotDataBean;
import com.quatator.robotlife.bean.DrawSquareBean;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.helper.MapScaleConversionHelper;
import com.quatator.robotlife.widget.CustomScaleGestureDetector;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapEditCommonSurfaceView extends SurfaceView {

    boolean isCanScale;

    /**
     * 分割线颜色
     */
    public int allowedColor = Color.parseColor("#34C759");
    public int forbidColor = Color.parseColor("#CC000A");

    public boolean isDirty = false;
    public Paint dividerPaint;

    /**
     * 地图编辑模式
     */
    public enum EditMode {
        None,                   // 0x00（默认无编辑模式）
        PointCleaning,          // 0x01（点清洁）
        PartCleaning,           // 0x02（局部区域清洁）
        ForbidArea,             // 0x03（禁区编辑）
        SelectZoneCleaning,     // 0x04（选区清洁）
        SectorNormal,           // 0x05（区域一般编辑）
        SectorDivide,           // 0x06（分割）
        SectorMerge,            // 0x07（融合）
        CleaningCustomize,      // 0x08（自定义清洁）
        CleaningSequence,       // 0x09（清洁顺序编辑）
        CleaningCustomizeDisplay  // 0x0A（自定义清洁查看模式）
    }

    public Paint paintShow;
    public int[] cellColors;
    public int viewMode;
    public long lastTime;
    public byte editModeValue = (byte) 0;
    public final List<DrawSquareBean> drawSquares = new ArrayList<>();
    public final List<DrawSquareBean> planZones = new ArrayList<>();
    public final List<DrawSquareBean> forbidZones = new ArrayList<>();
    /**
     * -1 marks that the laser origin is not yet known. Coordinate conversions below add this
     * origin.
     */
    public int laserX = -1;
    public int laserY = -1;
    public float mapOffsetX = 0.0f;
    public float mapOffsetY = 0.0f;

    public float dragStartX2, dragStartY2;
    public float endTouchX, endTouchY;

    public int lastTouchX, lastTouchY;

    public final int splitRoomIconRes;
    public final int validSplitRoomIconRes;

    /**
     * -65536 marks that no pose has been set.
     */
    public int poseX = -65536;
    public int poseY = -65536;

    /**
     * Holds the pose x in view map coordinates, as set in setPoseXY. It is -65536 when there is no
     * pose.
     */
    public float highlightColor = -65536.0f;
    public float mapPoseY = -65536.0f;

    public Matrix matrix = new Matrix();
    public int pivotX, pivotY;
    public float mapScale = 0.0f;
    public float baseScale = 3.2f;
    public int offsetY = 0;
    public int offsetX = 0;

    public Paint linePaint;
    public final int handleRadius = UIUtils.dp2Px(20);
    public final int colorCustomLine = -8459777;
    public final int colorSelectedLine = -16696520;
    public int canvasBackgroundColor;
    public final int colorGrid = -3684409;
    public final int gridHeight = UIUtils.getColor(R.color.color_plan_stroke);
    public final int forbidStrokeColor = UIUtils.getColor(R.color.color_forbid_stroke);
    public final int fillColor = UIUtils.getColor(R.color.color_forbid_square);
    public int lastSquareIndex = -1;
    public int selectedSectorIndex = -1;
    public int clickId = -1;
    public boolean isEditable = true;
    public boolean isCleaningEnabled = true;
    public final List<CleaningCustomBean> cleaningCustomList = new ArrayList<>();
    public byte[] extraMapData = new byte[0];
    public byte[] editedMapData = null;
    public boolean autoPartitionEnabled = false;
    public final CustomScaleGestureDetector scaleDetector;
    public boolean firstEnterSectorDivide = false;
    public String hexDigits;

    public SweeperDevice sweeperDevice;
    public boolean isDragging;
    public removeForbidCallback removeForbidCallback;
    public MatrixCallback matrixCallback;
    public LocalEditChangedListener localEditChangedListener;

    public final List<List<DotDataBean>> dotGroups;
    public final List<DotDataBean> dotList;
    public final List<DotDataBean> dotsRedo;
    public final List<DotDataBean> cleanPoints;
    public boolean isTouchEnabled;
    public boolean isMoved;
    public boolean isLoaded;

    public interface SelectRoomCallBack {
        void selectRoom(boolean canSelect);
    }

    public interface MatrixCallback {
        void postTranslate(int left, int top);

        void postScale(float mapScale, float viewScale, float pivotX, float pivotY);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * 移除禁区回调
     */
    public interface removeForbidCallback {
        void removeForbid(boolean isUp);
    }

    public interface TimesRoomCallBack {
        void timesRoom(Bitmap bitmap, int x, String name);
    }

    public interface LoadingCallBack {
        void isShowLoading(boolean isShow);
    }

    public interface CallBack {
        void loadMap(boolean isLoadMap);
    }

    public interface LocalEditChangedListener {
        void onLocalEditChanged(boolean changed);
    }

    public interface OnSectorEditChangedListener {
        void onSectorEditChanged();
    }

    public MapEditCommonSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Disposable subscription;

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
                // Both bounds come from baseScale, so with 3.2 the scale stays within 2.08 to 8.0.
                // A step that would cross a bound is skipped whole, not clamped.
                if (updatedScale >= baseScale * 0.65) {
                    if (updatedScale <= baseScale * 2.5) {
                        matrix.postScale(newScale, newScale, (float) pivotX, (float) pivotY);
                        mapScale = updatedScale;
                        // Pan offsets are scaled by the same factor so the map keeps its place.
                        // For example, offsetX 100 at factor 1.1 becomes 110.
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
        dotGroups = new ArrayList<>();
        dotList = new ArrayList<>();
        dotsRedo = new ArrayList<>();
        cleanPoints = new ArrayList<>();
        isCanScale = true;
        isTouchEnabled = true;
        isMoved = false;
        isLoaded = false;

        // A styled attribute overrides the default background, and falls back to white when the
        // attribute is absent.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MapSurfaceView);
            canvasBackgroundColor = arr.getColor(R.styleable.MapSurfaceView_msvCanvasBackgroundColor, Color.WHITE);
            arr.recycle();
        }
        // initView runs last, after the detector and all lists exist.
        initView();
    }

    public void setPoseXY(float x, float y) {
        poseX = UIUtils.getFloatToInt(x);
        poseY = UIUtils.getFloatToInt(y);
        boolean isOrigin = poseX == 0 && poseY == 0;
        // A pose counts only when it is not the -65536 sentinel, not exactly (0,0), and the laser
        // origin is known (not -1).
        if (poseX != -65536 && poseY != -65536 && laserX != -1 && laserY != -1 && !isOrigin) {
            // The map's y axis points down, so device y is subtracted and x is added. With laserX
            // 200, mapOffsetX 10 and poseX 5, the result is 215.
            highlightColor = laserX + mapOffsetX + poseX;
            mapPoseY = laserY + mapOffsetY - poseY;
            return;
        }
        // Without a usable pose, both values go back to the sentinel.
        highlightColor = -65536.0f;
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
            // hypot is never negative, so flag is only 1 or 0. A zero-length line leaves the unit
            // vector at (0,0), which makes every tx equal to 0.
            int flag = length > 0 ? 1 : (length == 0 ? 0 : -1);
            float ux = (flag > 0) ? (dx / length) : 0f;
            float uy = (flag > 0) ? (dy / length) : 0f;
            List<DotDataBean> list1 = new ArrayList<>();
            ArrayList<Float> list2 = new ArrayList<>();
            ArrayList<Float> list3 = new ArrayList<>();

            float minX = Math.min(lx1, lx2);
            float maxX = Math.max(lx1, lx2);
            float minY = Math.min(ly1, ly2);
            float maxY = Math.max(ly1, ly2);
            float epsLine = 0.5f;
            for (DotDataBean dot : dotsRedo) {
                float cx = dot.getDotX() + mapOffsetX;
                float cy = dot.getDotY() + mapOffsetY;
                boolean isOn = isPointOnLine(cx, cy, lx1, ly1, lx2, ly2);
                // The 0.5 margin keeps points on a horizontal or vertical line, where the box has
                // zero width, from being dropped by float rounding.
                boolean inBbox = (cx >= minX - epsLine && cx <= maxX + epsLine && cy >= minY - epsLine && cy <= maxY + epsLine);
                if (!isOn || !inBbox) continue;
                // 点在线段方向上的投影长度
                float tx = (cx - lx1) * ux + (cy - ly1) * uy;
                if (tx >= 0f && tx <= length) {
                    list2.add(tx);
                    list1.add(dot);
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
                    list3.add(tx);
                }
            }

            Collections.sort(list2);
            Collections.sort(list3);

            float minLineX = 0, maxLineX = 0, minLineY = 0, maxLineY = 0;
            boolean inValid = true;
            boolean hasLine = false;

            // Only cleanPoints set the trimmed ends. At least two distinct projections are needed,
            // because t1 must exceed t0, so a single hit point gives no segment.
            if (flag > 0 && !list3.isEmpty()) {
                int n = list3.size();
                float t0 = list3.get(0);
                float t1 = list3.get(n - 1);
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
            // Zeros mark that there is no usable segment. The dirty check below depends on this.
            if (inValid || !hasLine) {
                minLineX = 0;
                maxLineX = 0;
                minLineY = 0;
                maxLineY = 0;
            }
            // These fields are overwritten on every pass, so after the loop they hold only the
            // last square's result.
            dragStartX2 = minLineX;
            endTouchX = maxLineX;
            dragStartY2 = minLineY;
            endTouchY = maxLineY;
            LogUtil.d("ZN", "end>>> minLineX:" + minLineX + ",maxLineX" + maxLineX + ",minLineY" + minLineY + ",maxLineY" + maxLineY);

            // The split line counts as valid only for clickId 5 to 31 (0x05 inclusive, 0x20
            // exclusive), with both end cells passing and a trimmed segment present. The all-zero
            // check relies on the reset above.
            isDirty = (clickId >= 0x05 && clickId < 0x20) && !inValid && (minLineX != 0 || maxLineX != 0 || minLineY != 0 || maxLineY != 0);
            int lineColor = isDirty ? allowedColor : forbidColor;
            // The base line and the hint line always share one colour.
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
            // Handle points are mapped to screen space and drawn with an identity matrix. This
            // keeps the icons handleRadius in size at any zoom. save/restore brings back the map
            // matrix.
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
        // A null or empty list returns early and leaves the current forbidZones untouched.
        List<DrawSquareBean> mapZoneInfoBeans = sweeperDevice.getForbiddenZone().getValue();
        if (mapZoneInfoBeans == null || mapZoneInfoBeans.isEmpty()) {
            return;
        }
        forbidZones.clear();
        for (int i = 0; i < mapZoneInfoBeans.size(); i++) {
            DrawSquareBean drawSquareBean = mapZoneInfoBeans.get(i);
            float old_left = drawSquareBean.getLeft(), old_top = drawSquareBean.getTop(), old_right = drawSquareBean.getRight(), old_bottom = drawSquareBean.getBottom();
            // New beans are built from device coordinates, with y flipped around the laser origin.
            // The source list is not changed.
            DrawSquareBean bean = new DrawSquareBean((laserX + mapOffsetX) + old_left, (laserY + mapOffsetY) - (old_top), (laserX + mapOffsetX) + old_right, (laserY + mapOffsetY) - (old_bottom));
            forbidZones.add(bean);
            if (isDraw) {
                drawPath();
            }
        }
    }

    /**
     * The passed beans are rewritten in place, so converting the same list twice shifts it twice.
     * The list must not be null.
     */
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
        // An index past the end is ignored. A negative index still reaches get and throws.
        if (forbidZones.size() > index) {
            DrawSquareBean forbidZoneBean = forbidZones.get(index);
            float left = forbidZoneBean.getLeft();
            float top = forbidZoneBean.getTop();
            float right = forbidZoneBean.getRight();
            float bottom = forbidZoneBean.getBottom();
            // These hold half the width and half the height, not a centre. They keep the zone's
            // size fixed while it moves.
            float center_X = (right - left) / 2;
            float center_Y = (bottom - top) / 2;
            // The current and the last touch go through the same offset and scale conversion, so
            // their difference is the drag in map units.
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
            // The last touch is stored so that the next move applies only the new delta.
            lastTouchX = newX;
            lastTouchY = newY;
            drawPath();
        }
    }

    public RectF mapRect = new RectF();

    public MapDrawingState mapDrawingState = MapDrawingState.None;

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
        None,
        Start,
        Fail,
        Done
    }

    public SingleLiveEvent<MapEditState> mapEditState = new SingleLiveEvent<>(MapEditState.None);

}
