/*
 * Image view that draws a red box over its image and lets the user drag the box or resize it by a
 * corner. On the first draw the edges are copied from rect into left/top/right/bottom. After that,
 * touch handling edits only those four floats, and each draw reports them to the location
 * listener. ACTION_DOWN picks a state: move for a touch inside the box, corner for a touch near a
 * corner, none otherwise. ACTION_MOVE then acts on that state until the next down. A resize is
 * refused unless the box stays wider than 200 px and taller than 100 px.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class MoveAndCropRectView extends AppCompatImageView {
    /**
     * Width a resize must exceed. Height is checked against HIT_DISTANCE instead.
     */
    public final static float MIN_WIDTH = 200;
    /**
     * Reach in pixels on each axis around a corner within which a down touch grabs that corner. It
     * is also the height a resize must exceed.
     */
    public final static float HIT_DISTANCE = 100;
    /**
     * Returned by findNearestCorner when no corner is hit. Callers treat any value of 4 or more as
     * no corner.
     */
    public final static int HIT_DISTANCE_INT = 100;
    /**
     * Each border line is drawn this far outside its edge, so the stroke surrounds the box instead
     * of covering it.
     */
    public final static float LINE_OFFSET = 1.8f;
    public final static int STATE_NONE = 0xAA;//无效状态
    public final static int STATE_MOVE = 0xBB;//平移矩形状态
    public final static int STATE_CORNER = 0xCC;//改变矩形边长状态
    public final static int STATE_INVALID = 0xDD;//矩形尺寸无效状态
    public final static int ROUND_CORNER = 1;//圆角切角类型
    public final static int RIGHT_CORNER = 0;//直角切角类型
    public onLocationListener locationListener;
    public String title;//显示的标题
    public int cornerAngle;//角度类型
    public float confidence;//置信度
    public RectF rect;//定位的矩形坐标
    public Paint paint;//画笔
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float rectWidth;//矩形的宽度
    public float rectHeight;//矩形的高度
    /**
     * Set by findNearestCorner and read by updateResize: 0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right, or HIT_DISTANCE_INT when no corner is hit.
     */
    public int cornerIndex;//表示哪个角点
    public Matrix matrix = new Matrix();//变换矩阵
    public TextView tipView;//提示文字
    /**
     * True until the first onDraw copies rect into the edge fields. A setRectF call after that
     * does not move the drawn box.
     */
    public boolean needsInit = true;
    public float touchX;
    public float touchY;
    /**
     * Holds one of the STATE_ constants. It is 0, matching none of them, until the first down
     * touch.
     */
    public int state;
    /**
     * Base point for the next moveRect offset. It is set on down and advanced on every move.
     */
    public float lastX;
    public float lastY;

    public MoveAndCropRectView(Context context) {
        this(context, null);
    }

    public MoveAndCropRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveAndCropRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public void setRectF(RectF rect) {
        this.rect = rect;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Overrides View.getMatrix, so any caller of getMatrix gets this field instead of the view's
     * own transform.
     */
    @Override
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Checks the corners in the order top-left, top-right, bottom-left, bottom-right, each as a
     * box of ±HIT_DISTANCE, and takes the first hit. On a small rect whose boxes overlap, the
     * earlier corner wins. It returns 0–3 on a hit and 100 otherwise. Example: with left=50 and
     * top=50, a touch at (120, 30) gives |50−120|=70 and |30−50|=20, both ≤100, so the result is
     * 0.
     */
    public final int findNearestCorner(float x, float y) {
        int minDistance = HIT_DISTANCE_INT;
        if (Math.abs(this.left - x) <= HIT_DISTANCE && Math.abs(y - this.top) <= HIT_DISTANCE) {
            //左上角
            cornerIndex = 0;
            minDistance = cornerIndex;
        } else if (Math.abs(this.right - x) <= HIT_DISTANCE && Math.abs(y - this.top) <= HIT_DISTANCE) {
            //右上角
            cornerIndex = 1;
            minDistance = cornerIndex;
        } else if (Math.abs(this.left - x) <= HIT_DISTANCE && Math.abs(y - this.bottom) <= HIT_DISTANCE) {
            //左下角
            cornerIndex = 2;
            minDistance = cornerIndex;
        } else if (Math.abs(this.right - x) <= HIT_DISTANCE && Math.abs(y - this.bottom) <= HIT_DISTANCE) {
            //右下角
            cornerIndex = 3;
            minDistance = cornerIndex;
        } else {
            cornerIndex = HIT_DISTANCE_INT;
        }
        return minDistance;
    }

    /**
     * Keeps rectWidth and rectHeight in step with the edges, because moveRect rebuilds right and
     * bottom from them.
     */
    public final void setRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rectWidth = right - left;
        this.rectHeight = bottom - top;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsInit) {
            needsInit = false;
            left = rect.left;
            top = rect.top;
            right = rect.right;
            bottom = rect.bottom;
            rectWidth = rect.width();
            rectHeight = rect.height();
        }
        // Runs on every draw, including the one after each move, so the listener always sees the
        // current edges.
        if (locationListener != null) {
            locationListener.locationRect(left, top, right, bottom);
        }
        // The four lines form the box, each pushed LINE_OFFSET outward. For example, a top edge at
        // 50 is drawn at 48.2.
        canvas.drawLine(left - LINE_OFFSET, top - LINE_OFFSET, right + LINE_OFFSET, top - LINE_OFFSET, paint);
        canvas.drawLine(left - LINE_OFFSET, bottom + LINE_OFFSET, right + LINE_OFFSET, bottom + LINE_OFFSET, paint);
        canvas.drawLine(left - LINE_OFFSET, top - LINE_OFFSET, left - LINE_OFFSET, bottom + LINE_OFFSET, paint);
        canvas.drawLine(right + LINE_OFFSET, top - LINE_OFFSET, right + LINE_OFFSET, bottom + LINE_OFFSET, paint);
        String text;
        // Formats confidence as a percentage with two decimals, prefixed by the title when one is
        // set. For example, 0.876 with title "cat" gives "cat 87.60".
        if (!TextUtils.isEmpty(title)) {
            text = String.format("%s %.2f", title, confidence * 100);
        } else {
            text = String.format("%.2f", confidence * 100);

        }
    }

    /**
     * Strokes rect itself with the shared paint, with no outward offset, and builds the same
     * confidence label as onDraw.
     */
    public final void drawRectBorder(Canvas canvas) {

        canvas.drawRect(rect, paint);

        String text;
        if (!TextUtils.isEmpty(title)) {
            text = String.format("%s %.2f", title, confidence * 100);
        } else {
            text = String.format("%.2f", confidence * 100);
        }
    }

    public final void drawRoundBorder(Canvas canvas) {

        // The corner radius is one eighth of the shorter side. For example, a 400×160 rect gets
        // 20.
        float cornerRadius = Math.min(rect.width(), rect.height()) / 8;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        String text;
        if (!TextUtils.isEmpty(title)) {
            text = String.format("%s %.2f", title, this.confidence * 100);
        } else {
            text = String.format("%.2f", this.confidence * 100);
        }
    }


    /**
     * Sets up a 5 px anti-aliased red stroke and an empty rect. Unless setRectF supplies bounds
     * before the first draw, the box starts at zero size at the origin.
     */
    public final void initPaint(Context context) {
        paint = new Paint();
        rect = new RectF();
        paint.setStyle(Paint.Style.STROKE);
        //RED
        paint.setColor(0xffff0000);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                18, context.getResources().getDisplayMetrics());
        tipView = new TextView(getContext());
        tipView.setTextSize(textSize);
        touchX = 0;
        touchY = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                updateStateOnDown(lastX, lastY);
                // Returning false for a down outside the box and its corners lets the gesture go
                // elsewhere, and this view receives none of its later events.
                if (state == STATE_NONE) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                // 处理相应的移动、缩放方向等
                switch (state) {
                    case STATE_NONE:
                        break;
                    case STATE_MOVE:
                        moveRect(touchX, touchY);
                        postInvalidate();
                        break;
                    case STATE_CORNER:
                        updateResize(touchX, touchY);
                        postInvalidate();
                        break;
                    // While invalid, a move only re-checks position. Once the finger is outside
                    // the box, the state returns to corner resizing with the same cornerIndex, so
                    // a resize that went too small resumes when the finger moves back out.
                    case STATE_INVALID:
                        updateMoveState(touchX, touchY);
                        postInvalidate();
                        break;
                    default:
                        updateResize(touchX, touchY);
                        postInvalidate();
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                postInvalidate();
                break;
            default:
        }
        // Every event is consumed except a down that hit neither the box nor a corner.
        return true;
    }

    public final void updateMoveState(float x, float y) {
        if (x > left && y > top && x < right && y < bottom) {
            state = STATE_INVALID;
        } else {
            state = STATE_CORNER;
        }
    }

    /**
     * Moves only the grabbed corner to the touch point and keeps the opposite corner fixed. If the
     * new size fails isValidSize, the box is left unchanged and state becomes STATE_INVALID.
     * Example: corner 3 with left=100, top=100 and a touch at (250, 300) gives a width of 150,
     * which is not over 200, so nothing changes.
     */
    public final void updateResize(float x, float y) {
        //resize corner
        switch (cornerIndex) {
            case 0:
                float width0 = right - x;
                float height0 = bottom - y;
                if (isValidSize(width0, height0)) {
                    setRect(x, y, right, bottom);
                } else {
                    state = STATE_INVALID;
                }
                break;
            case 1:
                float width1 = x - left;
                float height1 = bottom - y;
                if (isValidSize(width1, height1)) {
                    setRect(left, y, x, bottom);
                } else {
                    state = STATE_INVALID;
                }
                break;
            case 2:
                float width2 = right - x;
                float height2 = y - top;
                if (isValidSize(width2, height2)) {
                    setRect(x, top, right, y);
                } else {
                    state = STATE_INVALID;
                }
                break;
            case 3:
                float width3 = x - left;
                float height3 = y - top;
                if (isValidSize(width3, height3)) {
                    setRect(left, top, x, y);
                } else {
                    state = STATE_INVALID;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both checks are strict: 201 by 101 passes, but a width of exactly 200 fails.
     */
    public final boolean isValidSize(float rectWidth, float rectHeight) {
        return rectWidth > MIN_WIDTH && rectHeight > HIT_DISTANCE;
    }

    /**
     * Shifts left and top by the distance since the last touch, then rebuilds right and bottom
     * from the stored size, so a drag never changes the size. Example: lastX=100, a touch at 130
     * and left=50 give left 80 and right 80+rectWidth.
     */
    public final void moveRect(float x, float y) {
        float offsetX = x - lastX;
        float offsetY = y - lastY;
        left += offsetX;
        top += offsetY;
        right = left + rectWidth;
        bottom = top + rectHeight;
        lastX = x;
        lastY = y;
    }

    /**
     * A touch inside the box wins over the corners. A down near a corner but inside the edges
     * therefore moves the box, and only the outer part of a corner's hit area starts a resize.
     */
    public final void updateStateOnDown(float x, float y) {
        if (x > left && x < right && y > top && y < bottom) {
            state = STATE_MOVE;
        } else if (findNearestCorner(x, y) < 4) {//touch corner
            state = STATE_CORNER;
        } else {
            state = STATE_NONE;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public void setCornerAngle(int cornerAngle) {
        this.cornerAngle = cornerAngle;
    }

    public void setLocationListener(onLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public interface onLocationListener {
        void locationRect(float left, float top, float right, float bottom);
    }
}
