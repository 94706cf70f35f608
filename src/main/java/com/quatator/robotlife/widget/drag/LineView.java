/*
 * Custom view that draws one red line, 4 px wide, between two stored points each time it draws;
 * the points default to a horizontal line at y 381 from x 10 to 340 and are replaced through
 * setDrawLine.
 */
package com.quatator.robotlife.widget.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quatator.robotlife.R;

public class LineView extends View {
    protected Paint paint = new Paint();
    public int startX = 10;
    public int endX = 340;

    public int  startY = 381;
    public int endY = 381;

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(R.color.red));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(startX, startY, endX,endY, paint);
    }

    /**
     * Arguments come as both x values then both y values, unlike the point order of drawLine; only
     * the fields change, so the new line shows at the next draw, which invalidate() can request.
     */
    public void setDrawLine(int startX, int endX, int startY,int endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }
}
