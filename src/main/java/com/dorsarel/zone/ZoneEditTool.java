/*
 * Lets the user drag a two-endpoint line kept in the renderer's mapPoint array (x1, y1, x2, y2)
 * and shows the dashed segments of the last division result. onDraw maps the endpoints to the
 * screen with matrix scale and translation. It draws the line and both endpoints twice, wide white
 * under narrow black, to give an outline. On down, onTouch tests the touch against endpoint A,
 * then endpoint B, then a band around the line; it records the hit in dragMode and keeps a copy of
 * mapPoint. Moves then rewrite mapPoint through dragVertex. On up or cancel, DivisionFinder
 * recomputes the division line, and the listener's loading flag is on for the length of the drag.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.division.AngleUtils;
import com.dorsarel.division.DivisionFinder;
import com.dorsarel.division.DivisionLine;
import com.dorsarel.division.DivisionPath;
import com.dorsarel.division.DivisionPoint;
import com.dorsarel.division.MapRouter;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.toast.Toaster;
import com.dorsarel.display.DisplayUtils2;

import java.util.List;

/**
 * 分水岭绘制
 */
public class ZoneEditTool extends BaseOverlay {

    /**
     * 0 means no drag, 1 endpoint A, 2 endpoint B, 3 the whole line. dragVertex reads bits 1 and 2
     * as flags, so 3 moves both endpoints.
     */
    public int dragMode;

    public Paint paint;
    public PathEffect dashEffect;
    public Path edgePath;

    /**
     * Snapshot of mapPoint taken on down. Each move sets the position from this snapshot plus the
     * total movement since down, not by adding to the last position.
     */
    public float[] originalPoints;

    public float innerPointWidth; // 内点宽度
    public float innerWidth; // 内线宽度

    /**
     * Outer widths are 2 dp wider than inner ones (6 vs 4 for the line, 12 vs 10 for endpoints),
     * leaving a 1 dp white rim on each side.
     */
    public float outerPointWidth;
    public float outerWidth;

    public int innerPointColor;
    public int innerColor;

    public int outerPointColor;
    public int outerColor;

    public float edgeWidth;
    public float handleRadius;
    /**
     * Radius within which a down grabs an endpoint. handleRadius is the half-width of the band
     * that grabs the whole line.
     */
    public float hitTolerance;
    /**
     * Down position, used as the reference for every drag delta until the next down.
     */
    public float downX, downY; // 按下位置

    public ZoneEditTool(Layer layer) {
        super(layer);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // With a ROUND cap, drawPoint draws a round dot whose diameter is the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);

        innerWidth = DisplayUtils2.dpToPx(4);
        innerColor = Color.BLACK;

        outerWidth = DisplayUtils2.dpToPx(6);
        outerColor = Color.WHITE;

        innerPointWidth = DisplayUtils2.dpToPx(10);
        outerPointWidth = DisplayUtils2.dpToPx(12);

        innerPointColor = Color.BLACK;
        outerPointColor = Color.WHITE;

        hitTolerance = DisplayUtils2.dpToPx(13);
        handleRadius = DisplayUtils2.dpToPx(10);
        edgeWidth = DisplayUtils2.dpToPx(2);
        edgePath = new Path();
        // Dashes and gaps are 3 dp each, for the division segments.
        dashEffect = new DashPathEffect(new float[]{DisplayUtils2.dpToPx(3), DisplayUtils2.dpToPx(3)}, 0);
    }

    /**
     * 保存原始坐标
     *
     * @param mapPoint
     */
    public final void saveOriginalPoints(float[] mapPoint) {
        // A copy, so later writes to mapPoint during the drag leave the snapshot unchanged.
        originalPoints = new float[mapPoint.length];
        System.arraycopy(mapPoint, 0, originalPoints, 0, mapPoint.length);
    }

    @Override
    public void onDraw(Canvas canvas) {
        com.dorsarel.map.MapRenderer mapRenderer = getMapState();
        float[] matrixValues = mapRenderer.getMatrixValues(false);

        float tx = matrixValues[2];
        float ty = matrixValues[5];
        float sx = matrixValues[0];
        float sy = matrixValues[4];

        float[] mapPoint = mapRenderer.mapPoint;
        if (mapPoint != null) {
            // 绘制水岭
            float startX = (mapPoint[0] * sx) + tx;
            float startY = (mapPoint[1] * sy) + ty;
            float endX = (mapPoint[2] * sx) + tx;
            float endY = (mapPoint[3] * sy) + ty;

            // The shared paint is left in stroke style with dashes by the segment drawing below,
            // so it is reset on every frame.
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);

            paint.setStrokeWidth(outerWidth);
            paint.setColor(outerColor);
            canvas.drawLine(startX, startY, endX, endY, paint);

            paint.setStrokeWidth(innerWidth);
            paint.setColor(innerColor);
            canvas.drawLine(startX, startY, endX, endY, paint);

            // 绘制端点A
            paint.setStrokeWidth(outerPointWidth);
            paint.setColor(outerPointColor);
            canvas.drawPoint(startX, startY, paint);

            paint.setStrokeWidth(innerPointWidth);
            paint.setColor(innerPointColor);
            canvas.drawPoint(startX, startY, paint);

            // 绘制端点B
            paint.setStrokeWidth(outerPointWidth);
            paint.setColor(outerPointColor);
            canvas.drawPoint(endX, endY, paint);

            paint.setStrokeWidth(innerPointWidth);
            paint.setColor(innerPointColor);
            canvas.drawPoint(endX, endY, paint);

            // 绘制分区线段（虚线）
            DivisionLine divisionLine = DivisionFinder.getInstance().lastDivisionLine;
            if (divisionLine != null) {
                List<DivisionPoint> divPoints = divisionLine.points;

                // Segments are drawn only when bestPath is set, but they come from pathGroups.
                if (divisionLine.bestPath != null) {

                    canvas.save();
                    // Only translation goes into the canvas, and points are scaled by hand, so the
                    // dash length and edge width stay in pixels.
                    canvas.translate(tx, ty);

                    paint.setColor(Color.WHITE);
                    paint.setStrokeWidth(edgeWidth);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setPathEffect(dashEffect);

                    List<DivisionPath> divPaths = divisionLine.pathGroups;
                    for (int i = 0; i < divPaths.size(); i++) {
                        DivisionPath divPath = divPaths.get(i);

                        // Each group's start and end indexes point into the line's points list,
                        // and one straight dashed segment is drawn between them.
                        DivisionPoint startPoint = divPoints.get(divPath.startIndex);
                        DivisionPoint endPoint = divPoints.get(divPath.endIndex);

                        edgePath.reset();
                        edgePath.moveTo((float) startPoint.x * sx, (float) startPoint.y * sy);
                        edgePath.lineTo((float) endPoint.x * sx, (float) endPoint.y * sy);

                        canvas.drawPath(edgePath, paint);
                    }
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        com.dorsarel.map.MapRenderer mapRenderer = getMapState();

        com.dorsarel.map.MapListener listener = mapRenderer.listener;
        float[] mapPoint = mapRenderer.mapPoint;
        // With no line, every event goes to the base overlay and no drag can start.
        if (mapPoint == null) {
            return super.onTouch(v, event);
        }

        // getAction() is compared whole, so only single-pointer down, move, up and cancel reach
        // these cases.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float[] coords = toMapCoords(v, event);
                downX = coords[0];
                downY = coords[1];

                // Reset on each down, so a miss leaves 0 and the later moves of that gesture do
                // nothing here.
                dragMode = 0;
                MapRenderer mapState = getMapState();
                float[] mapPoint1 = mapState.mapPoint;
                if (mapPoint1 != null) {
                    float[] matrixValues = mapState.getMatrixValues(false);
                    float tx = matrixValues[2];
                    float ty = matrixValues[5];
                    float sx = matrixValues[0];
                    float sy = matrixValues[4];

                    float startX = (mapPoint1[0] * sx) + tx;
                    float startY = (mapPoint1[1] * sy) + ty;
                    // 起点A命中测试
                    if (MapRouter.getInstance().distance(downX, downY, startX, startY) < hitTolerance) {
                        saveOriginalPoints(mapPoint1);
                        dragMode = 1;
                    } else {
                        // 终点B命中测试
                        float endX = (mapPoint1[2] * sx) + tx;
                        float endY = (mapPoint1[3] * sy) + ty;

                        if (MapRouter.getInstance().distance(downX, downY, endX, endY) < hitTolerance) {
                            saveOriginalPoints(mapPoint1);
                            dragMode = 2;
                        } else {
                            // 线段主体命中测试：按线段法线方向扩展成四边形
                            float[] matrixValues1 = getMapState().getMatrixValues(false);
                            float tx1 = matrixValues1[2];
                            float ty1 = matrixValues1[5];
                            float sx1 = matrixValues1[0];
                            float sy1 = matrixValues1[4];

                            float startX1 = (mapPoint1[0] * sx1) + tx1;
                            float startY1 = (mapPoint1[1] * sy1) + ty1;
                            float endX1 = (mapPoint1[2] * sx1) + tx1;
                            float endY1 = (mapPoint1[3] * sy1) + ty1;
                            // Subtracting 90 degrees from the line's angle gives a normal
                            // direction, and dx, dy is handleRadius along it. The four corners are
                            // start plus and minus that offset and end minus and plus it, forming
                            // a band 2*handleRadius wide. A normal offset of (0, 10) gives
                            // start+(0,10), start-(0,10), end-(0,10), end+(0,10).
                            double angle = AngleUtils.getInstance().computeAngle(startX1, startY1, endX1, endY1) - Math.PI * 0.5;
                            float dx = (float) (handleRadius * Math.cos(angle));
                            float dy = (float) (handleRadius * Math.sin(angle));
                            if (CommonUtils2.isPointInQuad(startX1 + dx, startY1 + dy, startX1 - dx, startY1 - dy,
                                    endX1 - dx, endY1 - dy, endX1 + dx, endY1 + dy, downX, downY)) {
                                saveOriginalPoints(mapPoint1);
                                dragMode = 3;
                            }
                        }
                    }
                }

                // A drag clears the previous division result, so stale dashed segments are not
                // drawn while the line moves. loading(true) here is paired with loading(false) on
                // ACTION_UP or ACTION_CANCEL.
                if (dragMode != 0) {
                    DivisionFinder.getInstance().lastDivisionLine = null;
                    if (listener != null) {
                        listener.onLoadingChanged(true);
                    }
                }
                // The view is redrawn even on a miss.
                v.invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragMode != 0) {
                    float[] coords = toMapCoords(v, event);
                    float x = coords[0];
                    float y = coords[1];
                    // Mode 3 moves both endpoints by the same delta, so the line slides without
                    // changing length or angle.
                    if(dragMode == 3) {
                        dragVertex(x,y,3);
                    } else if(dragMode == 1){
                        dragVertex(x,y,1);
                    } else if(dragMode == 2){
                        dragVertex(x,y,2);
                    }
                    v.invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (dragMode != 0) {
                    // Recomputed from the renderer after the drag has written its new endpoints.
                    // When the result is null, a tip is shown; null is still stored, so no
                    // segments are drawn.
                    DivisionLine reachDivisionLine = DivisionFinder.getInstance().findDivisionLine(mapRenderer);
                    if(reachDivisionLine == null) {
                        Toaster.DEFAULT_PROVIDER.showResource(R.string.a8_division_zone_line_in_tips);
                    }
                    DivisionFinder.getInstance().lastDivisionLine = reachDivisionLine;
                    if (listener != null) {
                        listener.onLoadingChanged(false);
                    }
                }
                // Up and cancel are handled alike and redraw whether or not a drag took place.
                v.invalidate();
                break;
            }
        }

        // dragMode is not reset on up, so the up event is consumed too, and the value lasts until
        // the next down.
        return dragMode != 0 ? true : super.onTouch(v, event);
    }

    /**
     * Turns the screen movement since down into map units and subtracts it from the snapshot. For
     * example, sx 2, downX 200 and mx 260 give dx -30, so x becomes the original plus 30. Mode
     * bits pick which endpoint pairs are written.
     */
    public final void dragVertex(float mx, float my, int dragMode) {
        MapRenderer mapRenderer = getMapState();
        float[] mapPoint = mapRenderer.mapPoint;
        // Returns without change if the line was removed during the drag.
        if (mapPoint == null) return;
        float[] matrixValues = mapRenderer.getMatrixValues(false);
        float sx = matrixValues[0];
        float sy = matrixValues[4];
        // 注意：无论是否旋转，使用全局的sx,sy来做缩放
        float dx = (downX - mx) / sx;
        float dy = (downY - my) / sy;

        if((dragMode & 1) > 0) {
            mapPoint[0] = originalPoints[0] - dx;
            mapPoint[1] = originalPoints[1] - dy;
        }
        if((dragMode & 2) > 0) {
            mapPoint[2] = originalPoints[2] - dx;
            mapPoint[3] = originalPoints[3] - dy;
        }
    }
}
