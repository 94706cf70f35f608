/*
 * A custom View that draws and forwards touches to the current layer of a MapRenderer it creates
 * and owns. Construction builds the renderer at level 0, installs the touch listener and, when an
 * Activity that is a LifecycleHost hosts the view, registers a MapLifecycleAdapter for it.
 * applyMap or setMap store a MapBean in the renderer and can refresh it. onDraw, onTouch and
 * onDestroy then act on whatever layer the renderer holds as currentTile.
 */
package com.dorsarel.lib.livi.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.log.Logger2;
import com.dorsarel.lifecycle2.LifecycleListener;
import com.dorsarel.map.MapLifecycleAdapter;
import com.dorsarel.map.MapListener;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.zone.Layer;

import java.util.Arrays;

public class MapView extends View implements LifecycleListener {
    public MapRenderer mapParams;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called from both the three- and four-argument constructors, so every instance gets a
     * renderer and listener. touchListener is already assigned here because field initializers run
     * before the constructor body.
     */
    public final void initView(Context context) {
        mapParams = new MapRenderer(this);
        mapParams.loadLevel(0);

        setOnTouchListener(touchListener);

        // Unwrap the context to find the hosting Activity, if any
        Activity activity = null;
        // Activity is itself a ContextWrapper, so it is tested inside the loop. The loop stops at
        // the first Activity or at a context that is not a wrapper, in which case activity stays
        // null and no adapter is registered.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity)context;
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }

        if (activity instanceof LifecycleHost) {
            ((LifecycleHost)activity).addChild(new MapLifecycleAdapter(this));
        }

    }

    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Layer currentTile = mapParams.currentTile;
            if (currentTile != null) {
                currentTile.onTouch(v, event);
            }
            // Returning true consumes every event, even when there is no layer, so the view keeps
            // receiving the rest of each gesture.
            return true;
        }
    };

    public void applyMap(MapBean map, boolean redraw) {
        Logger2.logObjects("MapView setMap ", map);
        mapParams.mapSource = map;
        // A null map throws here when map.revision is read.
        mapParams.lastUpdateTime = map.revision;

        if (redraw) {
            updateMap();
        }
    }

    public MapRenderer getMapParms() {
        return mapParams;
    }

    /** Releases the map layer when the screen that holds the view is destroyed. */
    @Override
    public void onDestroy() {
        if (mapParams.currentTile != null) {
            mapParams.currentTile.release();
        }
    }


    /**
     * Any exception from refreshMap is printed and logged instead of thrown, so callers such as
     * applyMap carry on.
     */
    public void updateMap() {
        try {
            mapParams.refreshMap();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logDebugObjects(new Object[]{"updateMap Exception ", Arrays.toString(e.getStackTrace())});
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layer currentTile = mapParams.currentTile;
        if (currentTile != null) {
            // This is the renderer's rotation, in degrees as Canvas.rotate expects. Zero skips the
            // save/restore pair.
            int value = mapParams.getRotation();
            if (value == 0){
                currentTile.dispatchDraw(canvas);
            } else {
                canvas.save();
                // Rotates about the view centre. Integer division means a 101-pixel width pivots
                // at x 50.
                canvas.rotate(value, this.getWidth() / 2, this.getHeight() / 2);
                currentTile.dispatchDraw(canvas);
                // Restores the unrotated matrix so later drawing on this canvas is not turned.
                canvas.restore();
            }
        }
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
        Logger2.logObjects("postInvalidate:", mapParams.mapSource);
    }

    public void setMapTouchListener(MapListener listener) {
        mapParams.listener = listener;
    }

    public void setResetRoom(boolean disable) {
        // The boolean is stored in enableFilter as it is.
        mapParams.enableFilter = disable;
    }

    public void setMapType(int type ) {
        // Reloads the renderer at the given level, as initView does with 0.
        mapParams.loadLevel(type);
    }

    public void setMap(MapBean map) {
        applyMap(map, true);
    }
}
