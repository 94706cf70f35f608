/*
 * Wraps another Layer and draws on top of it. Lifecycle, refresh, selection and map-state calls go
 * straight to the delegate. dispatchDraw lets the delegate draw first and runs the subclass's
 * onDraw only when the delegate returns true. That result is kept in visible, which also gates
 * touch forwarding, so a layer whose delegate did not draw in the last pass ignores touches.
 * toMapPoint maps view coordinates through the renderer's rotation.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.map.MapRenderer;

import java.util.List;

public abstract class BaseOverlay implements Layer {
    public Layer delegate;
    public boolean visible;
    /**
     * Filled from the delegate on the first getMapState call and never refreshed after that.
     */
    public MapRenderer cachedState;

    public BaseOverlay(Layer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void prepare() {
        delegate.prepare();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public boolean dispatchDraw(Canvas canvas) {
        visible = delegate.dispatchDraw(canvas);
        if (visible) {
            onDraw(canvas);
        }
        return visible;
    }

    public abstract void onDraw(Canvas canvas);

    public float[] toMapCoords(View host, MotionEvent event) {
        return toMapPoint(host, event.getX(), event.getY());
    }

    public float[] toMapPoint(View host, float viewX, float viewY) {
        int rotation = getMapState().getRotation();
        // The result is written into the renderer's shared tempPoint array, so the next call
        // overwrites it; copy the values if they must be kept.
        float[] out = getMapState().tempPoint;

        if (rotation == 0) {
            out[0] = viewX;
            out[1] = viewY;
        } else if (rotation == 90) {
            // Example at 90 degrees with a 1000x600 view and touch (100, 50): out = (500 - 300 +
            // 50, 300 + 500 - 100) = (250, 700). Width and height are halved with integer
            // division.
            out[0] = host.getWidth() / 2 - host.getHeight() / 2 + viewY;
            out[1] = host.getHeight() / 2 + host.getWidth() / 2 - viewX;
        } else if (rotation == 180) {
            out[0] = host.getWidth() - viewX;
            out[1] = host.getHeight() - viewY;
        } else if (rotation == 270) {
            out[0] = host.getWidth() / 2 + host.getHeight() / 2 - viewY;
            out[1] = host.getHeight() / 2 - host.getWidth() / 2 + viewX;
        } else {
            // Any rotation other than the four right angles passes the point through unchanged.
            out[0] = viewX;
            out[1] = viewY;
        }

        return out;
    }

    @Override
    public List<Integer> getSelectedIds() {
        return delegate.getSelectedIds();
    }

    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public boolean onTouch(View host, MotionEvent event) {
        if (!visible) {
            return false;
        }
        return delegate.onTouch(host, event);
    }

    @Override
    public MapRenderer getMapState() {
        if (cachedState == null) {
            cachedState = delegate.getMapState();
        }
        return cachedState;
    }
}
