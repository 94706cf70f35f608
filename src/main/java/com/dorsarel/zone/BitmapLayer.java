/*
 * Draws one bitmap, looked up in MapRouter by the renderer's level, centred on the map bean's
 * offsetX/offsetY point and turned by an angle. The canvas is translated and scaled with the
 * renderer's matrix, so the bitmap is placed in map units relative to the renderer centre. Nothing
 * is drawn when there is no bitmap or no point.
 */
package com.dorsarel.zone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.dorsarel.division.MapRouter;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;

/**
 * 图层绘制类 按地图坐标和角度绘制位图
 */
public class BitmapLayer extends BaseOverlay {
    public Paint paint;
    public Matrix matrix;
    public float radius;

    public BitmapLayer(Layer l) {
        super(l);
        MapRenderer layer = l.getMapState();
        // radius is half the drawn width in map units: 1.5 at level 101, else 3.5.
        radius = layer.getLevel() == 101 ? 1.5f : 3.5f;
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final MapRenderer layer = delegate.getMapState();
        final MapBean mapState = layer.mapSource;

        Bitmap bitmap = MapRouter.getInstance().getBitmap(layer.level);
        if (bitmap == null) {
            return;
        }
        float cx, cy;
        float r = radius;
        float angle;
        // Level 101 moves the point by half a unit and never rotates; other levels rotate by
        // mapState.scale degrees.
        if (layer.level == 101) {
            if (mapState.offsetX == null || mapState.offsetY == null) {
                return;
            }
            cx = mapState.offsetX + 0.5f;
            cy = mapState.offsetY + 0.5f;
            angle = 0;
        } else {
            if (mapState.offsetX == null || mapState.offsetY == null) {
                return;
            }

            cx = mapState.offsetX;
            cy = mapState.offsetY;
            angle = mapState.scale;
        }
        canvas.save();

        // Indices 0, 4, 2 and 5 are the x scale, y scale, x translation and y translation of an
        // Android 3x3 matrix value array.
        final float[] values = layer.getMatrixValues(false);
        float offsetX = values[2];
        float offsetY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];

        canvas.translate(offsetX, offsetY);
        canvas.scale(scaleX, scaleY);

        cx -= layer.centerX;
        cy -= layer.centerY;
        // Scale, then translate, then rotate about the centre. With r 3.5 and a 70 px wide bitmap,
        // scale is 0.1, the bitmap spans 7 units and its top-left is at (cx-3.5, cy-3.5), so it is
        // centred on the point.
        float scale = 2 * r / bitmap.getWidth();
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - r, cy - r);
        matrix.postRotate(angle, cx, cy);
        canvas.drawBitmap(bitmap, matrix, paint);

        canvas.restore();
    }

}
