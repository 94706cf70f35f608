// Stand-in for the device SDK's module entry contract.
package com.tuya.smart.api.module;

import android.content.Context;
import android.os.Bundle;

public abstract class ModuleApp {
    public abstract void route(Context context, String target, Bundle params, int requestCode);
    public void invokeEvent(String event, Bundle bundle) {}
}
