// Stand-in for the camera SDK's text for a WebRTC session status.
package com.brirolin.module.camera.webrtc;

public final class WebrtcStatusMapping {
    private WebrtcStatusMapping() {}

    public static String readable(String sessionId, int status) {
        String text;
        switch (status) {
            case 0: text = "connected"; break;
            case 1: text = "connecting"; break;
            case 2: text = "disconnected"; break;
            case 3: text = "failed"; break;
            default: text = "unknown"; break;
        }
        return sessionId + ": " + text + " (" + status + ")";
    }
}
