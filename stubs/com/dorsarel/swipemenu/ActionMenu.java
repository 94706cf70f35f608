// Stand-in for the robot SDK's swipe menu under the name that the a8 schedule list uses.
package com.dorsarel.swipemenu;

import android.content.Context;

public class ActionMenu extends SwipeMenu {

    public ActionMenu(Context context) {
        super(context);
    }
}
