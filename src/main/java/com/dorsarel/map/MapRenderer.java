/*
 * Holds a map view's drawing state: a cache of layers keyed by level, the transform matrix and
 * paint, marker lists and bitmap sampling results. applyZoomAndCenter fits the map into the view
 * and either sets the matrix at once or animates it through one reused ValueAnimator driven by
 * MatrixAnimatorListener. The rotation angle comes from the device manager's tag map under
 * rotationKey and decides whether width and height are swapped when fitting. computeSampleSize
 * caches its result until setTargetSize or refreshMap sets sizeDirty again.
 */
package com.dorsarel.map;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dorsarel.app.AppContext;
import com.dorsarel.division.MapRouter;
import com.dorsarel.lib.livi.map.MapView;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.MapBean;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.log.Logger2;
import com.dorsarel.zone.Layer;

import java.util.ArrayList;
import java.util.List;

public class MapRenderer implements TypeTable {
    /**
     * 地图层管理相关
     */
    public SparseArray<Layer> tileCache = new SparseArray<>();
    /**
     * 地图的监听
     */
    public MapListener listener;
    public int centerX, centerY;
    public byte[] rawBuffer;
    public Bitmap cachedBitmap;
    /**
     * 地图参数相关
     */
    public MapView mapView;
    public Matrix matrix;
    public Paint paint;
    /**
     * 用于查询旋转角度的键
     */
    public int rotationKey;
    /**
     * Bumped by update() and wrapped back to 0; declared volatile so other threads see the latest
     * value.
     */
    public volatile int updateCounter = 0;
    public boolean pendingReload;
    public boolean autoFit = true;
    public boolean smoothScroll = true;
    public MapBean mapSource;
    public Layer currentTile;
    public boolean visible;
    public boolean enableFilter = true;
    /**
     * Set by setTargetSize and refreshMap; while it is true, computeSampleSize recomputes instead
     * of returning the cached sampleInfo.
     */
    public boolean sizeDirty;
    public ValueAnimator animator;
    public long lastUpdateTime;
    /**
     * 地图等级相关
     */
    public int level;
    public float minScale, maxScale;
    /**
     * 地图的区域数据
     */
    public List<LocationZone> markers;
    public List<LocationZone> overlays;
    public List<Integer> ids;
    public LocationZone selectedMarker;
    /**
     * 图片压缩相关参数
     */
    public SparseArray<int[]> levelSizes;
    public int targetWidth;
    public int targetHeight;
    /**
     * Result of computeSampleSize as {scaled width, scaled height, sample rate}, shared by every
     * caller.
     */
    public int[] sampleInfo;
    public float[] mapPoint;
    public int tileSize;
    public int tileOffset;
    /**
     * Scratch array returned by getRotatedScale; each call overwrites it, so callers must copy any
     * values they keep.
     */
    public float[] tempPoint = new float[2];
    /**
     * Holds the matrix's nine values, refreshed only when getMatrixValues is called with force
     * true.
     */
    public float[] matrixValues = new float[9];
    public float[] rawValues;
    public float[] scratchValues;
    /**
     * -10000 means no center has been recorded yet; applyZoomAndCenter then sets the matrix
     * directly instead of animating.
     */
    public int lastCenterX = -10000;
    public int lastCenterY = -10000;

    /**
     * Computed on first call from screen density: density itself at level 101, otherwise 0.75 ×
     * density, so density 3 gives 3 or 2.25. Since 0 means not yet computed, a later change of
     * level does not recompute it.
     */
    public float getMinScale() {
        if (minScale == 0) {
            minScale = level == 101 ? DisplayUtils2.getInstance(AppContext.context).density : DisplayUtils2.getInstance(AppContext.context).density * 0.75f;
        }
        return minScale;
    }

    /**
     * Computed once like getMinScale: 5 × density at level 101, otherwise 8 × density, so density
     * 2 gives 10 or 16.
     */
    public float getMaxScale() {
        if (maxScale == 0) {
            maxScale = level == 101 ? DisplayUtils2.getInstance(AppContext.context).density * 5 : DisplayUtils2.getInstance(AppContext.context).density * 8f;
        }
        return maxScale;
    }

    /**
     * Acts only on a running animator; removing its listeners matters because applyZoomAndCenter
     * adds a fresh listener to the same animator for each animation.
     */
    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();  // 取消动画
            animator.removeAllUpdateListeners();  // 移除监听器
        }
    }

    public Bitmap getTileBitmap() {
        return MapRouter.getInstance().getPreview(level);
    }

    /**
     * Falls back to 0 when no angle is stored under rotationKey; getRotatedScale and
     * isQuarterTurned test for 90, 180 and 270.
     */
    public int getRotation() {
        return DeviceManager.getInstance().tagMap.get(rotationKey) == null ? 0 : DeviceManager.getInstance().tagMap.get(rotationKey);
    }

    public void loadLevel(int newLevel) {
        //加载图层
        this.level = newLevel;
        // A cached layer is reused; otherwise the router loads one and it is cached. If the router
        // returns null, nothing is refreshed, and the next call for that level asks the router
        // again.
        currentTile = tileCache.get(newLevel);
        if (currentTile == null) {
            currentTile = MapRouter.getInstance().loadTile(newLevel, this);
            tileCache.put(newLevel, currentTile);
        }
        if (currentTile != null) {
            currentTile.refresh();
        }
    }

    public float[] getMatrixValues(boolean force) {
        if (force) {
            matrix.getValues(matrixValues);
        }
        return matrixValues;
    }

    public int update() {
        // Values run 1 to 10000; the increment past 10000 resets to 0, so a call at 10000 returns
        // 0.
        updateCounter++;
        if (updateCounter > 10000) updateCounter = 0;
        return updateCounter;
    }

    // 设置目标尺寸
    public void setTargetSize(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
        this.sizeDirty = true;  // 标记需要重新计算
    }

    public int[] getRoundedValues() {
        // Returns null when rawValues was never set; otherwise a new array where Math.round gives
        // 2.5 → 3 and -2.5 → -2.
        if (rawValues == null) return null;
        int[] rounded = new int[rawValues.length];
        for (int i = 0; i < rawValues.length; i++) {
            rounded[i] = Math.round(rawValues[i]);
        }
        return rounded;
    }

    /**
     * 按目标尺寸计算采样后的宽高与采样率
     */
    public int[] computeSampleSize(int bmpWidth, int bmpHeight) {
        // The cached array is returned even when the bitmap size differs from the last call, until
        // sizeDirty is set.
        if (sampleInfo != null && !sizeDirty) {
            return sampleInfo;
        }
        if (sampleInfo == null) {
            sampleInfo = new int[3];
        }

        if (targetWidth > 0 && targetHeight > 0) {
            int inSampleSize = 1;
            // Finds the smallest integer divisor that brings the area within the target area. For
            // a 4000×3000 bitmap and a 1000×1000 target, 2 gives 3,000,000 and 3 gives 1333×1000,
            // both too large, while 4 gives 1000×750, so the result is {1000, 750, 4}.
            while (true) {
                int scaledWidth = bmpWidth / inSampleSize;
                int scaledHeight = bmpHeight / inSampleSize;
                if (scaledWidth * scaledHeight <= targetWidth * targetHeight) {
                    break;
                }
                inSampleSize++;
            }
            sampleInfo[0] = bmpWidth / inSampleSize;
            sampleInfo[1] = bmpHeight / inSampleSize;
            sampleInfo[2] = inSampleSize;
        } else {
            // Without a positive target size the bitmap keeps its full size with rate 1.
            sampleInfo[0] = bmpWidth;
            sampleInfo[1] = bmpHeight;
            sampleInfo[2] = 1;
        }

        sizeDirty = false;
        return sampleInfo;
    }


    /**
     * 计算合适的地图缩放、居中矩阵
     * 直接收 mapWidth/mapHeight，内部处理旋转 swap
     */
    public void applyZoomAndCenter(int mapWidth, int mapHeight, int padding, boolean animated, boolean clampScale) {
        if (mapSource == null) return;

        // At 90 or 270 degrees the map's sides are swapped when fitting, so a 200×100 map is
        // fitted as 100 wide and 200 tall.
        boolean quarterTurn = isQuarterTurned();
        float widget = mapView.getWidth();
        float height = mapView.getHeight();
        // Padding is taken from both sides. A view no larger than twice the padding leaves 0 space
        // and a scale of 0, unless clampScale raises it.
        float availableWidth = widget > padding * 2 ? widget - padding * 2 : 0;
        float availableHeight = height > padding * 2 ? height - padding * 2 : 0;

        float scaleX = availableWidth / (quarterTurn ? mapHeight : mapWidth);
        float scaleY = availableHeight / (quarterTurn ? mapWidth : mapHeight);
        // The smaller ratio makes the whole map fit: in a 1080×1920 view with padding 40, a
        // 500×400 map gives 1000/500 = 2 and 1840/400 = 4.6, so the scale is 2.
        float scale = Math.min(scaleX, scaleY);

        if (clampScale) {
            scale = Math.max(getMinScale(), scale);
            scale = Math.min(getMaxScale(), scale);
        }

        float displayWidth = mapWidth * scale;
        float displayHeight = mapHeight * scale;
        // The offsets center the unswapped map size: in that example the 1000×800 display gives tx
        // = 0 + 40 = 40 and ty = (1840 − 800) / 2 + 40 = 560.
        float tx = (availableWidth - displayWidth) / 2.0f + padding;
        float ty = (availableHeight - displayHeight) / 2.0f + padding;
        Logger2.logObjects("scale:", scale, ", tx:", tx, ", ty:", ty, ", mapWidth:", mapWidth, ", mapHeight:", mapHeight);
        if (animated) {
            float endX = tx;
            float endY = ty;
            float endScale = scale;
            int curCenterX = centerX;
            int curCenterY = centerY;

            // The first animated call only records the center and falls through to set the matrix
            // directly; later calls animate from the current matrix values.
            if (lastCenterX != -10000 || lastCenterY != -10000) {
                // Reads the cached matrixValues without reading the matrix again, so the start is
                // whatever was last captured with force true.
                float[] m = getMatrixValues(false);
                float startX = m[Matrix.MTRANS_X];
                float startY = m[Matrix.MTRANS_Y];
                float startScale = m[Matrix.MSCALE_X];

                // 处理位置偏移
                if (lastCenterX != curCenterX || lastCenterY != curCenterY) {
                    float offsetX = (curCenterX - lastCenterX) * startScale;
                    float offsetY = (curCenterY - lastCenterY) * startScale;
                    startX += offsetX;
                    startY += offsetY;
                }

                // One 300 ms ease-in-out animator is created once and reused; an existing one is
                // cancelled before the new listener is added.
                if (animator == null) {
                    animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setDuration(300);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                } else {
                    cancelAnimation();
                }

                animator.addUpdateListener(new MatrixAnimatorListener(this, startX, endX, startY, endY, startScale, endScale));
                animator.start();

                lastCenterX = curCenterX;
                lastCenterY = curCenterY;
                // Returns early so the matrix is changed only by the animation's update listener.
                return;
            } else {
                lastCenterX = curCenterX;
                lastCenterY = curCenterY;
            }
        }
        // setScale resets the matrix before the translation is applied after it, so any earlier
        // transform is discarded.
        matrix.setScale(scale, scale);
        matrix.postTranslate(tx, ty);
    }

    public float[] getRotatedScale(float deltaX) {
        float[] scale = tempPoint;
        // The delta is signed by rotation: 90 gives (d, −d), 180 gives (−d, −d), 270 gives (−d,
        // d), and any other angle gives (d, d).
        int direction = getRotation();

        switch (direction) {
            case 90:
                scale[0] = deltaX;   // point.x
                scale[1] = -deltaX;
                break;
            case 180:
                scale[0] = -deltaX;   // point.x
                scale[1] = -deltaX;   // point.y
                break;
            case 270:
                scale[0] = -deltaX;   // point.x
                scale[1] = deltaX;  // point.y
                break;
            default:
                scale[0] = deltaX;   // point.x
                scale[1] = deltaX;
        }
        return scale;
    }

    public MapRenderer(MapView mapView) {
        this.mapView = mapView;
        this.matrix = new Matrix();
        this.paint = new Paint();
        // Bitmap filtering is off, so scaled bitmaps are drawn without smoothing.
        this.paint.setFilterBitmap(false);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(1f);
    }

    /**
     * 获取地图的标记
     *
     * @return
     */
    /**
     * The robot's cell in map units, origin included (as rawBuffer is indexed), or null before the
     * map has a robot position.
     */
    public int[] getRobotPosition() {
        if (mapSource == null || mapSource.offsetX == null || mapSource.offsetY == null) {
            return null;
        }
        // Flooring rather than casting maps an offset of -0.5 to cell -1, not 0.
        return new int[]{(int) Math.floor(mapSource.offsetX), (int) Math.floor(mapSource.offsetY)};
    }

    public List<LocationZone> getMarkers() {
        // These lists are created lazily on first access, so the getters never return null and
        // callers can add to them directly.
        if (markers == null) {
            this.markers = new ArrayList<>();
        }
        return markers;
    }

    public List<LocationZone> getOverlays() {
        if (overlays == null) {
            this.overlays = new ArrayList<>();
        }
        return overlays;
    }

    public List<Integer> getIds() {
        if (ids == null) {
            this.ids = new ArrayList<>();
        }
        return ids;
    }

    public boolean isQuarterTurned() {
        int angle = getRotation();
        // True when the map's width and height trade places on screen.
        return angle == 90 || angle == 270;
    }

    public int getLevel() {
        return level;
    }

    public void refreshMap() {
        Logger2.logObjects("updateMap ", mapSource);
        // With no map source nothing happens; otherwise the next computeSampleSize call recomputes
        // and the current layer is released.
        if (mapSource != null) {
            // 标记需要重新计算尺寸
            sizeDirty = true;
            if (currentTile != null) {
                currentTile.release();
            }
        }
    }

}
