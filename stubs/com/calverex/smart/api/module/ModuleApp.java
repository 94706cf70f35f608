// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.module;

import android.content.Context;
import android.os.Bundle;

/** A feature module: it opens its pages by name and hears app events. */
public abstract class ModuleApp {
    public void invokeEvent(String event, Bundle bundle) { }

    public void route(Context context, String target, Bundle bundle, int requestCode) { }
}
