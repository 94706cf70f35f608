// Stand-in for the robot SDK's swipe menu: the buttons that a list row shows when it is swiped sideways.
package com.dorsarel.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    public final Context context;
    public final List<SwipeMenuItem> items = new ArrayList<>();
    public int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }
}
