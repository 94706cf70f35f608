// Stand-in for the camera SDK's IO-control and connection callback.
package com.tg.data.media;

public interface OnICameraListener {
    void receiveIOCtrlData(int type, byte[] data);

    void receiveUpdateConnectStates(int state);
}
