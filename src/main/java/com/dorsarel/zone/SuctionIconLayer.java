/*
 * Draws small suction, spray and direction icons below each region point in the renderer's
 * levelSizes, only while autoFit is on. onDraw matches each key to a DeviceItem in the bean's
 * regions, filters by selected ids at class-2 levels, and hands the point, scaled to screen
 * pixels, to drawIcons. drawIcons lays a translucent rounded bar behind up to three icons. It
 * fetches each icon through soft-reference caches in ModeTables and loads the resource again once
 * a slot is empty or cleared.
 */
package com.dorsarel.zone;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.dorsarel.app.AppContext;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.map.TypeTable;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.DeviceItem;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.model2.MapBean;
import com.dorsarel.display.DisplayUtils2;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Draws the suction, spray and direction icons of each region
 */
public class SuctionIconLayer extends BaseOverlay {
    public Paint paint;
    public RectF rect;

    public int margin;
    public int cornerRadius;
    public int barHeight;

    /**
     * topOffset (8 sp plus 12 dp) puts the icon row below the region point. sideOffset and
     * centerOffset are the horizontal shifts for two and three icons.
     */
    public int topOffset;
    public int sideOffset;
    public int centerOffset;

    public SuctionIconLayer(Layer l) {
        super(l);
        topOffset = DisplayUtils2.spToPx(8) + DisplayUtils2.dpToPx(12);
        sideOffset = DisplayUtils2.dpToPx(10);
        centerOffset = DisplayUtils2.dpToPx(20);

        margin = DisplayUtils2.dpToPx(1);
        cornerRadius = DisplayUtils2.dpToPx(3);
        barHeight = DisplayUtils2.dpToPx(10);

        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        // White at alpha 0x60 for the bar behind the icons.
        paint.setColor(0x60FFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onDraw(Canvas canvas) {

        final MapRenderer layer = delegate.getMapState();

        final MapBean mapState = layer.mapSource;
        if (mapState == null) {
            return;
        }
        if (!layer.autoFit) {
            return;
        }
        final SparseArray<DeviceItem> regions = mapState.getRegions();

        if (regions == null || layer.levelSizes == null) {
            return;
        }

        canvas.save();

        final float[] values = layer.getMatrixValues(false);
        float offsetX = values[2];
        float offsetY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];

        // The canvas is only translated; region points are scaled by hand below, so icons keep
        // their pixel size at any zoom.
        canvas.translate(offsetX, offsetY);

        SparseArray<int[]> sizes = layer.levelSizes;
        int size = sizes.size();

        int angle = getMapState().getRotation();
        for (int i = 0; i < size; i++) {
            final int key = sizes.keyAt(i);
            // Keys 0 and 1 never get icons.
            if (key == 0 || key == 1) {
                continue;
            }

            final int[] xy = sizes.get(key);
            if (xy == null || xy.length == 0) {
                continue;
            }
            final DeviceItem deviceItem = regions.get(key);
            if (deviceItem == null || deviceItem.deviceInfo == null) {
                continue;
            }

            final CleanInfo cleanInfo = deviceItem.deviceInfo;

            // At class-2 levels only selected regions are drawn; a null id list draws all of them.
            if (TypeTable.classify(layer.level) == 2) {
                List<Integer> selectIds = delegate.getSelectedIds();
                if (selectIds != null) {
                    if (!selectIds.contains(key)) {
                        continue;
                    }
                }
            }

            final float tx = xy[0] * scaleX;
            final float ty = xy[1] * scaleY;

            // On a rotated map the canvas is turned back by the angle around the point, so the
            // icons stay upright.
            if (angle == 0) {
                drawIcons(canvas, cleanInfo, tx, ty);
            } else {
                canvas.save();
                canvas.rotate(-angle, tx, ty);
                drawIcons(canvas, cleanInfo, tx, ty);
                canvas.restore();
            }
        }

        canvas.restore();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public final void drawIcons(Canvas canvas, CleanInfo cleanInfo, float x, float y) {

        boolean hasSuction;
        boolean hasSpray;
        boolean hasDirection;

        int suctionLv = cleanInfo.suction;
        int sprayLv = cleanInfo.spray;
        int directionLv = cleanInfo.direction;
        hasSuction = suctionLv > 0;
        hasSpray = sprayLv > 0;
        hasDirection = directionLv > 0;

        // Icons are centred on x, on a row topOffset plus margin below y.
        final int topX = (int) x;
        final int topY = (int) (y + topOffset + margin);

        // The bar is barNums*2*barHeight + 2*margin wide and 2*barHeight + 2*margin tall, centred
        // on the row. With three icons and barHeight 10 dp it is 62 dp wide and 22 dp tall.
        final int barNums = (hasSuction ? 1 : 0) + (hasSpray ? 1 : 0) + (hasDirection ? 1 : 0);
        if (barNums > 0) {
            rect.left = topX - barNums * barHeight - margin;
            rect.right = topX + barNums * barHeight + margin;
            rect.top = topY - barHeight - margin;
            rect.bottom = topY + barHeight + margin;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        int offset = topX;

        // Left to right the order is suction, spray, direction. With all three they sit at
        // -centerOffset, 0 and +centerOffset; with two, at -sideOffset and +sideOffset; a single
        // icon sits at x.
        if (hasSuction) {

            // Clamping keeps the cache index within 0..6, so the suction cache,
            // ModeTables.levelDrawablesA, has 7 slots.
            suctionLv = suctionLv < 0 ? 0 : (suctionLv > 6 ? 6 : suctionLv);
            Drawable drawable;

            // A slot may be null or hold a reference the collector has cleared; either way the
            // drawable is loaded and stored again.
            SoftReference<Drawable> softReference = ModeTables.levelDrawablesA[suctionLv];
            drawable = softReference != null ? softReference.get() : null;
            if (drawable == null) {
                Resources resources = AppContext.context.getResources();

                DrawableItem item = ModeTables.getSuctionLevels().get(suctionLv);
                // If the level table has no item for the level, a fixed small drawable is used.
                drawable = resources.getDrawable(item != null ? item.typeId : R.drawable.a8_suction_lv1_small);
                ModeTables.levelDrawablesA[suctionLv] = new SoftReference<>(drawable);
            }
            offset = topX;
            if (hasSpray && hasDirection) {
                offset -= centerOffset;  // shift left
            } else if (hasSpray || hasDirection) {
                offset -= sideOffset;  // shift left
            }

            // Halving the intrinsic size centres the drawable on (offset, topY).
            int w = drawable.getIntrinsicWidth() / 2;
            int h = drawable.getIntrinsicHeight() / 2;

            // Cached drawables are shared by all regions, so the bounds must be set right before
            // each draw.
            drawable.setBounds(offset - w, topY - h, offset + w, topY + h);
            drawable.draw(canvas);

        }

        if (hasSpray) {
            // Spray levels clamp to 0..5 and index ModeTables.suctionDrawables.
            sprayLv = sprayLv < 0 ? 0 : (sprayLv > 5 ? 5 : sprayLv);
            Drawable drawable;

            SoftReference<Drawable> softReference = ModeTables.suctionDrawables[sprayLv];
            drawable = softReference != null ? softReference.get() : null;
            if (drawable == null) {
                Resources resources = AppContext.context.getResources();

                DrawableItem item = ModeTables.getSprayLevels().get(sprayLv) ;
                drawable = resources.getDrawable(item != null ? item.typeId : R.drawable.a8_water_lv1_small);
                ModeTables.suctionDrawables[sprayLv] = new SoftReference<>(drawable);
            }

            offset = topX;
            // Spray moves right only when paired with suction alone, left only when paired with
            // direction alone, and stays centred when alone or with both.
            if (hasSuction && !hasDirection) {
                offset += sideOffset;  // shift right
            } else if (!hasSuction && hasDirection) {
                offset -= sideOffset;  // shift left
            }

            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            w = w / 2;
            h = h / 2;

            drawable.setBounds(offset - w, topY - h, offset + w, topY + h);
            drawable.draw(canvas);

        }

        if (hasDirection) {

            // swap the two direction levels when the map is quarter turned
            if (getMapState().isQuarterTurned()) {
                // Level 1 becomes 2 and any other level becomes 1, before clamping to 0..2.
                directionLv = directionLv == 1 ? 2 : 1;
            }

            directionLv = directionLv < 0 ? 0 : (directionLv > 2 ? 2 : directionLv);

            Drawable drawable;

            SoftReference<Drawable> softReference = ModeTables.directionDrawables[directionLv];
            drawable = softReference != null ? softReference.get() : null;
            if (drawable == null) {
                Resources resources = AppContext.context.getResources();
                DrawableItem item = ModeTables.getDirectionLevels().get(directionLv);
                // Cached by level in ModeTables.directionDrawables; a missing table item falls
                // back to a fixed drawable.
                drawable = resources.getDrawable(item != null ? item.typeId : R.drawable.a8_water_lv1_small);
                ModeTables.directionDrawables[directionLv] = new SoftReference<>(drawable);
            }
            offset = topX;

            // Direction is the rightmost icon: centerOffset to the right with both others,
            // sideOffset with one.
            if (hasSuction && hasSpray) {
                offset += centerOffset;  // shift right
            } else if (hasSuction || hasSpray) {
                offset += sideOffset;  // shift right
            }

            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            w = w / 2;
            h = h / 2;
            drawable.setBounds(offset - w, topY - h, offset + w, topY + h);
            drawable.draw(canvas);

        }
    }
}
