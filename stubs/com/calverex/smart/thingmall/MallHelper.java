// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.thingmall;

/** The mall's switches and addresses; they stay empty here, as no cloud sends them. */
enum MallHelper {
    instance;

    public boolean isHomeTabShowMall;
    public String homeTabMallUrl = "";
    public String appHomeMallAppletLink = "";
    public String userCenterMallUrl = "";

    public void clear() {
        isHomeTabShowMall = false;
        homeTabMallUrl = "";
        appHomeMallAppletLink = "";
        userCenterMallUrl = "";
    }
}
