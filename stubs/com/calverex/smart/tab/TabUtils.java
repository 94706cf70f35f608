// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.tab;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

public class TabUtils {
    /** A tab icon that shows the selected drawable when the tab is selected and the normal one otherwise. */
    public static StateListDrawable makeTabDrawable(Context context, int normalRes, int selectedRes) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(selectedRes, context.getTheme()));
        d.addState(new int[0], context.getResources().getDrawable(normalRes, context.getTheme()));
        return d;
    }
}
