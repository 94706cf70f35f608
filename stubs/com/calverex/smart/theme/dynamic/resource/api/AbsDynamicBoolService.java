// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme.dynamic.resource.api;

/** A skin service that replaces boolean resources by id; an app registers one, none is registered here. */
public abstract class AbsDynamicBoolService {
    public abstract boolean isNeedSwap(int resId);

    public abstract Boolean swapRes2Boolean(int resId);
}
