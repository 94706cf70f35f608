/*
 * Draws the renderer's tile bitmap centred on the map bean's chargeX/chargeY point, sized from
 * radius and rotated by mapState.mode degrees. At level 12 a half-disc is drawn first, behind it.
 * The point is made relative to the renderer centre and divided by the sample size, then drawn
 * through the renderer's matrix.
 */
package com.dorsarel.zone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.display.DisplayUtils2;

/**
 * 图层绘制类 用于在充电座位置绘制图标
 */
public class MarkerLayer extends BaseOverlay {
    public float radius;
    public Paint paint;
    public Matrix matrix;

    /**
     * Dash pattern of 4 dp on and 4 dp off, used only for the level-12 arc outline.
     */
    public PathEffect paper;

    public int fillColor;
    public int strokeColor;

    public MarkerLayer(Layer l) {
        super(l);
        final MapRenderer layer = l.getMapState();
        radius = layer.getLevel() == 101 ? 2f : 4f;
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();

        // Arc fill: black at alpha 0x40.
        fillColor = 0x40000000;
        strokeColor = AppContext.getContext().getResources().getColor(R.color.livi_mainc);
        int px = DisplayUtils2.dpToPx(4);
        paper = new DashPathEffect(new float[]{px, px}, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final MapRenderer layer = delegate.getMapState();
        final Bitmap bitmap = layer.getTileBitmap();
        if (bitmap == null) {
            return;
        }

        final MapBean mapState = layer.mapSource;

        // Without a charge point nothing is drawn.
        if (mapState.chargeX == null || mapState.chargeY == null) {
            return;
        }

        final float[] values = layer.getMatrixValues(false);
        float offsetX = values[2];
        float offsetY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];

        float cx, cy;
        float r = radius;

        // Level 101 adds half a unit to the centre-relative point.
        cx = mapState.chargeX - layer.centerX;
        cy = mapState.chargeY - layer.centerY;
        if (layer.level == 101) {
            cx += 0.5f;
            cy += 0.5f;
        }

        // Only the third element of computeSampleSize is used: it divides the point and multiplies
        // siz.
        int sampleSize = layer.computeSampleSize(layer.tileSize, layer.tileOffset)[2];
        cx /= sampleSize;
        cy /= sampleSize;

        int siz = Math.max(bitmap.getWidth(), bitmap.getHeight());
        siz *= sampleSize;

        // r and rh are half the drawn width and height. With radius 4, a 40x20 bitmap and sample
        // size 1: siz 40, r 4, rh 2, scale 0.2, so the bitmap is drawn 8 by 4 with its top-left at
        // (cx-4, cy-2), centred on the point.
        r *= bitmap.getWidth();
        r /= siz;
        float rh = radius * bitmap.getHeight() / siz;

        if (layer.level == 12) {
            float xC;
            float yC;
            // The arc centre lies r behind the point along the mode angle; sweeping from mode-90
            // through 180 degrees gives a half-disc that faces the point.
            xC = (float) (cx - Math.cos(mapState.mode * Math.PI / 180) * r);
            yC = (float) (cy - Math.sin(mapState.mode * Math.PI / 180) * r);

            // The 20-unit rect is mapped to screen pixels by hand because the canvas is not yet
            // translated or scaled here.
            RectF rect = new RectF();
            rect.left = (xC - 10.0f) * scaleX + offsetX;
            rect.right = (xC + 10) * scaleX + offsetX;
            rect.top = (yC - 10.0f) * scaleY + offsetY;
            rect.bottom = (yC + 10) * scaleY + offsetY;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawArc(rect, (float) mapState.mode - 90f, 180f, true, paint);

            paint.setPathEffect(paper);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            canvas.drawArc(rect, (float) mapState.mode - 90f, 180f, true, paint);
            // Clears the dash so the shared paint carries no dash into later draws.
            paint.setPathEffect(null);
        }

        float left = cx - r;
        float top = cy - rh;
        float scale = 2 * radius / siz;

        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        matrix.postRotate(mapState.mode, cx, cy);

        // The rotation in the matrix works in map units, before the canvas transform.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scaleX, scaleY);

        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

}
