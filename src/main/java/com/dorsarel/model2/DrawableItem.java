/*
 * Groups a drawable resource id with a label, a type id and a sort order for one displayable list
 * entry.
 */
package com.dorsarel.model2;

import androidx.annotation.DrawableRes;

public class DrawableItem {
    @DrawableRes
    public int iconRes;
    public int typeId;
    public String label;
    public int sortOrder;

    /**
     * Leaves typeId at its default 0.
     */
    public DrawableItem(int iconRes, String label, int sortOrder) {
        this.iconRes = iconRes;
        this.label = label;
        this.sortOrder = sortOrder;
    }

    public DrawableItem(int iconRes, int typeId, String label, int sortOrder) {
        this.iconRes = iconRes;
        this.typeId = typeId;
        this.label = label;
        this.sortOrder = sortOrder;
    }
}
