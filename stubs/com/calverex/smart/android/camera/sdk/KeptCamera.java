// Stand-in for the device cloud SDK's camera link (no camera here): a plain camera that keeps what
// the app hands it and answers on the main thread.
package com.calverex.smart.android.camera.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One device's camera. It connects at once (a new session each time), starts and stops its
 * preview (there is no picture), its local recording (an empty file in the directory that the app
 * names, handed back when it stops) and its talk-back, keeps the mute state that it is given, and
 * takes a snapshot as a small plain grey PNG in the directory that the app names, answering with
 * the file's path. It keeps the session listeners and the video view that the app registers; a
 * recording stopped while none runs, or a snapshot that can't be written, is answered with an error.
 */
public final class KeptCamera implements IThingSmartCameraP2P {
    private static final AtomicInteger SESSIONS = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String devId;
    private final List<AbsP2pCameraListener> listeners = new ArrayList<>();
    private final List<File> snapshots = new ArrayList<>();
    private Object view;
    private int session = -1;
    private int requests;
    private boolean previewing;
    private boolean talking;
    private int mute = 1;
    private File recording;

    KeptCamera(String devId) {
        this.devId = devId;
    }

    private void succeed(OperationDelegateCallBack callback, String data) {
        int request = ++requests;
        main.post(() -> callback.onSuccess(session, request, data));
    }

    private void fail(OperationDelegateCallBack callback) {
        int request = ++requests;
        main.post(() -> callback.onFailure(session, request, -1));
    }

    @Override
    public void connect(String devId, OperationDelegateCallBack callback) {
        if (session < 0) session = SESSIONS.incrementAndGet();
        succeed(callback, devId);
    }

    @Override
    public boolean isConnecting() { return false; }

    @Override
    public void generateCameraView(Object view) { this.view = view; }

    @Override
    public void registerP2PCameraListener(AbsP2pCameraListener listener) { listeners.add(listener); }

    @Override
    public void removeOnP2PCameraListener(AbsP2pCameraListener listener) { listeners.remove(listener); }

    @Override
    public void startPreview(OperationDelegateCallBack callback) {
        previewing = true;
        succeed(callback, devId);
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callback) {
        previewing = false;
        succeed(callback, devId);
    }

    @Override
    public void setMute(int mute, OperationDelegateCallBack callback) {
        this.mute = mute;
        succeed(callback, String.valueOf(mute));
    }

    @Override
    public void startAudioTalk(OperationDelegateCallBack callback) {
        talking = true;
        succeed(callback, devId);
    }

    @Override
    public void stopAudioTalk(OperationDelegateCallBack callback) {
        talking = false;
        succeed(callback, devId);
    }

    @Override
    public void startRecordLocalMp4(String path, Context context, OperationDelegateCallBack callback) {
        File file = new File(path, devId + "_" + System.currentTimeMillis() + ".mp4");
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            fail(callback);
            return;
        }
        recording = file;
        succeed(callback, file.getPath());
    }

    @Override
    public void stopRecordLocalMp4(OperationDelegateCallBack callback) {
        if (recording == null) {
            fail(callback);
            return;
        }
        String path = recording.getPath();
        recording = null;
        succeed(callback, path);
    }

    @Override
    public void snapshot(String path, Context context, OperationDelegateCallBack callback) {
        File file = new File(path, devId + "_" + System.currentTimeMillis() + ".png");
        Bitmap picture = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            fail(callback);
            return;
        }
        snapshots.add(file);
        succeed(callback, file.getPath());
    }

    @Override
    public void destroyP2P() {
        session = -1;
        previewing = false;
        talking = false;
        recording = null;
        view = null;
        listeners.clear();
    }

    public boolean isConnected() { return session >= 0; }

    public boolean isPreviewing() { return previewing; }

    public boolean isTalking() { return talking; }

    public int getMute() { return mute; }

    public File getRecording() { return recording; }

    public List<File> getSnapshots() { return snapshots; }
}
