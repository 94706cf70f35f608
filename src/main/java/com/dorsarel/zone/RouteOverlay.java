/*
 * Draws the map source's forbidden zones over the base map. Type 0 zones are two-point lines,
 * white under red, and other types are four-corner shapes filled translucent with a dashed white
 * outline. The selected marker is skipped in the main loop and drawn last so it is on top. Type 2
 * zones appear only while state.smoothScroll is set. Stroke widths are derived from the map view
 * width on the first draw and again after each refresh.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.LocationZone;

import java.util.List;

public class RouteOverlay extends BaseOverlay {
    /**
     * True means the stroke widths must be recomputed on the next draw; it starts true and
     * refresh() sets it again.
     */
    public boolean initialized = true;

    public float whiteStrokeWidth, redStrokeWidth;
    public Paint paint;

    public float outlineWidth;
    public PathEffect dashEffect;

    public Path path;

    public RouteOverlay(Layer delegate) {
        super(delegate);

        paint = new Paint();
        paint.setAntiAlias(true);
        outlineWidth = DisplayUtils2.dpToPx(1);
        path = new Path();
        float a = DisplayUtils2.dpToPx(4);
        dashEffect = new DashPathEffect(new float[]{a, a}, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer state = delegate.getMapState();

        if (initialized) {
            redStrokeWidth = state.mapView.getWidth() / 100f;
            whiteStrokeWidth = redStrokeWidth + DisplayUtils2.dpToPx(2);

            initialized = false;
        }

        List<LocationZone> zoneList = state.mapSource.getForbiddenZones();
        int count = zoneList.size();
        if (count == 0) {
            return;
        }

        canvas.save();

        float[] values = state.getMatrixValues(false);
        float transX = values[2];
        float transY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];
        // Only translation goes on the canvas; zone points are scaled by hand in drawArrow.
        canvas.translate(transX, transY);

        // the selected zone is drawn last so it stays on top
        LocationZone selectedZone = state.selectedMarker;
        boolean selectedFound = false;
        for (int i = 0; i < count; i++) {
            LocationZone zone = zoneList.get(i);

            if (zone == selectedZone) {
                selectedFound = true;
            } else {
                drawArrow(canvas, zone, scaleX, scaleY);
            }
        }

        // The selected zone is drawn only if it is in the list, so a selection that is not among
        // the current zones is not painted.
        if (selectedFound && selectedZone != null) {
            drawArrow(canvas, selectedZone, scaleX, scaleY);
        }

        canvas.restore();
    }

    public final void drawArrow(Canvas canvas, LocationZone zone, float scaleX, float scaleY) {
        MapRenderer state = delegate.getMapState();
        if (!state.smoothScroll && zone.type == 2) {
            return;
        }

        // Element 2 of computeSampleSize's result divides every point, in addition to the scale.
        int[] sampleValues = state.computeSampleSize(state.tileSize, state.tileOffset);
        int sampleSize = sampleValues[2];

        byte type = zone.type;
        float[] points = zone.getPath();

        int px = state.centerX;
        int py = state.centerY;
        if (type == 0) {
            // type 0 is a line: a white outline under a red core
            float x0 = (points[0] - px) * scaleX / sampleSize;
            // Each coordinate is (point - centre) * scale / sampleSize; for example, x 300,
            // centerX 100, scaleX 2 and sampleSize 2 give 200.
            float y0 = (points[1] - py) * scaleY / sampleSize;
            float x1 = (points[2] - px) * scaleX / sampleSize;
            float y1 = (points[3] - py) * scaleY / sampleSize;

            this.paint.setPathEffect(null);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(0xffffffff);
            paint.setStrokeWidth(whiteStrokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The wide white line goes first so the narrower red line over it leaves a white edge;
            // round caps extend both lines past the endpoints.
            canvas.drawLine(x0, y0, x1, y1, paint);

            paint.setColor(0xffff0000);
            paint.setStrokeWidth(redStrokeWidth);
            canvas.drawLine(x0, y0, x1, y1, paint);
            return;
        }


        // Non-line zones need eight values: four corner points, in path order.
        float x0 = (points[0] - px) * scaleX / sampleSize;
        float y0 = (points[1] - py) * scaleY / sampleSize;
        float x1 = (points[2] - px) * scaleX / sampleSize;
        float y1 = (points[3] - py) * scaleY / sampleSize;
        float x2 = (points[4] - px) * scaleX / sampleSize;
        float y2 = (points[5] - py) * scaleY / sampleSize;
        float x3 = (points[6] - px) * scaleX / sampleSize;
        float y3 = (points[7] - py) * scaleY / sampleSize;

        path.reset();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();

        // Type 1 is filled translucent red, and every other non-line type uses translucent
        // magenta.
        int color = 0x80ff00ff;
        if (type == 1) {
            color = 0x80ff0000;
        }

        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path, paint);

        // The paint is shared by all zones, so each branch sets every attribute it relies on
        // before drawing.
        paint.setStrokeWidth(outlineWidth);
        paint.setPathEffect(dashEffect);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    @Override
    public void refresh() {
        super.refresh();

        // stroke widths are recomputed on the next draw
        initialized = true;
    }
}
