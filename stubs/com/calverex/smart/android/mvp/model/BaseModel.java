// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.mvp.model;

import android.content.Context;
import com.calverex.smart.android.common.utils.SafeHandler;

public class BaseModel {
    public void onDestroy() { }
    public BaseModel(Context a0) { }
    public BaseModel() { }
    public BaseModel(Context a0, SafeHandler a1) { }
}
