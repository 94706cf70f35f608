/*
 * Reads one audio channel of a P2P session in a loop, checks each frame header and passes accepted
 * frames to the camera's listeners. Each pass reads a 16-byte header and rejects frames with an
 * unexpected codec or a length outside 0 to 1024. It then takes the payload either from the same
 * read or from a second read. An accepted frame updates the monitor and goes to every listener in
 * onICameraAVListenerMap. It goes to cameraAVListener only while audio play is on and playback is
 * not paused.
 */
package com.tg.app.camera;

import com.brirolin.core.camera.base.tookit.AudioReceiveMonitor;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.iot.core.data.statistics.Statistics;
import com.tg.appcommon.android.Packet;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;
import com.tg.data.media.OnICameraAVListener;

import java.util.Map;

// 从P2P通道循环读取音频数据并分发给监听者
public final class AudioReceiveRunnable implements Runnable {
    /**
     * Created per run with the camera uid, launched before the loop, fed each accepted frame and
     * cancelled in the finally block.
     */
    public final AudioReceiveMonitor monitor;
    public final int channel;
    public final P2pCamera camera;
    /**
     * Limits error events to one per second; starting at 0 means the first bad frame is reported
     * at once.
     */
    public long lastErrorReportMoment;

    public AudioReceiveRunnable(P2pCamera camera, int channel) {
        this.camera = camera;
        this.lastErrorReportMoment = 0;
        this.monitor = new AudioReceiveMonitor(camera.uid);
        this.channel = channel;
    }

    @Override
    public final void run() {
        TGLog.i("CameraLog", camera.getTag() + " Audio (%s) Start ..... channel:%d  %s", camera.deviceName, channel, Thread.currentThread().getName());
        Statistics.INSTANCE.create("client_device_connect", "数据线程状态")
                .deviceId(camera.uid)
                .ext("读取音频流的线程启动了, , 通道：" + channel + ", 线程：" + Thread.currentThread().getId())
                .enqueue();
        try {
        // A negative session id skips the loop entirely, but the finally block still cancels the
        // monitor and sends the exit event.
        if (camera.sessionID >= 0) {
            monitor.launch();
            monitor.setOnMessageCodeCallback(camera.onMessageCodeCallback);
            // Channel 4 is the playback audio channel posted by playBackRecvThread; the flag is
            // re-read each pass, so clearing it stops the thread after the current read returns.
            while ((this.channel == 4) ? camera.isRunningRecvAudioThread_P : camera.isRunningRecvAudioThread) {
                byte[] data = camera.readP2PData((byte) this.channel, 16);
                if (data != null) {
                    // Header layout: codec id in bytes 0-1, flags in byte 2, payload length in
                    // bytes 8-11 and timestamp in bytes 12-15, all little-endian; masking makes
                    // flags 0..255, so byte -1 becomes 255.
                    int flags = data[2] & 255;
                    short nCodecId = Packet.byteArrayToShort_Little(data, 0);
                    int n = Packet.byteArrayToInt_Little(data, 8);
                    int timestamp = Packet.byteArrayToInt_Little(data, 12);
                    TGLog.d("CameraLog", "[received-audio] nCodecId:%d  recvSize:%d timestamp:%d %s", nCodecId, n, timestamp, Thread.currentThread().getName());

                    // Only two codec ids and lengths from 0 to 1024 pass; for example, n = 2000 is
                    // rejected whatever the codec.
                    if ((nCodecId != 138 && nCodecId != 134) || n < 0 || n > 1024) {
                        // An error 400 ms after the last report is dropped silently, but the frame
                        // is still skipped.
                        if (System.currentTimeMillis() - lastErrorReportMoment >= 1000) {
                            String error_string = "";
                            if (nCodecId != 138 && nCodecId != 134) {
                                error_string += "未知格式: ";
                                error_string += nCodecId;
                            }
                            // The later checks assign rather than append, so a frame with both a
                            // wrong codec and n = 2000 reports only the size message.
                            if (n < 0) {
                                error_string = "空数据";
                            }
                            if (n > 1024) {
                                error_string = "数据过大";
                            }
                            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, "", "audio_data_error", error_string);
                            lastErrorReportMoment = System.currentTimeMillis();
                        }
                        // The frame is skipped without reading its payload bytes.
                        continue;
                    }

                    byte[] payload;
                    // If the header read already returned the payload, it is copied from offset
                    // 16; for example, n = 320 with a 336-byte array copies 320 bytes, otherwise n
                    // more bytes are read.
                    if (data.length == 16+n) {
                        payload = new byte[n];
                        System.arraycopy(data,16,payload,0,n);
                    } else {
                        payload = camera.readP2PData((byte) this.channel, n);
                    }
                    // A null payload drops the frame without updating the monitor.
                    if (payload != null) {
                        monitor.update(nCodecId, timestamp, n, flags);
                        // Per-channel listeners get the frame whether or not audio play is on, all
                        // sharing one AVFrames object.
                        if (camera.onICameraAVListenerMap.size() > 0) {
                            AVFrames avFrame = new AVFrames(0, payload, timestamp);
                            avFrame.setMediaCodec(nCodecId);
                            avFrame.setFlags(flags);
                            for (Map.Entry<Integer, OnICameraAVListener> entry : camera.onICameraAVListenerMap.entrySet()) {
                                entry.getValue().receiveAudioData(avFrame);
                            }
                        }

                        // The main listener gets a separate AVFrames object, and only when it is
                        // set, audio play is on and playback is not paused.
                        if (camera.cameraAVListener == null || !camera.isPlayAudio || camera.isPlaybackPause) {
                            continue;
                        }
                        AVFrames avFrame = new AVFrames(0, payload, timestamp);
                        avFrame.setMediaCodec(nCodecId);
                        avFrame.setFlags(flags);
                        try {
                            // The field is read once into a local so the null check and the call
                            // use the same reference; a throw from the listener is swallowed so
                            // the loop keeps reading.
                            OnICameraAVListener listener = camera.cameraAVListener;
                            if (listener != null) {
                                listener.receiveAudioData(avFrame);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }

        } finally {
        // Runs even when a read or a listener in the map throws, so the monitor is always
        // cancelled and the exit is logged and counted.
        monitor.cancel();
        TGLog.d("CameraLog", camera.getTag() + " Audio (%s) Exit ..... %s", camera.deviceName, Thread.currentThread().getName());
        Statistics.INSTANCE.create("client_device_connect", "数据线程状态")
                .deviceId(camera.uid)
                .ext("读取音频流的线程结束了, , 通道：" + channel + ", 线程：" + Thread.currentThread().getId())
                .enqueue();
        }
    }
}
