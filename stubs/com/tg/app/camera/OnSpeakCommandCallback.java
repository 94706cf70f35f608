// Stand-in for the camera SDK's talkback command result callback.
package com.tg.app.camera;

public interface OnSpeakCommandCallback {
    void onSuccess();

    void onNotAllowed();
}
