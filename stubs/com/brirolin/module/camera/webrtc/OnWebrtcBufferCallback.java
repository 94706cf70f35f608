// Stand-in for the camera SDK's receiver of frames and commands arriving over WebRTC data channels.
package com.brirolin.module.camera.webrtc;

public interface OnWebrtcBufferCallback {
    void OnRevAVFrame(int channelIndex, byte[] data);

    void onRevCmdData(byte[] data);
}
