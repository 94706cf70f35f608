/*
 * Draws a translucent blue fill and an upright check icon over every zone in the renderer's marker
 * list, and turns taps into add/remove toggles on that list. onDraw shifts the canvas by the map
 * translation and lets drawPiece scale each zone's four corners; the renderer's selectedMarker is
 * painted last. ACTION_DOWN stores a time and a map point in fields that ACTION_UP reads to spot a
 * short, nearly still tap. findTouchedTile then hit-tests the down point against the renderer's
 * overlays, and any change redraws the view and notifies the map listener.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.app.AppContext;
import com.dorsarel.division.MapRouter;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.service.CommonUtils2;

import java.util.List;

/**
 * 多选模式下的点击选择图层
 */
public class TapSelectOverlay extends BaseOverlay {
    public TapSelectOverlay(Layer delegate) {
        super(delegate);

        checkIcon = AppContext.getContext().getResources().getDrawable(R.drawable.livi_check_blue_circle);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(DisplayUtils2.spToPx(12));
        textPaint.setAntiAlias(true);

        DisplayUtils2.dpToPx(1);
        shapePath = new Path();
        float intervalLen = DisplayUtils2.dpToPx(4);
        new DashPathEffect(new float[] {intervalLen, intervalLen}, 0);

        touchRadius = DisplayUtils2.dpToPx(10);
    }

    public Drawable checkIcon;
    public Paint fillPaint, textPaint;
    public Path shapePath;
    public float touchRadius;

    /**
     * Map point and wall-clock time of the last ACTION_DOWN, read back on ACTION_UP to decide
     * whether the gesture was a tap.
     */
    public float touchX, touchY;
    public long touchDownTime;

    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer matrixTool = delegate.getMapState();
        List<LocationZone> pieces = getSelected();
        int pieceCount = pieces.size();

        if (pieceCount == 0) {
            return;
        }

        // Only the translation goes on the canvas; drawPiece applies the scale to each corner
        // itself, so the check icon keeps its intrinsic pixel size at any zoom.
        canvas.save();

        float[] matrixValues = matrixTool.getMatrixValues(false);
        float cox = matrixValues[Matrix.MTRANS_X], coy = matrixValues[Matrix.MTRANS_Y];
        float scaleX = matrixValues[Matrix.MSCALE_X], scaleY = matrixValues[Matrix.MSCALE_Y];
        canvas.translate(cox, coy);

        LocationZone selectedPiece = matrixTool.selectedMarker;
        // The selectedMarker is skipped here and drawn after the loop so it lands on top, but only
        // when it is also in the selected list.
        for (int i = 0; i < pieceCount; i++) {
            LocationZone piece = pieces.get(i);
            if (piece == selectedPiece) {
                continue;
            }
            drawPiece(canvas, piece, scaleX, scaleY);
        }
        if (selectedPiece != null && pieces.contains(selectedPiece)) {
            drawPiece(canvas, selectedPiece, scaleX, scaleY);
        }

        canvas.restore();
    }

    /**
     * The zone path holds four corners as x,y pairs in map units; each one is taken relative to
     * the renderer centre, multiplied by the matrix scale and divided by the third value from
     * computeSampleSize. Example: centerX 500, scaleX 2 and divisor 1 turn x 520 into 40 pixels
     * from the translated origin.
     */
    public final void drawPiece(Canvas canvas, LocationZone piece, float scaleX, float scaleY) {
        MapRenderer matrixTool = delegate.getMapState();
        int[] pivotOffset = matrixTool.computeSampleSize(matrixTool.tileSize, matrixTool.tileOffset);
        int divisor = pivotOffset[2];
        int centerX = matrixTool.centerX, centerY = matrixTool.centerY;

        float[] points = piece.getPath();
        float x0 = (points[0] - centerX) * scaleX / divisor;
        float y0 = (points[1] - centerY) * scaleY / divisor;
        float x1 = (points[2] - centerX) * scaleX / divisor;
        float y1 = (points[3] - centerY) * scaleY / divisor;
        float x2 = (points[4] - centerX) * scaleX / divisor;
        float y2 = (points[5] - centerY) * scaleY / divisor;
        float x3 = (points[6] - centerX) * scaleX / divisor;
        float y3 = (points[7] - centerY) * scaleY / divisor;

        shapePath.reset();
        shapePath.moveTo(x0, y0);
        shapePath.lineTo(x1, y1);
        shapePath.lineTo(x2, y2);
        shapePath.lineTo(x3, y3);
        shapePath.close();

        // 填充区域
        fillPaint.setPathEffect(null);
        // 选择模式下使用半透明蓝色填充
        fillPaint.setColor(0x200080FF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(shapePath, fillPaint);

        // The icon centre is the midpoint of the corner 0 to corner 2 diagonal; the sum is cast to
        // int before halving, so the centre falls on whole pixels.
        int cx = (int) (x0 + x2) / 2;
        int cy = (int) (y0 + y2) / 2;
        int w = checkIcon.getIntrinsicWidth() / 2;
        int h = checkIcon.getIntrinsicHeight() / 2;
        checkIcon.setBounds(cx - w, cy - h, cx + w, cy + h);

        int rotation = matrixTool.getRotation();
        // A nonzero map rotation is undone around the icon centre so the check mark stays upright;
        // at 0 no save/restore is needed.
        if (rotation == 0) {
            checkIcon.draw(canvas);
            return;
        }
        canvas.save();
        canvas.rotate(-rotation, cx, cy);
        checkIcon.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the list from getMarkers, and onTouch adds and removes zones on that returned list
     * directly.
     */
    public final List<LocationZone> getSelected() {
        return delegate.getMapState().getMarkers();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();

                float[] rect = toMapCoords(view, event);
                touchX = rect[0];
                touchY = rect[1];
                break;

            case MotionEvent.ACTION_UP:
                // A tap is a press shorter than 500 ms whose down and up points are under 20 apart
                // by MapRouter.distance; any other gesture only reaches the base handler.
                long dt2 = System.currentTimeMillis() - touchDownTime;
                if (dt2 < 500) {
                    // 检查点击位置是否只有微小移动
                    rect = toMapCoords(view, event);
                    float x = rect[0], y = rect[1];
                    if (MapRouter.getInstance().distance(touchX, touchY, x, y) < 20) {
                        // The hit test uses the down point; a hit zone is removed if already
                        // selected and added otherwise, then the view is redrawn and the listener,
                        // if set, is notified.
                        LocationZone zone = findTouchedTile(touchX, touchY);
                        if (zone != null) {
                            if (getSelected().contains(zone)) {
                                getSelected().remove(zone);
                            } else {
                                getSelected().add(zone);
                            }
                            view.invalidate();
                            MapListener listener = getMapState().listener;
                            if (listener != null) {
                                listener.onMapChanged();
                            }
                        }
                    }
                }
                break;
        }
        // Every event, tap or not, also goes to BaseOverlay.onTouch, whose result is returned.
        return super.onTouch(view, event);
    }

    /**
     * Walks the renderer's overlays, not the selected list, skipping selectedMarker, and returns
     * the first quad containing the point; it returns null when the list is empty or nothing
     * matches.
     */
    private LocationZone findTouchedTile(float x, float y) {
        MapRenderer matrixTool = delegate.getMapState();
        List<LocationZone> pieces = matrixTool.getOverlays();
        int pieceCount = pieces.size();
        if (pieceCount == 0) {
            return null;
        }
        float[] matrixValues = matrixTool.getMatrixValues(false);
        float cox = matrixValues[Matrix.MTRANS_X], coy = matrixValues[Matrix.MTRANS_Y];
        float scaleX = matrixValues[Matrix.MSCALE_X], scaleY = matrixValues[Matrix.MSCALE_Y];
        // Undoing translation and scale gives the point relative to the renderer centre; the
        // centre is added back below to compare against raw path coordinates.
        float x0 = (x - cox) / scaleX;
        float y0 = (y - coy) / scaleY;

        LocationZone selectedPiece = matrixTool.selectedMarker;
        for (LocationZone piece : pieces) {
            if (piece == selectedPiece) continue;
            MapRenderer current = delegate.getMapState();
            float scale = current.getMatrixValues(false)[Matrix.MSCALE_X];
            int centerX = current.centerX, centerY = current.centerY;
            float[] points = piece.getPath();
            // Each quad grows outward by touchRadius in map units, assuming corners run top-left,
            // top-right, bottom-right, bottom-left; touchRadius 30 px at scale 2 moves every edge
            // 15 units.
            float scaleRadius = touchRadius / scale;
            boolean inside = CommonUtils2.isPointInQuad(points[0] - scaleRadius, points[1] - scaleRadius,
                    points[2] + scaleRadius, points[3] - scaleRadius,
                    points[4] + scaleRadius, points[5] + scaleRadius,
                    points[6] - scaleRadius, points[7] + scaleRadius,
                    x0 + centerX,
                    y0 + centerY);
            if (inside) return piece;
        }

        return null;
    }
}
