/*
 * Adapts the generic Camera to a relay connection made through PritatoSdk. startConnect connects
 * on the UI thread with one retry, then sets sessionID to 0, starts the command reader and sends
 * the password. startShow then posts video and audio receive runnables that read SDK channels
 * until their thread flags drop. The command reader and both runnables poll the SDK status; a
 * negative value changes the connection state, and -6 is treated as a session timeout that stops
 * threads and may close the session.
 */
package com.brirolin.module.camera.relay;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brirolin.base.toolkit.TGThreadPool;
import com.tg.app.camera.Camera;
import com.tg.app.camera.IOCtrlMsg;
import com.tg.appcommon.android.TGLog;
import com.tg.pritato.PritatoSdk;

/**
 * Camera reached through PritatoSdk at a single relay host. sessionID is 0 while connected and -1
 * after close.
 */
public class Pritato2Camera extends Camera {

    private String host;
    /**
     * Passed as the buffer size argument of rcltConnect: 100 * 1024 = 102400.
     */
    private int buffsize = 100 * 1024;

    public Pritato2Camera(String deviceId, String p2pId, String deviceName, String checkPwd, String host) {
        super(deviceId, p2pId, deviceName, checkPwd);
        TGLog.i(getTag(), "create instance : p2pid = " + p2pId + " ,  deviceName = " + deviceName + " ,  host = " + host);
        this.host = host;
    }

    // Called by the receive runnables when the SDK status turns negative
    void handleRet(int ret) {
        TGLog.i(getTag(), "[handleRet] ret = " + ret);
        // -6 is a session timeout: threads stop, and the SDK session is also closed when no
        // outside listener is registered. Any other negative status only reports a disconnect.
        if (ret == -6) {
            connectionState = CONNECTION_STATE_SESSION_CLOSED_TIMEOUT;
            receiveUpdateConnectStates(CONNECTION_STATE_SESSION_CLOSED_TIMEOUT);
            super.quitThread(true);
            if (!hasOutSideListener()) {
                sessionClose();
            }
            return;
        }
        connectionState = CONNECTION_STATE_DISCONNECTED;
        receiveUpdateConnectStates(CONNECTION_STATE_DISCONNECTED);
    }

    /**
     * Each channel index here is one above the base class's value.
     */
    @Override
    public int getAvChannel() {
        return super.getAvChannel() + 1;
    }

    @Override
    public int getAudioChannel() {
        return super.getAudioChannel() + 1;
    }

    @Override
    public int getAvChannelMini() {
        return super.getAvChannelMini() + 1;
    }

    @Override
    public int getSendAudioChannel() {
        return super.getSendAudioChannel() + 1;
    }

    @Override
    public String getTag() {
        return "CameraLog#Pritato";
    }

    @Override
    public int recvIOCtrlFromDeviceHandle() {
        int ret = PritatoSdk.rcltStauts();
        TGLog.i(getTag(), "[recvIOCtrlFromDeviceHandle] ret = " + ret);
        TGLog.i(getTag(), "[recvIOCtrlFromDeviceHandle] isRunningRecvIOCtrlThread = " + isRunningRecvIOCtrlThread);
        // Commands are read while the status is not negative. readCmd is given a timeout argument
        // of 1000.
        if (ret >= 0) {
            PritatoSdk.RconnCmdPacket pkt = PritatoSdk.readCmd(1000);
            TGLog.d(getTag(), "recvIOCtrlFromDeviceThread " + JSON.toJSONString(pkt));
            if (pkt != null) {
                // A packet read after the IO-control thread was told to stop is discarded, and 0
                // is returned.
                if (!isRunningRecvIOCtrlThread) {
                    return 0;
                }

                int ioctrlType = pkt.cmd;
                byte[] ioctrlBuf = pkt.data;
                int ioctrlBufSize = pkt.dataLen;


                // Commands with an empty payload are skipped without dispatch.
                if (ioctrlBufSize == 0) {
                    return 0;
                }
                TGLog.d(getTag(), " recvIOCtrlFromDeviceThread ioctrlType: %s [%x] size:%d ", getCmdInfo(ioctrlType), ioctrlType, ioctrlBufSize);
                recvIOCtrlFromDeviceContentHandle(ioctrlType, ioctrlBuf);
            }

        } else {
            TGLog.i(getTag(), "[handleRet] ret = " + ret);

            // Uses the same status handling as handleRet, but returns -1 instead of 0.
            if (ret == -6) {
                connectionState = CONNECTION_STATE_SESSION_CLOSED_TIMEOUT;
                receiveUpdateConnectStates(CONNECTION_STATE_SESSION_CLOSED_TIMEOUT);
                super.quitThread(true);
                if (!hasOutSideListener()) {
                    sessionClose();
                }
            } else {
                connectionState = CONNECTION_STATE_DISCONNECTED;
                receiveUpdateConnectStates(CONNECTION_STATE_DISCONNECTED);
            }
            return -1;
        }
        return 0;
    }

    @Override
    public void playBackRecvThread() {

    }

    @Override
    public void startShow() {
        // These fixed indices match isReadChannelRuning: 2 selects the video thread flag and 1 the
        // audio flag, so each runnable stops when its own flag is cleared.
        avChannel = 2;
        chIndexForRecvAudio = 1;
        super.startShow();
        TGLog.i(getTag(), "avChannel :%d chIndexForRecvAudio:%d   ", avChannel, chIndexForRecvAudio);
        recvVideoHandler.post(new VideoRecvRunnable(this, avChannel));
        recvAudioHandler.post(new AudioRecvRunnable(this, chIndexForRecvAudio));
    }

    /**
     * Maps a read channel to its thread flag: 0 is IO control, 1 is audio, 2 is video. Any other
     * index returns false, which ends a receive loop at once.
     */
    public boolean isReadChannelRuning(int index) {
        if (index == 0) {
            return isRunningRecvIOCtrlThread;
        } else if (index == 1) {
            return isRunningRecvAudioThread;
        } else if (index == 2) {
            return isRunningRecvVideoThread;
        } else {
            return false;
        }
    }

    @Override
    public boolean sendVideoFrame(byte[] data) {
        throw new RuntimeException("Not implement!");
    }

    @Override
    public void sendAudioData(byte[] data, int off, int size) {
        // Sends on chIndexForSendAudio, which startSpeaking sets to 5, using media type 2, the
        // same type the audio reader forwards.
        int timestamp = audioTimestamp();
        PritatoSdk.sendFrame(sessionID, chIndexForSendAudio, 2, data, off, timestamp, size);
    }

    @Override
    public int sendIOCtrl(IOCtrlMsg msg) {
        // Commands are sent on channel 0.
        return PritatoSdk.sendCmd(sessionID, 0, msg.ioType, msg.ioCtrlBuf, msg.ioCtrlBufSize);
    }

    @Override
    public void disconnectInternal() {
        TGLog.i(getTag(), "[disconnectInternal]");
        // Threads stop before the SDK is closed. The close is queued on the UI thread, while
        // sessionID becomes -1 at once, so receive runnables started afterwards skip their loops.
        quitThread(true);
        TGThreadPool.executeOnUiThread(() -> {
            PritatoSdk.close();
        });
        sessionID = -1;
    }

    @Override
    public synchronized void quitThread(boolean closeIOCtrl) {
        super.quitThread(true);
        TGLog.trace(getTag());
        TGLog.i(getTag(), "quitThread sessionID = " + sessionID);
        if (connectionState != CONNECTION_STATE_DISCONNECTED) {
            connectionState = CONNECTION_STATE_DISCONNECTED;
            receiveUpdateConnectStates(CONNECTION_STATE_DISCONNECTED);
        }
    }

    @Override
    public void startConnect() {
        TGLog.i(getTag(), "[startConnect] ...");
        // With no host, nothing is attempted and the state is left unchanged.
        if (TextUtils.isEmpty(host)) {
            return;
        }

        final String[] hosts = {host};
        TGLog.i(getTag(), "[startConnect] host = " + host);
        // All connect work runs on the UI thread. An existing SDK session (id not -1) is closed
        // first, so rcltConnect starts fresh.
        TGThreadPool.executeOnUiThread(() -> {
            int sessionId = PritatoSdk.getSessionId();
            TGLog.i(getTag(), "[startConnect] sessionId2 = " + sessionId);
            if (sessionId != -1) {
                PritatoSdk.close();
            }
            int ret = PritatoSdk.rcltConnect(hosts, hosts.length, uid, null, buffsize);
            TGLog.i(getTag(), "[startConnect] ret = " + ret);
            // A non-zero result gets exactly one more attempt. A second failure sets
            // CONNECTION_STATE_CONNECT_FAILED, while success takes the same steps as the first-try
            // path.
            if (ret != 0) {
                TGLog.i(getTag(), "[startConnect] retry");
                int ret2 = PritatoSdk.rcltConnect(hosts, hosts.length, uid, null, buffsize);
                TGLog.i("CameraLog#Pritato", "  PritatoSdk  Second Connect ret: %d", ret2);
                TGLog.i(getTag(), "[startConnect] ret2  = " + ret2);
                if (ret2 != 0) {
                    TGLog.i(getTag(), "[startConnect] still failed");
                    connectionState = CONNECTION_STATE_CONNECT_FAILED;
                    receiveUpdateConnectStates(CONNECTION_STATE_CONNECT_FAILED);
                } else {
                    TGLog.i(getTag(), "[startConnect] re-try ok");
                    // sessionID becomes 0 here, which the receive runnables require, since they
                    // loop only when it is non-negative.
                    sessionID = 0;
                    // The IO-control thread is created only if it is not already running, so a
                    // reconnect does not start a second reader.
                    if (!isRunningRecvIOCtrlThread) {
                        createIOCtrlThread();
                    }
                    sendPwd();
                }
            } else {
                sessionID = 0;
                if (!isRunningRecvIOCtrlThread) {
                    TGLog.i(getTag(), "[startConnect] createIOCtrlThread ...");
                    createIOCtrlThread();
                }

                sendPwd();
            }
        });

    }

    @Override
    public void sessionClose() {
        // Unlike disconnectInternal, this closes the SDK directly on the calling thread and does
        // not stop threads.
        TGLog.i(getTag(), "sessionClose");
        PritatoSdk.close();
        sessionID = -1;
    }

    @Override
    public void startSpeaking() {
        // The send channel is set to 5 before the base class starts speaking; sendAudioData uses
        // it.
        chIndexForSendAudio = 5;
        super.startSpeaking();
    }
}
