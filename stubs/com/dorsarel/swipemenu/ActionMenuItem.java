// Stand-in for the robot SDK's swipe menu button under the name that the a8 schedule list uses.
package com.dorsarel.swipemenu;

import android.content.Context;

public class ActionMenuItem extends SwipeMenuItem {

    public ActionMenuItem(Context context) {
        super(context);
    }
}
