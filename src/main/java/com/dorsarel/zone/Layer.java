/*
 * Contract for map layers: touch handling, drawing, lifecycle calls and access to the shared
 * MapRenderer.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.map.MapRenderer;

import java.util.List;

/**
 * The layers
 */
public interface Layer {

    boolean onTouch(View v, MotionEvent event);

    boolean dispatchDraw(Canvas canvas);

    void prepare();

    void refresh();

    void release();

    MapRenderer getMapState();

    /**
     * Null by default; SuctionIconLayer reads null as no id filter.
     */
    default List<Integer> getSelectedIds() { return null; }
}
