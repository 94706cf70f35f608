/*
 * Draws every path from the map bean as one Path. Points are made relative to the renderer centre
 * and scaled by hand while the canvas is only translated, so stroke widths stay in screen pixels.
 * The path is stroked twice with the same paint: first wide in white with the configured alpha,
 * then thin in opaque white.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapData;
import com.dorsarel.display.DisplayUtils2;

import java.util.Iterator;
import java.util.List;

public class PathLayer extends BaseOverlay {

    public Paint paint;
    public Path path;
    public PathLayer(Layer l) {
        super(l);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils2.dpToPx(1));
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        paint.setPathEffect(new CornerPathEffect(DisplayUtils2.dpToPx(5)));
        paint.setStrokeCap(Paint.Cap.ROUND);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final MapRenderer layer = delegate.getMapState();
        final List<List<MapData>> paths = layer.mapSource.getPaths();

        // An empty path list draws nothing.
        if (paths.size() == 0) {
            return;
        }

        canvas.save();

        final float[] values = layer.getMatrixValues(false);
        float offsetX = values[2];
        float offsetY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];

        canvas.translate(offsetX, offsetY);

        // Both widths grow with zoom. The thin line never drops below 1 px, so scaleX 1.2 gives
        // 0.72, which is raised to 1.
        float borderWidth = 0.6f * scaleX;
        if (borderWidth < 1f) {
            borderWidth = 1f;
        }
        float pathWidth = 5f * scaleX;
        int transparency = ((CustomerServiceConfig) Settings2.get()).pathAlpha;
        // pathAlpha goes into the top byte as alpha over white, so 0x80 gives 0x80FFFFFF.
        int color = 0xFFFFFF | (transparency << 24);

        Iterator<MapData> iterator;

        int size = paths.size();
        // The same Path object is rebuilt on every draw.
        path.reset();
        for (int i = 0; i < size; i++) {
            // moveTo is reset for each inner list. All MapData in one list join into one stroke,
            // and each new list starts a new subpath.
            boolean moveTo = true;
            iterator = paths.get(i).iterator();
            while (iterator.hasNext()) {
                final MapData mapData = iterator.next();

                final float[] data = mapData.points;
                int len = data.length - 1;
                if (data.length == 0) {
                    continue;
                }

                // Points are x,y pairs; stopping before length-1 drops a trailing unpaired value.
                for (int m = 0; m < len; m += 2)  {
                    float x = (data[m] - layer.centerX) * scaleX;
                    float y = (data[m + 1] - layer.centerY) * scaleY;
                    if (moveTo) {
                        path.moveTo(x, y);
                        moveTo = false;
                    } else {
                        path.lineTo(x, y);
                    }
                }
            }
        }

        paint.setStrokeWidth(pathWidth);
        paint.setColor(color);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(borderWidth);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(path, paint);


        canvas.restore();
    }
}
