// Stand-in for the robot SDK's view click listener: drops repeated clicks as the SDK's DebouncedClickListener does.
package com.dorsarel.widget;

import android.view.View;

/**
 * Click listener that drops repeated clicks, as {@link DebouncedClickListener} does, and hands
 * the others to onViewClick.
 */
public abstract class OnViewClickListener extends DebouncedClickListener {

    @Override
    public void onDebouncedClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
