/*
 * Draws a numbered route over the map: a dashed line through an ordered list of point ids, with a
 * filled circle and its 1-based number at each point. onDraw picks the id list by renderer level
 * and looks up each id's map coordinates in levelSizes. rotatedPoint scales those coordinates by
 * the matrix and shifts them by a fixed offset whose direction depends on the rotation. Nothing is
 * drawn unless autoFit is on and levelSizes is present.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.display.DisplayUtils2;

import java.util.ArrayList;
import java.util.List;

public class RouteLabelOverlay extends BaseOverlay {
    /**
     * ARGB colour: black at alpha 0x60 (96 of 255). Both the circles and the dashed line use it.
     */
    public int pathColor = (int)0x60000000L;


    public Paint labelPaint;
    public Paint circlePaint;
    public Rect textBounds;
    public Paint linePaint;
    public Path linePath;

    public int markerRadius, markerOffset;


    public RouteLabelOverlay(Layer layer) {
        super(layer);

        // Distance labels are pushed away from their point, 8 sp plus 12 dp, in the direction
        // rotatedPoint picks.
        markerOffset = DisplayUtils2.spToPx(8) + DisplayUtils2.dpToPx(12);
        markerRadius = DisplayUtils2.dpToPx(10);
        float linePt = DisplayUtils2.dpToPx(6);
        // Dashes and gaps are each 6 dp long, starting at phase 0.
        DashPathEffect dashEffect = new DashPathEffect(new float[]{linePt, linePt}, 0);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(DisplayUtils2.dpToPx(10));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(pathColor);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(pathColor);
        linePaint.setPathEffect(dashEffect);
        linePaint.setStrokeWidth(DisplayUtils2.dpToPx(1));

        linePath = new Path();
        textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer mapRenderer = delegate.getMapState();


        if(!mapRenderer.autoFit  ||  mapRenderer.levelSizes == null) {
            return;
        }

        List<Integer> pointIds;
        // Levels 3 and 22 use getIds, level 5 uses the source's skipIds, and every other level
        // uses getCleanOrder.
        switch (mapRenderer.level) {
            case 3:
                pointIds = mapRenderer.getIds();
                break;
            case 22:
                pointIds = mapRenderer.getIds();
                break;
            case 5: {
                MapBean mapSource = mapRenderer.mapSource;
                if(mapSource.skipIds == null) {
                    // Drawing stores a new empty list on the shared MapBean. An empty list then
                    // stops at the size check below.
                    mapSource.skipIds = new ArrayList<>();
                }
                pointIds = mapSource.skipIds;
                break;
            }
            default:
                pointIds = mapRenderer.mapSource.getCleanOrder();
                break;
        }

        int sz = pointIds.size();
        if(sz < 1) {
            return;
        }

        // Paired with the restore at the end; the per-label save and restore inside the loop nest
        // within it.
        canvas.save();

        float tx, ty, sx, sy;

        float[] matrixValues = mapRenderer.getMatrixValues(false);
        tx = matrixValues[2];
        ty = matrixValues[5];
        sx = matrixValues[0];
        sy = matrixValues[4];
        // Only the translation goes into the canvas. Scale is applied to each point by hand, so
        // circle radius, stroke and text size stay in pixels at any zoom.
        canvas.translate(tx, ty);

        int angle = mapRenderer.getRotation();
        linePath.reset();

        float[] pts;

        // idx only records whether the first path point is placed. Ids with no levelSizes entry
        // are skipped, so the path starts at the first id that has one.
        int idx = 0;
        for(int i = 0 ; i < sz; i++ ) {
            int labelId = pointIds.get(i);

            int[] poi = mapRenderer.levelSizes.get(labelId);
            if(poi == null) {
                continue;
            }

            // The returned array is the renderer's shared tempPoint, so its values are used before
            // the next call overwrites them.
            pts = rotatedPoint(angle,poi,sx,sy);
            if(idx == 0) {
                linePath.moveTo(pts[0], pts[1]);
                ++ idx;
            } else {
                linePath.lineTo(pts[0], pts[1]);
            }
        }

        canvas.drawPath(linePath, linePaint);

        // Reused as the label counter, which counts only points actually drawn. Ids 7, 9, 4 with 9
        // missing are numbered 1 and 2.
        idx = 0;
        float px,py; // 文本中心点
        int lx,ly; // 文本中心偏移
        String text;

        for(int i = 0 ; i < sz; i++ ) {
            int labelId = pointIds.get(i);

            int[] poi = mapRenderer.levelSizes.get(labelId);
            if(poi == null) {
                continue;
            }
            pts = rotatedPoint(angle,poi,sx,sy);
            px = pts[0];
            py = pts[1];
            canvas.drawCircle(px, py, markerRadius, circlePaint);

            ++ idx;

            text = String.valueOf(idx);
            labelPaint.getTextBounds(text, 0, text.length(), textBounds);
            // getTextBounds measures from the baseline origin, so subtracting the box centre
            // centres the text on the point. Bounds left 0, right 12, top -10, bottom 0 give lx 6
            // and ly -5, so the text is drawn at px-6, py+5.
            lx = (textBounds.left + textBounds.right)/2;
            ly = (textBounds.top + textBounds.bottom)/2;
            if (angle == 0) {
                canvas.drawText(text, px - lx, py - ly, labelPaint);
            } else {
                //旋转坐标系跟随文字方向显示
                canvas.save();
                // Rotates the canvas by minus the map rotation around the label centre before
                // drawing the number.
                canvas.rotate(-angle, px, py);
                canvas.drawText(text, px - lx, py - ly, labelPaint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * Scales map coordinates by sx and sy, then shifts by markerOffset: up at 0 and any unlisted
     * angle, right at 270, down at 180, left at 90. For example, poi (100, 50), scale 2, offset 40
     * and angle 90 give (160, 100). The result is written into the renderer's shared tempPoint.
     */
    public final float[] rotatedPoint(int angle, int[] poi, float sx, float sy) {
        float[] floats = getMapState().tempPoint;
        switch (angle) {
            case 0:
                floats[0] =  poi[0] * sx;
                floats[1] =  poi[1] * sy - markerOffset;
                break;

            case 270:
                floats[0] =  poi[0] * sx + markerOffset;
                floats[1] =  poi[1] * sy;
                break;

            case 180:
                floats[0] =  poi[0] * sx;
                floats[1] =  poi[1] * sy + markerOffset;
                break;

            case 90:
                floats[0] =  poi[0] * sx - markerOffset;
                floats[1] =  poi[1] * sy;
                break;

            default:
                floats[0] =  poi[0] * sx;
                floats[1] =  poi[1] * sy - markerOffset;
                break;
        }
        return floats;
    }
}
