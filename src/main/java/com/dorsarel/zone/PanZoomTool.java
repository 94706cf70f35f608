/*
 * Handles pinch zoom and one-finger panning by changing the map renderer's shared matrix. Every
 * touch event goes to a ScaleGestureDetector first; its listener scales the matrix around the
 * pinch focus. Single-pointer moves translate the matrix once they have gone past a small slop.
 * After each change, a clamp method chosen by the renderer's level pulls the translation back into
 * bounds, and then the view is redrawn. The isScaling and isPanning flags are shared between the
 * listener and onTouch, so a pinch blocks dragging until the next finger-down.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.dorsarel.app.AppContext;
import com.dorsarel.division.MapRouter;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.display.DisplayUtils2;

/**
 * 缩放与平移
 */
public class PanZoomTool extends BaseOverlay {

    /**
     * Last pointer position from toMapCoords. It is set on each down and moved forward after each
     * pan step, so every move translates only by the change since the step before.
     */
    public float lastX, lastY;
    /**
     * A move must go more than this many pixels (5 dp) from the down point before panning starts.
     * Until then, events go to the base overlay.
     */
    public int touchSlop;

    /**
     * Set when a scale begins and cleared only on ACTION_DOWN. After a pinch, moves in the same
     * gesture are ignored even if one finger stays down.
     */
    public boolean isScaling;
    /**
     * Also set when a scale begins, so onTouch consumes the events of a pinch.
     */
    public boolean isPanning; // 是否有平移发生

    public ScaleGestureDetector scaleDetector;
    public ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            // The pinch focus goes through toMapPoint, and the result is the pivot passed to
            // postScale.
            float[] mapPoint = toMapPoint(delegate.getMapState().mapView, focusX, focusY);
            float focusMapX = mapPoint[0];
            float focusMapY = mapPoint[1];

            MapRenderer mapRenderer = delegate.getMapState();

            // 限制缩放比例
            float[] matrixValues = mapRenderer.getMatrixValues(false);
            float scale = matrixValues[0];
            float max = mapRenderer.getMaxScale();
            float min = mapRenderer.getMinScale();

            // Only the direction that leaves the range is blocked. At scale 3 with max 3, a factor
            // of 1.1 is dropped but 0.9 is still applied.
            if ((scale >= max && scaleFactor > 1) || (scale <= min && scaleFactor < 1)) {
                // Returning true even when blocked tells the detector the event was handled, so
                // the blocked movement is discarded rather than added to the next factor.
                return true;
            }

            getMapState().matrix.postScale(scaleFactor, scaleFactor, focusMapX, focusMapY);

            // Level 101 selects the rotated bounds check and every other level uses
            // clampPanOffset; onTouch makes the same choice.
            if(mapRenderer.level == 101 ) {
                clampPanOffsetRotated();
            } else {
                clampPanOffset();
            }

            getMapState().mapView.invalidate();

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Any running map animation is cancelled before the pinch changes the matrix.
            delegate.getMapState().cancelAnimation();
            isScaling = true;
            isPanning = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }
    };

    public PanZoomTool(Layer layer) {
        super(layer);
        scaleDetector = new ScaleGestureDetector(AppContext.getContext(), scaleListener);
        touchSlop = DisplayUtils2.dpToPx(5);
    }

    /**
     * 限制平移
     */
    public final void clampPanOffset() {
        MapRenderer mapRenderer = getMapState();
        // Reads the translation (entries 2 and 5) and the x scale (entry 0).
        float[] matrixValues = mapRenderer.getMatrixValues(true);
        float tx = matrixValues[2];
        float ty = matrixValues[5];
        float sx = matrixValues[0];

        View mapView = mapRenderer.mapView;
        int w = mapView.getWidth();
        int h = mapView.getHeight();

        Matrix matrix = mapRenderer.matrix;

        // Left and top limit: a translation past the view width or height is pulled back to
        // exactly that edge. For example, w 1080 and tx 1200 gives a shift of -120.
        if (tx > w) {
            matrix.postTranslate(w - tx, 0);
        }
        if (ty > h) {
            matrix.postTranslate(0, h - ty);
        }

        // Right and bottom limit: tx may go below zero only down to -tileSize*sx, and ty only down
        // to -tileOffset*sx; both use the x scale. With tileSize 1000, sx 2 and tx -2300, maxX is
        // 2000 and the map shifts by 300.
        float maxX = mapRenderer.tileSize * sx;
        float maxY = mapRenderer.tileOffset * sx;
        if(tx < -maxX) {
            matrix.postTranslate(-tx - maxX, 0);
        }
        if(ty < -maxY) {
            matrix.postTranslate(0, -ty - maxY);
        }
    }

    /**
     * Here xm is 0 and ym equals sx. A negative tx or ty is moved to 0, and a tx above w - sx (or
     * ty above h - sx) is moved down to that value. Every check uses the values read before any
     * correction, so sx 2, w 1080 and tx 1100 shifts by -22 to 1078.
     */
    public final void clampPanOffsetRotated() {
        MapRenderer mapRenderer = getMapState();
        float[] matrixValues = mapRenderer.getMatrixValues(true);
        float tx = matrixValues[2];
        float ty = matrixValues[5];
        float sx = matrixValues[0];
        View mapView = mapRenderer.mapView;
        int w = mapView.getWidth();
        int h = mapView.getHeight();

        float x0 = 0;
        float y0 = 1;

        float xm = x0 * sx;
        float ym = y0 * sx;

        Matrix matrix = mapRenderer.matrix;

        if (-tx > xm) {
            matrix.postTranslate(-xm - tx, 0);
        }
        if (-ty > xm) {
            matrix.postTranslate(0, -xm - ty);
        }

        if (ym + tx > w) {
            matrix.postTranslate(w - ym - tx, 0);
        }
        if (ym + ty > h) {
            matrix.postTranslate(0, h - ym - ty);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, so isScaling is already set when the switch below
        // runs.
        scaleDetector.onTouchEvent(event);

        // Compared without masking, so a second finger's pointer down and up events carry index
        // bits and match no case.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                isScaling = false;
                float[] point = toMapCoords(v, event);
                lastX = point[0];
                lastY = point[1];
                isPanning = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isScaling) {
                    return true;
                }

                float[] coords = toMapCoords(v, event);
                float x = coords[0];
                float y = coords[1];

                // lastX and lastY change only while panning, so before panning starts this
                // measures from the down point. With a slop of 15 px, a 10 px wobble never starts
                // a pan.
                if (!isPanning && (MapRouter.getInstance().distance(lastX, lastY, x, y) > touchSlop)) {
                    isPanning = true;
                }

                if (isPanning) {
                    // 取消动画
                    getMapState().cancelAnimation();
                    // The delta is applied, clamped, and then stored as the new last position
                    // (below), so the next move is measured from here.
                    float dx = x - lastX;
                    float dy = y - lastY;
                    getMapState().matrix.postTranslate(dx, dy);
                    if(getMapState().level == 101 ) {
                        clampPanOffsetRotated();
                    } else {
                        clampPanOffset();
                    }
                    v.invalidate();

                    lastX = x;
                    lastY = y;
                }
                break;
            }
        }
        // The event is consumed while panning, including during a pinch; otherwise it is left to
        // BaseOverlay.onTouch.
        return isPanning ? true : super.onTouch(v, event);
    }
}
