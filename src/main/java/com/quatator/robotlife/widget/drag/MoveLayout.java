/*
 * A touch-driven box that moves or resizes itself inside its parent. It keeps its own edges in
 * layoutLeft, layoutTop, layoutRight and layoutBottom: onLayout fills them on first layout,
 * ACTION_DOWN resyncs them from the real bounds, and ACTION_MOVE shifts or stretches them by the
 * finger's raw delta, clamped to the max bounds and min sizes, then writes them back as width,
 * height and left/top margins so the parent lays the box out again. onLayout also refreshes the
 * area label from these edges, and the getMin_ and getMid_ getters derive the inner content
 * rectangle with the same insets that setMinWidth and setMinHeight add.
 */
package com.quatator.robotlife.widget.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;

import java.util.Locale;

public class MoveLayout extends RelativeLayout {

    public static final String TAG = "MoveLayout";

    public static final int MODE_SCALE_TOP_LEFT = 17;//左上角
    public static final int MODE_SCALE_TOP_RIGHT = 18;//右上角
    public static final int MODE_SCALE_BOTTOM_LEFT = 19;//左下角
    public static final int MODE_SCALE_BOTTOM_RIGHT = 20;//右下角

    public static final int MODE_SCALE_LEFT = 21;
    public static final int MODE_SCALE_TOP = 22;
    public static final int MODE_SCALE_RIGHT = 23;
    public static final int MODE_SCALE_BOTTOM = 24;

    public static final int MODE_MOVE = 25;//整块移动

    /**
     * 0 until the first ACTION_DOWN, then set on each ACTION_DOWN to one of the two values
     * resolveTouchMode returns.
     */
    public int touchMode = 0;

    public int layoutTop, layoutLeft, layoutBottom, layoutRight;

    public int lastRawY, lastRawX;
    public int startTop, startLeft, startBottom, startRight;

    /**
     * Clamp bounds for the right and bottom edges, in the parent's coordinates, since the edges
     * are applied as margins.
     */
    public int maxWidth, maxHeight;

    public int layout_id = 0;


    public int defaultMinWidth = 50;
    /**
     * Used as clamps by the adjust methods; these defaults stay unless setMinWidth and
     * setMinHeight are called.
     */
    public int minWidth = 140;
    public int minHeight = 200;

    public float scale = 3.2f;
    public Matrix moveLayoutMatrix = new Matrix();

    public boolean canScale = true;
    public boolean canMove = true;

    public boolean wasScaled = false;
    public boolean wasMoved = false;
    public boolean wasLaidOut = false;
    public boolean wasResized = false;

    public MoveLayout(Context context) {
        super(context);
        initMaxSize();
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMaxSize();
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMaxSize();
    }

    /**
     * Starts the clamp bounds at the full screen width and the screen height less 40 px;
     * setViewWidthHeight replaces both.
     */
    public final void initMaxSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxHeight = dm.heightPixels - 40;

        this.maxHeight = maxHeight;
        this.maxWidth = dm.widthPixels;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setViewWidthHeight(int width, int height) {

        this.maxWidth = width;
        this.maxHeight = height;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // All-zero edges mean nothing has set them yet, so the first layout copies the real
        // bounds; later layouts keep the tracked edges.
        if (layoutLeft == 0 && layoutRight == 0 && layoutTop == 0 && layoutBottom == 0) {
            layoutLeft = getLeft();
            layoutRight = getRight();
            layoutTop = getTop();
            layoutBottom = getBottom();

        }

        if (getAreaTextview() != null) {
            // The label size strips the two 10dp side insets and the 24dp top and bottom insets,
            // then each side is computed as px / scale * 0.05: an inner width of 320 px with scale
            // 3.2 gives 320 / 3.2 * 0.05 = 5.0, shown with an m suffix.
            int width = (layoutRight - layoutLeft) - UIUtils.dp2Px(10) - UIUtils.dp2Px(10);
            float height = (layoutBottom - layoutTop) - UIUtils.dp2Px(24) * 2;
            getAreaTextview().setText(String.format(Locale.CHINA, "%sm x %sm", UIUtils.getDoubleDecimal((width / scale * 0.05), 1), UIUtils.getDoubleDecimal((height / scale * 0.05), 1)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Resync from the real bounds so this gesture's deltas start from where the box
                // actually is.
                layoutLeft = getLeft();
                layoutRight = getRight();
                layoutTop = getTop();
                layoutBottom = getBottom();

                // Raw screen coordinates are used for deltas because the box moves under the
                // finger, which would shift event-local coordinates.
                lastRawY = (int) event.getRawY();
                lastRawX = (int) event.getRawX();

                touchMode = resolveTouchMode((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // canMove false blocks both moving and corner resizing, even when canScale is
                // true.
                if (!canMove) break;
                //计算位移
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                // Deltas are per event because lastRaw is updated each time: raw x going 500, 512,
                // 530 gives movex 12 then 18.
                int movex = rawX - lastRawX;
                int movey = rawY - lastRawY;
                lastRawX = rawX;
                lastRawY = rawY;
                switch (touchMode) {

                    case MODE_SCALE_BOTTOM_RIGHT:
                        adjustRight(movex);
                        adjustBottom(movey);
                        break;

                    case MODE_MOVE:
                        center(movex, movey);
                        break;
                }

                int width = layoutRight - layoutLeft;
                int height = layoutBottom - layoutTop;
                // New params carry the clamped size and place the box by its left/top margins, and
                // setting them triggers a new layout; with touchMode 0 or an unhandled mode the
                // edges from ACTION_DOWN are written back unchanged.
                ViewGroup.MarginLayoutParams layoutParams = new LayoutParams(
                        width,
                        height
                );
                layoutParams.setMargins(layoutLeft, layoutTop, 0, 0);
                MoveLayout view = this;
                view.setLayoutParams(layoutParams);

                Log.e(TAG, "矩形：宽：" + width + "，高：" + height + "，控件：layout_Left = " + layoutLeft + "，layout_Top = " + layoutTop + "，layout_Right = " + layoutRight + "，layout_Bottom = " + layoutBottom);

                break;
            case MotionEvent.ACTION_UP:

                // The flags are reset here only; requestLayout makes onLayout run again so the
                // area label shows the final size.
                wasLaidOut = false;
                wasScaled = false;
                wasMoved = false;
                wasResized = false;
                requestLayout();

                break;
        }
        // Boxes from DragView are clickable, so super returns true for ACTION_DOWN and the
        // following MOVE and UP events keep coming to this view.
        return super.onTouchEvent(event);
    }

    /**
     * Returns MODE_SCALE_BOTTOM_RIGHT only when canScale is true and the point lies in the handle
     * band 3dp to 25dp from the right edge and 15dp to 36dp from the bottom; every other point
     * moves the whole box.
     */
    public final int resolveTouchMode(int touchX, int touchY) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (!canScale) {
            return MODE_MOVE;
        }

        // resize handle in the bottom-right corner
        if (touchX > viewWidth - UIUtils.dp2Px(25) && touchX < viewWidth - UIUtils.dp2Px(3)
                && touchY < viewHeight - UIUtils.dp2Px(15)
                && touchY > viewHeight - UIUtils.dp2Px(36)

        ) {
            requestLayout();
            return MODE_SCALE_BOTTOM_RIGHT;
        }
        return MODE_MOVE;
    }

    /**
     * Shifts from the real bounds and keeps the size while clamping each side in turn: left 5 with
     * movex -20 gives -15, so left becomes 0 and right 0 plus width. The right and bottom checks
     * run last, so a box larger than the bounds ends aligned to maxWidth or maxHeight with a
     * negative left or top.
     */
    public void center(int movex, int movey) {
        int left = getLeft() + movex;
        int top = getTop() + movey;
        int right = getRight() + movex;
        int bottom = getBottom() + movey;

        if (left < 0) {
            left = 0;
            right = left + getWidth();
        }

        if (right > maxWidth) {
            right = maxWidth;
            left = right - getWidth();
        }

        if (top < 0) {
            top = 0;
            bottom = top + getHeight();
        }

        if (bottom > maxHeight) {
            bottom = maxHeight;
            top = bottom - getHeight();
        }

        layoutLeft = left;
        layoutTop = top;
        layoutRight = right;
        layoutBottom = bottom;
    }

    /**
     * 根据手指移动距离调整矩形左边大小
     * <p>
     * 控制边界值
     */
    public final void adjustLeft(int srcLeft) {
        layoutLeft = layoutLeft + srcLeft;
        if (layoutLeft < 0) {
            layoutLeft = 0;
        }

        // The minimum width check runs after the zero clamp, so minWidth wins and left may go
        // negative when right is near 0.
        if (layoutRight - layoutLeft < minWidth) {
            layoutLeft = layoutRight - minWidth;
        }
    }

    /**
     * 根据手指移动距离调整矩形右边大小
     * <p>
     * 控制边界值
     */
    public final void adjustRight(int srcRight) {
        layoutRight = layoutRight + srcRight;
        if (layoutRight > maxWidth) {
            layoutRight = maxWidth;
        }

        // Minimum width wins over the max bound: with left 900, minWidth 200 and maxWidth 1000,
        // right becomes 1100; adjustBottom keeps the minimum height past maxHeight the same way.
        if (layoutRight - layoutLeft < minWidth) {
            layoutRight = layoutLeft + minWidth;
        }
    }

    /**
     * 根据手指移动距离调整矩形上边大小
     * <p>
     * 控制边界值
     */
    public final void adjustTop(int srcTop) {
        layoutTop = layoutTop + srcTop;
        if (layoutTop < 0) {
            layoutTop = 0;
        }

        if (layoutBottom - layoutTop < minHeight) {
            layoutTop = layoutBottom - minHeight;
        }
    }

    /**
     * 根据手指移动距离调整矩形下边大小
     * <p>
     * 控制边界值
     */
    public final void adjustBottom(int srcBottom) {
        layoutBottom = layoutBottom + srcBottom;
        if (layoutBottom > maxHeight) {
            layoutBottom = maxHeight;
        }

        if (layoutBottom - layoutTop < minHeight) {
            layoutBottom = layoutTop + minHeight;
        }
    }


    public int getLayout_Top() {
        return layoutTop;
    }

    public int getLayout_Left() {
        return layoutLeft;
    }

    public int getLayout_Bottom() {
        return layoutBottom;
    }

    public int getLayout_Right() {
        return layoutRight;
    }

    public int getLayout_id() {
        return layout_id;
    }

    public void setLayout_id(int layout_id) {
        this.layout_id = layout_id;
    }

    public void setMinWidth(int minWidth) {
        // Adds the two 10dp side insets, so the content area between getMin_Layout_Left and
        // getMin_Layout_Right stays at least the given width.
        this.minWidth = minWidth + UIUtils.dp2Px(10) + UIUtils.dp2Px(10);
    }

    public void setMinHeight(int minHeight) {
        // Adds the 20dp and 4dp top insets and the 24dp bottom inset used by getMid_Layout_Top and
        // getMid_Layout_Bottom.
        this.minHeight = minHeight + UIUtils.dp2Px(20) + UIUtils.dp2Px(4) + UIUtils.dp2Px(24);
    }

    public ImageView getIm_bigorsamll() {
        return im_bigorsamll;
    }

    public void setIm_bigorsamll(ImageView im_bigorsamll) {
        this.im_bigorsamll = im_bigorsamll;
    }

    public TextView getDel_layout_textview() {
        return delLayoutTextview;
    }


    public TextView getAreaTextview() {
        return areaTextView;
    }

    public void setAreaTextview(TextView areaTextview) {
        this.areaTextView = areaTextview;
    }

    public void setDel_layout_textview(TextView del_layout_textview) {

        this.delLayoutTextview = del_layout_textview;
    }

    public int getMin_Layout_Left() {

        // Reads the tracked edge, not getLeft(), so it reflects the last touch or layout sync; the
        // edges are 0 before the first layout.
        return layoutLeft + UIUtils.dp2Px(10);
    }

    public int getMin_Layout_Right() {

        return layoutRight - UIUtils.dp2Px(10);
    }

    public int getMid_Layout_Top() {

        // Needs setDel_layout_textview to have run, since the logged height is read from that
        // view; the returned value uses fixed dp insets, not that height.
        LogUtil.e("删除按钮的高度 = " + delLayoutTextview.getHeight());
        //初始位置 + 删除按钮的高度 = 切面左上角
        return layoutTop + UIUtils.dp2Px(20) + UIUtils.dp2Px(4);
    }

    public int getMid_Layout_Bottom() {

        // Needs setAreaTextview to have run for the log; the returned value uses the fixed 24dp
        // inset.
        LogUtil.e("面积控件的高度 = " + areaTextView.getHeight());
        //初始位置 - 面积控件的高度 = 切面右下角
        return layoutBottom - UIUtils.dp2Px(24);
    }

    public ImageView im_bigorsamll;//控件上面第一个图片
    public TextView delLayoutTextview;//控件重的删除按钮
    public TextView areaTextView;//控件中间的面积显示

    public Matrix getMoveLayoutMatrix() {
        return moveLayoutMatrix;
    }

    public void setMoveLayoutMatrix(Matrix moveLayoutMatrix) {
        this.moveLayoutMatrix = moveLayoutMatrix;
    }


    public void setScale(float scale) {
        this.scale = scale;
    }
}
