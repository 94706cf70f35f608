/*
 * Turns peer connection events into state changes on a Webrtc2Camera and into console events
 * tagged with the peer id. When the command channel is ready, the camera's buffer goes to status
 * 2, and after a failed or lost connection the password send is resumed. An ICE disconnect
 * schedules a teardown on the UI thread one second later. ICE close and errors are handed to the
 * camera.
 */
package com.brirolin.module.camera.webrtc;

import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.tg.app.camera.Camera;
import com.tg.appcommon.android.TGLog;

import org.json.JSONObject;

public final class Webrtc2CameraPeerListener implements PeerListener {

    public final String peerId;
    public final Webrtc2Camera camera;

    public Webrtc2CameraPeerListener(Webrtc2Camera camera, String peerId) {
        this.camera = camera;
        this.peerId = peerId;
    }

    @Override
    public void onCmdConnected() {
        TGLog.i("Webrtc2Camera", "onCmdConnected");
        camera.webrtcBuffer.updateStatus(2);

        // Only the failed and disconnected states trigger connectedWithSendPwd. In any other
        // state, the channel opening just updates the buffer status.
        if (camera.connectionState == Camera.CONNECTION_STATE_CONNECT_FAILED
                || camera.connectionState == Camera.CONNECTION_STATE_DISCONNECTED) {
            camera.connectedWithSendPwd();
        }
    }

    @Override
    public void onIceConnected(String id) {
        TGLog.i("Webrtc2Camera", "[onIceConnected]");
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, peerId, "webrtc_connect_step", "[ICE连接已建立] offerId = " + id);
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, peerId, "core-connect-success", "WEBRTC");
    }

    @Override
    public void onIceDisconnected() {
        TGLog.i("Webrtc2Camera", "[onIceDisconnected]");
        Runnable delayRunnable = this::handleIceDisconnected;
        // The teardown runs on the UI thread 1000 ms later; the console event below is queued at
        // once.
        TGThreadPool.executeOnUiThreadDelayed(delayRunnable, 1000);

        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, peerId, "webrtc_connect_step", "[ICE连接已断开]");
    }

    /**
     * Sets the state to session-closed-timeout and reports it, then stops the camera thread. The
     * session is closed only when no outside listener is attached.
     */
    private void handleIceDisconnected() {
        camera.connectionState = Camera.CONNECTION_STATE_SESSION_CLOSED_TIMEOUT;
        TGLog.i("Webrtc2Camera", "[onIceDisconnected] connectionState " + camera.connectionState);
        camera.receiveUpdateConnectStates(camera.connectionState);
        camera.quitThread(false);
        if (!camera.hasOutSideListener()) {
            camera.sessionClose();
        }
    }

    @Override
    public void onIceClosed(String id) {
        TGLog.i("Webrtc2Camera", "onIceClosed ");
        camera.onWebrtcIceClosed(id);

        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, peerId, "webrtc_connect_step", "[ICE连接已关闭] offerId = " + id);
    }

    @Override
    public void onThrowable(Throwable throwable) {
        // The camera handles the error before it is queued as a console event.
        camera.onThrowable(throwable);
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, peerId, "webrtc_connect_step", "[ICE出现异常] " + throwable);
    }

    @Override
    public void onMessage(String msgFrom, String msgType, JSONObject msg) {
        TGLog.i(camera.getTag(), peerId + " PeerListener onMessage peerId :" + msgFrom + " type:" + msgType + " " + msg.toString());
    }
}
