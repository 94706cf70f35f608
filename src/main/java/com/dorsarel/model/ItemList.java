/*
 * Wheel adapter backed by a list of ListItem. getItem and getItemValue both return the same
 * element by index, and an out-of-range index throws from List.get.
 */
package com.dorsarel.model;

import com.dorsarel.wheel.WheelAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ItemList implements WheelAdapter2<ListItem> {
    public List<ListItem> items;

    public ListItem getItem(int i) {
        return this.items.get(i);
    }

    public void setItems(List<ListItem> items) {
        // A null list becomes an empty ArrayList, so later lookups never touch null. A non-null
        // list is kept by reference, so outside changes to it show through.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList();
        }
    }

    public Object getItemValue(int i) {
        return this.items.get(i);
    }

    public ItemList(List<ListItem> items) {
        setItems(items);
    }
}
