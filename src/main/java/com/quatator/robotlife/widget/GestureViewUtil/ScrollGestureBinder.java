/*
 * A GestureDetector with a second constructor that accepts a ScrollGestureListener directly; both
 * constructors only pass the context and listener to the platform detector.
 */
package com.quatator.robotlife.widget.GestureViewUtil;

import android.content.Context;
import android.view.GestureDetector;

class ScrollGestureBinder extends GestureDetector {
    public ScrollGestureBinder(Context context, OnGestureListener listener) {
        super(context, listener);
    }

    public ScrollGestureBinder(Context context, ScrollGestureListener listener) {
        super(context, listener);
    }
}
