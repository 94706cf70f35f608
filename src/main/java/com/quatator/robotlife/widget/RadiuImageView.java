/*
 * Image view that clips its drawing to a rounded rectangle with its own radius at each corner,
 * read from RoundCornerImageView attributes. A corner radius left at 0 takes the shared radius
 * value. onLayout stores the view size, and onDraw builds the outline from it. The clip is applied
 * only when the radii fit; otherwise the image is drawn unclipped.
 */
package com.quatator.robotlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quatator.robotlife.R;

public class RadiuImageView extends AppCompatImageView {

    public int radius;
    public int leftTopRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int leftBottomRadius;
    public float viewWidth;
    public float viewHeight;
    /**
     * Marks a corner as unset. A corner explicitly set to 0 also falls back to radius.
     */
    public int DEFAULT_RADIUS = 0;

    public RadiuImageView(Context context) {
        this(context, null);
        init(context, null);

    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // getDimensionPixelOffset converts each dimension to whole pixels, truncating.
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius, DEFAULT_RADIUS);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_top_radius, DEFAULT_RADIUS);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_top_radius, DEFAULT_RADIUS);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_bottom_radius, DEFAULT_RADIUS);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_bottom_radius, DEFAULT_RADIUS);
        // Example: with radius 24 and only left_top_radius set to 8, the top-left corner gets 8
        // and the other three get 24.
        if (DEFAULT_RADIUS == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (DEFAULT_RADIUS == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (DEFAULT_RADIUS == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (DEFAULT_RADIUS == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // topNeedRadius is the horizontal room needed: the larger left radius plus the larger
        // right radius, checked against width. bottomNeedRadius is the vertical room, checked
        // against height. For example, four radii of 20 on a view 30 px wide need 40, so no clip
        // is applied.
        int topNeedRadius = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int bottomNeedRadius = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (viewWidth >= topNeedRadius && viewHeight >= bottomNeedRadius) {
            final float w = viewWidth;
            final float h = viewHeight;
            // The outline runs clockwise from the end of the top-left curve. Each corner is a
            // quadratic curve with the corner point as its control point.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(w - rightTopRadius, 0);
            path.quadTo(w, 0, w, rightTopRadius);
            path.lineTo(w, h - rightBottomRadius);
            path.quadTo(w, h, w - rightBottomRadius, h);
            path.lineTo(leftBottomRadius, h);
            path.quadTo(0, h, 0, h - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw. Before the first layout both values are 0, so any nonzero radius
        // skips the clip.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
