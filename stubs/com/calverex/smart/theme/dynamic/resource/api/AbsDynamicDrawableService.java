// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme.dynamic.resource.api;

import android.graphics.drawable.Drawable;

/** A skin service that replaces drawables by resource id; an app registers one, none is registered here. */
public abstract class AbsDynamicDrawableService {
    public abstract boolean isNeedSwap(int resId);

    public abstract Drawable swapRes2Drawable(int resId);
}
