// Stand-in for the camera SDK's per-file download status listener.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface FileDownloadListener {
    void onFileStatus(int sessionId, int requestId, String fileName, int index, int status, Object extra);
}
