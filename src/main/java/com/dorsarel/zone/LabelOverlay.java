/*
 * Draws a text label for each region of the decoded map, at the anchor point that state.levelSizes
 * holds for that region id. Ids 0, 1 and 2 get no label. Nothing is drawn when the map id is 1 or
 * when no decode has produced levelSizes yet. Label text comes from ModeTables for the region's
 * DeviceItem, and regions of type 0 get a running number appended. Each label is centred on its
 * anchor and turned against the map rotation.
 */
package com.dorsarel.zone;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dorsarel.app.AppContext;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.DeviceItem;
import com.dorsarel.model2.MapBean;

import java.util.Arrays;

public class LabelOverlay extends BaseOverlay {
    public Paint textPaint;
    public Rect textBounds;
    public StringBuilder labelBuilder = new StringBuilder();

    /**
     * Running number per device type within one draw; only index 0 is incremented.
     */
    public int[] labelCounts;

    public LabelOverlay(Layer delegate) {
        super(delegate);

        textPaint = new Paint();
        textPaint.setTextSize(DisplayUtils2.dpToPx(14));
        textPaint.setAntiAlias(true);
        textPaint.setColor(AppContext.getContext().getResources().getColor(R.color.livi_c_333));

        textBounds = new Rect();
        labelCounts = new int[ModeTables.getZoneNames().length];
    }

    @Override
    public void onDraw(Canvas canvas) {
        MapRenderer state = delegate.getMapState();
        MapBean mapBean = state.mapSource;
        if (mapBean == null || mapBean.mapId == 1) {
            return;
        }

        SparseArray<DeviceItem> regions = mapBean.getRegions();
        SparseArray<int[]> levelSizes = state.levelSizes;
        if (levelSizes == null) {
            return;
        }

        canvas.save();

        float[] values = state.getMatrixValues(false);
        float transX = values[2];
        float transY = values[5];
        float scaleX = values[0];
        float scaleY = values[4];
        canvas.translate(transX, transY);

        // count regions per type index
        if (ModeTables.levelIndexes == null) {
            // ModeTables.levelIndexes is a static array on ModeTables, so other code sees the
            // per-type region counts written here. It is created on first use and zeroed on every
            // draw before being refilled.
            ModeTables.levelIndexes = new int[ModeTables.getZoneNames().length];
        } else {
            Arrays.fill(ModeTables.levelIndexes, 0);
        }
        int[] counts = ModeTables.levelIndexes;
        for (int i = 0, n = levelSizes.size(); i < n; i++) {
            int levelId = levelSizes.keyAt(i);
            if (levelId == 0 || levelId == 1 || levelId == 2) {
                continue;
            }
            DeviceItem device = regions != null ? regions.get(levelId) : null;
            // Regions with no DeviceItem count as type 0, and types outside the array are not
            // counted.
            int indexOfType = device != null ? device.deviceType : 0;
            if (indexOfType >= 0 && indexOfType < counts.length) {
                counts[indexOfType]++;
            }
        }

        Arrays.fill(labelCounts, 0);

        // draw texts
        for (int i = 0, n = levelSizes.size(); i < n; i++) {
            int levelId = levelSizes.keyAt(i);
            if (levelId == 0 || levelId == 1 || levelId == 2) {
                continue;
            }

            int[] sizes = levelSizes.get(levelId);
            if (sizes == null || sizes.length == 0) {
                continue;
            }

            DeviceItem device = regions != null ? regions.get(levelId) : null;

            String displayName = ModeTables.getDisplayName(device, true);
            if(TextUtils.isEmpty(displayName)){
                continue;
            }
            labelBuilder.setLength(0);
            labelBuilder.append(displayName);
            int indexOfType = device != null ? device.deviceType : 0;
            // type index 0 labels get a running number appended
            if (indexOfType == 0) {
                // SparseArray walks keys in ascending order, so type-0 labels are numbered 1, 2, 3
                // by increasing region id.
                int count = ++labelCounts[indexOfType];
                labelBuilder.append(count);
            }

            // The CharSequence overload of getTextBounds exists only from Android Q; earlier
            // versions measure the name without its appended number.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textPaint.getTextBounds(labelBuilder, 0, labelBuilder.length(), textBounds);
            } else {
                textPaint.getTextBounds(displayName, 0, displayName.length(), textBounds);
            }
            // The int sum is halved with integer division before becoming a float; for example,
            // bounds 0 to 41 give 20.
            float textOffsetX = (textBounds.left + textBounds.right) / 2;
            float textOffsetY = (textBounds.top + textBounds.bottom) / 2;

            int rotation = getMapState().getRotation();
            float px = sizes[0] * scaleX;
            float py = sizes[1] * scaleY;
            // Example: anchor x 50 at scale 2 gives px 100; with a text offset of 20 the text
            // starts at 80, which centres it on the anchor.
            int drawX = (int) (px - textOffsetX);
            int drawY = (int) (py - textOffsetY);
            if (rotation == 0) {
                canvas.drawText(labelBuilder, 0, labelBuilder.length(), drawX, drawY, textPaint);
            } else {
                canvas.save();
                // Turns the text about its anchor by the negative of the map rotation, so it stays
                // on its region while its angle differs from the map's.
                canvas.rotate(-rotation, px, py);
                canvas.drawText(labelBuilder, 0, labelBuilder.length(), drawX, drawY, textPaint);
                canvas.restore();
            }
        }

        canvas.restore();
    }
}
