// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme;

import android.app.Application;

public final class ThingThemeInitializer {
    public static final ThingThemeInitializer INSTANCE = new ThingThemeInitializer();

    private Application application;

    private ThingThemeInitializer() { }

    public void init(Application application) { this.application = application; }
}
