// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.tab;

public class DefaultNavBarProvider implements INavBarProvider {
    /** No bottom bar of its own here. */
    public com.calverex.smart.api.tab.bar.INavBar makeNavBar() { return null; }
}
