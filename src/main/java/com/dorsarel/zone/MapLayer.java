/*
 * Keeps a map bitmap for a shared MapRenderer and draws it. release() checks the current MapBean,
 * takes a pooled bitmap of the map's size, stores the value of mapState.update() as a version, and
 * hands the bitmap to an executor. On that thread loadBitmapAsync draws the map with MapDrawer,
 * then posts onBitmapLoaded to the main thread, which installs the bitmap and its size and origin
 * into the renderer. Each stage compares its version with mapState.updateCounter; on a mismatch
 * the bitmap goes back to BitmapPool, so an older request never replaces a newer one.
 */
package com.dorsarel.zone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dorsarel.app.AppContext;
import com.dorsarel.display.DisplayUtils;
import com.dorsarel.division.MapDrawer;
import com.dorsarel.division.MapRouter;
import com.dorsarel.json.BitmapPool;
import com.dorsarel.log.Logger;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.util.MainHandler;

import java.util.Arrays;
import java.util.List;

/**
 * E: 地图的处理类
 * C: 这里对 地图的切换，刷新进行管理，
 */
public class MapLayer implements Layer {

    /**
     * Config for every bitmap taken from the pool in release(); ARGB_8888 needs 4 bytes per pixel,
     * so a 1000 x 800 map needs 3,200,000 bytes.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public Rect bounds;
    public int margin;

    /**
     * Set when a new bitmap is installed. It lets the next dispatchDraw refit the view once, if
     * enableFilter is on and lastUpdateTime equals renderKey, and that refit clears it.
     */
    public boolean dirty = false;
    public long renderKey;

    public MapRenderer mapState;

    @Override
    public void refresh() {

    }

    @Override
    public void prepare() {

    }

    /**
     * Calls mapState.update() first, the same call release() uses to make the version that pending
     * loads check. It then returns the bitmap to the pool, cancels the animation and clears the
     * reference, so dispatchDraw returns false until a new load lands.
     */
    public final void recycleBitmap() {
        this.mapState.update();
        Bitmap mapBitmap = this.mapState.cachedBitmap;
        if (mapBitmap != null) {
            BitmapPool.getInstance().release(mapBitmap);
        }
        this.mapState.cancelAnimation();
        this.mapState.cachedBitmap = null;
        this.mapState.mapView.invalidate();
    }




    /**
     * Runs on the main thread. The values go into the renderer's fields as release() passed them:
     * tileSize and tileOffset get the map width and height, rotationKey gets the map id, and
     * centerX/centerY get the map origin. The version is checked again because another release()
     * can run between the post and this call.
     */
    public final void onBitmapLoaded(int nextVersion, Bitmap mapBitmap, SparseArray levelSizes, int rotationKey, byte[] rawBuffer, int tileSize, int tileOffset, int originX, int originY, long renderKey) {
        if (nextVersion != this.mapState.updateCounter) {
            BitmapPool.getInstance().release(mapBitmap);
            return;
        }
        Bitmap oldMapBitmap = this.mapState.cachedBitmap;
        if (oldMapBitmap != null) {
            BitmapPool.getInstance().release(oldMapBitmap);
        }
        this.mapState.cachedBitmap = mapBitmap;
        this.mapState.levelSizes = levelSizes;
        this.mapState.rotationKey = rotationKey;
        this.mapState.rawBuffer = rawBuffer;
        this.mapState.tileSize = tileSize;
        this.mapState.tileOffset = tileOffset;
        this.mapState.centerX = originX;
        this.mapState.centerY = originY;
        this.mapState.pendingReload = true;
        this.dirty = true;
        this.renderKey = renderKey;
        this.mapState.mapView.invalidate();
    }


    /**
     * Runs on the executor thread. The first check skips drawing for a request that has already
     * been replaced, and the second catches one replaced while drawMap ran. The renderer's fields
     * are written only in the posted call, on the UI thread.
     */
    public final void loadBitmapAsync(int nextVersion, Bitmap mapBitmap, byte[] buffer, List ids, int rotationKey, int mapWidth, int mapHeight, int originX, int originY, long renderKey) {
        if (nextVersion != this.mapState.updateCounter) {
            BitmapPool.getInstance().release(mapBitmap);
            return;
        }
        SparseArray levelSizes = MapDrawer.getInstance2().drawMap(mapBitmap, buffer, ids, rotationKey);
        if (nextVersion != this.mapState.updateCounter) {
            BitmapPool.getInstance().release(mapBitmap);
            return;
        }
        MainHandler.mainHandler.post(() -> onBitmapLoaded(nextVersion, mapBitmap, levelSizes, rotationKey, buffer, mapWidth, mapHeight, originX, originY, renderKey));
    }


    /**
     * Rebuilds the map bitmap from the current MapBean. A missing bean, empty rawData, or a width
     * or height of zero or less clears the shown bitmap through recycleBitmap instead of starting
     * a load.
     */
    @Override
    public void release() {
        Logger.logObjects("updateBitmap ", Arrays.toString(Thread.currentThread().getStackTrace()));
        MapRenderer mapState = this.mapState;
        MapBean mapBean = mapState.mapSource;
        if (mapBean == null) {
            recycleBitmap();
            return;
        }
        byte[] buffer = mapBean.rawData;
        if (buffer == null || buffer.length == 0) {
            recycleBitmap();
            return;
        }
        int mapId = mapBean.mapId;
        int mapWidth = mapBean.width;
        int mapHeight = mapBean.height;
        int offX = mapBean.originX;
        int offY = mapBean.originY;

        long renderKey = mapBean.revision;
        if (mapWidth <= 0 || mapHeight <= 0) {
            recycleBitmap();
            return;
        }

        Logger.logObjects(mapBean);
        List idsList = getSelectedIds();
        Bitmap mapBitmap = BitmapPool.getInstance().obtain(mapWidth, mapHeight, BITMAP_CONFIG);
        Bitmap mapBitmap2 = mapBitmap;
        try {
            // Setting the size reconfigures the pooled bitmap and can throw, for example when its
            // allocation is smaller than width*height*4 bytes. The catch logs the sizes, shows a
            // toast and returns the bitmap to the pool, and the shown bitmap stays in place.
            mapBitmap.setWidth(mapWidth);
            mapBitmap.setHeight(mapHeight);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebugObjects("mapBitmap.setWidth ", e.toString());
            Logger.logDebugObjects("mapWidth:", Integer.valueOf(mapWidth), ", mapHeight:", Integer.valueOf(mapHeight));
            Logger.logDebugObjects("mapBitmap.isRecycled():", Boolean.valueOf(mapBitmap.isRecycled()));
            Logger.logDebugObjects("mapBitmap.getAllocationByteCount():", Integer.valueOf(mapBitmap.getAllocationByteCount()));
            Toast.makeText(AppContext.context, "检测到异常，请查看设备日志", Toast.LENGTH_LONG).show();
            BitmapPool.getInstance().release(mapBitmap);
            return;
        }
        // update() runs only after the bitmap is ready, so a failed reconfigure leaves
        // updateCounter unchanged for any load already running.
        int nextVersion = mapState.update();
        byte[] rawArray = buffer;
        mapState.pendingReload = false;
        MapDrawer.getInstance2().getClass();
        MapRouter.getInstance().getExecutor().execute(() -> loadBitmapAsync(nextVersion, mapBitmap2, rawArray, idsList, mapId, mapWidth, mapHeight, offX, offY, renderKey));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public MapLayer(MapRenderer mapState2) {
        this.mapState = mapState2;
        this.bounds = new Rect();
        this.margin = DisplayUtils.dpToPx(15);
    }


    @Override
    public MapRenderer getMapState() {
        return this.mapState;
    }


    /**
     * Returns false without drawing when no bitmap is installed or the renderer has no MapBean.
     * save and restore around the transform keep it from leaking to later drawing.
     */
    @Override
    public boolean dispatchDraw(Canvas canvas) {
        MapRenderer mapState = this.mapState;
        Bitmap mapBitmap = mapState.cachedBitmap;
        if (mapBitmap == null) {
            Logger.logInfo("drawMap mapBitmap == null");
            return false;
        }
        MapBean mapBean = mapState.mapSource;
        if (mapBean == null) {
            return false;
        }
        canvas.save();
        // Refits when the renderer sets visible, or once after a load whose revision matches
        // lastUpdateTime while enableFilter is set. Both flags and dirty are then cleared so the
        // refit does not repeat every frame.
        if (this.mapState.visible || (this.dirty && this.mapState.enableFilter && this.mapState.lastUpdateTime == this.renderKey)) {
            MapRenderer mapState2 = this.mapState;
            mapState2.applyZoomAndCenter(mapState2.tileSize, this.mapState.tileOffset, this.margin, true, true);
            MapRenderer mapState3 = this.mapState;
            mapState3.enableFilter = false;
            mapState3.visible = false;
            this.dirty = false;
        }
        // Entries 2, 5, 0 and 4 are the translate and scale parts of an android Matrix. Bitmap
        // pixel (px, py) lands at (transX + px*scaleX, transY + py*scaleY), so with translate
        // (100, 50) and scale 2, pixel (10, 10) is drawn at (120, 70).
        float[] values = this.mapState.getMatrixValues(true);
        float transX = values[2];
        float transY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];
        canvas.translate(transX, transY);
        canvas.scale(scaleX, scaleY);
        this.bounds.left = 0;
        this.bounds.top = 0;
        Rect rect = this.bounds;
        MapRenderer mapState4 = this.mapState;
        rect.right = mapState4.tileSize;
        rect.bottom = mapState4.tileOffset;
        canvas.drawBitmap(mapBitmap, 0.0f, 0.0f, mapState4.paint);
        canvas.restore();
        return true;
    }
}
