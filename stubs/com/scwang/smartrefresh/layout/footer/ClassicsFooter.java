// Stands in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: the text shown below the list while it loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A line of text that says more is loading, or that there is no more. */
public class ClassicsFooter extends TextView {
    public static final String LOADING = "Loading...";
    public static final String NO_MORE = "No more data";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(LOADING);
    }

    public void setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? NO_MORE : LOADING);
    }
}
