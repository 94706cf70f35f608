// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.videocodec;

public class VideoCodecManager {
    public static Object bGoogleSoftDecodeDefault;
    public static Object bSoftSwitchAuto;
    public static Object appContext;
}
