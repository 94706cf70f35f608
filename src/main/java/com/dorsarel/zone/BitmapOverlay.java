/*
 * Builds and draws the base map bitmap. release() takes the renderer's raw buffer, obtains a
 * pooled bitmap sized from the map source, gets a version token and hands decoding to a worker
 * thread. decodeBitmap renders the buffer there and posts onBitmapDecoded to the main thread,
 * which installs the bitmap and its geometry in the shared MapRenderer. Each step compares the
 * token with state.updateCounter and drops a result that no longer matches. dispatchDraw returns
 * pendingReload, which decides whether overlays wrapping this layer draw.
 */
package com.dorsarel.zone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.ble.WorkerPool;
import com.dorsarel.json.BitmapPool2;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.MapBean;
import com.dorsarel.util.MainHandler;

public class BitmapOverlay implements Layer {
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    public MapRenderer state;
    public Rect srcRect;
    public int alpha;

    public BitmapOverlay(MapRenderer state) {
        this.state = state;
        srcRect = new Rect();
        alpha = DisplayUtils2.dpToPx(15);
    }

    @Override
    public void prepare() {

    }

    @Override
    public void release() {
        // Nothing is decoded until the renderer holds a raw buffer.
        byte[] buffer = state.rawBuffer;
        if (buffer == null) {
            return;
        }

        MapBean mapSource = state.mapSource;
        int tileSize = mapSource.width;
        int tileOffset = mapSource.height;
        int centerX = mapSource.originX;
        int centerY = mapSource.originY;

        Bitmap bitmap = BitmapPool2.getInstance().obtain(tileSize, tileOffset, BITMAP_CONFIG);
        bitmap.setWidth(tileSize);
        bitmap.setHeight(tileOffset);

        // The token is compared with state.updateCounter before decoding, after decoding and on
        // the main thread; if the counter no longer equals it, this result is discarded.
        int token = state.update();
        // Cleared here and set again only in onBitmapDecoded, so overlays wrapping this layer skip
        // their own drawing until a decode for this request lands.
        state.pendingReload = false;

        com.dorsarel.division.MapRenderer.getInstance2();
        WorkerPool.getInstance().execute(() -> decodeBitmap(token, bitmap, buffer, tileSize, tileOffset, centerX, centerY));
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean dispatchDraw(Canvas canvas) {
        Bitmap bitmap = state.cachedBitmap;
        if (bitmap == null) {
            return false;
        }

        canvas.save();

        // One-shot flag: zoom and centre are reapplied on the first draw after it is set, then it
        // is cleared.
        if (state.enableFilter) {
            state.applyZoomAndCenter(state.tileSize, state.tileOffset, alpha, false, false);
            state.enableFilter = false;
        }

        float[] values = state.getMatrixValues(true);
        float transX = values[2];
        float transY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];

        canvas.translate(transX, transY);
        canvas.scale(scaleX, scaleY);

        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = state.tileSize;
        srcRect.bottom = state.tileOffset;
        // Source and destination rects are the same, so the bitmap is drawn pixel for pixel and
        // all scaling comes from the canvas transform above.
        canvas.drawBitmap(bitmap, srcRect, srcRect, state.paint);
        canvas.restore();

        return state.pendingReload;
    }

    public final void decodeBitmap(int version, Bitmap recycleBitmap, byte[] buffer, int tileSize, int tileOffset, int centerX, int centerY) {
        // do another check, version might already be updated
        if (version != state.updateCounter) {
            return;
        }

        com.dorsarel.division.MapRenderer renderer = com.dorsarel.division.MapRenderer.getInstance2();
        SparseArray<int[]> levelSizes = renderer.drawMap(recycleBitmap, buffer, null, 1);

        // final check before UI update
        if (version != state.updateCounter) {
            return;
        }


        MainHandler.mainHandler.post(() -> onBitmapDecoded(version, recycleBitmap, levelSizes, buffer, tileSize, tileOffset, centerX, centerY));
    }

    public final void onBitmapDecoded(int version, Bitmap recycleBitmap, SparseArray<int[]> levelSizes, byte[] buffer, int tileSize, int tileOffset, int centerX, int centerY) {
        if (version != state.updateCounter) {
            return;
        }

        // The previous bitmap goes back to the same pool that release() takes the new one from,
        // before being replaced.
        if (state.cachedBitmap != null) {
            BitmapPool2.getInstance().recycle(state.cachedBitmap);
        }

        state.cachedBitmap = recycleBitmap;
        state.levelSizes = levelSizes;
        state.rawBuffer = buffer;
        state.tileSize = tileSize;
        state.tileOffset = tileOffset;
        state.centerX = centerX;
        state.centerY = centerY;

        state.pendingReload = true;
        // Geometry is stored together with the bitmap so centerX/centerY and tileSize/tileOffset
        // describe the bitmap just installed.
        state.mapView.invalidate();
    }

    @Override
    public boolean onTouch(View host, MotionEvent event) {
        return false;
    }

    @Override
    public MapRenderer getMapState() {
        return state;
    }
}
