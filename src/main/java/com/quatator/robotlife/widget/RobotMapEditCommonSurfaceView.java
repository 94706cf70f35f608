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
import androidx.appcompat.graphics.drawable.a_2;
import androidx.collection.j_2;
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

/**
 * Map-editing surface. It draws custom areas, lines checked against wall dots and the point icon,
 * and it moves forbidden rectangles and pans the map. Panning is stored in both matrix and
 * translateX/translateY, so code that changes one must change the other.
 */
public class RobotMapEditCommonSurfaceView extends SurfaceView {

    public interface MatrixCallback {
        void postScale(float sx, float sy, float px, float py);

        void postTranslate(int dx, int dy);
    }

    public interface CallBack {
        void loadMap(boolean isTureMap);
    }

    public interface TimesRoomCallBack {
        void timesRoom(Bitmap bitmap, int w, String nickName);
    }

    public interface SelectRoomCallBack {
        void selectRoom(boolean selectRoom);
    }

    public interface removeForbidCallback {
        void removeForbid(boolean selectPosition);
    }

    public interface LoadingCallBack {
        void isShowLoading(boolean show);
    }

    public static final int BORDER_PADDING = 20;
    public static final String TAG;
    public static final int LINE_STROKE_WIDTH = 2;
    public static final int MAX_DOT_COUNT = 200;
    public boolean isTouchDown;
    public boolean isMovingShape;
    // 上次触摸事件点
    public int lastTouchX;
    public int lastTouchY;
    public int mapCenterY;
    public int mapCenterX;
    public int[] mapPixels;
    public Bitmap mapBitmap;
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
    public Bitmap backgroundBitmap;
    public MatrixCallback matrixCallback;
    public removeForbidCallback forbidCallback;
    public Bitmap tempBitmap;
    public Paint squareFillPaint;
    public Paint squareStrokePaint;
    public float lastDistance;
    public Paint squareBorderPaint;
    public Paint validLinePaint;
    public boolean isFirstDraw;
    public Paint linePaint;
    public Paint lineEndPaint;
    public Paint labelBgPaint;
    public Paint roomNamePaint;
    public Paint pathPaint;
    public int surfaceWidth;
    public CleaningCustomDialog cleaningDialog;
    public Paint labelTextPaint;
    public int surfaceHeight;
    public int[] roomColors;
    public Paint roomPaint;
    public CallBack loadMapCallBack;
    public int[] roomAlphas;
    public Paint roomBorderPaint;
    public long lastFrameTime;
    public Paint selectedRoomPaint;
    public long lastClickTime;
    public boolean isLongPress;
    public int centerY;
    public int centerX;
    public int minLineX;
    public Path path;
    public SurfaceHolder surfaceHolder;
    public int minLineY;
    public boolean isSurfaceCreated;
    public int maxLineX;
    public Canvas canvas;
    public int maxLineY;
    public boolean isDrawing;
    public int[] pathPixels;
    public LoadingCallBack loadingCallBack;
    public Disposable mapDisposable;
    public SelectRoomCallBack selectRoomCallBack;
    public Disposable pathDisposable;
    public boolean isScaling;
    public TimesRoomCallBack timesRoomCallBack;
    public Disposable drawDisposable;
    public boolean isMapMoved;
    public Disposable timerDisposable;
    public boolean isSelectMode;
    public boolean isEditMode;
    public Path linePath;
    public Context context;
    /**
     * Read once when the view is constructed. Later changes are not picked up.
     */
    public String submodel = TuyaDeviceHandleUtils.getInstance().getSubmodel();
    public Matrix matrix = new Matrix();
    public String forbidData = "";
    public boolean isTouchEnabled = true;
    public byte mapType = 0;
    public int selectedIndex = 0;
    public int lastIndex = -1;
    public final List<DrawSquareBean> lineSquares = new ArrayList<>();
    public final List<DrawSquareBean> customMapList = new ArrayList<>();
    public final List<DrawSquareBean> customMapForbidRectList = new ArrayList<>();
    public List<Integer> selectedRoomIds = new ArrayList<>();
    public int baseX = -1;
    public int baseY = -1;
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * 当前位置图标
     */
    public int currentPositionIcon = ColorUtils.setImageResource(R.mipmap.icon_current_position,
            R.mipmap.icon_current_position_okp, R.mipmap.icon_current_position_useer);
    /**
     * 充电位置图标
     */
    public int rechargeIcon = R.mipmap.icon_recharge_position;
    /**
     * 定点图标
     */
    public int pointIcon = ColorUtils.setImageResource(R.mipmap.icon_point_this, R.mipmap.icon_point_this_okp,
            R.mipmap.icon_point_this_useer);
    /**
     * -65536 means "not set" for these coordinates. drawPoint compares against it before drawing.
     */
    public int poseX = -65536;
    public int poseY = -65536;
    public int pointX = -65536;
    public int pointY = -65536;
    public boolean isFirstLoad = true;
    public boolean isMapLoaded = false;
    public boolean isShowPosition = true;
    public boolean isMapDrawing = false;
    public boolean isPathDrawing = false;
    public float scale = 3.2F;
    public float defaultScale = 3.2F;
    public int mapOriginX = 0;
    public int mapOriginY = 0;
    public final RectF centerRect = new RectF();
    public int translateY = 0;
    public int translateX = 0;
    public int mapWidth = 601;
    public int mapHeight = 601;
    public int activePointerId = -1;
    public int secondPointerId = -1;
    public final int iconSize = UIUtils.dp2Px(5);
    public final int dotRadius = UIUtils.dp2Px(4);
    // 10：地图中心
    public int drawMode = 0;
    /**
     * Sized when the field initializer runs, so it must stay declared after mapWidth and mapHeight
     * (601 * 601 = 361201 bytes). Changing mapWidth or mapHeight later does not resize it.
     */
    public byte[] mapGrid = new byte[mapHeight * mapWidth];
    public final List<HouseBean> houseList = new ArrayList<>();
    public final int mapBackgroundColor;
    public final int wallColor;
    public final int roomColor;
    public final int forbidStrokeColor;
    public final int defaultColor;
    public final int forbidFillColor;
    public final int pathColor;
    public int deleteIconRes;
    public int roomCount;
    public int lastRoomId;
    public int selectedRoomId;
    public boolean isRoomSelected;
    public boolean isLoadPending;
    public final CustomScaleGestureDetector scaleDetector;
    public String deviceModelName;
    public final int touchSlop;
    public String selectedRoomName;
    public List<List<DotDataBean>> dotDataGroups;
    public List<DotDataBean> dotDataList;
    public List<DotDataBean> forbidDotList;
    public List<DotDataBean> wallDotList;
    public List roomInfoList;
    public List roomNameList;
    boolean isCanScale;
    /**
     * 控制地图是否可滑动
     */
    public boolean canTranslate;
    public List<CleaningCustomBean> cleaningCustomList;

    static {
        // The fully qualified class name, used as the log tag.
        TAG = "com.quatator.robotlife.widget.RobotMapEditCommonSurfaceView";
    }

    public RobotMapEditCommonSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * These static accessors read or write fields directly, with no validation or redraw. Only the
     * ones that call redraw, parse, notifyMapLoaded or refreshRooms trigger work in the view.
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
        view.redraw();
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
        view.refreshRooms();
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
     * Inverse of the zoom. At the default scale of 3.2 this gives 3 / 3.2 = 0.9375.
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
     * Widens the ints to float and uses the float overload, so both give the same result.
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
        if (customMapList.size() == 0 && drawMode == 1) {
            float[] offsetConversionMapValue = MapScaleConversionHelper.getInstance()
                    .getOffsetConversionMapValue(centerX, centerY, translateX, translateY, scale);
            float[] inMapRealAxisXY = MapScaleConversionHelper.getInstance()
                    .getInMapRealAxisXY(offsetConversionMapValue[0], offsetConversionMapValue[1], centerX, centerY,
                            scale);
            float realX = inMapRealAxisXY[0];
            float realY = inMapRealAxisXY[1];
            // The seed square extends 5 map units on each side of the converted view-center point.
            DrawSquareBean bean = new DrawSquareBean(realX - 5.0F, realY - 5.0F, realX + 5.0F, realY + 5.0F);
            customMapList.add(bean);
        }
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
            float labelY;
            if (drawMode == 1) {
                // In mode 1 the label must clear the 20-px border, so it gets an extra 2 dp plus
                // 20.
                labelY = rectCenterY + halfHeight + 8.0F + UIUtils.dp2Px(2) + 20.0F;
                canvas.drawRect(left - 20.0F, top - 20.0F, right + 20.0F, bottom + 20.0F, squareBorderPaint);
            } else {
                labelY = rectCenterY + halfHeight + 8.0F;
            }
            RectF labelRect = new RectF(rectCenterX - 30.0F, labelY - 4.5F, rectCenterX + 30.0F, labelY + 4.5F);
            canvas.drawRoundRect(labelRect, 25.0F, 25.0F, labelBgPaint);
            Paint.FontMetrics fontMetrics = labelTextPaint.getFontMetrics();
            float fontBottom = fontMetrics.bottom;
            // Offset that centers the text vertically on labelRect. For example, top -10 and
            // bottom 3 give 6.5 - 3 = 3.5.
            float baselineOffset = (fontBottom - fontMetrics.top) / 2.0F - fontBottom;
            float baseline = labelRect.centerY() + baselineOffset;
            Object[] args = new Object[2];
            // 每个地图像素为 0.05 米
            double heightMeters = UIUtils.getDoubleDecimal(height * 0.05, 1);
            double widthMeters = UIUtils.getDoubleDecimal(width * 0.05, 1);
            // A fixed locale keeps the label text the same whatever the device locale is.
            Locale locale = Locale.CHINA;
            args[0] = widthMeters;
            args[1] = heightMeters;
            // Width comes first in the label, then height.
            canvas.drawText(String.format(locale, "%sm x %sm", args), labelRect.centerX(), baseline, labelTextPaint);
            if (drawMode == 1) {
                // The delete icon is placed from the bottom-right corner of the padded border, not
                // the area itself.
                int iconLeft = MapMathUtils.centerStart(iconSize, 2.0F, right + 20.0F);
                int iconTop = MapMathUtils.centerStart(iconSize, 2.0F, bottom + 20.0F);
                drawImage(canvas, RoomInfoDrawer.INSTANCE.decodeBitmapNoScale(getResources(), deleteIconRes), iconLeft,
                        iconTop, iconSize, iconSize);
            }
        }
    }

    /**
     * 绘制定点图标
     */
    public final void drawPoint() {
        float x = pointX;
        float y = pointY;
        // The icon is 10 dp square and centered on the point.
        int iconPx = UIUtils.dp2Px(10);
        // Outside mode 0 the icon is drawn only when the point and baseX/baseY are set. Nothing is
        // chosen as a fallback.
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
        // In mode 0 an unset point falls back to the last path position, or to the center if there
        // is none. The choice is stored in pointX/pointY, so later draws reuse it.
        int posX = this.centerX;
        int posY = this.centerY;
        byte[] pathData = laserPathData;
        // Path data shorter than 4 bytes is treated as having no end position.
        if (pathData != null && pathData.length >= 4) {
            int endX = pathEndX;
            // An end of (0,0) means "no position", so a real position at the origin falls back to
            // the center.
            if (endX != 0 || pathEndY != 0) {
                posY = pathEndY;
                posX = endX;
            }
        }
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
        for (int i = 0; i < lineSquares.size(); i++) {
            DrawSquareBean bean = lineSquares.get(i);
            int startX = (int) bean.getLeft();
            int startY = (int) bean.getTop();
            int endX = (int) bean.getRight();
            int endY = (int) bean.getBottom();
            LogUtil.d("drawLine",
                    j_2.a("left = ", startX, "; right = ", endX, "; top = ").append(startY).append("; bottom = ")
                    .append(endY).toString());
            float x1 = startX;
            float x2 = endX;
            float y1 = startY;
            float y2 = endY;
            float[] leftEnd = getLineEndPoint(x1, x2, y1, y2, 5, "left");
            float[] rightEnd = getLineEndPoint(x1, x2, y1, y2, 5, "right");
            int leftEndX = (int) leftEnd[0];
            boolean hasSegment = true;
            int leftEndY = (int) leftEnd[1];
            int rightEndX = (int) rightEnd[0];
            int rightEndY = (int) rightEnd[1];
            float dx = endX - startX;
            float dy = endY - startY;
            float length = (float) Math.hypot(dx, dy);
            // A zero-length line gets direction (0,0), which avoids dividing by zero. It also
            // always ends with no segment.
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
            // wallDotList must be non-null here. Each dot is shifted by offsetX/offsetY into the
            // line's coordinates before testing.
            for (DotDataBean dot : wallDotList) {
                float dotX = dot.getDotX() + offsetX;
                float dotY = dot.getDotY() + offsetY;
                // The bounding box is widened by half a pixel so that dots on horizontal or
                // vertical lines are not dropped by float rounding.
                if (isPointOnLine(dotX, dotY, x1, y1, x2, y2) && dotX >= minX - 0.5F && dotX <= maxX + 0.5F
                        && dotY >= minY - 0.5F && dotY <= maxY + 0.5F) {
                    float projection = a_2.a(dotY, y1, dirY, (dotX - x1) * dirX);
                    // Only dots whose position along the line falls between the start (0) and the
                    // end (length) are kept.
                    if (projection >= 0.0F && projection <= length) {
                        projections.add(Float.valueOf(projection));
                    }
                }
            }
            // After sorting, the first and last entries are the dots nearest to and farthest from
            // the start.
            Collections.sort(projections);
            int segEndX;
            int segEndY;
            int segStartY;
            int segStartX;
            boolean invalid;
            segment: {
                if (lengthSign > 0 && !projections.isEmpty()) {
                    float first = projections.get(0);
                    float last = projections.get(projections.size() - 1);
                    // A span needs at least two distinct positions. A single dot, or dots at the
                    // same spot, give no segment.
                    if (last > first) {
                        // Example: a line from (10,10) to (40,10) has direction (1,0). Positions 5
                        // and 20 give a span from (15,10) to (30,10).
                        segStartX = Math.round(first * dirX + x1);
                        segStartY = Math.round(first * dirY + y1);
                        segEndX = Math.round(last * dirX + x1);
                        segEndY = Math.round(last * dirY + y1);
                        // Only the line's two endpoints are tested against the selected room. If
                        // either lies outside, the span is not highlighted.
                        boolean startInRoom = isPointInRoom(x1, y1, selectedRoomId);
                        boolean endInRoom = isPointInRoom(x2, y2, selectedRoomId);
                        invalid = !startInRoom || !endInRoom;
                        break segment;
                    }
                }
                invalid = true;
                segStartY = 0;
                segStartX = 0;
                segEndY = 0;
                segEndX = 0;
                hasSegment = false;
            }
            String tag = TAG;
            LogUtil.d(tag, "invalid:" + invalid);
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
            // The full line is drawn before the valid span, so the span is painted over it. The
            // end markers have radius 5.
            canvas.drawCircle(leftEndX, leftEndY, 5.0F, lineEndPaint);
            canvas.drawLine(x1, y1, x2, y2, linePaint);
            int minLineX = this.minLineX;
            // All zeros means "no valid span". A span from (0,0) to (0,0) cannot be told apart
            // from that.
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
            // Both touches are converted to map coordinates and their difference moves the center,
            // while the half sizes keep the size. Example: left 10, right 30, moved by 4 gives 14
            // to 34.
            float newCenterX = inMapRealAxisXY[0] - lastInMapRealAxisXY[0] + (left + halfWidth);
            float newCenterY = inMapRealAxisXY[1] - lastInMapRealAxisXY[1] + (top + halfHeight);
            bean.setLeft(newCenterX - halfWidth);
            bean.setRight(newCenterX + halfWidth);
            bean.setTop(newCenterY - halfHeight);
            bean.setBottom(newCenterY + halfHeight);
            customMapForbidRectList.set(index, bean);
            // Updating the last touch makes each move relative to the previous one. Without it,
            // the offsets would add up again on every event.
            lastTouchX = x;
            lastTouchY = y;
            drawPath();
        }
    }

    /**
     * Fires only when both flags are true, and always passes false. Clearing isFirstLoad means it
     * does not fire again while that flag stays false.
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
        // An ignored move does not update lastTouchX/Y, so the next accepted move covers the whole
        // distance since the last accepted one.
        if (!isScaling && !isMovingShape && canTranslate) {
            int dx = x - lastTouchX;
            int dy = y - lastTouchY;
            matrix.postTranslate(dx, dy);
            Log.d("MainActivityA", "Pdx:" + dx + ",Pdy:" + dy);
            // These mirror the matrix translation. The callback receives the same offset.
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
     * 将地图中心平移到视图中心
     */
    public final void centerMap() {
        // Needs baseX/baseY set and a non-zero map origin. Otherwise nothing moves.
        if (baseX >= 0 && baseY >= 0 && mapOriginX != 0 && mapOriginY != 0) {
            int targetX = mapCenterX;
            int targetY = mapCenterY;
            // In mode 10 a non-empty centerRect takes priority over the map center.
            if (drawMode == 10 && !centerRect.isEmpty()) {
                targetX = Math.round(centerRect.centerX());
                targetY = Math.round(centerRect.centerY());
            }
            // The map offset is scaled to screen pixels. For example, target 310, origin 300 and
            // scale 3.2 give 32.
            int dx = UIUtils.getFloatToInt((targetX - mapOriginX) * scale);
            int dy = UIUtils.getFloatToInt((targetY - mapOriginY) * scale);
            translateX = dx;
            translateY = dy;
            matrix.postTranslate(dx, dy);
        }
    }
}
