/*
 * Paints one filled rectangle covering the view minus four insets, with its color and insets read
 * from the LiviLineView styleable when the view is inflated from XML. Every constructor ends in
 * initAttributes, which builds the Paint that onDraw later uses.
 */
package com.dorsarel.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorsarel.lib.basex.R;

public class LineView extends View {

    public Paint paint;
    /**
     * Insets in pixels from each side; they stay 0 when the view is built in code, so the
     * rectangle then fills the whole view.
     */
    public float edgeLeft = 0;
    public float edgeTop = 0;
    public float edgeRight = 0;
    public float edgeBottom = 0;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @SuppressLint("NewApi")
    public LineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        int fgc = 0;
        if (attrs != null) {
            TypedArray ta = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.LiviLineView, defStyleAttr, defStyleRes);
            // Without line_color the color stays 0, which has zero alpha in ARGB, so nothing
            // visible is drawn.
            fgc = ta.getColor(R.styleable.LiviLineView_line_color, 0);
            edgeLeft = ta.getDimension(R.styleable.LiviLineView_edge_l, edgeLeft);
            edgeTop = ta.getDimension(R.styleable.LiviLineView_edge_t, edgeTop);
            edgeRight = ta.getDimension(R.styleable.LiviLineView_edge_r, edgeRight);
            edgeBottom = ta.getDimension(R.styleable.LiviLineView_edge_b, edgeBottom);
            ta.recycle();
        }
        paint.setColor(fgc);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clamping keeps the rectangle inside the view: a width of 100 with edgeLeft 10 and
        // edgeRight 20 spans x 10 to 80, while insets larger than the view cap left and top at the
        // size and floor right and bottom at 0.
        canvas.drawRect(
                Math.min(edgeLeft, getWidth()),
                Math.min(edgeTop, getHeight()),
                Math.max(getWidth() - edgeRight, 0),
                Math.max(getHeight() - edgeBottom, 0),
                paint);
    }

}
