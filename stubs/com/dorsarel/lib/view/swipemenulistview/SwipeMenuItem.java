// Stand-in for the robot SDK's swipe menu button under the name that the livi schedule list uses.
package com.dorsarel.lib.view.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem extends com.dorsarel.swipemenu.SwipeMenuItem {

    public SwipeMenuItem(Context context) {
        super(context);
    }
}
