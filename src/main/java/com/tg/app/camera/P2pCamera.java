/*
 * Builds P2P behaviour on Camera: it posts audio and video receive runnables to handler threads
 * for live, mini and playback channels, and subclasses supply the raw reads through readP2PData.
 * lastChannelTimeoutMoment is shared by checkP2pSessionTimeOut, checkP2pVideoTimeOut and
 * sessionTimeOutFixed to measure how long reads have been timing out. quitThread puts the calling
 * thread's id in threadId2ForceCloseMap, and isReadChannelRuning consumes that mark to stop a
 * showing channel's loop. Playback state follows avIndex_P, which the playback request methods set
 * to 3 and playback_stopShow sets to -1.
 */
package com.tg.app.camera;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.brirolin.base.toolkit.DateUtil;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.tg.app.util.BizLogWrapper;
import com.tg.appcommon.android.Packet;
import com.tg.appcommon.android.TGLog;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * P2P摄像头抽象类，负责P2P底层各数据通道的读取线程、超时检测与回放控制。<br/>
 * 该类为抽象类，不可直接实例化。<br/>
 */
public abstract class P2pCamera extends Camera {
    /**
     * Set when a session timeout was reported, so that sessionTimeOutFixed sends its recovery
     * notice once, and only after a timeout.
     */
    private boolean justNotifySessionTimeout = false;


    protected boolean isLPReconnect = false;
    /**
     * -1 means no timeout streak is being measured; otherwise it holds the moment the first read
     * of the current streak timed out.
     */
    private long lastChannelTimeoutMoment = -1;
    /**
     * 0 means no lag start is recorded; set by setLagStartPts or checkP2pVideoTimeOut, whichever
     * comes first.
     */
    long lagStartPts = 0;

    public P2pCamera(String uid, String deviceName, String account, String password) {
        super(uid, deviceName, account, password);
    }

    /**
     * * 功能：记录视频卡顿开始时间（仅在尚未记录时）
     *
     * @param camera  摄像头
     */
    public static void setLagStartPts(P2pCamera camera) {
        if (camera.lagStartPts == 0L) {
            TGLog.i("CameraLog", "[video_lag ]  setLagStartPts");
            camera.lagStartPts = System.currentTimeMillis();
        }
    }

    /**
     * * 功能：上报视频流量与卡顿统计
     *
     * @param camera            摄像头
     * @param videoStartMoment  视频开始时间
     * @param lagDurationTotal  卡顿总时长（毫秒）
     * @param jankCount         卡顿次数
     */
    public static void uploadVideoTrafficStatistics(P2pCamera camera, long videoStartMoment, long lagDurationTotal, int jankCount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("video_start", DateUtil.generateTime(videoStartMoment));
        map.put("uuid", camera.uid);
        // Duration is measured up to the moment of the upload.
        long duration = System.currentTimeMillis() - videoStartMoment;
        // The millisecond part is zero-padded to three digits. For example, 61005 ms gives
        // formatTimeHHmmss(61) followed by ".005".
        map.put("video_duration", String.format("%s.%03d", DateUtil.formatTimeHHmmss((int) (duration / 1000L)), duration % 1000L));
        map.put("video_duration_ms", String.format("%dms", duration));
        map.put("video_lag_duration_total", String.format("%dms", lagDurationTotal));
        map.put("video_jank_count", String.valueOf(jankCount));
        // Guards the division; with 900 ms of lag over 3 janks the average is "300ms".
        if (jankCount > 0) {
            map.put("video_lag_duration_average", String.format("%dms", lagDurationTotal / jankCount));
        }
        ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, camera.uid, "video-traffic-statistics", JSON.toJSONString(map));
        BizLogWrapper.uploadEventEnd("p2p_video", map);
    }

    @Override
    public int recvIOCtrlFromDeviceHandle() {
        return 0;
    }

    /**
     * * 功能：为G7.11A编码的音频数据加上数据头，返回完整音频帧
     *
     * @param data   音频帧数据
     * @param size   数据长度
     * @param flags  帧标志位
     * @return 返回封装好数据头的音频帧
     */
    public byte[] audioPacketG711aFrame(byte[] data, int size, int flags) {
        byte[] header = audioPacketG711aHeader(size, flags);
        // The buffer holds exactly header plus size bytes, and at most size bytes of data are
        // written. If data is shorter than size, the frame ends in zeros.
        ByteBuffer buffer = ByteBuffer.allocate(header.length + size);
        buffer.put(header);
        buffer.put(data, 0, Math.min(size, data.length));
        return buffer.array();
    }

    /**
     * * 功能：生成G711a音频帧数据头
     *
     * @param size   音频帧数据长度
     * @param flags  帧标志位
     * @return 返回G711A帧数据头
     */
    public byte[] audioPacketG711aHeader(int size, int flags) {
        // The timestamp comes from audioTimestamp, so every header built gets the value current at
        // build time.
        int timestamp = audioTimestamp();

        // Media CODEC: AV_CODEC_ID = 138
        return AVIOCTRLDEFs.SFrameInfo.parseContent((short) 138, (byte) flags, (byte) chIndexForSendAudio,
                (byte) 0, size, timestamp);
    }

    /**
     * * 功能：P2P底层读取数据
     *
     * @param channel   数据通道
     * @param dataSize  数据包大小
     * @return 返回读取到的数据
     */
    public abstract byte[] readP2PData(byte channel, int dataSize);

    /**
     * * 功能：查找音视频帧，默认空实现
     *
     */
    public void findAVFrames(int timesOut) {
    }

    /**
     * * 功能：判断当前线程是否在运行
     *
     * @param channelIndex   通道编号
     * @return 当前线程是否在线程并未收到强制关闭信号，即前线程是否在运行
     */
    public boolean isReadChannelRuning(int channelIndex) {
        // For a showing channel the loop runs until a force-close mark exists for the current
        // thread; the mark is removed when read, so it stops only one check.
        if (isChannelShowing(channelIndex)) {
            if (!threadId2ForceCloseMap.isEmpty()) {
                long tId = Thread.currentThread().getId();
                if (threadId2ForceCloseMap.containsKey(tId)) {
                    threadId2ForceCloseMap.remove(tId);
                    TGLog.i(getTag(), "quitThread-by-forced, channel = " + channelIndex);
                    return false;
                }
            }
            return true;
        }

        // Otherwise each channel has its own running flag; channel 5 and any other value give
        // false.
        switch (channelIndex) {
            case 0:
                return isRunningRecvIOCtrlThread;
            case 2:
                return isRunningRecvVideoThread;
            case 1:
                return isRunningRecvAudioThread;
            case 3:
                return isRunningRecvVideoThread_P;
            case 4:
                return isRunningRecvAudioThread_P;
            case 6:
                return isRunningRecvVideoMiniThread;
        }
        return false;
    }

    /**
     * * 功能：P2P层检测超时
     *
     * @param channelIndex   通道编号
     */
    public void checkP2pVideoTimeOut(int channelIndex) {
        long now = System.currentTimeMillis();
        long lvc = lastChannelTimeoutMoment;
        // 视频通道超过1.5秒没有数据时, 记录卡顿开始时间.
        if (channelIndex == 2 && lvc > 0 && ((now - lvc) > 1500)) {
            // The lag start is dated from the first timeout, not from now: timeouts from t = 10000
            // checked at t = 11600 exceed 1500 ms and set lagStartPts to 10000.
            if (lagStartPts == 0) {
                TGLog.i("CameraLog", "[video_lag] [checkP2pVideoTimeOut] ");
                lagStartPts = lastChannelTimeoutMoment;
            }
        }
    }

    /**
     * * 功能：P2P层检测超时
     *
     */
    public void checkP2pSessionTimeOut() {
        long now = System.currentTimeMillis();
        long lvc = lastChannelTimeoutMoment;
        // The first call starts a streak; a call more than 8000 ms later reports the timeout and
        // resets to -1, so the next call starts a new streak. For example, a streak from 5000
        // checked at 13001 reports.
        if (lvc > 0 && (now - lvc) > 8000) {
            TGLog.i("CameraLog", getTag() + " [readPPCS][data-timeout] NOTIFY ERROR_PPCS_TIME_OUT");
            receiveUpdateConnectStates(SESSION_TIME_OUT);
            justNotifySessionTimeout = true;
            lastChannelTimeoutMoment = -1;
        } else if (lvc <= 0) {
            lastChannelTimeoutMoment = System.currentTimeMillis();
        }
    }

    /**
     * Called on a non-timeout read: it reports recovery only if a timeout was reported, and always
     * clears the streak.
     */
    public void sessionTimeOutFixed() {
        if (justNotifySessionTimeout) {
            TGLog.i("CameraLog", getTag() + " [readPPCS] receive non-timeout result!");
            receiveUpdateConnectStates(SESSION_TIME_OUT_FIXED);
            justNotifySessionTimeout = false;
        }
        lastChannelTimeoutMoment = -1;
    }

    /**
     * * 功能：清楚当前实时画面P2P层缓冲的数据
     *
     */
    @Override
    public void live_clearBuffer() {
        super.live_clearBuffer();
        // Clears live video channel 2 and live audio channel 1; clearBuffer does nothing here
        // unless a subclass overrides it.
        clearBuffer(2);
        clearBuffer(1);
    }

    /**
     * * 功能：清除P2P层指定通道缓冲数据
     *
     * @param channelIndex  通道编号
     */
    public void clearBuffer(int channelIndex) {
    }

    /**
     * * 功能：开始播放指定通道的实时画面
     * * 子线程实现
     *
     * @param channelIndex  通道编号
     */
    @Override
    public void startLiveShow(final int channelIndex, final int quality) {
        // Live audio always uses channel 1, whatever channelIndex is.
        chIndexForRecvAudio = 1;

        live_clearBuffer();
        super.startLiveShow(channelIndex, quality);

        // The video handler is looked up per channel; without one, only the audio runnable is
        // posted.
        final Handler videoHandler = videoHandlerMap.get(channelIndex);
        if (videoHandler != null) {
            videoHandler.post(new VideoReceiveRunnable(this, channelIndex));
        }
        if (recvAudioHandler != null) {
            recvAudioHandler.post(new AudioReceiveRunnable(this, chIndexForRecvAudio));
        }
    }

    /**
     * * 功能：开始播放实时画面
     *
     */
    @Override
    public void startShow() {
        // Plain live show always uses video channel 2 and audio channel 1.
        avChannel = 2;
        chIndexForRecvAudio = 1;

        live_clearBuffer();
        super.startShow();
        // read p2p data
        recvVideoHandler.post(new VideoReceiveRunnable(this, avChannel));
        recvAudioHandler.post(new AudioReceiveRunnable(this, chIndexForRecvAudio));
    }

    /**
     * * 功能：开始播放迷你视频画面
     *
     */
    @Override
    public void startShowMini() {
        // Returns early if the mini loop is already running; the handler thread is created once
        // and reused on later calls.
        if (isRunningRecvVideoMiniThread) {
            return;
        }
        avChannelMini = 6;
        clearBuffer(avChannelMini);
        super.startShowMini();
        if (recvVideoMiniThread == null) {
            recvVideoMiniThread = new CameraHandlerThread("P2pVideoMini-thread");
            recvVideoMiniThread.start();
            recvVideoMiniHandler = new CameraHandler(recvVideoMiniThread.getLooper());
        }
        recvVideoMiniHandler.post(new VideoReceiveRunnable(this, avChannelMini));
    }
    /**
     * * 功能：开始播放回放视频画面
     *
     */
    @Override
    public synchronized void playBackRecvThread() {
        TGLog.i("CameraLog", "[playBackRecvThread]");

        // Playback threads are created lazily and kept across calls.
        if (playbackVideoHandler == null) {
            playbackVideoThread = new CameraHandlerThread("P2pVideo-Playback-thread-" + android.os.SystemClock
                    .currentThreadTimeMillis());
            playbackVideoThread.start();

            playbackVideoHandler = new CameraHandler(playbackVideoThread.getLooper());
        }

        if (playbackAudioHandler == null) {
            playbackAudioThread = new CameraHandlerThread("P2pAudio-Playback-thread-" + android.os.SystemClock
                    .currentThreadTimeMillis());
            playbackAudioThread.start();

            playbackAudioHandler = new CameraHandler(playbackAudioThread.getLooper());
        }

        // Drops queued runnables so only the newest pair waits; a runnable already running
        // continues until its channel flag is cleared.
        playbackVideoHandler.removeCallbacksAndMessages(null);
        playbackAudioHandler.removeCallbacksAndMessages(null);

        // Channels 3 and 4 are the playback video and audio channels that isReadChannelRuning and
        // AudioReceiveRunnable check.
        playbackVideoHandler.post(new VideoReceiveRunnable(this, 3));
        playbackAudioHandler.post(new AudioReceiveRunnable(this, 4));
    }

    /**
     * * 功能：回放IOCTRL处理
     *
     *
     */
    @Override
    public void playbackControl(int ioCtrlType, byte[] data) {

        // The command is the first four bytes, little-endian, so data must hold at least four
        // bytes.
        int cmd = Packet.byteArrayToInt_Little(data, 0);

        TGLog.i("CameraLog", "recvTOCtrlThread avIndex_P "
                + avIndex_P + " isRunningRecvVideoThread_P: "
                + isRunningRecvVideoThread_P + ", ioCtrlType = "
                + ioCtrlType + " cmd = " + cmd);


        // While playback is requested but not yet receiving, command 16 starts playback display
        // and is not forwarded; every other response goes to the internal listener.
        if (!isRunningRecvVideoThread_P && (avIndex_P == 3)) {
            if (cmd == 16) {
                playback_startShow();
                return;
            }
        }

        if (internalCameraListener != null) {
            internalCameraListener.receiveIOCtrlData(ioCtrlType, data);
        }
    }

    /**
     * * 功能：停止播放实时画面
     *
     */
    @Override
    public void playback_stopShow() {
        super.playback_stopShow();
        // Resetting avIndex_P to -1 makes the start check in playbackControl fail until a new
        // playback request sets it to 3.
        avIndex_P = -1;
    }

    /**
     * * 功能：请求获取时间轴
     * *
     *
     * @param date    日期
     */
    @Override
    public void playback_GetRecordList(String date) {
        avIndex_P = 3;
        super.playback_GetRecordList(date);
    }

    /**
     * * 功能：暂停回放
     *
     */
    @Override
    public void playback_Pause() {
        avIndex_P = 3;
        super.playback_Pause();
    }

    /**
     * * 功能：请求播放指定录像文件指定时间戳开始播放
     * *
     *
     * @param tms  时间戳
     */
    @Override
    public void playback_PlayRecord(long tms) {
        TGLog.i("CameraLog", "playback_PlayRecord time: %s ", DateUtil.generateTime(tms));
        avIndex_P = 3;
        super.playback_PlayRecord(tms);
    }

    @Override
    public void playback_PlayRecord(long begin, boolean seek, int playSeq) {
        TGLog.i("CameraLog", "playback_PlayRecord time: %s ", DateUtil.generateTime(begin));
        avIndex_P = 3;
        super.playback_PlayRecord(begin, seek, playSeq);
    }

    /**
     * * 功能：清除播放回放画面缓冲区
     * * 1、清除P2P层缓冲数据
     *
     */
    @Override
    public void playback_clearBuffer() {
        super.playback_clearBuffer();
        clearBuffer(3);
        clearBuffer(4);
    }

    /**
     * * 功能：强制关闭P2P会话连接
     *
     */
    private void forceClose() {
        // Marks the calling thread's id for force-close and updates connection state before the
        // session is closed.
        quitThread(true);
        sessionForceClose();
    }

    /**
     * * 功能：退出线程
     *
     * * 步骤：
     * * 1、添加到线程与关闭标志列表
     * * 2、重置与底层连接相关标志
     * * 3、如果连接状态既不是3也不是1，则设置连接状态为3并回调
     *
     *
     * @param forced  是否强制关闭
     */
    @Override
    public synchronized void quitThread(boolean forced) {
        super.quitThread(forced);

        long tid = Thread.currentThread().getId();

        // isReadChannelRuning returns false once for a thread whose id is in this map.
        threadId2ForceCloseMap.put(tid, Boolean.TRUE);

        isLPReconnect = false;

        TGLog.i(getTag(), "quitThread " + sessionID + " " + uid);

        // Only a move from a state other than disconnected or connecting is reported, so repeated
        // quits do not repeat the callback.
        if (connectionState != CONNECTION_STATE_DISCONNECTED && connectionState != CONNECTION_STATE_CONNECTING) {
            connectionState = CONNECTION_STATE_DISCONNECTED;
            receiveUpdateConnectStates(CONNECTION_STATE_DISCONNECTED);
        }
    }

    /**
     * * 功能：开始对讲
     *
     *
     */
    @Override
    public void startSpeaking() {
        // Set before super.startSpeaking, since audioPacketG711aHeader writes chIndexForSendAudio
        // into each frame header.
        chIndexForSendAudio = 5;
        super.startSpeaking();
        TGLog.i("CameraLog", "Speaking start");
    }

    @Override
    public void disconnectInternal() {
        TGLog.i(getTag(), "disconnect connect ppcsConnect bEnableLanSearch");
        TGLog.i(getTag(), " peerConnection close>>");

        // forceClose runs on a pool thread, so this returns without waiting for the session to
        // close.
        TGThreadPool.execute(this::forceClose);
    }

    @Override
    public synchronized void doStartThread() {
        super.doStartThread();
    }
}
