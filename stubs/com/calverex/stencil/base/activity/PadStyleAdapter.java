// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.base.activity;

import android.content.Context;
import android.view.View;

public interface PadStyleAdapter {
    View modify(Context a0, View a1);
}
