/*
 * Draws a draggable segment with a round handle at each end: a dashed line between the handles,
 * and a separate solid extended line whose coordinates are supplied from outside through
 * setLineDefaultXY or setExtendedLineXY. A press near a handle selects it. Each down and move
 * event then moves that handle to the finger while the finger is inside the allowed area and, if a
 * callback is set, clamps both ends and reports them. Lifting the finger reports them once more.
 * While a handle is held, the extended line is collapsed to (-1,-1) until the owner supplies new
 * extended coordinates.
 */
package com.quatator.robotlife.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.helper.division.LineEndPoint;

public class TouchDragLineView extends View {

    /**
     * Codes for lineType; FULL_LINE is also the lineDirection value that makes onDraw path the
     * dashed line from start to end.
     */
    public static final int DASH_FULL_LINE = 2;
    public static final int DASH_LINE = 0;
    public static final int FULL_LINE = 1;

    /**
     * Receives endpoint updates during a drag and on release. It may stay null, in which case
     * dragging still moves the handles but skips the boundary clamp.
     */
    public EndPointChangeCallBack endPointCallBack;
    /**
     * 线的方向
     */
    public int lineDirection = 1;
    // 线的起始点和结束点
    public float startX = 200;
    public float startY = 200;
    public float endX = 400;
    public float endY = 400;
    // 延长线的起始点和结束点
    public float extendedStartX = 200;
    /**
     * The extended line is drawn solid by onDraw and returned by getLineEndPointXY. It changes
     * only through the two setters and through the collapse to -1 when a handle drag begins.
     */
    public float extendedStartY = 200;
    public float extendedEndX = 400;
    public float extendedEndY = 400;

    // 当前操作的点
    public int activeHandle = -1; // -1 无 0 左侧滑块 1 右侧滑块 2 线
    public Paint linePaint = new Paint();
    public Path path = new Path();

    public Paint dashPaint = new Paint(); // 阴影线画笔
    // 线的类型
    public int lineType = 0;
    /**
     * Fill paint for the two 16 px handle circles drawn in onDraw.
     */
    Paint pCircle = new Paint();
    /**
     * Bounds that onTouchEvent uses to accept and clamp handle positions. The constructor derives
     * them from the screen size, and setViewWidthHeight can replace them.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Lowest y and x a handle may take: touches at or above topMargin, or left of leftMargin, are
     * ignored, and clamped positions never go below these values.
     */
    public int topMargin;
    public int leftMargin;

    public TouchDragLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The height allowance is the full screen height less 145 dp, and the width is the full
        // screen width; these stay in force unless setViewWidthHeight replaces them.
        int offset = UIUtils.dp2Px(145);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        viewWidth = screenWidth;
        viewHeight = screenHeight - offset;
        topMargin = UIUtils.dp2Px(10);
        leftMargin = UIUtils.dp2Px(10);
        // 初始化画笔
        linePaint.setColor(getResources().getColor(R.color.red));
        linePaint.setStrokeWidth(5f);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        // 初始化阴影线画笔
        dashPaint.setColor(getResources().getColor(R.color.red));
        dashPaint.setStrokeWidth(4f);
        dashPaint.setStyle(Paint.Style.STROKE);
        // 12 px dashes separated by 4 px gaps, applied to the path built in onDraw.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{12, 4}, 0));
        pCircle.setColor(getResources().getColor(R.color.red));

    }


    /**
     * 判断触摸点是否在直线上（允许一定误差范围）
     */
    public final boolean isTouchOnLine(float x, float y) {
        // Horizontal segments are handled separately: the hit band is ±5 dp vertically and
        // excludes 12 dp at each end, so the area overlapping the handle boxes does not count as
        // the line.
        if (endY == startY) { //水平线
            float maxx = Math.max(startX, endX);
            float minx = Math.min(startX, endX);
            return y <= startY + UIUtils.dp2Px(5) && y >= startY - UIUtils.dp2Px(5) && x > minx + UIUtils.dp2Px(12) && x < maxx - UIUtils.dp2Px(12);
        }
        // Vertical segments must be caught before the slope is computed, because startX - endX
        // would be zero.
        if (endX == startX) { //垂直线
            float maxy = Math.max(startY, endY);
            float miny = Math.min(startY, endY);
            return x <= startX + UIUtils.dp2Px(5) && x >= startX - UIUtils.dp2Px(5) && y > miny + UIUtils.dp2Px(12) && y < maxy - UIUtils.dp2Px(12);
        }
        float maxx = Math.max(startX, endX);
        float minx = Math.min(startX, endX);
        float maxy = Math.max(startY, endY);
        float miny = Math.min(startY, endY);
        // Slope-intercept form y = k*x + b. Example: start (100,100) and end (300,500) give k = 2
        // and b = 500 - 300*2 = -100.
        float b = endY - endX * ((startY - endY) / (startX - endX));
        float k = (startY - endY) / (startX - endX);
        // Steep lines (|k| > 1) are tested horizontally against the line's x at the touch y;
        // shallow lines are tested vertically against the line's y at the touch x. This keeps the
        // ±8 dp tolerance close to the perpendicular distance. In the example above, a touch at y
        // = 300 gives lineX = (300 + 100) / 2 = 200. Both branches also require the touch to lie
        // inside the bounding box shrunk by 12 dp on each side.
        if (Math.abs((startY - endY) / (startX - endX)) > 1) {
            int lineX = Math.round((y - b) / k);
            LogUtil.d("MainActivityD", "lineX:" + lineX + ",x:" + x);
            return x > minx + UIUtils.dp2Px(12) && x < maxx - UIUtils.dp2Px(12) && y > miny + UIUtils.dp2Px(12) && y < maxy - UIUtils.dp2Px(12) && x > lineX - UIUtils.dp2Px(8) && x < lineX + UIUtils.dp2Px(8);
        } else {
            int lineY = Math.round(k * x + b);
            LogUtil.d("MainActivityD", "lineX:" + lineY + ",y:" + y);
            return x > minx + UIUtils.dp2Px(12) && x < maxx - UIUtils.dp2Px(12) && y > miny + UIUtils.dp2Px(12) && y < maxy - UIUtils.dp2Px(12) && y > lineY - UIUtils.dp2Px(8) && y < lineY + UIUtils.dp2Px(8);
        }

    }

    /**
     * 判断触摸点是否在起点滑块的有效范围内
     */
    public final boolean isOnStartHandle(float x, float y) {
        // The hit box is 25 dp square around the start point, reaching 13 dp left and below but
        // only 12 dp right and above.
        return x < startX + UIUtils.dp2Px(12) && x > startX - UIUtils.dp2Px(13) && y > startY - UIUtils.dp2Px(12) && y < startY + UIUtils.dp2Px(13);
    }

    /**
     * 判断触摸点是否在端点滑块的有效范围内
     */
    public final boolean isOnEndHandle(float x, float y) {
        return x < endX + UIUtils.dp2Px(12) && x > endX - UIUtils.dp2Px(13) && y > endY - UIUtils.dp2Px(12) && y < endY + UIUtils.dp2Px(13);
    }

    public LineEndPoint getLineEndPointXY() {
        // Returns the extended line, not the dragged handles, with arguments in the order startX,
        // endX, startY, endY, the same order the drag callback uses.
        return new LineEndPoint(extendedStartX, extendedEndX, extendedStartY, extendedEndY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw. It starts at the handle that is not being moved (the
        // start for lineDirection 1, the end after a start drag), so the dash pattern, which
        // begins at the path start, stays anchored at the fixed end.
        path.reset();
        // 根据线的方向绘制阴影线
        if (lineDirection == FULL_LINE) {
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
        } else {
            path.moveTo(endX, endY);
            path.lineTo(startX, startY);
        }
        // 绘制阴影线
        canvas.drawPath(path, dashPaint);

        // 绘制延长线
        canvas.drawLine(extendedStartX, extendedStartY, extendedEndX, extendedEndY, linePaint);

        // 绘制两端滑块
        canvas.drawCircle(startX, startY, 16, pCircle);
        canvas.drawCircle(endX, endY, 16, pCircle);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Only DOWN and MOVE break out of the switch into the shared update below; UP, CANCEL and
        // every other action return directly.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否点击到滑块
                float touchX = event.getX();
                float touchY = event.getY();
                // The start box is tested first, so where the two boxes overlap the start handle
                // is selected. A press outside both leaves activeHandle at -1 from the previous UP
                // or CANCEL, so that gesture's moves change nothing.
                if (isOnStartHandle(touchX, touchY)) {
                    activeHandle = 0;
                }else if(isOnEndHandle(touchX, touchY)){
                    activeHandle = 1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Release reports the current endpoints one more time, only if a handle was held,
                // and then clears the selection.
                if (activeHandle == 0 || activeHandle == 1){
                    if (endPointCallBack != null){
                        endPointCallBack.onCallBack(new LineEndPoint(startX, endX, startY, endY));
                    }
                }
                activeHandle = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag releases the handle without reporting a position.
                activeHandle = -1;
                return false;
            // Other actions return false and leave activeHandle unchanged.
            default:
                return false;
        }

        // Collapsing the extended line to the point (-1,-1) stops it showing while the handle
        // moves; the owner restores it with setExtendedLineXY.
        if (activeHandle == 0 || activeHandle == 1  || activeHandle == 2){
            extendedStartX = -1;
            extendedStartY = -1;
            extendedEndX = -1;
            extendedEndY = -1;
        }

        // 更新起点或端点
        float x = event.getX();
        float y = event.getY();
        // Touches outside the accepted area are ignored rather than clamped, so the handle stays
        // at its last accepted position. y must lie strictly between topMargin and viewHeight, and
        // x in [leftMargin, viewWidth).
        if (y < viewHeight && y > topMargin && x >= leftMargin && x < viewWidth) {
            if (activeHandle == 0) {
                startX = x;
                startY = y;
                // Marks the start as moving, so onDraw paths the dashed line from the fixed end.
                lineDirection = 0;
            } else if (activeHandle == 1) {
                endX = x;
                endY = y;
                lineDirection = 1;
            } else if (activeHandle == 2) {
                startX += x - startX;
                startY += y - startY;
                endX = x - endX;
                endY = y - endX;
                lineDirection = 2;
            }


            // 回调给定点，避免超出滑动范围
            if (activeHandle == 0 || activeHandle == 1  || activeHandle == 2){
                if (endPointCallBack != null) {
                    // 滑动范围限制
                    if (startX > viewWidth -UIUtils.dp2Px(10)){
                        startX = viewWidth -UIUtils.dp2Px(10);
                    }
                    if (startX < leftMargin){
                        startX = leftMargin;
                    }
                    if (endX > viewWidth - UIUtils.dp2Px(10)){
                        endX = viewWidth - UIUtils.dp2Px(10);
                    }
                    if (endX < leftMargin){
                        endX = leftMargin;
                    }
                    if (startY > viewHeight){
                        startY = viewHeight;
                    }
                    if (startY < topMargin){
                        startY = topMargin;
                    }
                    if (endY > viewHeight){
                        endY = viewHeight;
                    }
                    if (endY < topMargin){
                        endY = topMargin;
                    }
                    // Sent on every DOWN and MOVE while a handle is held, in the order startX,
                    // endX, startY, endY.
                    endPointCallBack.onCallBack(new LineEndPoint(startX, endX, startY, endY));
                }
            }
        }
        // DOWN and MOVE return true whether or not a handle was hit, so the view keeps receiving
        // the gesture.
        return true;
    }

    /**
     * 设置延伸线XY
     */
    public void setExtendedLineXY(float startX, float endX, float startY, float endY, int lineTypeInt) {
        // Only the extended line and lineType change; the handles stay where they are. The
        // parameters come as both x values, then both y values.
        this.extendedStartX = startX;
        this.extendedStartY = startY;
        this.extendedEndX = endX;
        this.extendedEndY = endY;
        this.lineType = lineTypeInt;
        invalidate();
    }
    /**
     * 设置线和延伸线的默认XY
     */
    public void setLineDefaultXY(float startX, float endX, float startY, float endY, int lineTypeInt) {
        // Only the start x is raised to at least 15 px, and only the end x is lowered to at most
        // viewWidth - 15 px; the y values are stored as given. Handles and extended line then
        // coincide, and lineDirection 1 paths the dash from the start.
        if (startX < 15){
            startX = 15;
        }
        if (endX > viewWidth - 15){
            endX = viewWidth - 15;
        }
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.extendedStartX = startX;
        this.extendedStartY = startY;
        this.extendedEndX = endX;
        this.extendedEndY = endY;
        this.lineType = lineTypeInt;
        this.lineDirection = 1;
        invalidate();
    }

    /**
     * 设置线的类型
     *
     * @param lineType 线的类型
     */
    public void setLineType(int lineType) {
        this.lineType = lineType;
        invalidate();
    }

    /**
     * 设置坐标点结果回调
     */
    public void setOnEndPointChangeCallBack(EndPointChangeCallBack endPointCallBack) {
        this.endPointCallBack = endPointCallBack;
    }

    /**
     * 回调给定的线端点
     */
    public interface EndPointChangeCallBack {
        public void onCallBack(LineEndPoint point);
    }

    /**
     * Replaces the screen-derived bounds set in the constructor; it neither redraws nor moves
     * existing handles.
     */
    public void setViewWidthHeight(int width, int height) {
        viewHeight = height;
        viewWidth = width;
    }
}
