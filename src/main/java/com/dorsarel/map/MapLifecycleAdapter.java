/*
 * Forwards lifecycle events to the renderer held by the wrapped map view. Resume drops the cached
 * bitmap and prepares the current layer again, pause asks the renderer to refresh, and destroy
 * cancels any running animation.
 */
package com.dorsarel.map;

import com.dorsarel.lifecycle2.LifecycleListener;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.json.BitmapPool2;
import com.dorsarel.log.Logger2;

public class MapLifecycleAdapter implements LifecycleListener {

    public final MapView mapView;

    public MapLifecycleAdapter(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onResume() {
        MapRenderer mapParams = mapView.mapParams;
        // The cached bitmap goes back to the shared pool before its reference is cleared.
        if (mapParams.cachedBitmap != null) {
            BitmapPool2.getInstance().recycle(mapParams.cachedBitmap);
        }
        mapParams.cachedBitmap = null;
        mapParams.pendingReload = false;
        mapParams.update();
        if (mapParams.currentTile != null) {
            mapParams.currentTile.prepare();
        }
    }

    @Override
    public void onPause() {
        Logger2.logInfo("MapView onStart");
        MapRenderer mapParams = mapView.mapParams;
        mapParams.refreshMap();
    }

    /**
     * 取消正在进行的动画
     */
    @Override
    public void onDestroy() {
        mapView.mapParams.cancelAnimation();
    }

}
