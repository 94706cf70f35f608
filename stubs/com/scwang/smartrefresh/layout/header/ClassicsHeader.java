// Stands in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: the text shown above the list while it refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A line of text that says the list is refreshing. */
public class ClassicsHeader extends TextView {
    public static final String REFRESHING = "Refreshing...";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(REFRESHING);
    }
}
