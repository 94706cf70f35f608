/*
 * Lazily built static tables of zone names and spray, suction and direction level items, read from
 * AppContext resources and kept once loaded. countByZone numbers zones that share an endId,
 * reusing its arrays between calls. getDisplayName picks a zone name for an item, or else its
 * plain name, or else a label cut to fit 100 dp and cached on the item.
 */
package com.dorsarel.division;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.dorsarel.app.AppContext;
import com.dorsarel.display.DisplayUtils2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.model2.DeviceItem;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.text.TextWrapper;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.List;

public class ModeTables {
    public static String[] zoneNames;
    public static SparseArray<DrawableItem> sprayLevels;
    public static SparseArray<DrawableItem> directionLevels;
    public static SparseArray<DrawableItem> suctionLevels;
    public static int[] zoneCounts;
    public static int[] itemIndexes;
    public static final SoftReference<Drawable>[] levelDrawablesA = new SoftReference[7];
    public static final SoftReference<Drawable>[] suctionDrawables = new SoftReference[6];
    public static final SoftReference<Drawable>[] directionDrawables = new SoftReference[6];
    public static int[] levelIndexes;

    public static String getZoneName(int zoneId) {
        String[] names = getZoneNames();
        // Zone id 14 maps to the first name; ids outside the names array give an empty string.
        if (zoneId == 14) {
            return names[0];
        }
        return (zoneId < 0 || zoneId >= names.length) ? "" : names[zoneId];
    }

    /**
     * Keys match the level values 0..5, and levels 0 and 1 share one drawable, with level 0 having
     * no small drawable. The a8_sprays array needs at least six entries.
     */
    public static SparseArray<DrawableItem> getSprayLevels() {
        if (sprayLevels == null) {
            String[] spraysNames = AppContext.context.getResources().getStringArray(R.array.a8_sprays);
            sprayLevels = new SparseArray<>();
            sprayLevels.put(0, new DrawableItem(R.drawable.a8_water_lv1, spraysNames[0], 0));
            sprayLevels.put(1, new DrawableItem(R.drawable.a8_water_lv1, R.drawable.a8_water_lv1_small, spraysNames[1], 1));
            sprayLevels.put(2, new DrawableItem(R.drawable.a8_water_lv2, R.drawable.a8_water_lv2_small, spraysNames[2], 2));
            sprayLevels.put(3, new DrawableItem(R.drawable.a8_water_lv3, R.drawable.a8_water_lv3_small, spraysNames[3], 3));
            sprayLevels.put(4, new DrawableItem(R.drawable.a8_water_lv4, R.drawable.a8_water_lv4_small, spraysNames[4], 4));
            sprayLevels.put(5, new DrawableItem(R.drawable.a8_water_lv5, R.drawable.a8_water_lv5_small, spraysNames[5], 5));
        }
        return sprayLevels;
    }

    public static String[] getZoneNames() {
        if (zoneNames == null) {
            zoneNames = AppContext.context.getResources().getStringArray(R.array.a8_zone_name);
        }
        return zoneNames;
    }

    /**
     * Seven levels, 0..6, needing seven names; levels 0 and 1 share one drawable, as do levels 2
     * and 3.
     */
    public static SparseArray<DrawableItem> getSuctionLevels() {
        if (suctionLevels == null) {
            String[] suctionNames = AppContext.context.getResources().getStringArray(R.array.a8_suctions);
            suctionLevels = new SparseArray<>();
            suctionLevels.put(0, new DrawableItem(R.drawable.a8_suction_lv1, suctionNames[0], 0));
            suctionLevels.put(1, new DrawableItem(R.drawable.a8_suction_lv1, R.drawable.a8_suction_lv1_small, suctionNames[1], 1));
            suctionLevels.put(2, new DrawableItem(R.drawable.a8_suction_lv3, R.drawable.a8_suction_lv3_small, suctionNames[2], 2));
            suctionLevels.put(3, new DrawableItem(R.drawable.a8_suction_lv3, R.drawable.a8_suction_lv3_small, suctionNames[3], 3));
            suctionLevels.put(4, new DrawableItem(R.drawable.a8_suction_lv4, R.drawable.a8_suction_lv4_small, suctionNames[4], 4));
            suctionLevels.put(5, new DrawableItem(R.drawable.a8_suction_lv5, R.drawable.a8_suction_lv5_small, suctionNames[5], 5));
            suctionLevels.put(6, new DrawableItem(R.drawable.a8_suction_lv6, R.drawable.a8_suction_lv6_small, suctionNames[6], 6));
        }
        return suctionLevels;
    }

    /**
     * Three levels; levels 0 and 1 share the horizontal drawable.
     */
    public static SparseArray<DrawableItem> getDirectionLevels() {
        if (directionLevels == null) {
            String[] directionNames = AppContext.context.getResources().getStringArray(R.array.a8_direction);
            directionLevels = new SparseArray<>();
            directionLevels.put(0, new DrawableItem(R.drawable.a8_direction_horizontal, directionNames[0], 0));
            directionLevels.put(1, new DrawableItem(R.drawable.a8_direction_horizontal, R.drawable.a8_direction_horizontal_small, directionNames[1], 1));
            directionLevels.put(2, new DrawableItem(R.drawable.a8_direction_vertical, R.drawable.a8_direction_vertical_small, directionNames[2], 2));
        }
        return directionLevels;
    }

    /**
     * Returns, for each zone k, its 1-based position among zones with the same endId, or 0 when
     * endId is null or past the names count. For endIds [2, 5, 2] it returns [1, 1, 2]. Both
     * arrays are static and reused, so the result is overwritten by the next call.
     */
    public static int[] countByZone(List<LocationZone> zones) {
        int[] counts;
        if (zoneCounts == null) {
            counts = new int[getZoneNames().length];
            zoneCounts = counts;
        } else {
            Arrays.fill(zoneCounts, 0);
            counts = zoneCounts;
        }
        if (itemIndexes == null || itemIndexes.length < zones.size()) {
            // Reallocated with at least 10 slots, so the returned array can be longer than zones;
            // extra slots stay 0.
            itemIndexes = new int[Math.max(10, zones.size())];
        } else {
            // Only reused arrays need clearing, because new arrays start at zero.
            Arrays.fill(itemIndexes, 0);
        }
        int size = zones.size();
        for (int k = 0; k < size; k++) {
            Integer endId = zones.get(k).endId;
            if (endId != null && endId < counts.length) {
                counts[endId]++;
                itemIndexes[k] = counts[endId];
            }
        }
        return itemIndexes;
    }

    /**
     * zoneId comes from item.deviceId, or 0 for a null item. Outside the names range, a null
     * deviceName is replaced by "" on the item, which is returned as is or, for iconAsTitle,
     * measured and cut. The cut label is stored in deviceIcon, so later calls return it without
     * measuring even if the name changes.
     */
    public static String getDisplayName(DeviceItem item, boolean iconAsTitle) {
        String[] names = getZoneNames();
        int zoneId = item != null ? item.deviceId : 0;
        if (zoneId >= 0 && zoneId < names.length) {
            return names[zoneId];
        }
        if (!iconAsTitle) {
            if (item.deviceName == null) {
                item.deviceName = "";
            }
            return item.deviceName;
        }
        if (item.deviceIcon == null) {
            TextWrapper w = TextWrapper.getInstance();
            if (item.deviceName == null) {
                item.deviceName = "";
            }
            String text = item.deviceName;
            int textSize = DisplayUtils2.dpToPx(14);
            int maxWidth = DisplayUtils2.dpToPx(100);
            w.paint.setTextSize(textSize);
            float width = maxWidth;
            // The search runs only when the full text is wider than 100 dp at a 14 dp text size.
            if (!(w.paint.measureText(text) <= width)) {
                // Binary search for the longest prefix that still fits together with the ellipsis
                int low = 0;
                int high = text.length();
                while (true) {
                    // low is a prefix length taken to fit with the ellipsis, and high one that
                    // does not. For 10 characters: mid 5 fits, so low is 5; mid 7 is too wide, so
                    // high is 7; mid 6 fits, so low is 6; then mid equals low and the result is
                    // the first 6 characters plus "...". If nothing fits, low stays 0 and the
                    // result is just "...".
                    int mid = (low + high) / 2;
                    if (mid == low) {
                        text = text.substring(0, mid) + "...";
                        break;
                    }
                    String candidate = text.substring(0, mid) + "...";
                    if (w.paint.measureText(candidate) <= width) {
                        low = mid;
                        continue;
                    }
                    high = mid;
                }
            }
            item.deviceIcon = text;
        }
        return item.deviceIcon;
    }
}
