/*
 * Supplies a wheel picker with entries from a list by position, count and lookup, using the list's
 * own equality for lookup. An index outside the list returns an empty string rather than throwing.
 */
package com.quatator.robotlife.ui.device.setting;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * 自定义的滚轮Adapter
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    public List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }


    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
