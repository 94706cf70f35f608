/*
 * Carries camera diagnostic events from producers to listeners through one process-wide hub. Both
 * broadcast and enqueue go through dispatch, which builds a timestamped Event, logs it and hands
 * it synchronously to each subscribed Consumer on the caller's thread. Only enqueue also keeps the
 * event in a cache, which subscribe replays to each newly added listener so late subscribers still
 * see it, until clear empties the cache. Both lists are copy-on-write, so a loop over them uses a
 * snapshot while other threads add or remove entries. Exceptions inside the public methods are
 * caught and logged rather than passed to callers.
 */
package com.brirolin.core.camera.base.tookit

import androidx.core.util.Consumer
import com.tg.appcommon.android.TGLog
import java.util.concurrent.CopyOnWriteArrayList

object ConsoleEvents {

    /**
     * Only a label carried on each Event; dispatch sends every level alike and filters nothing by
     * it.
     */
    enum class Level {
        DEBUG,
        NOTICE,
        INFO
    }

    /**
     * Holds, in arrival order, every event passed to enqueue until clear is called; subscribe
     * reads it for replay.
     */
    private val pendingEvents = CopyOnWriteArrayList<Event>()
    /**
     * subscribe checks membership by equality before adding, so the same listener appears at most
     * once.
     */
    private val listeners = CopyOnWriteArrayList<Consumer<Event>>()

    /**
     * The cache flag is the only difference between broadcast (false) and enqueue (true). The
     * event's time is taken here, when the Event is built, not when a listener receives it.
     */
    private fun dispatch(cache: Boolean, level: Level, deviceId: String, name: String, detail: String = "") {
        try {
            val event = Event(level, deviceId, name, detail)
            TGLog.i("ConsoleEvents_", "[accept] $event")
            // Caching happens before any listener runs, so a listener that throws cannot keep the
            // event out of the replay cache.
            if (cache) pendingEvents.add(event)
            try {
                if (listeners.size >= 1) {
                    listeners.forEach {
                        it.accept(event)
                    }
                }
            } catch (e: Throwable) {
                // The try wraps the whole loop, so once one listener throws, the listeners after
                // it do not get this event.
                TGLog.i("ConsoleEvents_", "[notify] ERROR: $e")
            }
        } catch (e: Throwable) {
            TGLog.i("ConsoleEvents_", "[accept] ERROR: $e")
        }
    }

    @JvmStatic
    fun subscribe(listener: Consumer<Event>) {
        try {
            TGLog.i("ConsoleEvents_", "[subscribe] $listener")
            // A listener that is already subscribed is ignored entirely and does not get the
            // cached events a second time.
            if (!listeners.contains(listener)) {
                // The listener is added before the replay, so an event dispatched on another
                // thread meanwhile may reach it live before the replay ends.
                listeners.add(listener)
                // replay cached events to the new listener only
                if (pendingEvents.isNotEmpty()) {
                    pendingEvents.forEach {
                        // The try is per event, so if the listener throws, replay continues with
                        // the next one.
                        try {
                            listener.accept(it)
                        } catch (e: Throwable) {
                            TGLog.i("ConsoleEvents_", "[notify] ERROR: $e")
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            TGLog.i("ConsoleEvents_", "[subscribe] e: $e")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun broadcast(level: Level, deviceId: String, name: String, detail: String = "") {
        dispatch(false, level, deviceId, name, detail)
    }

    /**
     * For example, enqueue(Level.INFO, "dev1", EVENT_START_CONNECT) caches Event(INFO, "dev1",
     * "connect", "", now) and also delivers it to current listeners.
     */
    @JvmStatic
    @JvmOverloads
    fun enqueue(level: Level, deviceId: String, name: String, detail: String = "") {
        dispatch(true, level, deviceId, name, detail)
    }

    @JvmStatic
    fun unsubscribe(listener: Consumer<Event>) {
        try {
            TGLog.i("ConsoleEvents_", "[unsubscribe] $listener")
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        } catch (e: Throwable) {
            TGLog.i("ConsoleEvents_", "[subscribe] e: $e")
        }
    }

    @JvmStatic
    fun clear() {
        try {
            pendingEvents.clear()
        } catch (e: Throwable) {
            TGLog.i("ConsoleEvents_", "[clearCache] ERROR: $e")
        }
    }

    /**
     * As a data class its equality covers every field, including time, so two otherwise identical
     * events differ if created in different milliseconds.
     */
    data class Event(val level: Level, val deviceId: String, val name: String, val detail: String = "", val time: Long = System.currentTimeMillis())

    /**
     * Names that callers pass to broadcast or enqueue; dispatch accepts any string and never
     * checks it against these.
     */
    const val EVENT_INSTRUCTION_SENT = "instruction-sent"
    const val EVENT_INSTRUCTION_REC = "instruction-received"
    const val EVENT_VIDEO_TRAFFIC_STATISTICS = "video-traffic-statistics"
    const val EVENT_DEVICE_ATTRIBUTES = "device-attrs"
    const val EVENT_START_CONNECT = "connect"
    const val EVENT_CONNECT_STATUS_START = "connect-status-start"
    const val EVENT_CONNECT_STATUS_SUCCESS = "connect-status-success"
    const val EVENT_CONNECT_STATUS_SUCCESS_INFO = "connect-status-success-info"
    const val EVENT_CONNECT_STATUS_FAILED_INFO = "connect-status-failed-info"
    const val EVENT_CONNECT_STATUS_FAILED = "connect-status-failed"
    const val EVENT_CONNECT_STATUS_ING = "connect-status-ing"
    const val EVENT_CONNECT_STATUS_DISCONNECTED = "connect-status-disconnected"
    const val EVENT_CONNECT_STATUS_OTHER = "connect-status-other"
    const val EVENT_START_MEDIA = "start-show"
    const val EVENT_PWD_ERROR = "pwd-error"
    const val EVENT_PWD_SENT = "pwd-sent"
    const val EVENT_PWD_PASS = "pwd-pass"
    const val EVENT_VIDEO_CODEC_TYPE = "video-codec_type"
    const val EVENT_VIDEO_BUFFERING_INIT = "video-buffering-init"
    const val EVENT_VIDEO_BUFFERING_FINISH = "video-buffering-finished"
    const val EVENT_VIDEO_DECODER_CREATE = "video-decoder-create"
    const val EVENT_VIDEO_INITIAL_KEY_FRAME = "video-initial-frame"
    const val EVENT_VIDEO_INITIAL_UTC_FRAME = "video-initial-utc-frame"
    const val EVENT_VIDEO_DROPPED = "video-frame-dropped"
    const val EVENT_VIDEO_RENDER_QUEUE_EMPTY = "video-render-queue-empty"
    const val EVENT_AUDIO_INITIAL_FRAME = "audio-initial-frame"
    const val EVENT_RENDER_STUTTER_SNAPSHOT = "media-player-stutter-snapshot"
    const val EVENT_VIDEO_SIZE_CHANGED = "video-size-changed"
    const val EVENT_VIDEO_AVG_FPS = "video-avg-fps"
    const val EVENT_VIDEO_AVG_BITRATE = "video-avg-bitrate"
    const val EVENT_AUDIO_AVG_FPS = "audio-avg-fps"
    const val EVENT_AUDIO_DATA_DROPPED = "audio_data_dropped"
    const val EVENT_AUDIO_DATA_ERROR = "audio_data_error"
    const val EVENT_QUERY_DEVICE_FEATURE = "query-device-feature"
    const val EVENT_QUERY_DEVICE_SETTING = "query-device-setting"
    const val EVENT_CORE_CONNECT_SUCCESS = "core-connect-success"
    const val EVENT_CONNECT_SESSION_ID = "framework-connect-session-id"
    const val EVENT_AUDIO_FRAME_INTERNAL_ERROR = "audio-frame-interval-error"
    const val EVENT_VIDEO_FRAME_INTERNAL_ERROR = "video-frame-interval-error"
    const val EVENT_OSS_CDN_DOWNLOAD = "oss-cdn-download"
    const val EVENT_OSS_TOKEN_INFO = "oss-token-info"
    const val CLOUD_VIDEO_DECODE_ERROR = "cloud_video_decode_error"
    const val EVENT_LISTEN_ON_WAKE_UP_SERVER = "wake-by-server-and-listen"
    const val EVENT_WAKE_UP_BY_SERVER_START = "wake-by-server-start"
    const val EVENT_WAKE_UP_BY_SERVER_SENT = "wake-by-server-command-sent"
    const val EVENT_WAKE_UP_BY_SERVER_TIMEOUT = "wake-by-server-command-timeout"
    const val EVENT_WAKE_UP_BY_SERVER_SUCCESS = "wake-by-server-command-success"
    const val EVENT_TALK_BACK_START = "talk-back-start"
    const val EVENT_CLOUD_FILE_DOWNLOAD_START = "cloud-file-download-start"
    const val EVENT_CLOUD_FILE_DOWNLOAD_NOT_FOUND = "cloud-file-download-not-found"
    const val EVENT_CLOUD_FILE_DOWNLOAD_ERROR = "cloud-file-download-error"
    const val EVENT_CLOUD_FILE_DOWNLOAD_SUCCESS = "cloud-file-download-success"
    const val EVENT_P2P_SERVER_LOGGING = "p2p_server_logging"
    const val EVENT_WEBRTC_CONNECT_STEP = "webrtc_connect_step"
}
