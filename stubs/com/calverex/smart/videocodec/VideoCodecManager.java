// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.videocodec;

public class VideoCodecManager {
    public static android.content.Context appContext;
    public static boolean bGoogleSoftDecodeDefault;
    public static boolean bSoftSwitchAuto;
}
