// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The SDK's themed text view: a plain TextView here. */
public class ThingTextView extends TextView {
    public ThingTextView(Context context) {
        super(context);
    }

    public ThingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
