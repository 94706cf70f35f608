/*
 * Lets the user place and drag a single target point on the map, and draws it along with an
 * optional dashed polyline. The point lives in state.rawValues in map coordinates, which are a
 * bitmap pixel plus centerX/centerY. A touch down inside the bitmap creates the point if there is
 * none, or grabs it if within 15 units. Moves then shift it by the finger's travel divided by the
 * scale, clamped to the bitmap area. While state.scratchValues is set, touches skip this logic and
 * go to the wrapped layer.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.app.AppContext;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapRenderer;

public class DragOverlay extends BaseOverlay {
    public Drawable targetIcon;

    public float downX, downY;
    /**
     * Point position at touch down; each move is applied relative to it rather than to the
     * previous move.
     */
    public float[] dragOffset = new float[2];
    /**
     * Set on ACTION_DOWN when the point is created or hit, and cleared only on the next
     * ACTION_DOWN, so events until then are consumed too.
     */
    public boolean dragging;

    public Paint outlinePaint;
    public float strokeWidth;
    public PathEffect dashEffect;

    public Paint linePaint;

    public int iconOffsetX, iconOffsetY;

    public Path path;

    public DragOverlay(Layer delegate) {
        super(delegate);

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        strokeWidth = DisplayUtils2.dpToPx(1);
        float a = DisplayUtils2.dpToPx(4);
        dashEffect = new DashPathEffect(new float[]{a, a}, 0);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(dashEffect);
        linePaint.setStrokeWidth(DisplayUtils2.dpToPx(1));

        targetIcon = AppContext.getContext().getResources().getDrawable(R.drawable.a8_pinto_target);
        path = new Path();
        iconOffsetX = DisplayUtils2.dpToPx(-10);
        iconOffsetY = DisplayUtils2.dpToPx(6);
    }

    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer state = delegate.getMapState();
        float[] cachedPinto = state.rawValues;
        float[] scratchValues = state.scratchValues;
        if (cachedPinto == null && scratchValues == null) {
            return;
        }

        canvas.save();

        float[] values = state.getMatrixValues(false);
        float transX = values[2];
        float transY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];
        // Only translation goes on the canvas; positions are scaled by hand, so the icon, stroke
        // and dash sizes stay in screen pixels.
        canvas.translate(transX, transY);

        if (cachedPinto != null) {
            // draw mask
            int drawX = (int) (scaleX * (cachedPinto[0] - state.centerX));
            // Example: scaleX 2, point x 120 and centerX 100 give drawX 40; halfWidth is 30, so
            // the square spans 10 to 70 on screen. The 15-unit half size matches the hit box in
            // onTouch.
            int drawY = (int) (scaleY * (cachedPinto[1] - state.centerY));
            float halfWidth = 15f * scaleX;
            float halfHeight = 15f * scaleY;

            float x0 = drawX - halfWidth, y0 = drawY - halfHeight;
            float x1 = drawX + halfWidth, y1 = drawY + halfHeight;

            path.reset();
            path.moveTo(x0, y0);
            path.lineTo(x1, y0);
            path.lineTo(x1, y1);
            path.lineTo(x0, y1);
            path.close();

            outlinePaint.setPathEffect(null);
            outlinePaint.setColor(0x8080ffff);
            outlinePaint.setStyle(Paint.Style.FILL);
            outlinePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(path, outlinePaint);

            outlinePaint.setStrokeWidth(strokeWidth);
            outlinePaint.setPathEffect(dashEffect);
            outlinePaint.setColor(-1);
            outlinePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, outlinePaint);

            int targetWidth = targetIcon.getIntrinsicWidth();
            int targetHeight = targetIcon.getIntrinsicHeight();
            // The icon's bottom-left corner sits iconOffsetX/iconOffsetY away from the point, so
            // the icon appears above the point and slightly to its left.
            targetIcon.setBounds(drawX + iconOffsetX, drawY - targetHeight + iconOffsetY,
                    drawX + targetWidth + iconOffsetX, drawY + iconOffsetY);
            int rotation = state.getRotation();
            if (rotation == 0) {
                targetIcon.draw(canvas);
            } else {
                canvas.save();
                // Rotated about the point by the negative of the map rotation, as LabelOverlay
                // does for its text.
                canvas.rotate(-rotation, drawX, drawY);
                targetIcon.draw(canvas);
                canvas.restore();
            }
        }

        if (scratchValues != null && scratchValues.length >= 2) {
            // Values are read as x,y pairs. With six values count is 5 and the loop adds (v2, v3)
            // and (v4, v5); an odd trailing value is never used.
            int count = scratchValues.length - 1;
            path.reset();
            path.moveTo(scratchValues[0], scratchValues[1]);
            for (int i = 2; i < count; i += 2) {
                path.lineTo(scratchValues[i], scratchValues[i + 1]);
            }
            canvas.drawPath(path, linePaint);
        }

        canvas.restore();
    }

    @Override
    public boolean onTouch(View host, MotionEvent event) {
        MapRenderer state = delegate.getMapState();
        // A polyline in progress takes over, and the point logic is skipped entirely.
        if(state.scratchValues!=null){
            return super.onTouch(host, event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long downTime = System.currentTimeMillis();

                float[] mapCoords = toMapCoords(host, event);
                downX = mapCoords[0];
                downY = mapCoords[1];

                float[] values = state.getMatrixValues(false);
                float transX = values[2];
                float transY = values[5];
                float scaleX = values[0];
                float scaleY = values[4];

                // Converts the touch to bitmap pixels, e.g. downX 250, transX 50 and scaleX 2 give
                // maskX 100.
                int maskX = (int) ((downX - transX) / scaleX);
                int maskY = (int) ((downY - transY) / scaleY);

                dragging = false;

                float[] cachedPinto = state.rawValues;
                if (cachedPinto == null) {
                    // not yet added
                    if (maskX < 0 || maskX >= state.tileSize ||
                            maskY < 0 || maskY >= state.tileOffset) {
                        // ignore
                    } else {
                        // Stored in map coordinates, i.e. the bitmap pixel offset by
                        // centerX/centerY.
                        cachedPinto = new float[]{maskX + state.centerX, maskY + state.centerY};
                        state.rawValues = cachedPinto;
                        dragging = true;
                    }
                } else {
                    // check if selected
                    float size = 15;
                    float offsetX = maskX + state.centerX;
                    float offsetY = maskY + state.centerY;
                    // Hit test on the 30x30 square around the point, the same box onDraw paints.
                    if (offsetX >= cachedPinto[0] - size && offsetX <= cachedPinto[0] + size && offsetY >= cachedPinto[1] - size && offsetY <= cachedPinto[1] + size) {
                        dragging = true;
                    }
                }

                if (dragging) {
                    System.arraycopy(cachedPinto, 0, dragOffset, 0, cachedPinto.length);
                }

                // invalidate
                host.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    mapCoords = toMapCoords(host, event);
                    float moveX = mapCoords[0];
                    float moveY = mapCoords[1];

                    values = state.getMatrixValues(false);
                    scaleX = values[0];
                    scaleY = values[4];
                    // Example: start x 120, down at 250, finger now at 270, scale 2; dx is -10, so
                    // the point moves to 130.
                    float dx = (downX - moveX) / scaleX;
                    float dy = (downY - moveY) / scaleY;

                    cachedPinto = state.rawValues;
                    cachedPinto[0] = dragOffset[0] - dx;
                    cachedPinto[1] = dragOffset[1] - dy;

                    // Clamped to the bitmap area: [centerX, centerX + tileSize] horizontally and
                    // [centerY, centerY + tileOffset] vertically.
                    cachedPinto[0] = Math.max(state.centerX, cachedPinto[0]);
                    cachedPinto[0] = Math.min(state.centerX + state.tileSize, cachedPinto[0]);

                    cachedPinto[1] = Math.max(state.centerY, cachedPinto[1]);
                    cachedPinto[1] = Math.min(state.centerY + state.tileOffset, cachedPinto[1]);

                    // invalidate
                    host.invalidate();
                }
                break;
            default:
                break;
        }

        // While dragging, the event is consumed and the short-circuit keeps it from the wrapped
        // layer.
        return dragging || super.onTouch(host, event);
    }
}
