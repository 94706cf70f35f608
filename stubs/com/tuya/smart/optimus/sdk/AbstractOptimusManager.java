// Stand-in for the device SDK's optional-kit base.
package com.tuya.smart.optimus.sdk;

import android.content.Context;

public abstract class AbstractOptimusManager {
    public abstract Object identifier();
    public abstract String version();
    public abstract void init(Context context);
}
