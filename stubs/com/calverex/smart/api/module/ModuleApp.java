// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.module;

import android.content.Context;
import android.os.Bundle;

public class ModuleApp {
    public void invokeEvent(String a0, Bundle a1) { }
    public void route(Context a0, String a1, Bundle a2, int a3) { }
}
