// Stand-in for the robot SDK's swipe menu under the name that the livi schedule list uses; the adapter creates menus of this type.
package com.dorsarel.lib.view.swipemenulistview;

import android.content.Context;

import com.dorsarel.swipemenu.ActionMenu;

public class SwipeMenu extends ActionMenu {

    public SwipeMenu(Context context) {
        super(context);
    }
}
