// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.mediaplayer.callback;

public interface MediaPlayerLogListener {
    void onReceiveApLog(String a0, String a1);
    void onReceiveFullLinkLog(String a0, String a1, String a2, String a3, String a4, long a5);
    void onReceiveNativeLog(String a0);
}
