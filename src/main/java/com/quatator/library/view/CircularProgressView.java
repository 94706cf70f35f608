package com.quatator.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quatator.library.R;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100. With both
 * progStartColor and progFirstColor set the arc is a gradient between them, otherwise it is
 * progColor.
 */
public class CircularProgressView extends View {

    public static final int DEFAULT_SIZE_DP = 100;

    public final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int progress;
    public int progStartColor;
    public int progFirstColor;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setColor(a.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));
        backPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_backWidth, 5 * density));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(a.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));
        progPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_progWidth, 5 * density));
        progStartColor = a.getColor(R.styleable.CircularProgressView_progStartColor, 0);
        progFirstColor = a.getColor(R.styleable.CircularProgressView_progFirstColor, 0);
        progress = clamp(a.getInteger(R.styleable.CircularProgressView_progress, 0));
        a.recycle();
    }

    public static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    /**
     * A single arc colour; it replaces a gradient.
     */
    public void setProgColor(int color) {
        progStartColor = 0;
        progFirstColor = 0;
        progPaint.setShader(null);
        progPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth());
        float diameter = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - diameter) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - diameter) / 2f;
        rect.set(left, top, left + diameter, top + diameter);
        if (progStartColor != 0 && progFirstColor != 0) {
            progPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom,
                    progStartColor, progFirstColor, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        canvas.drawArc(rect, -90, 360f * progress / 100f, false, progPaint);
    }
}
