/*
 * Tracks the pan and scale of one child view inside its parent and keeps the view's translation
 * within limits for each side. The first onDown captures the view's base size, the parent's size
 * and the distance from each view edge to the matching parent edge, and these distances become the
 * first limits. onScroll negates the detector's distances so the view follows the finger, then
 * passes them to translateHorizontally and translateVertically, which apply the move or clamp it.
 * setScale is called from outside and does not resize the view. It recomputes the limits for the
 * scaled size, assuming growth is split evenly around the view's centre, and pulls back a
 * translation that now lies past a limit. onSingleTapUp clicks the view only when the tap falls
 * inside its scaled and translated bounds, and setScale relies on the sizes captured by the first
 * onDown.
 */
package com.quatator.robotlife.widget.GestureViewUtil;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Last value passed to setScale; setScale compares the new value with it to tell zooming in
     * from zooming out.
     */
    public float scale = 1f;
    /**
     * Mirrors the translation set on the view; negative values mean the view has moved left or up.
     */
    public float translationX = 0f;
    public float translationY = 0f;

    public View view;

    public ViewGroup parentView;

    /**
     * Base size times the current scale, in pixels; onDown seeds it with the base size.
     */
    public float scaledWidth = 0;
    public float scaledHeight = 0;

    /**
     * Scaled size from the previous setScale call, used to measure how much a single scale step
     * grows or shrinks each half.
     */
    public float previousScaledWidth = 0;
    public float previousScaledHeight = 0;


    /**
     * Set by the first onDown so that base sizes and limits are captured from the layout only
     * once.
     */
    public boolean initialized = false;
    public int baseWidth = 0;

    public int baseHeight = 0;

    public int parentWidth = 0;

    public int parentHeight = 0;
    // 左侧偏移距离
    public float maxLeftOffset = 0;
    // 上边偏移距离
    public float maxTopOffset = 0;
    // 右侧偏移距离
    public float maxRightOffset = 0;
    // 下侧偏移距离
    public float maxBottomOffset = 0;

    /**
     * When true, setScale resets the translation to zero on each axis whose scaled size fits
     * inside the parent.
     */
    public boolean fullGroup = false;

    public boolean isFullGroup() {
        return fullGroup;
    }

    public ScrollGestureListener(View view, ViewGroup parentView) {
        this.view = view;
        this.parentView = parentView;
    }

    /**
     * Example: with maxLeftOffset 100, translationX -80 and distanceX -30, the negated result is
     * 110, which is past 100, so the translation becomes exactly -100.
     */
    public final void translateHorizontally(float distanceX) {

        // Within a side's limit the move is applied; past it the translation snaps exactly to the
        // limit. The left limit is compared against the negated translation.
        if (distanceX < 0 && -(translationX + distanceX) < maxLeftOffset || distanceX > 0 && translationX + distanceX < maxRightOffset) {
            translationX += distanceX;
            this.view.setTranslationX(translationX);
        } else if (distanceX < 0 && -(translationX + distanceX) > maxLeftOffset) {
            translationX = -maxLeftOffset;
            this.view.setTranslationX(-maxLeftOffset);
        } else if (distanceX > 0 && translationX + distanceX > maxRightOffset) {
            translationX = maxRightOffset;
            this.view.setTranslationX(maxRightOffset);
        }

    }

    /**
     * Same scheme as the horizontal case: the top limit is checked against the negated translation
     * and the bottom limit against the translation itself.
     */
    public final void translateVertically(float distanceY) {

        if (distanceY < 0 && -(translationY + distanceY) < maxTopOffset || distanceY > 0 && translationY + distanceY < maxBottomOffset) {
            translationY += distanceY;
            this.view.setTranslationY(translationY);
        } else if (distanceY < 0 && -(translationY + distanceY) > maxTopOffset) {
            translationY = -maxTopOffset;
            this.view.setTranslationY(-maxTopOffset);
        } else if (distanceY > 0 && (translationY + distanceY) > maxBottomOffset) {
            translationY = maxBottomOffset;
            this.view.setTranslationY(maxBottomOffset);
        }

    }

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports the previous position minus the current one, so negating it
        // gives the direction the finger actually moved.
        distanceX = -distanceX;
        distanceY = -distanceY;

        translateHorizontally(distanceX);
        translateVertically(distanceY);

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        // Builds the rectangle the scaled, translated view covers in its parent's coordinates and
        // compares it with the tap position as the event reports it.
        float minX, maxX, minY, maxY;
        if (scaledWidth > parentWidth) {
            // When the scaled view is wider than the parent, the horizontal bounds span the
            // parent's whole cached width.
            minX = 0;
        } else {
            // The bounds assume growth split equally on both sides. For example, with left 100,
            // base 200, scaled 300 and no translation, minX = 100 - 50 = 50.
            minX = view.getLeft() - (scaledWidth - baseWidth) / 2 + translationX;
        }
        if (scaledHeight > parentHeight) {
            minY = 0;
        } else {
            minY = view.getTop() - (scaledHeight - baseHeight) / 2 + translationY;
        }
        if (scaledWidth > parentWidth) {
            maxX = parentWidth;
        } else {
            // Simplifies to getRight() plus half the growth and the translation.
            maxX = parentView.getWidth() - (parentView.getWidth() - view.getRight() - (scaledWidth - baseWidth) / 2) + translationX;
        }
        if (scaledHeight > parentHeight) {
            maxY = parentHeight;
        } else {
            maxY = parentView.getHeight() - (parentView.getHeight() - view.getBottom() - (scaledHeight - baseHeight) / 2) + translationY;
        }


        RectF rectF = new RectF(minX, minY, maxX, maxY);

        // A tap outside the rectangle produces no click, but the superclass result is still
        // returned.
        if (rectF.contains(e.getX(), e.getY())) {

            view.performClick();
        }

        return super.onSingleTapUp(e);
    }

    public void setFullGroup(boolean b) {
        fullGroup = b;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        if (!initialized) {
            // The guard keeps later touches from overwriting limits that setScale has since
            // recomputed.
            initialized = true;
            // 初始化左侧距离
            maxLeftOffset = view.getLeft();
            // 初始化上边距离
            maxTopOffset = view.getTop();
            // 初始化右侧距离
            maxRightOffset = parentView.getWidth() - view.getRight();
            // 初始化下方距离
            maxBottomOffset = parentView.getHeight() - view.getBottom();
            // 初始化视图宽度
            baseWidth = view.getWidth();
            // 初始化视图高度
            baseHeight = view.getHeight();

            // Seeding the previous size with the base size makes the first setScale step measure
            // growth from the unscaled view.
            previousScaledWidth = baseWidth;
            previousScaledHeight = baseHeight;

            scaledWidth = baseWidth;
            scaledHeight = baseHeight;
            // These cached sizes decide which setScale branch runs, while the offset formulas read
            // the parent's live size.
            parentWidth = parentView.getWidth();
            parentHeight = parentView.getHeight();
        }
        // Returning true on down lets GestureDetector go on to deliver scroll and tap callbacks
        // for the gesture.
        return true;
    }

    /**
     * 设置比例缩放
     *
     * @param scale 比例
     */

    public void setScale(float scale) {
        // Example: base width 200 at scale 1.5 gives 300, so each side grows by 50, and a view
        // with left 100 can then move only 50 to the left before its scaled edge meets the
        // parent's left edge.
        scaledWidth = baseWidth * scale;
        scaledHeight = baseHeight * scale;
        // 缩放后宽度小于父视图宽度时
        if (scaledWidth < parentWidth) {
            if (this.fullGroup) {
                translationX = 0;
                view.setTranslationX(0);
            }
            // 更新左侧距离
            maxLeftOffset = view.getLeft() - (scaledWidth - baseWidth) / 2;
            // 右侧最大距离
            maxRightOffset = (parentView.getWidth() - view.getRight()) - (scaledWidth - baseWidth) / 2;
            // On zoom in, a translation that now lies past the smaller limit is moved back toward
            // the centre by half of this step's growth, not snapped to the limit; from 200 to 300
            // wide, that is 50.
            if (scale > this.scale && translationX < 0 && Math.abs(translationX) > maxLeftOffset) {
                float offset = (scaledWidth - previousScaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() + offset);
                translationX += offset;
            } else if (scale > this.scale && translationX > 0 && translationX > maxRightOffset) {
                float offset = (scaledWidth - previousScaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() - offset);
                translationX -= offset;
            }
        } else {
            // When the scaled view is wider than the parent, each limit allows movement only until
            // the opposite scaled edge meets the parent edge. Example: parent 400, left 100, right
            // 300, base 200 at scale 3 gives 600 and half-growth 200, so both limits are 100;
            // moving left by 100 puts the scaled right edge exactly at 400.
            maxLeftOffset = (scaledWidth - baseWidth) / 2 - (parentView.getWidth() - view.getRight());
            maxRightOffset = (scaledWidth - baseWidth) / 2 - view.getLeft();

            // On zoom out the limits shrink, so a translation past them is moved back by half of
            // this step's shrink.
            if (scale < this.scale && translationX < 0 && Math.abs(translationX) > maxLeftOffset) {
                float offset = (previousScaledWidth - scaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() + offset);
                translationX += offset;
            } else if (scale < this.scale && translationX > 0 && translationX > maxRightOffset) {
                float offset = (previousScaledWidth - scaledWidth) / 2;
                view.setTranslationX(view.getTranslationX() - offset);
                translationX -= offset;
            }
        }
        // Vertical limits follow the same two cases as the horizontal ones, using top, bottom and
        // heights.
        if (scaledHeight < parentHeight) {
            maxTopOffset = view.getTop() - (scaledHeight - baseHeight) / 2;
            maxBottomOffset = (parentView.getHeight() - view.getBottom()) - (scaledHeight - baseHeight) / 2;

            if (this.fullGroup) {
                translationY = 0;
                view.setTranslationY(0);
            }

            if (scale > this.scale && translationY < 0 && Math.abs(translationY) > maxTopOffset) {
                float offset = (scaledHeight - previousScaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() + offset);
                translationY += offset;
            } else if (scale > this.scale && translationY > 0 && translationY > maxBottomOffset) {
                float offset = (scaledHeight - previousScaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() - offset);
                translationY -= offset;
            }
        } else {
            maxTopOffset = (scaledHeight - baseHeight) / 2 - (parentView.getHeight() - view.getBottom());
            maxBottomOffset = (scaledHeight - baseHeight) / 2 - view.getTop();

            if (scale < this.scale && translationY < 0 && Math.abs(translationY) > maxTopOffset) {
                float offset = (previousScaledHeight - scaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() + offset);
                translationY += offset;
            } else if (scale < this.scale && translationY > 0 && translationY > maxBottomOffset) {
                float offset = (previousScaledHeight - scaledHeight) / 2;
                view.setTranslationY(view.getTranslationY() - offset);
                translationY -= offset;
            }

        }
        // Stored here for the next call's step size; the scale is stored last so the comparisons
        // above still see the previous one.
        previousScaledWidth = scaledWidth;
        previousScaledHeight = scaledHeight;
        this.scale = scale;
    }

}
