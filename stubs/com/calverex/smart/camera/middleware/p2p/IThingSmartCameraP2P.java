// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

public interface IThingSmartCameraP2P {
    void setMute(int a0, OperationDelegateCallBack a1);
    void startAudioTalk(OperationDelegateCallBack a0);
    void stopAudioTalk(OperationDelegateCallBack a0);
    void stopRecordLocalMp4(OperationDelegateCallBack a0);
    void startRecordLocalMp4(String path, Context context, OperationDelegateCallBack callback);
    void snapshot(String path, Context context, OperationDelegateCallBack callback);
    void removeOnP2PCameraListener(AbsP2pCameraListener a0);
    void destroyP2P();
    boolean isConnecting();
    void connect(String a0, OperationDelegateCallBack a1);
    void generateCameraView(Object a0);
    void registerP2PCameraListener(AbsP2pCameraListener a0);
    void startPreview(OperationDelegateCallBack a0);
    void stopPreview(OperationDelegateCallBack a0);
}
