// Stand-in for the camera SDK's P2P session contract (no camera link here: nothing provides one).
package com.tuya.smart.camera.middleware.p2p;

import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownloadListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

public interface ITuyaSmartCameraP2P<T> {
    boolean isConnecting();
    void connect(String devId, OperationDelegateCallBack callBack);
    void disconnect(OperationDelegateCallBack callBack);
    void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack);
    void startDownloadAlbumFile(String albumName, String savePath, String files, boolean thumbnail,
                                OperationDelegateCallBack callBack, OperationDelegateCallBack progressCallBack,
                                OperationDelegateCallBack finishCallBack, FileDownloadListener fileListener);
    void cancelDownloadAlbumFile(OperationDelegateCallBack callBack);
    void destroyP2P();
    void clearReferenceCount();
    void destroyCameraBusiness();
}
