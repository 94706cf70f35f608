// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.mediaplayer;

public class AudioUtils {
    public static void changeToSpeaker(int a0) { }
}
