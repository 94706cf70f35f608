/*
 * Buffers incoming audio frames, decodes them and plays them through an AudioPlayStrategy on a
 * dedicated HandlerThread, pacing playback against the video position given to setVideoSyncPts.
 * addAudio is the producer: it checks each frame's interval, initialises the track while the
 * strategy is not ready, and enqueues G.711a frames directly or AAC frames through AacDecoder's
 * callback. audioSyncThread is the consumer: it waits for enough buffered data and for a video
 * position or its timeout, then sleeps, drops or plays each frame. start() must run first to
 * create the play strategy and the thread; stop, pause, resume and clear reset the shared queue,
 * sync fields and posted work. Decoded PCM is also handed to MediaCaptureAssistant, onRecordFile
 * and VideoFileRecorder.
 */
package com.tg.data.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.core.util.Consumer;

import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.core.camera.base.tookit.MediaCaptureAssistant;
import com.brirolin.iot.core.data.statistics.MessageCode;
import com.tg.appcommon.android.TGLog;
import com.tg.audio.MobileAEC;
import com.tg.data.http.entity.AVFrames;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public class AudioDecoder {

    /**
     * How long the consumer waits for a non-zero videoSyncPts before setting
     * autoPlayWhenVideoSyncPtsZero and playing without video sync.
     */
    private static final long WAIT_FOR_VIDEO_SYNC_PTS_TIMEOUT_MS = 1500;

    public static final int BUFFER_DURATION_MS = 150;//缓冲时长
    /**
     * When true, each frame is compared with videoSyncPts; when false, the thread paces frames by
     * the gaps between their timestamps instead. Being static, this applies to every instance.
     */
    private static boolean ENABLE_MEDIA_SYNC = true;
    /**
     * Gates shouldWaitForVideo; when false, audio that runs ahead of video is never held back
     * before being taken from the queue.
     */
    private static boolean ENABLE_AUDIO_WAITING = true;
    public static boolean ENABLE_MEDIA_SYNC_BY_ASSISTANT = true;
    public static boolean ENABLE_AUDIO_NOISE_REDUCTION = false;
    private static final String TAG = "AudioDecoder";
    // 音频视频时间差比较
    private boolean forcePlayWhenVideoSyncPtsZero = false;
    private boolean autoPlayWhenVideoSyncPtsZero = false;  // 还没拿到 video PTS，超时后兜底自动起流
    /**
     * SystemClock.elapsedRealtime() at which the current wait for a video position began; 0 means
     * no wait is running.
     */
    private long waitForVideoSyncPtsStartMs = 0;
    private AacDecoder aacDecoder;
    private final LinkedBlockingDeque<AVFrames> audioQueue = new LinkedBlockingDeque<>();
    /**
     * Stays in use until start() replaces it with AudioRealPlayStrategy, which happens only when
     * enableAudio is true.
     */
    private AudioPlayStrategy playStrategy = new AudioMockPlayStrategy();
    private HandlerThread audioThread;
    private Handler audioHandler;

    private AvSyncController avSyncController;
    private MobileAEC mobileAEC;
    public Consumer<AVFrames> onRecordFile;
    public Consumer<Boolean> onAudioDataDropped;
    public Consumer<MessageCode> onMessageCode;

    private int sampleRate;
    private boolean isStart = false;
    private boolean isSpeed = false;
    /**
     * 0 means no video position is known yet; audioClear resets it to 0, which starts a new wait
     * in the consumer.
     */
    private long videoSyncPts = 0;
    private boolean isVideoPause = false;
    private boolean isReset = false;
    private boolean supportTalkBack;
    private ArrayList<Long> timeList = new ArrayList<>();
    private int TIME_COUNT_MAX = 9;
    /**
     * Per-frame tolerance in ms; multiplied by 6 it gives 120 ms, which is subtracted from sleeps
     * in sync mode and caps each sleep chunk in timestamp pacing.
     */
    private long frameControlMiddTime = 20;
    /**
     * 音频已清空标记
     **/
    private boolean isAudioClear = false;

    /**
     * 音频变速倍速
     */
    private int playSpeed = 1;

    /**
     * 音频通话模式标记<br>
     * <i>设置给 {@link AudioPlayStrategy#setAudioPlayInCommunicationMode(boolean)}</i><br>
     */
    private boolean audioPlayInCommunicationMode = false;

    /** AGC 默认关 **/
    private boolean audioAgcDisable = true;

    /**
     * Last timestamp written to a recorded copy in writePcm, which can run ahead of the source
     * timestamps.
     */
    private long lastAdjustAudioTimestamp = 0;
    private long lastSrcAudioTimestamp = 0;
    /**
     * Despite its name, this holds the previous audio frame's timestamp for frameIntervalObserver;
     * 0 skips the interval check, and audioClear resets it.
     */
    private long lastVideoFrameTimestamp = 0;
    private long lastVideoFrameNo = 0;

    /**
     * 音频解码时间
     */
    private long audioDecodeTime = 0;

    /**
     * 为 true 时音频同步线程暂停处理
     */
    public volatile boolean paused = false;

    /***********************************************************************************************
     *********************************************** Thread ****************************************
     **********************************************************************************************/

    private boolean playWhenReady = false;
    /**
     * Gate that returns true once the queue holds at least bufferCount frames; with isUseCache
     * set, the head frame must also be more than CACHE_AUDIO_TIME past the first timestamp
     * recorded. Once it passes, playWhenReady latches it until the consumer loop exits.
     */
    private boolean isCacheChecked() {
        if (playWhenReady) return true;

        boolean cacheChecked = true;

        if (audioQueue.size() == 0) return false;

        AVFrames avFrames = audioQueue.peek();
        if (avFrames == null) return false;
        // Frames needed to fill the buffer duration, sized by the head frame; for example, if
        // bufferDurationLength returned 2400 bytes and frames were 320 bytes, 7 frames must be
        // queued.
        int bufferCount = AVPlayerUtils.bufferDurationLength(sampleRate) / avFrames.getData().length;

        if (isUseCache) {
            // The first call only records the head timestamp and fails. Later calls pass once the
            // head is over 1000 ms later, e.g. recorded 5000 and head 6040.
            if (cacheAudioTimestamp == 0) {
                cacheAudioTimestamp = avFrames.getTimestamp();
                cacheChecked = false;
            } else {
                long timestamp = avFrames.getTimestamp() - cacheAudioTimestamp;
                if (timestamp > CACHE_AUDIO_TIME) {
                    cacheChecked = true;
                } else {
                    cacheChecked = false;
                }
            }
        }

        if (audioQueue.size() < bufferCount || !cacheChecked) {
            return false;
        }

        // Latched so that buffering is not re-checked as the queue drains during playback.
        playWhenReady = true;
        return true;
    }

    private boolean isUseCache = false;
    // 音频缓存时间
    private static final int CACHE_AUDIO_TIME = 1000;
    // 记录音频时间戳
    private long cacheAudioTimestamp = 0;
    /**
     * Consumer loop posted to audioHandler. It runs until isStart is false or isVideoPause is
     * true, or until an interrupt reaches take() or a sleep. On exit it clears playWhenReady, so
     * the next run buffers again before playing.
     */
    private final Runnable audioSyncThread = () -> {
        TGLog.d(TAG, "[audioSyncThread] start. Thread=[" + Thread.currentThread().getId() + "]");
        long lastPT = 0; //上一帧音频时间戳
        long PTUs = 0; //当前取出的音频帧时间戳
        while (true) {
            if (!isStart || isVideoPause) {
                break;
            }
            try {
                if (!isCacheChecked())
                    continue;

                // While no video position exists, the loop polls every 2 ms for up to 1500 ms. It
                // then sets the auto flag, so later iterations skip this wait until
                // setVideoSyncPts or audioClear clears that flag.
                if (ENABLE_MEDIA_SYNC_BY_ASSISTANT) {
                    if (videoSyncPts == 0 && !canPlayWhenVideoSyncPtsZero()) {
                        if (waitForVideoSyncPtsStartMs == 0) {
                            waitForVideoSyncPtsStartMs = SystemClock.elapsedRealtime();
                        }

                        long waitedDurationMs = SystemClock.elapsedRealtime() - waitForVideoSyncPtsStartMs;
                        if (waitedDurationMs < WAIT_FOR_VIDEO_SYNC_PTS_TIMEOUT_MS) {
                            Thread.sleep(2);
                            continue;
                        }
                        autoPlayWhenVideoSyncPtsZero = true;
                        TGLog.w(TAG, "[audioSyncThread] videoSyncPts==0 for " + waitedDurationMs + "ms, start audio without video sync.");
                    } else {
                        waitForVideoSyncPtsStartMs = 0;
                    }
                }

                // paused is volatile, so this spin sees a change made on another thread and
                // continues once paused turns false.
                while (paused) {
                    TGLog.d(TAG, "[audioSyncThread] paused Thread=[" + Thread.currentThread().getId() + "]");
                }

                long audoSyncThread = System.currentTimeMillis();
                // Checked before take() so a frame far ahead of video stays queued instead of
                // being removed.
                if (ENABLE_MEDIA_SYNC_BY_ASSISTANT && shouldWaitForVideo()) {  // 音频超前视频过多时等待，避免音频先播
                    continue;
                }

                // Blocks until a frame arrives; stop() interrupts the thread so the catch below
                // ends the loop.
                AVFrames avFrames = audioQueue.take();
                if (ENABLE_MEDIA_SYNC_BY_ASSISTANT) {
                    PTUs = avFrames.getTimestamp();
                }
                if (avFrames != null) {
                    long curPT = avFrames.getTimestamp();
                    long curTimeStamp = 0; //音频帧时间跨度
                    String hh = "";
                    if (lastPT != 0) {
                        curTimeStamp = curPT - lastPT;
                    }
                    // The difference is the frame's getTimes() minus videoSyncPts. Above 100 the
                    // frame is delayed and then played, below -100 it is discarded, and anything
                    // in between plays at once.
                    if (ENABLE_MEDIA_SYNC && videoSyncPts != 0) {
                        long timeDiffUs = avFrames.getTimes() - videoSyncPts; // 以周期时间戳为基准校对
                        if (ENABLE_MEDIA_SYNC_BY_ASSISTANT) {
                            if (timeDiffUs > 100) {
                                hh = "SLEEP-Frame";
                                // The sleep keeps 120 ms of slack; for example, a difference of
                                // 400 sleeps 280 ms, and a difference of 110 gives -10, so there
                                // is no sleep.
                                long sleepTimeDiffUs = timeDiffUs - frameControlMiddTime*6; // 积累超过6帧进行补偿校对
                                TGLog.d(TAG, "[audioSyncThread] " + hh + " at " + avFrames.getTimes() + " , sleep = "+sleepTimeDiffUs +", videoSyncPts= " + videoSyncPts + " Thread=[" + Thread.currentThread().getId() + "]");
                                while (sleepTimeDiffUs > 0 && isStart && !isVideoPause) {
                                    // Sleeping in chunks of at most 500 ms lets stop() or pause()
                                    // end a long wait between chunks.
                                    long chunk = Math.min(sleepTimeDiffUs, 500L);
                                    Thread.sleep(chunk);
                                    sleepTimeDiffUs -= chunk;
                                }
                                if (sleepTimeDiffUs >= 5000){
                                    TGLog.e(TAG, "[1003001]\u97f3\u9891\u5e27\u6bd4\u89c6\u9891\u5e27\u8fc7\u4e8e\u8d85\u524d\uff0c\u65e9\u4e8e\u89c6\u9891\u5e27" + (avFrames.getTimes() - videoSyncPts) + "ms\uff0c\u4e22\u5f03\u97f3\u9891\u5e27");
                                }
                            } else if (timeDiffUs < 0) {
                                if (timeDiffUs < -100) {
                                    hh = "DROP-Frame";
                                    TGLog.d(TAG, "[audioSyncThread] " + hh + " at " + avFrames.getTimes() + " , timeDiffUs = "+timeDiffUs +", videoSyncPts= " + videoSyncPts + " Thread=[" + Thread.currentThread().getId() + "]");
                                    ConsoleEvents.broadcast(ConsoleEvents.Level.NOTICE, "", "audio_data_dropped", "\u97f3\u9891\u65f6\u95f4\u665a\u4e8e\u89c6\u9891" + (avFrames.getTimes() - videoSyncPts) + "ms");
                                    if (onAudioDataDropped != null) {
                                        onAudioDataDropped.accept(true);
                                    }
                                    // A late frame is reported to ConsoleEvents and
                                    // onAudioDataDropped and is neither played nor recorded.
                                    continue;
                                }
                            }
                        }
                    }

                    // Frames are decoded and played only at normal speed; at any other playSpeed
                    // they are taken from the queue but not played.
                    if (playSpeed == 1) {
                        if (avFrames.isAudioAac()) {
                            audioAcc(avFrames);
                        } else {
                            audioG711a(avFrames);
                        }
                    }

                    long AVSync = 0; // 播放音频播放与本地消费的时间差
                    // Without media sync, the wait equals the timestamp gap to the previous frame
                    // minus processing time and 4 ms. Processing time is in ms divided by 1000, so
                    // it is 0 under one second; a 40 ms gap gives 36 ms, slept in chunks of at
                    // most 120 ms divided by playSpeed.
                    if (!ENABLE_MEDIA_SYNC) {
                        AVSync = curTimeStamp - ((System.currentTimeMillis() - audoSyncThread) / 1000) - 4;//毫秒
                        if (playStrategy != null
                                && playStrategy instanceof AudioRealPlayStrategy
                                && (((AudioRealPlayStrategy) playStrategy).isAudioMinBufferFulled())
                                && playSpeed != 1
                        ) {
                            // When playing faster than normal and the real strategy reports its
                            // minimum buffer filled, pacing is skipped so the buffer drives
                            // timing.
                            AVSync = 0;
                        }
                        if (avSyncController != null) {
                            avSyncController.setHasAudioSync(true);
                            // The controller receives the previous frame's timestamp, because
                            // lastPT is updated only after this step.
                            avSyncController.setAudioSyncTimeUs(lastPT);
                        }
                        if (AVSync < 0) {
                            AVSync = 0;
                        }
                        long stamp = System.currentTimeMillis();
                        long remain = AVSync;
                        while (remain > 0 && isStart && !isVideoPause) {
                            long chunk = Math.min(remain, frameControlMiddTime * 6);
                            Thread.sleep(chunk / playSpeed);
                            remain -= chunk;
                        }
                    }
                    TGLog.d(TAG, "[audioG711a] [audioSyncThread] getAudioSyncTimeUs audoSyncThread size: " + audioQueue.size() + " AvSyncControl durationUs:" + (AVSync) + " ts:" + curPT + " lastPTUs:"+lastPT);
                    lastPT = curPT;
                }
            } catch (InterruptedException e) {
                TGLog.d(TAG, "[audioSyncThread] interrupt ! Thread=[" + Thread.currentThread().getId() + "]");
                break;
            }
        }
        playWhenReady = false;
        TGLog.d(TAG, "[audioSyncThread] finish. Thread=[" + Thread.currentThread().getId() + "]");
    };

    private long laskPeekFrameTimestamp = 0;
    private long laskPeekFrameDiff = 0;

    /**
     * Returns true when the head frame's getTimes() is more than 500 ahead of videoSyncPts,
     * without removing it. It logs only when the head timestamp or difference changes, so repeated
     * polls of the same frame log once. It returns false when waiting is disabled, no video
     * position exists, the queue is empty or peeking throws.
     */
    private boolean shouldWaitForVideo() {
        if (!ENABLE_AUDIO_WAITING) return false;

        if (videoSyncPts == 0) {
            return false;
        }

        try {
            if (audioQueue.size() > 0) {
                AVFrames avFrames = audioQueue.peek();
                if (avFrames != null) {
                    long timeDiffUs = avFrames.getTimes() - videoSyncPts; // 以周期时间戳为基准校对
                    if (timeDiffUs > 500) {
                        if (laskPeekFrameTimestamp != avFrames.getTimestamp() || laskPeekFrameDiff != timeDiffUs) {
                            TGLog.d(TAG, "[audioSyncThread] audio-wait-for-video, timeDiffUs = " + timeDiffUs);
                            laskPeekFrameTimestamp = avFrames.getTimestamp();
                            laskPeekFrameDiff = timeDiffUs;
                        }
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
        }

        return false;
    }

    private boolean canPlayWhenVideoSyncPtsZero() {
        return forcePlayWhenVideoSyncPtsZero || autoPlayWhenVideoSyncPtsZero;
    }
    /***********************************************************************************************
     *********************************************** Thread ****************************************
     **********************************************************************************************/

    /**
     * 添加音频数据
     */
    public void addAudio(AVFrames avFrames) {
        // Frames are ignored while setSpeed has set a speed other than 1. The sample rate is
        // refreshed from every accepted frame before the strategy is told about it.
        if (isSpeed || avFrames == null) {
            return;
        }
        isAudioClear = false;
        sampleRate = avFrames.getAudioSample();
        if (playStrategy != null) {
            playStrategy.initBySample(sampleRate);
        }
        frameIntervalObserver(avFrames);

        // While the strategy is not ready, this frame triggers initAudioTrack and is discarded;
        // frames are queued only after the strategy reports ready.
        if (playStrategy != null && !playStrategy.isAudioReady()) {
            initAudioTrack();
            return;
        }

        if (avFrames.isAudioAac()) {
            addAccAudio(avFrames);
        } else {
            //音频入队
            audioQueue.add(avFrames);
        }
    }

    /**
     * Creates the decoder lazily. Its listener drops output while isAudioClear is set, which
     * audioClear sets and the next addAudio clears, so output for audio queued before a clear is
     * not enqueued.
     */
    private void addAccAudio(AVFrames avFrames) {
        TGLog.i(TAG, "[addAccAudio] ");
        if (aacDecoder == null) {
            aacDecoder = new AacDecoder();
            aacDecoder.setOnAacDecoderListener((data) -> {
                TGLog.d(TAG, "[addAccAudio] aacDecoder" + isAudioClear);
                if (isAudioClear) return;
                audioQueue.add(data);
            });
        }
        if (aacDecoder != null && !aacDecoder.isDecoderReady()) {
            aacDecoder.start();
        }
        if (avFrames != null && avFrames.getData() != null) {
            aacDecoder.decode(avFrames);
        }
    }

    /**
     * Treats the frame bytes as little-endian 16-bit PCM. A buffer of n bytes yields n/2 shorts,
     * so the catch reads length/2 samples; for example, 640 bytes give 320 samples.
     */
    private void audioAcc(AVFrames frames) {
        byte[] frameData = frames.getData();
        short[] audioData = new short[frameData.length];
        try {
            ByteBuffer.wrap(frames.getData()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(audioData);
        } catch (BufferUnderflowException e) {
            audioData = new short[frameData.length / 2];
            ByteBuffer.wrap(frameData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(audioData);
        }
        playAudioTrack(audioData, frames);
    }

    /**
     * 音频G711a解码
     */
    private void audioG711a(AVFrames avFrames) {
        // The raw G.711a bytes go to the capture assistant before decoding; decoding yields one
        // 16-bit sample per input byte.
        byte[] audioBytes = avFrames.getData();
        try {
            if (MediaCaptureAssistant.INSTANCE.getEnabled() && enableAudio) {
                MediaCaptureAssistant.INSTANCE.enqueueReceivedStreamAudio(avFrames.getData());
            }
        } catch (Throwable ignored) {
        }

        short[] audioDataShort = new short[audioBytes.length];

        G711Code.G711aDecoder(audioDataShort, audioBytes, audioBytes.length);

        /** 数据长度为80的倍数时才做消噪处理 **/
        boolean canWriteData = (audioBytes.length % 80 == 0);

        // 有消噪实例时先消噪再播放，否则直接播放
        if (mobileAEC != null && canWriteData) {
            short[] outDataShort80 = new short[audioBytes.length];
            mobileAEC.nsxProcess(audioDataShort, outDataShort80);

            // AGC runs when the config asks for it or audioAgcDisable is false; a null result
            // falls back to the noise-suppressed samples.
            if (MediaDecoderConfig.getInstance().isUseAudioAgc() || !audioAgcDisable) {//是否需要agc
                short[] newAudioDataShort = mobileAEC.agcProcess(outDataShort80);
                audioDataShort = newAudioDataShort == null ? outDataShort80 : newAudioDataShort;
            } else {
                audioDataShort = outDataShort80;
            }
        }
        playAudioTrack(audioDataShort, avFrames);
    }


    /**
     * 检查音频帧间隔、时间戳和格式，异常时记录并上报
     * 1. 帧间隔大于200或小于等于0
     * 2. 时间戳为0
     * 3. 帧格式错误
     */
    private void frameIntervalObserver(AVFrames frames) {
        // 1. 帧间隔异常
        if (lastVideoFrameTimestamp != 0) {
            long interval = frames.getTimestamp() - lastVideoFrameTimestamp;
            // A gap above 200 ms, a repeated timestamp or a backwards step is logged and queued to
            // ConsoleEvents; for example, 1000 followed by 1240 gives 240 and is reported.
            if (interval > 200 || interval <= 0) {
                String msg = "";
                if (interval > 200) {
                    msg = "\u6beb\u79d2\uff08\u76f8\u5dee\u8fc7\u5927\uff09";
                    TGLog.d(TAG, "[1002001]\u97f3\u9891\u5e27\u95f4\u9694\u6beb\u79d2\uff08\u76f8\u5dee\u8fc7\u5927\uff09");
                } else {
                    if (interval < 0) {
                        msg = "\u6beb\u79d2\uff08\u540e\u6bd4\u524d\u5c0f\uff09";
                        TGLog.d(TAG, "[1002002]\u97f3\u9891\u5e27\u65f6\u95f4\u6233\u6beb\u79d2\uff08\u540e\u6bd4\u524d\u5c0f\uff09");
                    } else if (interval == 0) {
                        msg = "\u6beb\u79d2\uff08\u76f8\u540c\uff09";
                        TGLog.d(TAG, "[1002002]\u97f3\u9891\u5e27\u65f6\u95f4\u6233\u6beb\u79d2\uff08\u76f8\u540c\uff09");
                    }
                }
                StringBuilder sb = new StringBuilder();
                sb.append(" \u5dee\u503c=")
                        .append(interval)
                        .append(msg)
                        .append(",\u524d\u5e27\u5e8f\u53f7:")
                        .append(lastVideoFrameNo)
                        .append(",\u5f53\u524d\u5e8f\u53f7:")
                        .append(frames.getSortNo());

                TGLog.d(TAG, "[audio-frame-interval-observer][error] " + sb.toString());
                ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, "", "audio-frame-interval-error", sb.toString());
            }
        }
        // 2. 时间戳为0
        if (frames.getTimestamp() == 0) {
            TGLog.e(TAG, "[1002003]\u97f3\u9891\u5e27\u65f6\u95f4\u6233\u4e3a0");
            if (onMessageCode != null) {
                onMessageCode.accept(MessageCode.ERROR_810003);
            }
            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, "", "audio-frame-interval-error", "\u97f3\u9891\u5e27\u65f6\u95f4\u6233\u4e3a0");
        }
        // 3. 帧格式
        if (frames.getFlags() != 10 && frames.getFlags() != 2) {
            TGLog.e(TAG, "[1002004]\u97f3\u9891\u5e27\u683c\u5f0f\u9519\u8bef");
            if (onMessageCode != null) {
                onMessageCode.accept(MessageCode.ERROR_810003);
            }
            ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, "", "audio-frame-interval-error", "\u97f3\u9891\u5e27\u683c\u5f0f\u9519\u8bef");
        }

        lastVideoFrameTimestamp = frames.getTimestamp();
        lastVideoFrameNo = frames.getSortNo();
    }

    private boolean enableAudio = true;
    /**
     * Playback needs isStart and enableAudio; writePcm needs only isStart. Recording therefore
     * continues when audio output is disabled.
     */
    private void playAudioTrack(short[] audioDataShort, AVFrames frames) {
        try {
            if (MediaCaptureAssistant.INSTANCE.getEnabled() && enableAudio) {
                MediaCaptureAssistant.INSTANCE.enqueueReceivedAudio(audioDataShort);
            }
        } catch (Throwable ignored) {
        }
        //写入播放数据
        if (audioDataShort != null && isStart) {
            if (playStrategy != null && enableAudio) {
                playStrategy.play(audioDataShort, frames.getTimestamp());
            }
            writePcm(audioDataShort, frames);
        }
    }

    public void setAudioAgcDisable(boolean disable){
    }

    /**
     * Resets every sync and wait field so the next frames wait for a fresh video position. It
     * empties the queue and strategy buffer and removes pending posts. It sets isAudioClear to
     * block AAC output still in progress.
     */
    private void audioClear() {
        TGLog.i(TAG, "[audioClear] ");
        videoSyncPts = 0;
        autoPlayWhenVideoSyncPtsZero = false;
        waitForVideoSyncPtsStartMs = 0;
        lastVideoFrameTimestamp = 0;
        cacheAudioTimestamp = 0;
        isAudioClear = true;
        audioQueue.clear();
        if (playStrategy != null) {
            playStrategy.clear();
        }
        if (audioHandler != null) {
            audioHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Always clears first, so a repeated call only flushes state. A new HandlerThread is created
     * on each real start, and the consumer is posted to it. When enableAudio is false, the current
     * strategy is kept.
     */
    public void start() {
        TGLog.d(TAG, "[" + getAddress() + "][start] isStart = " + isStart);
        audioClear();
        if (isStart) return; // 重复进入. clear audioqueue already.
        isStart = true;

        if (enableAudio) {
            playStrategy = new AudioRealPlayStrategy();
            TGLog.d(TAG, "[" + getAddress() + "][start] [AudioPlay] ");
        }
        playStrategy.setAudioPlayInCommunicationMode(audioPlayInCommunicationMode);
        playStrategy.start();
        audioThread = new HandlerThread(("media_sync_audio_thread_" + SystemClock.currentThreadTimeMillis()));
        audioThread.start();
        TGLog.d(TAG, "[audioSyncThread] \u542f\u52a8\u4e86\u65b0\u7684 \u7ebf\u7a0b Thread=[" + audioThread.getId() + "]");
        if (audioThread != null) {
            audioHandler = new Handler(audioThread.getLooper());
            audioHandler.post(audioSyncThread);
        }
        TGLog.d(TAG, "[" + getAddress() + "][start] success");
    }

    public void stop() {
        TGLog.d(TAG, "[" + getAddress() + "][stop] isStart = " + isStart);
        if (!isStart) return;
        // isStart is cleared before anything else so the loop and its chunked sleeps stop at their
        // next check.
        isStart = false;
        audioClear();

        if (mobileAEC != null) {
            mobileAEC.close();
            mobileAEC = null;
            TGLog.i(TAG, "[stop][mobileAEC] close");
        }

        if (aacDecoder != null)
            aacDecoder.stop();

        if (playStrategy != null) {
            playStrategy.stop();
        }

        if (audioThread != null) {
            TGLog.d(TAG, "[audioSyncThread] \u505c\u6b62\u7ebf\u7a0b Thread=[" + audioThread.getId() + "]");
            if (audioHandler != null) {
                audioHandler.removeCallbacksAndMessages(null);
            }
            // Interrupting breaks a blocking take() or sleep, and quit() ends the looper so the
            // thread exits.
            audioThread.interrupt();//停止线程
            audioThread.quit();
        }
        TGLog.d(TAG, "[" + getAddress() + "][stop] done");
    }

    /**
     * isVideoPause makes the running loop exit at its next check. Queued frames are kept, but the
     * strategy's buffer is cleared.
     */
    public void pause() {
        TGLog.i(TAG, "[pause] ");
        isVideoPause = true;
        if (audioHandler != null) {
            audioHandler.removeCallbacksAndMessages(null);
        }
        if (playStrategy != null) {
            playStrategy.clear();
        }
    }

    /**
     * Re-posts the consumer, which re-buffers because playWhenReady was reset on exit. It has no
     * effect before start() has created audioHandler.
     */
    public void resume() {
        TGLog.i(TAG, "[resume] ");
        isVideoPause = false;
        if (audioHandler != null) {
            audioHandler.removeCallbacksAndMessages(null);
            audioHandler.post(audioSyncThread);
            TGLog.d(TAG, "[audioSyncThread] \u88abresume Thread=[" + Thread.currentThread().getId() + "]");
        }
    }

    /**
     * Also restarts the consumer if it was paused, so playback continues once new frames fill the
     * buffer.
     */
    public void clear() {
        TGLog.d(TAG, "[" + getAddress() + "][clear] ");
        audioClear();
        if (isVideoPause) {
            resume();
        }
        TGLog.d(TAG, " [clear] audioQueue " + audioQueue.size());
    }

    /**
     * 初始化 AudioTrack
     */
    public void initAudioTrack() {
        TGLog.d(TAG, "[" + getAddress() + "][initAudioTrack] sampleRate = " + sampleRate);
        if (playStrategy != null) {
            playStrategy.init();
        }
        playStrategy.mute(isMuteOn);

        boolean isUseAudioNoiseReduction8K = MediaDecoderConfig.getInstance().isSupportNoiseSuppression8K();
        boolean isUseAudioNoiseReduction16K = MediaDecoderConfig.getInstance().isSupportNoiseSuppression16K();
        if (sampleRate == MobileAEC.SamplingFrequency.FS_8000Hz.getFS() &&
                isUseAudioNoiseReduction8K) {
            mobileAEC = new MobileAEC(MobileAEC.SamplingFrequency.FS_8000Hz);
            TGLog.i(TAG, "[initAudioTrack] \u3010MobileAEC \u3011 init FS_8000Hz");
        } else if (sampleRate == MobileAEC.SamplingFrequency.FS_16000Hz.getFS()
                && isUseAudioNoiseReduction16K) {
            TGLog.i(TAG, "[initAudioTrack] \u3010MobileAEC \u3011 init FS_16000Hz");
            mobileAEC = new MobileAEC(MobileAEC.SamplingFrequency.FS_16000Hz);
        }

        if (mobileAEC != null)
            mobileAEC.prepare();
    }

    /**********************************************************
     ********************** Write Pcm Data ********************
     **********************************************************/

    private void writePcm(short[] audioDataShort, AVFrames srcAVFrame) {
        // Builds a separate frame for recording only when the recorder was started by the decoder
        // or onRecordFile is set. It copies the source metadata and stores the samples as
        // little-endian bytes.
        if (audioDataShort == null) return;

        if (VideoFileRecorder.getInstance().isStartedByDecoder() || onRecordFile != null) {
            AVFrames avFrames = new AVFrames(srcAVFrame.getFlags(), null, srcAVFrame.getTimestamp());
            avFrames.copyRuntimeMetadataFrom(srcAVFrame);

            byte[] writeByte = new byte[audioDataShort.length * 2];
            ByteBuffer.wrap(writeByte).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(audioDataShort);
            avFrames.setData(writeByte);

            // When the source repeats the last written or last source timestamp, the copy is pushed forward by
            // bytes/16, e.g. 640 bytes add 40. This equals milliseconds for 16-bit mono at 8000 Hz
            // and keeps recorded timestamps moving.
            if (lastAdjustAudioTimestamp == avFrames.getTimestamp() || lastSrcAudioTimestamp == avFrames.getTimestamp()) {
                long interval = lastAdjustAudioTimestamp + (writeByte.length / 16);
                lastAdjustAudioTimestamp = interval;
            } else {
                lastAdjustAudioTimestamp = avFrames.getTimestamp();
            }
            lastSrcAudioTimestamp = avFrames.getTimestamp();

            avFrames.setTimestamp(lastAdjustAudioTimestamp); // 修改时间戳

            // Data flagged 10 is passed through PcmResample16kTo8k and relabelled with flag 2
            // before being delivered.
            if (avFrames.getFlags() == 10) {
                avFrames.setData(AudioUtils.PcmResample16kTo8k(writeByte)); // 录制的音频重采样为8000Hz
                avFrames.setFlags(2);
            }
            if (onRecordFile != null) {
                onRecordFile.accept(avFrames);
            }
            if (VideoFileRecorder.getInstance().isStartedByDecoder())
                VideoFileRecorder.getInstance().writeAudio(avFrames);
        }
    }

    public void setUseCache(boolean useCache) {
        this.isUseCache = useCache;
    }

    public void setEnableAudio(boolean enable) {
        enableAudio = enable;
    }

    /**
     * A non-zero position ends any pending wait and clears the auto flag, so a later reset to 0
     * waits the full timeout again.
     */
    public void setVideoSyncPts(long videoSyncPts) {
        this.videoSyncPts = videoSyncPts;
        if (videoSyncPts != 0L) {
            waitForVideoSyncPtsStartMs = 0;
            autoPlayWhenVideoSyncPtsZero = false;
        }
    }

    public void setAvSyncController(AvSyncController avSyncController) {
        this.avSyncController = avSyncController;
    }

    /**
     * Any speed other than 1 makes addAudio drop frames and flushes current audio; returning to 1
     * only re-enables intake.
     */
    public void setSpeed(int speed) {
        if (speed == 1) {
            isSpeed = false;
            return;
        }
        isSpeed = true;
        clear();
    }

    /**
     * 设置播放速度（播放帧率）
     *
     * @param speed 速度
     */
    public void setPlaySpeed(int speed) {
        TGLog.d(TAG, "[" + getAddress() + "][setPlaySpeed] ");
        this.playSpeed = speed;
    }

    private boolean isMuteOn = false;
    /**
     * 设置是否静音
     *
     * @param muteOn 是否静音 true / false = 静音 / 不静音
     */
    public void setMuteOn(boolean muteOn) {
        TGLog.i(TAG, "[" + getAddress() + "][setMuteOn] " + muteOn);
        this.isMuteOn = muteOn;
        if (playStrategy != null) {
            playStrategy.mute(muteOn);
        }
    }

    public boolean isInCommunicationMode() {
        return audioPlayInCommunicationMode;
    }

    /**
     * 通话模式下音频数据播放
     */
    public void setAudioPlayInCommunicationMode(boolean audioPlayInCommunicationMode) {
        this.audioPlayInCommunicationMode = audioPlayInCommunicationMode;
    }

    /**
     * Passing true also sets the auto flag. Passing false clears only the forced flag, so playback
     * without a video position continues until audioClear or a non-zero setVideoSyncPts resets the
     * auto flag.
     */
    public void setPlayWhenVideoSyncPtsZero(boolean play) {
        forcePlayWhenVideoSyncPtsZero = play;
        if (forcePlayWhenVideoSyncPtsZero) {
            autoPlayWhenVideoSyncPtsZero = true;
        }
    }

    /**
     * Identity hash in hex, used only to tell instances apart in logs.
     */
    private String getAddress() {
        return Integer.toHexString(System.identityHashCode(this));
    }
}
