// Stand-in for the robot SDK's swipe menu button view: shows one menu item of one row.
package com.dorsarel.swipemenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SwipeMenuItemView extends TextView {

    private final int position;

    public SwipeMenuItemView(Context context, SwipeMenuItem item, int position) {
        super(context);
        this.position = position;
        setGravity(Gravity.CENTER);
        setText(item.title);
        if (item.titleSize > 0) {
            setTextSize(item.titleSize);
        }
        setTextColor(item.titleColor);
        if (item.background != null) {
            setBackground(item.background);
        }
        if (item.icon != null) {
            setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
        }
    }

    /** The adapter position of the row that shows this button. */
    public int getPosition() {
        return position;
    }
}
