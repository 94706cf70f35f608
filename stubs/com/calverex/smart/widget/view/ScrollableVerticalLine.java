// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollableVerticalLine extends android.view.View {
    public void setIndicatorStyle(Object a0, Object a1) { }
    public void updateScrollLineWidth(float a0, float a1, Object a2) { }
    public ScrollableVerticalLine(Context context) { super(context); }
    public ScrollableVerticalLine(Context context, AttributeSet attrs) { super(context, attrs); }
}
