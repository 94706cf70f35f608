/*
 * Routes bitmap, preview and tile loading to one of two helpers chosen by map type, each looked up
 * by module id and name on first use and kept in a field. Type 101 goes to the A5 helper and every
 * other type to the A8 helper; a failed lookup makes the call return null. The shared instance
 * also holds a single-worker executor and a distance helper.
 */
package com.dorsarel.division;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;

import com.dorsarel.config.ModuleId;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.map.TypeTable;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.zone.Layer;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MapRouter implements TypeTable {
    public MapRouter a5Helper;
    public MapRouter a8Helper;

    /**
     * A null lookup result is not stored, so the lookup is tried again on the next call.
     */
    public final MapRouter getMapHelper(int mapType) {
        // 101：A5 地图，其余都走 A8
        if (mapType == 101) {
            if (a5Helper == null) {
                a5Helper = (MapRouter) CommonUtils2.getInstance(ModuleId.LIB_A5, "A5MapHelper");
            }
            return a5Helper;
        } else {
            if (a8Helper == null) {
                a8Helper = (MapRouter) CommonUtils2.getInstance(ModuleId.LIB_A8, "A8MapHelper");
            }
            return a8Helper;
        }
    }

    public Bitmap getBitmap(int mapType) {
        MapRouter h = getMapHelper(mapType);
        if (h == null) {
            return null;
        }
        return h.getBitmap(mapType);
    }

    public Bitmap getPreview(int mapType) {
        MapRouter h = getMapHelper(mapType);
        if (h == null) {
            return null;
        }
        return h.getPreview(mapType);
    }

    public Layer loadTile(int mapType, MapRenderer mapRenderer) {
        MapRouter h = getMapHelper(mapType);
        if (h == null) {
            return null;
        }
        return h.loadTile(mapType, mapRenderer);
    }

    @MainThread
    public ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1,
                    60L, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>());
        }
        return executor;
    }

    public ThreadPoolExecutor executor;

    /** 获取两点之间的距离 */
    public double distance(float x0, float y0, float x1, float y1) {
        float x = x1 - x0;
        float y = y1 - y0;
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Sets the A8 helper directly, so getMapHelper skips its lookup while this is non-null.
     */
    public void setA8Helper(MapRouter a8Helper) {
        this.a8Helper = a8Helper;
    }

    public static MapRouter getInstance() {
        if (instance == null) {
            synchronized (MapRouter.class) {
                if (instance == null) {
                    instance = new MapRouter();
                }
            }
        }
        return instance;
    }

    public static volatile MapRouter instance;
}
