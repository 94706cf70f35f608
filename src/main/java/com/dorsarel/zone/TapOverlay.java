/*
 * Turns a short tap on the map into a region selection. The wrapped layer sees the touch first. If
 * it does not consume it, a press released within 500 ms is mapped to a bitmap pixel and looked up
 * in state.rawBuffer, and the region id found there is reported to the map listener. Touches are
 * ignored while no listener is set.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.log.Logger2;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.DeviceItem;

public class TapOverlay extends BaseOverlay {
    /**
     * Time of the last ACTION_DOWN, used to measure press length on ACTION_UP.
     */
    public long lastDownTime;

    public TapOverlay(Layer delegate) {
        super(delegate);
    }

    @Override
    public boolean onTouch(View host, MotionEvent event) {
        if (super.onTouch(host, event)) {
            return true;
        }

        MapRenderer state = delegate.getMapState();
        MapListener listener = state.listener;
        if (listener == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long current = System.currentTimeMillis();
                // only a short press counts as a tap
                if (current - lastDownTime >= 500) {
                    break;
                }

                float[] mapCoords = toMapCoords(host, event);
                float mapX = mapCoords[0];
                float mapY = mapCoords[1];

                float[] values = state.getMatrixValues(false);
                float transX = values[2];
                float transY = values[5];
                float scaleX = values[0];
                float scaleY = values[4];

                // Same view-to-bitmap conversion as DragOverlay: mapX 250, transX 50 and scaleX 2
                // give maskX 100.
                int maskX = (int) ((mapX - transX) / scaleX);
                int maskY = (int) ((mapY - transY) / scaleY);

                Logger2.logObjects("mapX:", maskX, ", mapY:", maskY);

                if (maskX < 0 || maskX >= state.tileSize || maskY < 0 || maskY >= state.tileOffset) {
                    break;
                }

                // The buffer is read row by row with tileSize bytes per row; with tileSize 200,
                // pixel (10, 3) is at index 610.
                int pos = maskY * state.tileSize + maskX;
                if (pos >= state.rawBuffer.length) {
                    break;
                }

                // The byte is read unsigned, 0 to 255; ids 0, 1 and 2 end the tap without a
                // report.
                int id = state.rawBuffer[pos] & 0xFF;
                if (id < 0 || id == 0 || id == 1 || id == 2) {
                    break;
                }

                DeviceItem item = state.mapSource != null && state.mapSource.getRegions() != null
                        ? state.mapSource.getRegions().get(id) : null;
                // Only an id of 3 or more reaches the listener, and the event is then consumed.
                listener.onLevelChanged(id);
                return true;
        }

        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {

    }
}
