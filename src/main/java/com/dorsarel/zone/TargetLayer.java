/*
 * Shows a target icon at a tapped map cell and a dashed line through scratch points, and turns
 * short taps into that target. onTouch maps a tap through the renderer's matrix to a cell of
 * rawBuffer and, when the cell value is above 1, stores the map point in the renderer's rawValues.
 * onDraw reads rawValues and scratchValues back from the renderer. While scratchValues is set,
 * taps are ignored.
 */
package com.dorsarel.zone;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.display.DisplayUtils2;

public class TargetLayer extends BaseOverlay {

    public Drawable targetIcon;
    public Paint dashPaint;
    public Path path;
    /**
     * Pixel shifts of the icon from the point: 8 dp left and 5 dp down.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP to detect a tap.
     */
    public long touchDownTime;

    public TargetLayer(Layer l) {
        super(l);
        Context context = AppContext.getContext();
        Resources resources = context.getResources();
        targetIcon = resources.getDrawable(R.drawable.a8_pinto_target);
        int px = DisplayUtils2.dpToPx(4);
        DashPathEffect pathEffect = new DashPathEffect(new float[]{px, px}, 0);
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(pathEffect);
        dashPaint.setStrokeWidth(DisplayUtils2.dpToPx(1));
        path = new Path();

        offsetX = DisplayUtils2.dpToPx(-8);
        offsetY = DisplayUtils2.dpToPx(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final MapRenderer layer = delegate.getMapState();
        final MapBean mapState = layer.mapSource;
        final float[] rawValues = layer.rawValues;
        final float[] scratchValues = layer.scratchValues;
        if (rawValues == null && scratchValues == null) {
            return;
        }
        canvas.save();
        final float[] values = layer.getMatrixValues(false);
        float offsetX = values[2];
        float offsetY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];

        canvas.translate(offsetX, offsetY);

        if (rawValues != null) {
            int w;
            int h;
            int dx;
            int dy;
            // rawValues holds absolute map coordinates; subtracting the centre and scaling gives
            // pixels from the translated origin.
            dx = (int) ((rawValues[0] - layer.centerX) * scaleX);
            dy = (int) ((rawValues[1] - layer.centerY) * scaleY);
            w = targetIcon.getIntrinsicWidth();
            h = targetIcon.getIntrinsicHeight();

            // The left edge is offsetX from the point and the bottom is offsetY below it. With a
            // 24x24 icon, point (100, 50) and 3 px per dp, the bounds are (76, 41, 100, 65).
            targetIcon.setBounds(dx + this.offsetX, dy - h + this.offsetY, dx + w + this.offsetX, dy + this.offsetY);

            int angle = getMapState().getRotation();
            if (angle == 0) {
                targetIcon.draw(canvas);
            } else {
                canvas.save();
                canvas.rotate(-angle, dx, dy);
                targetIcon.draw(canvas);
                canvas.restore();
            }
        }

        // scratchValues are x,y pairs drawn as given, after only the translation, with no centre
        // or scale applied; an odd trailing value is dropped.
        if (scratchValues != null && scratchValues.length >= 2) {
            int i = 2;
            int length = scratchValues.length - 1;
            path.reset();
            path.moveTo(scratchValues[0], scratchValues[1]);
            while (i < length) {
                path.lineTo(scratchValues[i], scratchValues[i + 1]);
                i += 2;
            }
            canvas.drawPath(path, dashPaint);
        }

        canvas.restore();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The base class sees the event first; if it consumes it, no tap is handled.
        if (super.onTouch(v, event)) {
            return true;
        }

        if (delegate.getMapState().scratchValues != null) {
            return false;
        }

        final MapRenderer layer = delegate.getMapState();
        MapBean mapState = layer.mapSource;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                // Any up within 500 ms of the down counts as a tap, however far the finger moved.
                // Longer presses fall through and return false.
                if (upTime - touchDownTime < 500) {
                    float[] touchPoint = toMapCoords(v, event);
                    float x = touchPoint[0];
                    float y = touchPoint[1];

                    final float[] values = layer.getMatrixValues(false);
                    float offsetX = values[2];
                    float offsetY = values[5];

                    float scaleX = values[0];
                    float scaleY = values[4];
                    // Undoes translation and scale, then truncates: offsetX 40, scaleX 2 and x 100
                    // give mapX 30.
                    int mapX = (int) ((x - offsetX) / scaleX);
                    int mapY = (int) ((y - offsetY) / scaleY);

                    Logger2.logObjects("mapX:", mapX, ", mapY:", mapY);

                    // tileSize is the width and tileOffset the height. The cell index is
                    // row-major, so mapX 10, mapY 3 and tileSize 200 give 610.
                    if (mapX >= 0 && mapX < layer.tileSize && mapY >= 0 && mapY < layer.tileOffset) {
                        int off = mapX + mapY * layer.tileSize;
                        if (off < layer.rawBuffer.length) {
                            int value = layer.rawBuffer[off] & 0xFF;
                            if (value > 1) {
                                // Adds the centre back to store an absolute map point, the inverse
                                // of what onDraw subtracts.
                                layer.rawValues = new float[]{mapX + layer.centerX, mapY + layer.centerY};
                            }
                        }
                    }

                    // Taps inside or outside the map both redraw and consume the event.
                    v.invalidate();
                    return true;
                }
                break;
        }

        return false;
    }
}
