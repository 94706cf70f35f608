/*
 * Buffers incoming video frames and paces their playback on a dedicated HandlerThread, working out
 * how long to wait before each next frame. Producer threads call addVideo, which queues the frame,
 * checks the optional start-up cache and calls startVideo. startVideo posts the videoSyncThread
 * runnable, which polls one frame per tick. For each rendered frame it runs findKeyFrame,
 * nextFrames, controlPlaybackStrategy, the subclass's videoSync and then avSyncTime, all of which
 * shape one shared delay, videoTimedifference, before the runnable reposts itself. A watchdog
 * message clears isVideoStart if the loop stops rescheduling, so that a later startVideo can
 * restart it. Recording runs beside this through recordFile and the VideoFileRecorder singleton,
 * and it shares lastTimestamp with the render loop.
 */
package com.tg.data.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;

import androidx.core.util.Consumer;

import com.brirolin.core.buffering.VideoBufferingConfigure;
import com.brirolin.core.buffering.VideoRenderDelayStatistic;
import com.brirolin.core.camera.base.tookit.ConsoleEvents;
import com.brirolin.iot.core.data.statistics.MessageCode;
import com.brirolin.iot.core.data.statistics.Statistics;
import com.tg.appcommon.android.Packet;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Subclasses supply isIFrame and the actual rendering in videoSync; startVideo stays a no-op until
 * isInit is true.
 */
public abstract class VideoDecoder {

    /**
     * Tag for the per-stage trace lines written by logVideoSyncTrace, kept apart from the regular
     * getTag() logs.
     */
    private static final String TRACE_TAG = "MediaSyncTrace";

    private static final String TAG = "VideoDecoder";
    /**
     * Start-up cache window used by checkCache: playback waits until a queued frame's timestamp is
     * more than 1000 past the first cached timestamp.
     */
    private static final int CACHE_DURATION_TIME = 1000;


    /**
     * CLOUD skips the live speed control, and outside timelapse nextFrames starts it from
     * TIMESTAMP_MAX; LIVE and SDCARD both count as device playback in isDevice.
     */
    public static final int MEDIA_PLAY_TYPE_CLOUD = 1;
    public static final int MEDIA_PLAY_TYPE_LIVE = 2;
    public static final int MEDIA_PLAY_TYPE_SDCARD = 3;

    private static final int VIDEO_TIME_EMPTY_NUM = 10;
    /**
     * Number of consecutive 200 ms retries videoSyncEmpty makes on an empty queue before it stops
     * playback; a rendered frame with a key frame resets the count.
     */
    private final int VIDEO_EMPTY_MAX = 3;
    int videoEmptyCount = 0;
    /**
     * Codec id handed to VideoFileRecorder.init when recording starts.
     */
    protected int nCodeId = 0;
    /**
     * Reported with the timestamp-gap statistics sent by frameIntervalObserver.
     */
    public String deviceId = "";

    /**
     * Last starter UTC value passed to onUtcTimestampUpdate, so that each new value is sent once;
     * clear() resets it to 0.
     */
    public long lastStarterUtcTimestamp = 0;

    /**
     * For cloud timelapse, an A/V gap up to this many ms leaves the delay alone; beyond it, the
     * excess is added to the delay, capped by the next constant.
     */
    private static final long TIMELAPSE_AV_SYNC_SMALL_ADJUST_THRESHOLD_MS = 1000L;
    private static final long TIMELAPSE_AV_SYNC_MAX_ADJUST_MS = 1000L;
    /**
     * avSyncTime ignores a sync time that has repeated three or more times while the frame is more
     * than this far ahead of it.
     */
    private static final long AV_SYNC_STUCK_DIFF_THRESHOLD_MS = 1000L;
    /**
     * A frame more than this many ms behind the sync time gets a zero delay so the video catches
     * up.
     */
    private static final int MIN_TIMESTAMP_SAMPLE_INTERVAL_MS = 200;
    protected OnScreencapListener screencapListener;
    protected OnMediaPlayListener playListener;
    protected OnMediaPlayerResetListener resetListener;
    protected OnMediaFormatChangedListener formatChangedListener;
    protected OnMediaScaleChangedListener onMediaScaleChangedListener;
    protected int alignWidth;
    protected int alignHight;
    /**
     * videoQueue缓冲区最小播放数量
     */
    protected int frameBufferMin = 0;

    /**
     * 保存从队里里拿到的数据
     */
    protected LinkedBlockingDeque<AVFrames> videoQueue = new LinkedBlockingDeque<>();

    /**
     * Playback speed passed to VideoPlaybackDelayHelper; the decode-time compensation in
     * nextFrames runs only at speed 1.
     */
    protected int speed = 1;
    /**
     * 0 by default, which matches none of the three play types, so the type-specific branches stay
     * off until setPlayType is called.
     */
    protected int playType = 0;
    /**
     * Told about start, stop and each presented frame; its stats are exposed through
     * getStutterStats.
     */
    final StutterDetector stutterDetector = new StutterDetector();
    /**
     * Posted to the main looper with the frame's timestamp on every tick that polls a non-null
     * frame.
     */
    public Consumer<Long> onTimestampUpdate;
    /**
     * Unlike the two main-thread callbacks, this one is called directly on the video thread, and
     * only when the starter UTC value changes.
     */
    public Consumer<Long> onUtcTimestampUpdate;
    public Consumer<AVFrames> onVideoFrameUpdate;
    /**
     * Receives every frame coming out of recordIFrameBuild, whether or not a recording is running.
     */
    public Consumer<AVFrames> onRecordFile;
    public Consumer<Double> onVideoPlayDelay;
    /**
     * Optional; without it avSyncTime returns at once and the delay comes only from frame
     * timestamps.
     */
    private AvSyncController avSyncController;
    private long mLastTimestampSampleTimeMs;
    public OnMediaCodecControlCallback onMediaCodecControlCallback;
    /**
     * Receives WARNING_910007 for non-positive frame gaps and WARNING_910001 for gaps over one
     * second.
     */
    public Consumer<MessageCode> onMessageCode;
    /**
     * 当前时间戳与下一帧的差值
     */
    protected long videoTimedifference = 0;
    /**
     * 上一次的差值
     */
    long lastvideoTimedifference = 0;
    /**
     * 快进判断的渲染间隔基准
     */
    protected int frameControltime = 10;
    /**
     * 帧间隔中位数
     */
    protected long frameControlMiddTime = 0;
    /**
     * startVideo returns early while this is false, so no playback loop starts.
     */
    protected volatile boolean isInit = false;
    /**
     * 播放状态
     */
    protected volatile boolean isStart = false;
    /**
     * True while the run loop is scheduled; cleared by the watchdog message, onMediaPlayStop, stop
     * and clear, and set again only by startVideo.
     */
    protected volatile boolean isVideoStart = false;
    /**
     * Checked at the start of each tick; when set, the tick ends playback without reposting, so
     * the loop stays down until resume.
     */
    protected boolean isVideoPause = false;
    /**
     * Set by controlPlaybackStrategy for live play; while true, run shortens the delay with
     * getFastForwardTime.
     */
    protected boolean isFastForward = false;
    /**
     * 视频流时间戳异常监测：时间间隔上次监测时间点
     */
    private long lastVideoTimestampMonitorMoment = 0;
    /**
     * 视频流时间戳异常监测：出现计数
     */
    private long videoIntervalErrorCount = 0;
    /**
     * 视频流时间戳异常监测：最大间隔
     */
    private long maxInterval = 0;
    /**
     * Frames are rendered only while this is true. A frame with flags 1 sets it, as does a
     * consecutive sort number in startVideo. Sort-number gaps, timestamp jumps and file switches
     * clear it, so frames are then dropped until the next key frame.
     */
    protected volatile boolean hasKeyFrame = false;
    protected volatile boolean mRecordStarted = false;
    /**
     * Sum of timestamp gaps between each written frame and the last rendered frame, reported to
     * screencapListener.
     */
    protected long recordDuration = 0;
    /**
     * Writing waits for the first I-frame after recorderInit so the file starts at a decodable
     * frame.
     */
    protected boolean recordIFrame = false;
    /**
     * Timestamp and sort number of the last rendered frame; findKeyFrame and nextFrames use them
     * to check continuity, and clear() sets lastSortNo to -1.
     */
    protected long lastTimestamp = 0;
    protected long lastSortNo = 0;
    /**
     * Base delay in ms before the next frame; findKeyFrame and nextFrames recompute it from
     * timestamp gaps, and run copies it into videoTimedifference.
     */
    protected long defaultTs = 120;
    /**
     * Timestamp gaps below 0 or above this many ms count as a discontinuity in
     * isPassTimestampThreshold; it is also the fixed cloud delay.
     */
    protected int TIMESTAMP_MAX = 300;
    /**
     * Queue-size thresholds for fast forward: 3, 6 and 9 frames pick the shrink factors, and 1 or
     * fewer turns fast forward off.
     */
    protected int FRAME_FAST_SIZE_MAX = 3, FRAME_FAST_SIZE_MIN = 1;
    protected HandlerThread videoThread;
    protected Handler videoHandler;
    /**
     * Value 0 serves as the watchdog message's what code and as the base of its timeout.
     */
    protected static final int EVENT_COUNT_TIMER = 0;
    /**
     * Set when a codec-0 frame arrives with no data and flags 1.
     */
    protected boolean isOverScaleFrame;
    /**
     * 取中位数
     */
    private List<Long> timeList = new ArrayList<>();
    /**
     * Number of defaultTs samples gathered before frameControlMiddTime is recomputed.
     */
    private int TIME_COUNT_MAX = 9;
    /**
     * Main-looper handler through which the timestamp and frame callbacks are delivered off the
     * video thread.
     */
    final Handler timestampUpdateHandler = new Handler(Looper.getMainLooper());

    /**
     * Wall-clock time just after the last rendered frame; nextFrames measures the time since then
     * as decode cost.
     */
    long sentToDecoderTime = 0;
    /**
     * When false, checkCache lets every frame start playback at once.
     */
    private boolean isUseCache = false;
    /**
     * Timestamp of the first frame seen by checkCache, and 0 while no cache window is open; stop
     * and clear reset it.
     */
    private long cacheAudioTimestamp = 0;
    private int videoTimeEmptyCount = 0;
    /**
     * Small frames held back by recordIFrameBuild until a frame of 200 bytes or more closes the
     * group.
     */
    private List<AVFrames> videoIFrames = new ArrayList<>();
    /**
     * Previous queued frame's timestamp for frameIntervalObserver; 0 means no previous frame, so
     * no gap is measured.
     */
    private long lastVideoFrameTimestamp = 0;
    /**
     * Set by nextFrames when the current and next frames are both key frames in order; run then
     * adds 10 ms instead of subtracting decode time.
     */
    boolean isKeyFrameContinuous = false;
    private long lastVideoFrameNo = 0;
    private long lastAudioSyncTimeMs = 0;
    /**
     * Last computed sleep compensation; nextFrames skips compensation when a new gap exceeds twice
     * this value.
     */
    private long lastAdjustSleepTime = 0;
    /**
     * Detects a sync time that stops advancing: equal consecutive readings increase the count, and
     * a new value resets it.
     */
    private long lastVideoSyncTimeMs = 0;
    private int sameVideoSyncTimeCount = 0;
    /**
     * While true, the run loop spins in place on the video thread before polling, so no frame is
     * taken.
     */
    public volatile boolean paused = false;

    boolean lastIsKeyFrame = false;

    /**
     * Writes one debug line combining the stage name, the frame's fields and the decoder's pacing
     * state; detail is appended only if non-empty.
     */
    final void logVideoSyncTrace(String stage, AVFrames avFrames, String detail) {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(getTag()).append("][videoSyncTrace][").append(stage).append("] ")
                .append(buildFrameDebugInfo(avFrames))
                .append(", qSize=").append(videoQueue.size())
                .append(", hasKeyFrame=").append(hasKeyFrame)
                .append(", isStart=").append(isStart)
                .append(", isVideoStart=").append(isVideoStart)
                .append(", isFastForward=").append(isFastForward)
                .append(", defaultTs=").append(defaultTs)
                .append(", videoTimedifference=").append(videoTimedifference)
                .append(", lastvideoTimedifference=").append(lastvideoTimedifference)
                .append(", lastTimestamp=").append(lastTimestamp)
                .append(", lastSortNo=").append(lastSortNo)
                .append(", speed=").append(speed);
        if (detail != null && detail.length() != 0) {
            sb.append(", ").append(detail);
        }
        TGLog.d(TRACE_TAG, sb.toString());
    }

    /**
     * Returns "frame=null" for a null frame, and recvSize is 0 when the frame has no data.
     */
    private String buildFrameDebugInfo(AVFrames avFrames) {
        if (avFrames == null) {
            return "frame=null";
        }
        return "ts=" + avFrames.getTimestamp()
                + ", times=" + avFrames.getTimes()
                + ", sortNo=" + avFrames.getSortNo()
                + ", flags=" + avFrames.getFlags()
                + ", isKeyFrame=" + avFrames.isKeyFrame()
                + ", codec=" + avFrames.getMediaCodec()
                + ", subType=" + avFrames.getSubType()
                + ", prevInterval=" + avFrames.getPreviousFrameInterval()
                + ", recvSize=" + (avFrames.getData() != null ? avFrames.getData().length : 0);
    }

    public VideoDecoder() {
    }


    public void setPlayListener(OnMediaPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Stores the codec id for later recording and switches recorder scaling off; the view is not
     * used here.
     */
    public synchronized void initMediaSync(TextureView textureView, int nCodeId) {
        this.nCodeId = nCodeId;
        VideoFileRecorder.getInstance().setScaleVideo(false);

    }


    public synchronized void initMediaSync(Surface surface, int width, int height, int nCodeId) {
        this.nCodeId = nCodeId;
        VideoFileRecorder.getInstance().setScaleVideo(false);

    }

    /**
     * Creates the video HandlerThread and its MediaSyncHandler, but posts no work; startVideo
     * posts the loop on its next call.
     */
    public void initThread() {
        videoThread = new HandlerThread("media_sync_video_thread" + SystemClock.currentThreadTimeMillis());
        videoThread.start();

        videoHandler = new MediaSyncHandler(videoThread.getLooper());
        TGLog.d(getTag(), " videoSyncThread" + "  initThread videoHandler:" + videoHandler + " videoThread:" + videoThread.getName());
    }

    public void setUseCache(boolean useCache) {
        TGLog.i(getTag(), "[setUseCache] " + useCache);
        isUseCache = useCache;
    }

    /**
     * Live and SD-card sources both report a new first timestamp to the listener when nextFrames
     * finds a discontinuity.
     */
    private boolean isDevice() {
        return (playType == MEDIA_PLAY_TYPE_LIVE) || (playType == MEDIA_PLAY_TYPE_SDCARD);
    }

    /**
     * 数据缓存，检查是否有足够的视频+音频，如果进行缓冲
     *
     * @param avFrames
     * @return true返回正常 false缓冲中
     */

    private boolean checkCache(AVFrames avFrames) {
        // Example with the cache on and no start threshold: the first frame at ts 5000 opens the
        // window and returns false, 6000 returns false, and 6001 returns true because 1001 > 1000.
        if (!isUseCache) {
            return true;
        }

        // A positive start threshold from VideoBufferingConfigure bypasses the cache so playback
        // starts at once.
        long threshold = VideoBufferingConfigure.getOffOnStartThreshold();
        if (threshold > 0) {   //直接播放
            return true;
        }

        if (cacheAudioTimestamp == 0) {
            cacheAudioTimestamp = avFrames.getTimestamp();
            return false;
        }
        // The window start is kept until stop or clear, so later frames with rising timestamps
        // keep returning true.
        long cacheDuration = avFrames.getTimestamp() - cacheAudioTimestamp;

        return cacheDuration > CACHE_DURATION_TIME;
    }


    /**
     * Watchdog: each tick cancels the pending message and sends a new one, so it fires only if no
     * tick runs within the timeout. Clearing isVideoStart then lets startVideo post the loop
     * again.
     */
    public class MediaSyncHandler extends Handler {

        public MediaSyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EVENT_COUNT_TIMER) {
                isVideoStart = false;
            }
        }
    }

    /**
     * 控制播放流程
     */
    protected Runnable videoSyncThread = new Runnable() {

        @Override
        public void run() {
            // Locks the anonymous runnable itself, not the decoder, so it only serialises ticks
            // and does not exclude the synchronized addVideo or startVideo.
            synchronized (this) {
                if (!isStart || isVideoPause) {
                    // Stops without reposting, so the loop ends here.
                    onMediaPlayStop();
                    return;
                }
                if (videoHandler != null) {
                    // Cancels the watchdog for this tick; it is sent again after the next repost.
                    videoHandler.removeMessages(EVENT_COUNT_TIMER);
                }

                if (!isVideoStart || videoQueue.isEmpty()) {
                    TGLog.i(getTag(), " videoSyncThread videoQueue size:" + (videoQueue.isEmpty() ? " empty" : videoQueue.size()) + " " + Thread.currentThread().getName());
                    ConsoleEvents.enqueue(ConsoleEvents.Level.DEBUG, "", "video-render-queue-empty", "");

                    // An empty queue, or a loop that has lost isVideoStart, goes to the bounded
                    // 200 ms retry in videoSyncEmpty.
                    videoSyncEmpty();
                    return;
                }
                while (paused) {

                }
                // Another thread can empty the queue after the check above, in which case poll
                // returns null and the tick falls back to an 80 ms delay.
                AVFrames avFrames = videoQueue.poll();
                logVideoSyncTrace("poll", avFrames, "queueAfterPoll=" + videoQueue.size());
                if (onTimestampUpdate != null && avFrames != null) {
                    // The lambda captures this frame, so the main thread sees its timestamp even
                    // if later ticks have already moved on.
                    timestampUpdateHandler.post(() -> {
                        if (onTimestampUpdate != null) {
                            onTimestampUpdate.accept(avFrames.getTimestamp());
                        }
                    });
                }
                if (onVideoFrameUpdate != null && avFrames != null) {
                    timestampUpdateHandler.post(() -> {
                        if (onVideoFrameUpdate != null) {
                            onVideoFrameUpdate.accept(avFrames);
                        }
                    });
                }
                if (avFrames != null) {
                    TGLog.d(getTag(), "[videoSyncThread-run] === " + avFrames.getTimes() + ", " + avFrames.isUpdatedIfNoKeyFrame() + "," + avFrames.getMediaCodec());
                    // Codec-0 frames are never rendered; they carry an over-scale marker or a
                    // cloud play position, and set a zero delay so the next frame follows at once.
                    if (avFrames.getMediaCodec() == 0) {//过滤非真实的视频帧
                        if (avFrames.getData() == null && avFrames.getFlags() == 1) {
                            TGLog.d(getTag(), "[run] analogZoom Index isOverScaleFrame");
                            isOverScaleFrame = true;
                        } else if (avFrames.getData() != null) {
                            setVideoTimedifference(0, "codecUnknown:dataNotNull", avFrames);
                            TGLog.d(getTag(), "[run] videoTimedifference = 0");
                            if (playListener != null) {
                                if (avFrames.isCloudPlayUpdateFromCloudData()) {
                                    // The cloud position is either an int decoded little-endian
                                    // from the frame data or the frame's own times value.
                                    int time = Packet.byteArrayToInt_Little(avFrames.getData());
                                    playListener.onMediaCloudPlayUpdated(time);
                                } else {
                                    playListener.onMediaCloudPlayUpdated(avFrames.getTimes());
                                }

                            }
                        }
                    }
                    else {
                        // Start of the work time measured for this frame; it is subtracted from
                        // the delay further down.
                        long systemMs = System.currentTimeMillis();
                        logVideoSyncTrace("beforeFindKeyFrame", avFrames, null);
                        findKeyFrame(avFrames);
                        logVideoSyncTrace("afterFindKeyFrame", avFrames, null);
                        // Without a key frame the frame is dropped unrendered and the delay is
                        // zero, so the queue is drained quickly up to the next key frame.
                        if (!hasKeyFrame) {  //从第一帧直播视频
                            setVideoTimedifference(0, "noKeyFrameYet", avFrames);
                            logVideoSyncTrace("noKeyFrameBranch", avFrames, "updatedIfNoKeyFrame=" + avFrames.isUpdatedIfNoKeyFrame());
                            if (avFrames.isUpdatedIfNoKeyFrame()) {
                                if (playListener != null) {
                                    playListener.onMediaPlayUpdated(avFrames.getTimes());
                                }
                            }
                        } else {
                            // Only positive starter UTC values that differ from the last one sent
                            // are reported.
                            if (onUtcTimestampUpdate != null && avFrames.starterUtcTimestamp > 0) {
                                if (lastStarterUtcTimestamp != avFrames.starterUtcTimestamp) {
                                    onUtcTimestampUpdate.accept(avFrames.starterUtcTimestamp);
                                    lastStarterUtcTimestamp = avFrames.starterUtcTimestamp;
                                    TGLog.i(getTag(), "onUtcTimestampUpdate: " + avFrames.starterUtcTimestamp);
                                }
                            }
                            videoEmptyCount = 0;
                            // nextFrames sets defaultTs from the gap to the next queued frame; the
                            // delay is then seeded from it and may be capped by
                            // controlPlaybackStrategy or replaced by avSyncTime.
                            nextFrames(avFrames);
                            logVideoSyncTrace("afterNextFrames", avFrames, null);
                            setVideoTimedifference(defaultTs, "base=defaultTs", avFrames);
                            TGLog.d(getTag(), "videoTimedifference == defaultTs:" + defaultTs);
                            controlPlaybackStrategy();
                            logVideoSyncTrace("afterControlPlaybackStrategy", avFrames, null);
                            VideoRenderDelayStatistic.setLastRenderedFrameTimestamp(avFrames.getTimestamp());
                            if (onVideoPlayDelay != null) {
                                double calculate = VideoRenderDelayStatistic.calculate();
                                onVideoPlayDelay.accept(calculate);
                            }

                            // The subclass decodes and renders here; the A/V sync adjustment is
                            // applied only after rendering.
                            videoSync(avFrames);
                            stutterDetector.onFramePresent();
                            avSyncTime(avFrames);
                            logVideoSyncTrace("afterAvSyncTime", avFrames, null);
                            if (playListener != null) {
                                playListener.onMediaPlayUpdated(avFrames.getTimes());
                            }
                            if (isStart) {
                                long endCodecMS = System.currentTimeMillis();
                                long timeLost = endCodecMS - systemMs; //计算解码一帧数据需要时长
                                // Example: delay 100 with 6 queued frames becomes 66 by fast
                                // forward, then 36 after 30 ms of work time is subtracted.
                                if (isFastForward) {  //快进时缩短间隔
                                    setVideoTimedifference(getFastForwardTime(videoTimedifference), "fastForward", avFrames);
                                }
                                // Back-to-back key frames get 10 ms more instead of losing the
                                // work time.
                                if (isKeyFrameContinuous) {
                                    setVideoTimedifference(videoTimedifference + 10, "keyFrameContinuous:+10", avFrames);
                                } else {
                                    // 扣除解码耗时，得到实际休眠时间
                                    setVideoTimedifference(videoTimedifference - timeLost, "minusCodecTimeLost:" + timeLost, avFrames);
                                }
                                if (TGLog.isDebug()) {
                                    TGLog.d(getTag(), "videoTimedifference: " + videoTimedifference + " timeLost: " + timeLost + " endCodecMS: " + endCodecMS + " systemMs: " + systemMs);
                                }
                                // The subtraction or avSyncTime can give a negative value, for
                                // example -5 - 30, which is clamped so the repost is never
                                // negative.
                                if (videoTimedifference < 0) {   //误差值修正为零
                                    setVideoTimedifference(0, "clampToZero", avFrames);
                                }
                                logVideoSyncTrace("afterCodecCostAdjust", avFrames,
                                        "codecCost=" + timeLost
                                                + ", systemMs=" + systemMs
                                                + ", endCodecMS=" + endCodecMS);
                            }
                            // Kept only for rendered frames, so continuity checks compare against
                            // what was actually shown.
                            lastSortNo = avFrames.getSortNo();
                            lastTimestamp = avFrames.getTimestamp();
                            sentToDecoderTime = System.currentTimeMillis();
                        }
                    }
                } else {
                    TGLog.d(getTag(), "avFrames is null");
                    setVideoTimedifference(80, "avFramesNullFallback", null);
                }
                // After stop or pause clears isStart, nothing is reposted and the loop ends.
                if (videoHandler != null && isStart) {

                    if (videoTimedifference > 119||videoTimedifference<40) {
                        TGLog.d(getTag(), "videoSyncThread videoTimedifference 大于119或小于40 videoTimedifference:" + videoTimedifference);
                    }

                    // Snapshot taken before the dynamic-interval override; nextFrames compares
                    // against it on the next tick.
                    lastvideoTimedifference = videoTimedifference;
                    // The delay becomes the larger of the current value and the sender's
                    // previous-frame interval, cut to 4/5 when more than 15 frames are queued.
                    // Example: interval 100 with 20 queued gives 80, which replaces a delay of 60.
                    if (avFrames != null && VideoBufferingConfigure.getEnableDynamicFrameInterval() && avFrames.getPreviousFrameInterval()>0) {

                        long interval = avFrames.getPreviousFrameInterval();

                        if (videoQueue.size() > 15) {
                            interval = interval * 4 / 5;
                        }

                        setVideoTimedifference(interval<videoTimedifference? videoTimedifference:interval,"dynamicFrameInterval(prev=" + avFrames.getPreviousFrameInterval() + ")",avFrames);
                    }

                    boolean isCloudTimelapse = isCloudTimelapse(avFrames);
                    // The resolved value is used both for the repost and for the watchdog timeout.
                    long scheduledDelay = VideoPlaybackDelayHelper.resolveScheduledDelayMs(isCloudTimelapse, videoTimedifference, speed);
                    logVideoSyncTrace("beforeSchedule", avFrames,
                            "delay=" + scheduledDelay + ", dynamicIntervalEnabled=" + VideoBufferingConfigure.getEnableDynamicFrameInterval());

                    if (avFrames != null) {
                        TGLog.d(getTag(), "Resolution videoSyncThread " + scheduledDelay + " size :" + videoQueue.size() + " ts: " + avFrames.getTimestamp() + " sortNo: " + avFrames.getSortNo() + " isFastForward: " + isFastForward + " speed:" + speed + " isVideoStart: " + isVideoStart + " Flag:" + avFrames.getFlags() + " nCodecId:" + avFrames.getMediaCodec() + " recvSize:" + (avFrames.getData() != null ? avFrames.getData().length : 0) + " subType:" + avFrames.getSubType() + " getEnableDynamicFrameInterval:" + VideoBufferingConfigure.getEnableDynamicFrameInterval() + " " + Thread.currentThread().getName());
                        if (isCloudTimelapse && videoTimedifference > 5000L) {
                            TGLog.w(getTag(), "[videoSyncThread] cloud timelapse delay fallback, originalDelay=" + videoTimedifference
                                    + ", scheduledDelay=" + scheduledDelay
                                    + ", subType=" + avFrames.getSubType()
                                    + ", ts=" + avFrames.getTimestamp());
                        }
                        lastIsKeyFrame = avFrames.isKeyFrame();
                    } else {
                        TGLog.d(getTag(), "Resolution videoSyncThread " + scheduledDelay + " size :" + videoQueue.size() +  " " + Thread.currentThread().getName());
                    }

                    videoHandler.postDelayed(videoSyncThread, scheduledDelay);
                    // Example: a delay of 500 gives a watchdog at 3000 ms, and a delay of 1500
                    // gives 0 + 1500 + 3000 = 4500 ms.
                    long timeout = EVENT_COUNT_TIMER;
                    if (scheduledDelay > 1000) {
                        timeout = EVENT_COUNT_TIMER + scheduledDelay;
                    }
                    videoHandler.sendEmptyMessageDelayed(EVENT_COUNT_TIMER, timeout + 3000);
                }


            }
        }
    };

    /**
     * Adjusts live playback only: it picks fast forward from the queue depth, keeps a running
     * sample of defaultTs and caps delays far above its typical value. Cloud and SD-card play
     * leave isFastForward untouched.
     */
    public void controlPlaybackStrategy() {
        //速度控制,由于需要视频需要缓冲一点，拉取快，播放慢
        if (videoQueue.size() != 0) {
            if (playType != MEDIA_PLAY_TYPE_CLOUD) {     //设备和sd卡都将执行速度控制
                int videoQueueSize = videoQueue.size();
                if (playType == MEDIA_PLAY_TYPE_LIVE) {
                    // Six or more queued frames always fast-forward; 3 to 5 do so only if the
                    // delay exceeds 20 ms; 2 keeps the previous state; 1 or fewer turns it off.
                    if (videoQueueSize >= FRAME_FAST_SIZE_MAX * 2) {
                        isFastForward = true;
                    } else if (videoQueueSize >= FRAME_FAST_SIZE_MAX) {
                        isFastForward = videoTimedifference > frameControltime * 2;   //两倍渲染间隔
                    } else if (videoQueueSize <= FRAME_FAST_SIZE_MIN) {//取消加速
                        isFastForward = false;
                    }
                }
            }
        }

        if (playType == MEDIA_PLAY_TYPE_LIVE) {  //监测设备播放间隔
            // Only samples between 1 and 999 ms are kept; at 9 samples they are sorted and the
            // sixth-smallest (index 5) becomes frameControlMiddTime.
            if (defaultTs > 0 && defaultTs < 1000) {
                timeList.add(defaultTs);
                if (timeList.size() == TIME_COUNT_MAX) {
                    Collections.sort(timeList);
                    frameControlMiddTime = timeList.get(5);
                    timeList.clear();
                }
            }

            // 检测实际帧间隔是否异常大，如果是则限制最大等待时间
            if (frameControlMiddTime != 0 && videoTimedifference > frameControlMiddTime * 2.5) {
                // Example: with a typical value of 100, a delay of 300 exceeds 250 and is cut to
                // 200.
                long limitTime = frameControlMiddTime * 2;  // 限制为正常间隔的2倍
                setVideoTimedifference(limitTime, "controlPlaybackStrategy:abnormalLimit(midd=" + frameControlMiddTime + ")", null);
                TGLog.d(getTag(), "[controlPlaybackStrategy] 检测到异常播放等待间隔，限制为: " + videoTimedifference + " (基于实际帧间隔中位数: " + frameControlMiddTime + ")");
            }
        }
    }

    /**
     * Only sets the flag; the next tick sees it, stops and does not repost.
     */
    public void pause() {
        isVideoPause = true;
    }

    /**
     * Restarts through startVideo, which still needs isStart, isInit and enough queued frames.
     */
    public void resume() {
        isVideoPause = false;
        startVideo();
    }

    public boolean isVideoPause() {
        return isVideoPause;
    }

    /**
     * 开启播放
     */
    public void start() {
        // Clearing isVideoStart lets the next startVideo post the loop; frames may already be
        // queued.
        isStart = true;
        isVideoStart = false;
        isFastForward = false;
        stutterDetector.onStart();
        TGLog.i(getTag(), " videoSyncThread" + "  start");

    }

    public void setDispWidth(int w) {
    }

    public void setDispHeight(int h) {
    }

    public void setResetListener(OnMediaPlayerResetListener resetListener) {
        this.resetListener = resetListener;
    }

    /**
     * 停止播放
     */
    public void stop() {
        isVideoStart = false;
        mRecordStarted = false;
        isStart = false;
        isFastForward = false;
        // The queue is emptied and all pending ticks and watchdog messages are removed, so no old
        // frame is rendered after a restart.
        videoQueue.clear();
        videoTimeEmptyCount = 0;
        cacheAudioTimestamp = 0;
        resetAvSyncState();
        TGLog.d(getTag(), " videoSyncThread" + "  stop");
        if (videoHandler != null) {
            videoHandler.removeCallbacksAndMessages(null);
        }
        stutterDetector.onStop();

        if (videoThread != null) {
            // Once quit, the thread is no longer alive, so the next startVideo creates a new one
            // through initThread.
            videoThread.quitSafely();
        }
    }

    public void setAvSyncController(AvSyncController controller) {
        this.avSyncController = controller;
    }

    /**
     * Compares the frame timestamp with the controller's sync time to set the delay. A subType 0
     * frame becomes the new sync point and is not adjusted. Otherwise the delay is min(300, gap) -
     * 5, for example frame 10100 against sync 10000 gives 95. Timelapse only adds the excess over
     * 1000 ms.
     */
    final void avSyncTime(AVFrames avFrames) {
        if (avSyncController == null) {
            return;
        }

        long videoSyncTimeMs = avSyncController.getVideoSyncTimeUs();
        if (avFrames.getSubType() == 0) {
            avSyncController.setVideoSyncTimeUs(avFrames.getTimestamp());
            avSyncController.setHasAudioSync(false);
            // Zeroing the local value makes the next check return, so the frame that set the sync
            // point keeps its current delay.
            videoSyncTimeMs = 0L;
        }

        if (videoSyncTimeMs == 0L) {
            return;
        }

        // Equal readings on consecutive frames count as a stuck clock; only a changed value resets
        // the count.
        if (videoSyncTimeMs == lastVideoSyncTimeMs) {
            sameVideoSyncTimeCount++;
        } else {
            lastVideoSyncTimeMs = videoSyncTimeMs;
            sameVideoSyncTimeCount = 0;
        }

        long syncDiffMs = avFrames.getTimestamp() - videoSyncTimeMs;
        // A stuck sync time with the frame over a second ahead would give large waits, so the
        // delay is left as computed.
        if (sameVideoSyncTimeCount >= 3 && syncDiffMs > AV_SYNC_STUCK_DIFF_THRESHOLD_MS) {
            TGLog.w(getTag(), "[avSyncTime] skip stuck syncTime, frameTs=" + avFrames.getTimestamp()
                    + ", videoSyncTimeMs=" + videoSyncTimeMs
                    + ", syncDiffMs=" + syncDiffMs
                    + ", sameVideoSyncTimeCount=" + sameVideoSyncTimeCount
                    + ", subType=" + avFrames.getSubType()
                    + ", sortNo=" + avFrames.getSortNo());
            return;
        }

        // Example: frame 9700 against sync 10000 is 300 behind, more than 200, so the delay
        // becomes 0.
        if (avFrames.getTimestamp() + MIN_TIMESTAMP_SAMPLE_INTERVAL_MS < videoSyncTimeMs) {
            TGLog.w(getTag(), "[avSyncTime] diffLtSync, frameTs=" + avFrames.getTimestamp()
                    + ", thresholdTs=" + (avFrames.getTimestamp() + MIN_TIMESTAMP_SAMPLE_INTERVAL_MS)
                    + ", videoSyncTimeMs=" + videoSyncTimeMs
                    + ", currentDelay=" + videoTimedifference
                    + ", subType=" + avFrames.getSubType()
                    + ", sortNo=" + avFrames.getSortNo()
                    + ", qSize=" + videoQueue.size());
            setVideoTimedifference(0, "avSyncTime:diffLtSync", avFrames);
            return;
        }

        long difference = Math.max(0L, avFrames.getTimestamp() - videoSyncTimeMs);
        if (isCloudTimelapse(avFrames)) {
            long adjust = resolveTimelapseAvSyncAdjust(difference);
            if (adjust != 0L) {
                long adjustedDelay = Math.max(0L, videoTimedifference + adjust);
                setVideoTimedifference(adjustedDelay, "avSyncTime:timelapseAdjust(base=" + videoTimedifference
                        + ", diff=" + difference
                        + ", adjust=" + adjust + ")", avFrames);
            } else {
                logVideoSyncTrace("avSyncTime:timelapseKeep", avFrames,
                        "syncDiffMs=" + difference
                                + ", currentDelay=" + videoTimedifference);
            }
            return;
        }
        // Non-timelapse gaps are capped at 300 ms; a zero gap gives -5, which run clamps to 0
        // later.
        setVideoTimedifference(Math.min(300L, difference) - 5, "avSyncTime:diff", avFrames);
    }

    /**
     * True only for cloud play of a frame marked as timelapse; a null frame is never timelapse.
     */
    final boolean isCloudTimelapse(AVFrames avFrames) {
        return playType == MEDIA_PLAY_TYPE_CLOUD && avFrames != null && avFrames.isTimelapse();
    }

    /**
     * Example: a gap of 1000 returns 0, 1500 returns 500, and 2500 is capped at 1000.
     */
    private long resolveTimelapseAvSyncAdjust(long difference) {
        if (difference <= TIMELAPSE_AV_SYNC_SMALL_ADJUST_THRESHOLD_MS) {
            return 0L;
        }
        long safeAdjust = difference - TIMELAPSE_AV_SYNC_SMALL_ADJUST_THRESHOLD_MS;
        return Math.min(TIMELAPSE_AV_SYNC_MAX_ADJUST_MS, safeAdjust);
    }

    /**
     * Also zeroes the controller's clocks so a restarted stream does not sync against old
     * timestamps.
     */
    private void resetAvSyncState() {
        lastVideoSyncTimeMs = 0L;
        sameVideoSyncTimeCount = 0;
        lastAudioSyncTimeMs = 0L;
        if (avSyncController != null) {
            avSyncController.setVideoSyncTimeUs(0L);
            avSyncController.setAudioSyncTimeUs(0L);
            avSyncController.setHasAudioSync(false);
        }
    }

    /**
     * The value is always stored, but a log line is written only when it changes, with the reason
     * and the frame if one is given.
     */
    final void setVideoTimedifference(long value, String reason, AVFrames avFrames) {
        long oldValue = videoTimedifference;
        videoTimedifference = value;
        if (oldValue == videoTimedifference) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[videoTimedifference")
                .append(Thread.currentThread().getName())
                .append("] ")
                .append(oldValue).append(" -> ").append(videoTimedifference)
                .append(", reason=").append(reason)
                .append(", qSize=").append(videoQueue.size())
                .append(", speed=").append(speed)
                .append(", isFastForward=").append(isFastForward);

        if (avFrames != null) {
            sb.append(", ts=").append(avFrames.getTimestamp())
                    .append(", sortNo=").append(avFrames.getSortNo())
                    .append(", flags=").append(avFrames.getFlags())
                    .append(", codec=").append(avFrames.getMediaCodec());
        }

        TGLog.d(getTag(), sb.toString());
    }


    /**
     * Up to three retries 200 ms apart, about 600 ms in all; the fourth consecutive empty tick
     * stops playback. No retry is posted while the handler is missing or isStart is false.
     */
    final void videoSyncEmpty() {
        if (videoEmptyCount < VIDEO_EMPTY_MAX) {
            if (videoHandler != null && isStart) {
                videoEmptyCount++;
                videoHandler.postDelayed(videoSyncThread, 200);
            }
        } else {
            onMediaPlayStop();
        }
    }

    /**
     * Notifies listeners only if playback was running, then clears hasKeyFrame so that rendering
     * resumes at the next key frame.
     */
    final void onMediaPlayStop() {
        TGLog.d(getTag(), "onMediaPlayStop isVideoPause = " + isVideoPause);
        if (playListener != null & isVideoStart) {
            playListener.onMediaPlayChanged(false);
        }
        isVideoStart = false;
        isFastForward = false;
        hasKeyFrame = false;
        videoTimeEmptyCount = 0;
        videoEmptyCount = 0;
    }

    /**
     * 查找关键帧，更新hasKeyFrame
     *
     * @param avFrames
     */
    final void findKeyFrame(AVFrames avFrames) {
        // Flags 1 marks a key frame and unlocks rendering.
        if (avFrames.getFlags() == 1) {
            hasKeyFrame = true;
            return;
        }

        if (avFrames.getSortNo() > 0) {
            TGLog.i(getTag(), "avFramesSortNo " + avFrames.getSortNo() + " lastSortNo:" + lastSortNo + " hasKeyFrame:" + hasKeyFrame);
            // Example: last rendered frame sortNo 41 at ts 1000, this frame 42 at ts 1100, so
            // defaultTs becomes 100. Sort number 0 leaves both hasKeyFrame and defaultTs
            // unchanged.
            if (avFrames.getSortNo() - lastSortNo == 1) {
                defaultTs = avFrames.getTimestamp() - lastTimestamp;


                // 视频时间戳都为0或异常
                if (defaultTs <= 0) {
                    TGLog.e(getTag(), "[910007]视频帧时间戳出现异常，请检查视频流时间戳，参考值：80-120ms");
                    if (onMessageCode != null) {
                        onMessageCode.accept(MessageCode.WARNING_910007);
                    }
                } else if (defaultTs > 1000) {
                    TGLog.e(getTag(), "[910001]视频帧间隔较长，" + defaultTs + "s，请检查视频流时间戳，参考值：80-120ms");
                    if (onMessageCode != null) {
                        onMessageCode.accept(MessageCode.WARNING_910001);
                    }
                }
            } else {
                // A skipped sort number means a missing frame, so rendering waits for the next key
                // frame.
                hasKeyFrame = false;
            }
        }
    }

    /**
     * Called by producer threads; synchronized with startVideo so that queuing and the start
     * decision happen together.
     */
    public synchronized void addVideo(AVFrames avFrames) {
        TGLog.d(getTag(), "addVideo ==== " + avFrames.getTimes() + "  " + avFrames.getSortNo() + " " + avFrames.getTimestamp() + " getTimelapseTime :" + avFrames.getTimelapseTime() + " getSubType: " + avFrames.getSubType() + " getFlags: " + avFrames.getFlags() + ", size = " + videoQueue.size());
        videoQueue.offer(avFrames);
        boolean start = checkCache(avFrames);
        if (start) {
            startVideo();
        }

        frameIntervalObserver(avFrames);
    }

    /**
     * Counts queued-frame gaps over 200 ms and sends a statistics report, only when such a gap
     * arrives more than 3 s after the last report. Example: gaps of 250 and 400 within 4 s give a
     * report of 2 occurrences with a maximum of 400, then the counters reset.
     */
    private void frameIntervalObserver(AVFrames avFrames) {
        // 取当前时间戳
        if (lastVideoTimestampMonitorMoment == 0) {
            lastVideoTimestampMonitorMoment = System.currentTimeMillis();
        }
        // The first frame after clear only sets the reference timestamp; stop does not reset it.
        if (lastVideoFrameTimestamp != 0) {
            long timestamp = avFrames.getTimestamp() - lastVideoFrameTimestamp;

            long timestampLimit = 200;

            if (timestamp > timestampLimit) {
                if (timestamp > maxInterval) {
                    maxInterval = timestamp;
                }
                videoIntervalErrorCount++;

                long current = System.currentTimeMillis();
                if (current - lastVideoTimestampMonitorMoment > 3000) {
                    String message = "";
                    long timeStep = current - lastVideoTimestampMonitorMoment;

                    if (lastVideoTimestampMonitorMoment > 0) {
                        message = message + (timeStep / 1000) + " 秒内";
                    }

                    message = message + "出现 " + videoIntervalErrorCount + " 次视频帧相邻间隔太大（阈值=" + timestampLimit + "毫秒），最大差值为 " + maxInterval + " 毫秒。";
                    if (videoIntervalErrorCount > 5) {
                        message = message + "注意！若频繁发生，会导致播放卡顿。";
                    }
                    Statistics.INSTANCE.create("client_media_monitor", "视频时间异常")
                            .deviceId(deviceId).ext(message).enqueue();
                    lastVideoTimestampMonitorMoment = System.currentTimeMillis();
                    videoIntervalErrorCount = 0;
                    maxInterval = 0;
                }
            }
        }
        lastVideoFrameTimestamp = avFrames.getTimestamp();
        lastVideoFrameNo = avFrames.getSortNo();
    }

    /**
     * Starts the run loop only if playback is started, initialised, not paused and not already
     * running.
     */
    public synchronized void startVideo() {
        if (!isStart || !isInit || isVideoPause || isVideoStart) {
            return;
        }
        TGLog.d(getTag() + " videoSyncThread" + " start " + videoQueue.size());
        // The queue must hold more than frameBufferMin frames, so the default of 0 needs at least
        // one.
        if (videoQueue.size() > frameBufferMin) {   //保证缓存区数据多于frameBufferMin
            if (playListener != null) {
                if (videoQueue != null && !videoQueue.isEmpty()) {
                    AVFrames first = null;
                    try {
                        first = videoQueue.getFirst();
                        if (first.getSortNo() > 0) {
                            // If the first queued frame directly follows the last rendered one,
                            // rendering may continue without waiting for a key frame.
                            hasKeyFrame = (first.getSortNo() - lastSortNo == 1);
                            TGLog.d(getTag(), "[startVideo] " + hasKeyFrame);
                        }
                    } catch (Throwable ignored) {
                    }
                    if (first != null) {
                        playListener.onMediaPlayFirstTimestamp(first.getTimes());
                    }
                }
            }

            // A missing or quit thread is only recreated here and the loop is not posted; the next
            // call, usually from addVideo, posts it. The listener still hears
            // onMediaPlayChanged(true).
            if (videoHandler == null || videoThread == null || !videoThread.isAlive()) {
                initThread();
            }else {
                TGLog.d(getTag(), " videoSyncThread" + "  startVideo isVideoStart");
                isVideoStart = true;
                // Removes any old ticks and watchdog so that only one loop runs.
                videoHandler.removeCallbacksAndMessages(null);
                videoHandler.post(videoSyncThread);
            }


            if (playListener != null) {
                playListener.onMediaPlayChanged(true);
            }
        }
    }

    // 根据队列积压程度缩短播放间隔
    public long getFastForwardTime(long oldTimeDifference) {
        // Example: a delay of 100 becomes 50 with 9 or more queued frames, 66 with 6 to 8, and 80
        // with 3 to 5; results below 10 ms are raised to 10.
        long speedTime = oldTimeDifference;
        int videoQueueSize = videoQueue.size();
        if (videoQueueSize >= FRAME_FAST_SIZE_MAX * 3) {
            speedTime = speedTime / 2;
        } else if (videoQueueSize >= FRAME_FAST_SIZE_MAX * 2) {
            speedTime = speedTime * 2 / 3;
        } else if (videoQueueSize >= FRAME_FAST_SIZE_MAX) {
            speedTime = speedTime * 4 / 5;
        }
        if (speedTime < 10) {    //设置个最小值
            speedTime = 10;
        }

        TGLog.d(getTag(), "[getFastForwardTime] queueSize: " + videoQueueSize + ", 原始间隔: " + oldTimeDifference + "ms -> 快进间隔: " + speedTime + "ms");
        return speedTime;
    }

    public void recordStart() {
        recorderInit();
    }

    /**
     * Does nothing while recording or paused; mRecordStarted holds whether the recorder's init
     * succeeded, and the listener is told the result.
     */
    public void recorderInit() {
        TGLog.d(getTag(), "[recordStart] VideoFileRecorder mRecordStarted:" + mRecordStarted + " isVideoPause:" + isVideoPause);
        if (!mRecordStarted && !isVideoPause) {
            mRecordStarted = VideoFileRecorder.getInstance().init(nCodeId);
            recordDuration = 0;
            recordIFrame = false;
            if (screencapListener != null) {
                screencapListener.recordStart(mRecordStarted);
            }
        }

    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    /**
     * Resets playback like stop but keeps the video thread alive and clears pause. lastSortNo is
     * set to -1, so a later sort number 0 counts as consecutive in the nextFrames compensation.
     */
    public void clear() {
        isVideoPause = false;
        videoQueue.clear();

        lastStarterUtcTimestamp = 0;
        TGLog.d(getTag(), " videoSyncThread" + "  clear");
        if (videoHandler != null) {
            videoHandler.removeCallbacksAndMessages(null);
        }
        if (playListener != null & isVideoStart) {
            playListener.onMediaPlayChanged(false);
        }
        lastVideoFrameTimestamp = 0;
        isStart = false;
        lastSortNo = -1;
        isVideoStart = false;
        hasKeyFrame = false;
        isFastForward = false;
        sentToDecoderTime = 0;
        cacheAudioTimestamp = 0;
        resetAvSyncState();
        TGLog.i(getTag(), " videoSyncThread" + "  clear");
    }

    /**
     * Used by recording to decide which frame may start a small-frame group and which frame starts
     * the writer.
     */
    public abstract boolean isIFrame(AVFrames avFrames);

    public void setFrameBufferMin(int num) {
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }


    /**
     * Example: gaps of 0 and 300 are within range, while -1 and 301 count as a discontinuity.
     */
    public boolean isPassTimestampThreshold(long behindSecond) {
        return (behindSecond < 0) || (behindSecond > TIMESTAMP_MAX);
    }

    /**
     * Tag used by all regular log lines; subclasses can override it.
     */
    public String getTag() {
        return TAG;
    }

    /**
     * 控制解码渲染
     */

    public abstract void videoSync(AVFrames avFrames);

    /**
     * Sets defaultTs from the gap to the next queued frame and clears hasKeyFrame on
     * discontinuities. It runs only on the video thread before rendering.
     */
    final void nextFrames(AVFrames avFrames) {
        long behindSecond = 0;  //当前时间戳与下一个时间戳差
        if (!videoQueue.isEmpty()) {
            AVFrames peek = videoQueue.peek();
            logVideoSyncTrace("nextFrames:start", avFrames,
                    "peek=" + buildFrameDebugInfo(peek));
            boolean isOrder = false;
            long nextTimestamp = 0; //下一帧时间戳
            if (peek != null) {    //队列查看下一帧
                isKeyFrameContinuous = false;
                nextTimestamp = peek.getTimestamp();
                // At a file switch, as detected by VideoSyncBoundaryHelper, rendering waits for a
                // key frame, the delay base is zeroed and compensation is skipped.
                if (VideoSyncBoundaryHelper.isFileSwitchBoundary(avFrames, peek)) {
                    hasKeyFrame = false;
                    defaultTs = 0;
                    long behind = nextTimestamp - avFrames.getTimestamp();
                    logVideoSyncTrace("nextFrames:fileSwitchReset", avFrames,
                            "peekTs=" + nextTimestamp
                                    + ", nextSortNo=" + peek.getSortNo()
                                    + ", diffMs=" + behind);
                    if (playListener != null && isDevice()) {
                        playListener.onMediaPlayFirstTimestamp(peek.getTimes());
                    }
                    return;
                }
                // Frames without a sort number are checked by timestamp; a jump outside 0 to 300
                // ms resets rendering, except for cloud timelapse, which only logs it.
                if (avFrames.getSortNo() == 0) {
                    behindSecond = nextTimestamp - avFrames.getTimestamp();
                    if (isPassTimestampThreshold(behindSecond) && !isCloudTimelapse(avFrames)) {
                        hasKeyFrame = false;
                        logVideoSyncTrace("nextFrames:boundaryReset", avFrames,
                                "peekTs=" + nextTimestamp + ", diffMs=" + behindSecond);
                        if (playListener != null && isDevice()) {
                            playListener.onMediaPlayFirstTimestamp(peek.getTimes());
                        }
                    } else if (isPassTimestampThreshold(behindSecond)){
                        logVideoSyncTrace("nextFrames:boundaryKeepForCloudTimelapse", avFrames,
                                "peekTs=" + nextTimestamp + ", diffMs=" + behindSecond);
                    }

                } else if (avFrames.getSortNo() != 0xFFFFFF && peek.getSortNo() != 1) {
                    if (peek.getSortNo() - avFrames.getSortNo() > 1) {
                        hasKeyFrame = false;//与findKeyFrame配合
                        logVideoSyncTrace("nextFrames:sortNoReset", avFrames,
                                "peekSortNo=" + peek.getSortNo()
                                        + ", diffSortNo=" + (peek.getSortNo() - avFrames.getSortNo()));
                        if (playListener != null && isDevice()) {
                            playListener.onMediaPlayFirstTimestamp(peek.getTimes());
                        }
                    } else {
                        if (peek.isKeyFrame() && avFrames.isKeyFrame()) {
                            isKeyFrameContinuous = true;
                        }
                        logVideoSyncTrace("nextFrames:ordered", avFrames,
                                "peekSortNo=" + peek.getSortNo() + ", keyFrameContinuous=" + isKeyFrameContinuous);
                        isOrder = true;
                    }
                }
            }
            // Cloud play outside timelapse starts from a 300 ms base, which the gap check below
            // can still replace.
            boolean cloudTimelapse = isCloudTimelapse(avFrames);
            if (playType == MEDIA_PLAY_TYPE_CLOUD && !cloudTimelapse) {
                defaultTs = TIMESTAMP_MAX;
                logVideoSyncTrace("nextFrames:cloudDefaultTs", avFrames, null);
            } else if (playType == MEDIA_PLAY_TYPE_CLOUD) {
                logVideoSyncTrace("nextFrames:cloudTimelapseKeepDiff", avFrames, null);
            }
            long avTimestamp = avFrames.getTimestamp();  //当前帧时间戳
            long behindSedondAll = nextTimestamp - avTimestamp;  //间隔时长  每一帧取下一帧计算下一个播放时长
            // In cloud timelapse, a switch from a negative to a positive starter UTC value uses a
            // 300 ms base and skips the rest.
            if (shouldClampCloudTimelapseStarterUtcTransition(avFrames, peek)) {
                defaultTs = TIMESTAMP_MAX;
                logVideoSyncTrace("nextFrames:starterUtcTransitionClamp", avFrames,
                        "peekTs=" + nextTimestamp
                                + ", diffMs=" + behindSedondAll
                                + ", currentStarterUtc=" + avFrames.starterUtcTimestamp
                                + ", nextStarterUtc=" + (peek == null ? -1 : peek.starterUtcTimestamp)
                                + ", clampMs=" + TIMESTAMP_MAX);
                return;
            }
            logVideoSyncTrace("nextFrames:diff", avFrames,
                    "peekTs=" + nextTimestamp
                            + ", diffMs=" + behindSedondAll
                            + ", isOrder=" + isOrder
                            + ", passThreshold=" + isPassTimestampThreshold(behindSedondAll));
            // Example for live play: current 1000 and next 1080 give defaultTs 80. For SD-card
            // play only ordered frames or timelapse set the gap.
            if ((cloudTimelapse&&behindSedondAll>0)||isOrder || (!isPassTimestampThreshold(behindSedondAll) && playType != MEDIA_PLAY_TYPE_SDCARD)) {
                defaultTs = behindSedondAll;
                TGLog.d(getTag(), "[nextFrames][isPassTimestampThreshold] diffMs,defaultTs：" + defaultTs + " ts: " + nextTimestamp + " avTs: " + avTimestamp);
                logVideoSyncTrace("nextFrames:setDefaultTs", avFrames,
                        "peekTs=" + nextTimestamp
                                + ", diffMs=" + behindSedondAll
                                + ", isOrder=" + isOrder
                                + ", cloudTimelapse=" + cloudTimelapse);
            }

            // Example: with the last delay at 100, a gap of 1500 is above both 200 and 1000, so
            // defaultTs drops to 0.
            if (lastvideoTimedifference > 0 && avFrames.syncTimeDetected) {
                TGLog.d(getTag(), "[nextFrames] diffMs,defaultTs：" + defaultTs + " lastvideoTimedifference: " + lastvideoTimedifference);
                if (defaultTs > lastvideoTimedifference * 2 && defaultTs > 1000) {
                    //大于假设回放落后视频源位置
                    defaultTs = 0;
                    logVideoSyncTrace("nextFrames:syncTimeClampZero", avFrames,
                            "lastvideoTimedifference=" + lastvideoTimedifference);
                }
            }

        }
        else {
            logVideoSyncTrace("nextFrames:queueEmpty", avFrames, null);
        }


        //补偿线程休眠解码时间
        if (avFrames.getSortNo() - lastSortNo == 1 && speed == 1 && lastTimestamp != 0) {  //保证帧号连续，按速度1播放
            long adjustVideoTime = avFrames.getTimestamp() - lastTimestamp;   //时间差为视频发送间隔时间
            long adjustSendTime = System.currentTimeMillis() - sentToDecoderTime;   //解码耗时
            long adjustSleepTime = adjustVideoTime - adjustSendTime;  //本次休眠时长
            //1.出现一帧没有播放帧，文件读取不及时，当下一帧到来时会出现解码耗时以及视频帧时间戳差很大情况
            if (avFrames.syncTimeDetected && adjustVideoTime > lastAdjustSleepTime * 2) {
                logVideoSyncTrace("nextFrames:adjustSkip", avFrames,
                        "adjustVideoTime=" + adjustVideoTime
                                + ", lastAdjustSleepTime=" + lastAdjustSleepTime);
                return;
            }

            lastAdjustSleepTime = adjustSleepTime;
            if (adjustSleepTime > 150) {    //  补偿时间大于150毫秒
                adjustSleepTime = adjustSleepTime - 120;
                TGLog.d(getTag(), "[nextFrames] adjustVideoTime: " + adjustVideoTime + " adjustSleepTime: " + adjustSleepTime);
                if (adjustSleepTime > 1000) {
                    TGLog.e(getTag(), "[910001]视频帧间隔较长，" + adjustSleepTime + "s，请检查视频流时间戳，参考值：80-120ms");
                    if (onMessageCode != null) {
                        onMessageCode.accept(MessageCode.WARNING_910001);
                    }
                }
                TGLog.d(getTag(), "[nextFrames] videoTimedifference: " + defaultTs + " adjustSleepTime: " + adjustSleepTime);
                logVideoSyncTrace("nextFrames:adjustLarge", avFrames,
                        "adjustVideoTime=" + adjustVideoTime
                                + ", adjustSendTime=" + adjustSendTime
                                + ", adjustSleepTime=" + adjustSleepTime);
            }
        }
    }

    /**
     * Odd values drop by one, for example 7 gives 6 and -3 gives -4.
     */
    public int toEvenNumber ( int number){
        if (number % 2 == 0) {
            return number;

        } else {
            return number - 1;
        }
    }

    /**
     * True only in cloud timelapse when the current frame's starter UTC is negative and the next
     * frame's is positive.
     */
    private boolean shouldClampCloudTimelapseStarterUtcTransition(AVFrames currentFrame, AVFrames nextFrame){
        if(isCloudTimelapse(currentFrame) && nextFrame!=null && currentFrame.starterUtcTimestamp<0 && nextFrame.starterUtcTimestamp>0){
            return true;
        }
        return false;
    }

    public StutterStats getStutterStats () {
        return stutterDetector.getCurrentStats();
    }

    public void setOnStutterSnapshotListener (Consumer < StutterStats > callback) {
        stutterDetector.onSnapshotCallback = callback;
    }

    public void setPlayType (int playType) {
        this.playType = playType;
        TGLog.i(getTag(), "[setPlayType] playType: " + playType);
    }

    /**
     * Groups small frames first, then writes only while recording and only from the first I-frame
     * on; duration grows by the gap to the last rendered frame's timestamp.
     */
    public void recordFile (AVFrames avFrames) {
        AVFrames build = recordIFrameBuild(avFrames);
        if (build != null) {

            if (onRecordFile != null) {
                onRecordFile.accept(build);
            }
            //录像中
            if (mRecordStarted) {
                if (!recordIFrame && isIFrame(build)) {
                    recordIFrame = true;
                    VideoFileRecorder.getInstance().start();
                }
                if (recordIFrame) {
                    VideoFileRecorder.getInstance().writeVideo(build);
                    recordDuration += build.getTimestamp() - lastTimestamp;

                    if (screencapListener != null) {
                        screencapListener.recordingUpdate(recordDuration);
                    }
                }
            }
        }
    }

    public void setOnScreencapListener (OnScreencapListener onScreencapListener){
        this.screencapListener = onScreencapListener;
    }

    /**
     * The recorder is closed with the accumulated duration; the state is reset before the listener
     * hears the result.
     */
    public void recordEnd (Context context) {
        boolean recodeResult = VideoFileRecorder.getInstance().end(recordDuration, true);
        mRecordStarted = false;
        recordDuration = 0;
        if (screencapListener != null) {
            screencapListener.recordEnd(recodeResult);
        }
    }


    /**
     * Groups frames for recording. A key frame under 200 bytes starts a group, and further frames
     * under 200 bytes join it. The first frame of 200 bytes or more closes the group: it receives all
     * the data in order and takes the first buffered frame's timestamp and flags.
     */
    private AVFrames recordIFrameBuild (AVFrames avFrames){
        ByteBuffer buffer;
        // Example: a 50-byte key frame and a 30-byte frame are held; a 500-byte frame then returns
        // 580 bytes with the key frame's timestamp and flags.
        if (videoIFrames.isEmpty() && isIFrame(avFrames) && avFrames.getData().length < 200) {
            videoIFrames.add(avFrames);
            return null;
        } else if (!videoIFrames.isEmpty() && avFrames.getData().length < 200) {
            videoIFrames.add(avFrames);
            return null;
        } else if (!videoIFrames.isEmpty() && avFrames.getData().length >= 200) {
            // The buffer is reallocated for each frame so the bytes stay in arrival order; only
            // the first frame's timestamp and flags are copied.
            byte[] data = new byte[0];
            videoIFrames.add(avFrames);
            for (AVFrames frame : videoIFrames) {
                buffer = ByteBuffer.allocate(data.length + frame.getData().length);
                if (data.length > 0) {
                    buffer.put(data);
                } else {
                    avFrames.setTimestamp(frame.getTimestamp());
                    avFrames.setFlags(frame.getFlags());
                }
                buffer.put(frame.getData());
                data = buffer.array();
            }
            avFrames.setData(data);
            videoIFrames.clear();
            return avFrames;
        } else {
            // A frame of 200 bytes or more with nothing pending, or a small non-I-frame with
            // nothing pending, passes through unchanged.
            return avFrames;
        }
    }

    public void setFormatChangedListener (OnMediaFormatChangedListener formatChangedListener){
        this.formatChangedListener = formatChangedListener;
    }

    public void setOnMediaScaleChangedListener (OnMediaScaleChangedListener onMediaScaleChangedListener){
        this.onMediaScaleChangedListener = onMediaScaleChangedListener;
    }

    public int getAlignWidth () {
        return alignWidth;
    }

    public int getAlignHight () {
        return alignHight;
    }

    /**
     * Number of frames queued and not yet polled by the run loop.
     */
    public int getVideoBufferSize () {
        return videoQueue.size();
    }
}
