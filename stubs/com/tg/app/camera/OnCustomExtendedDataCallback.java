// Stand-in for the camera SDK's callback of extended data carried by frames.
package com.tg.app.camera;

public interface OnCustomExtendedDataCallback {
    void onFrameExtendedData(byte[] header, byte[] body);

    void onCommandExtendedData(int mediaType, byte[] data);
}
