/*
 * An image view that fits its drawable to the view's width and lets the user pinch-zoom and drag
 * it, all through one matrix, while deciding on each touch whether the parent may intercept.
 * fitToView resets the matrix to a uniform scale that makes the image as wide as the view, anchors
 * it at the top and records that scale as minScale; it is posted after size or drawable changes.
 * onTouchEvent passes every event to the scale detector, and ScaleListener scales about the pinch
 * focus, clamped between minScale and four times minScale. One-finger moves pan the image only
 * while it is zoomed in and canScrollBy allows it; otherwise the gesture is released to the
 * parent. After each change, centerImage closes edge gaps or centres a short axis, and
 * setImageMatrix then shows the result.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView {
    /**
     * Margin above minScale before the view counts as zoomed in, so rounding after clamping to
     * minScale does not register as a zoom.
     */
    public static final float scaleEpsilon = 0.01f;
    /**
     * Multiplier applied to minScale, not an absolute scale.
     */
    public static final float maxScale = 4.0f;

    /**
     * Zoom and pan changes build up in this matrix and appear only after setImageMatrix is called.
     */
    public final Matrix displayMatrix = new Matrix();

    public final float[] matrixValues = new float[9];
    public final ScaleGestureDetector scaleDetector;


    public float minScale = 1.0f;
    public float lastTouchX;
    public float lastTouchY;
    public boolean isDragging;

    public ZoomImageView(@NonNull Context context) {
        this(context, null);
    }

    public ZoomImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The matrix scale type is what makes setImageMatrix control how the drawable is drawn.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * Reads only the X scale; every postScale here is uniform, so the X and Y scales agree.
     */
    private float getCurrentScale() {
        displayMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix to get where the image sits in view
     * coordinates.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }

        RectF displayRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix.mapRect(displayRect);
        return displayRect;
    }

    // Checks whether the image can still move in the dominant direction of the drag
    public final boolean canScrollBy(float dx, float dy) {
        RectF displayRect = getDisplayRect();
        if (displayRect == null) {
            return false;
        }

        boolean canScrollHorizontal = false;
        boolean canScrollVertical = false;

        // An axis can scroll only when the image is larger than the view on that axis. A positive
        // drag is allowed while the leading image edge is still past the view's edge.
        if (displayRect.width() > getWidth()) {
            if ((dx > 0 && displayRect.left < 0) || (dx < 0 && displayRect.right > getWidth())) {
                canScrollHorizontal = true;
            }
        }

        if (displayRect.height() > getHeight()) {
            if ((dy > 0 && displayRect.top < 0) || (dy < 0 && displayRect.bottom > getHeight())) {
                canScrollVertical = true;
            }
        }


        // A tie, including no movement at all, is judged on the vertical axis.
        if (Math.abs(dx) > Math.abs(dy)) {
            return canScrollHorizontal;
        } else {
            return canScrollVertical;
        }
    }

    /**
     * Only changes the matrix; callers must call setImageMatrix afterwards.
     */
    public final void centerImage() {
        RectF displayRect = getDisplayRect();
        if (displayRect == null) {
            return;
        }

        float deltaX = 0;
        float deltaY = 0;

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // 居中计算...
        if (displayRect.width() <= viewWidth) {
            // Example: a view 1080 wide with an image 800 wide at left 50 gives deltaX = 140 - 50
            // = 90.
            deltaX = (viewWidth - displayRect.width()) * 0.5f - displayRect.left;
        } else if (displayRect.left > 0) {
            // For an image larger than the view, any gap at one edge is closed so the image keeps
            // covering the view.
            deltaX = -displayRect.left;
        } else if (displayRect.right < viewWidth) {
            deltaX = viewWidth - displayRect.right;
        }

        if (displayRect.height() <= viewHeight) {
            deltaY = (viewHeight - displayRect.height()) * 0.5f - displayRect.top;
        } else if (displayRect.top > 0) {
            deltaY = -displayRect.top;
        } else if (displayRect.bottom < viewHeight) {
            deltaY = viewHeight - displayRect.bottom;
        }

        displayMatrix.postTranslate(deltaX, deltaY);
    }

    public final boolean isZoomedIn() {
        return getCurrentScale() > minScale + scaleEpsilon;
    }

    public final void requestParentIntercept(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so fitToView runs later on the view's thread rather than inside the size
        // callback.
        if (w != oldw || h != oldh) {
            post(this::fitToView);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable == null) {
            // Without a drawable, the matrix and minScale go back to identity.
            displayMatrix.reset();
            minScale = 1.0f;
            setImageMatrix(displayMatrix);
        } else {
            post(this::fitToView);
        }
    }

    public final void fitToView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // An unmeasured view is skipped; the fit posted by onSizeChanged runs again once a size
        // arrives.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        displayMatrix.reset();

        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();

        // Drawables that report no intrinsic size leave the matrix reset.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }

        // Fits the width only, so the height may overflow or fall short of the view. Example: a
        // view 1080 wide and a drawable 540 wide give a scale of 2, which becomes minScale.
        float uniformScale = viewWidth / drawableWidth;
        minScale = uniformScale;

        displayMatrix.postScale(uniformScale, uniformScale);

        float deltaX = (viewWidth - (drawableWidth * uniformScale)) * 0.5f;
        displayMatrix.postTranslate(deltaX, 0);

        setImageMatrix(displayMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector first so it can follow all pointers, even those
        // the switch below ignores.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // Stores a baseline for the first move and claims the gesture from the parent
                // until a move decides otherwise.
                isDragging = true;
                requestParentIntercept(true);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                requestParentIntercept(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Panning is considered only with one finger and no pinch in progress.
                if (!scaleDetector.isInProgress() && event.getPointerCount() <= 1) {
                    if (!isZoomedIn()) {
                        requestParentIntercept(false);
                    } else if (isDragging) {
                        float dx = event.getX() - lastTouchX;
                        float dy = event.getY() - lastTouchY;

                        if (canScrollBy(dx, dy)) {
                            // canScrollBy checks only the direction, so centerImage pulls back any
                            // overshoot before the matrix is shown.
                            displayMatrix.postTranslate(dx, dy);
                            centerImage();
                            setImageMatrix(displayMatrix);
                            requestParentIntercept(true);
                        } else {
                            requestParentIntercept(false);
                        }
                    }
                    // Updated even when not panning, so the next delta is measured from the latest
                    // position.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                } else {
                    requestParentIntercept(true);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the anchor moves to a remaining pointer so the next pan
                // does not jump.
                updateTouchPosition(event);
                requestParentIntercept(isZoomedIn());
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                requestParentIntercept(false);
                break;
        }
        return true;
    }

    public final void updateTouchPosition(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            // The anchor moves to pointer 0, or to pointer 1 when pointer 0 is the one leaving.
            int newPointerIndex = event.getActionIndex() == 0 ? 1 : 0;
            lastTouchX = event.getX(newPointerIndex);
            lastTouchY = event.getY(newPointerIndex);
        }
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            requestParentIntercept(true);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float currentScale = getCurrentScale();
            // Example: with minScale 0.5 the ceiling is 2.0; a current scale of 1.8 and a factor
            // of 1.25 give 2.25, so the factor becomes 2.0 / 1.8, about 1.11.
            float targetScale = detector.getScaleFactor() * currentScale;


            float scaleFactor = detector.getScaleFactor();
            float maxAllowedScale = maxScale * minScale;

            // Keep the resulting scale between minScale and maxScale * minScale
            if (targetScale < minScale) {
                scaleFactor = minScale / currentScale;
            } else if (targetScale > maxAllowedScale) {
                scaleFactor = maxAllowedScale / currentScale;
            }

            displayMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // Scaling about the focus point can open gaps at the edges, which centerImage then
            // closes.
            centerImage();
            setImageMatrix(displayMatrix);
            requestParentIntercept(true);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Once the pinch ends, the parent may intercept again only if the image is back at its
            // fitted scale.
            requestParentIntercept(isZoomedIn());
        }
    }
}
