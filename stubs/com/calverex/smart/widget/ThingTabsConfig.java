// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.widget;

public final class ThingTabsConfig {
    private ThingTabsConfig() { }

    public enum LineScrollType { auto, fixed }
}
