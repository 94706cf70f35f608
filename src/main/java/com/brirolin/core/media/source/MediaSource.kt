/*
 * Fans out media frames and extended data to registered consumers, keeping one observer set and
 * one lock for each of the three streams. Producers call the notify methods, and each delivery
 * runs synchronously on the caller's thread. The first video delivery also fires a single
 * first-frame observer. The class also stores a produce flag, a playback speed, a message-code
 * listener and a source-status listener for subclasses and callers to read. It starts or stops
 * nothing by itself.
 */
package com.brirolin.core.media.source

import androidx.core.util.Consumer
import com.brirolin.base.toolkit.address
import com.brirolin.base.toolkit.functions.Observer
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.iot.core.data.statistics.MessageCode
import com.tg.appcommon.android.TGLog

open class MediaSource{
    companion object{
        const val TAG = "_MediaSource_"
    }

    open fun playType(): Int {
        return 0
    }

    // Observers for video frames, audio frames and extended data
    private val videoFrameObservers = HashSet<Consumer<MediaFrame>>()
    /**
     * Hash sets hold each listener once by equals. The observe methods also check contains, which
     * only decides which log line is written.
     */
    private val audioFrameObservers = HashSet<Consumer<MediaFrame>>()
    private val extendedDataObservers = HashSet<Consumer<ExtendedData>>()


    // Declare a boolean variable to store the outputAudio state
    @Deprecated(message ="video and audio will be enable together, and NOT support separate control anymore, use\"produceEnabled\" instead",
        level = DeprecationLevel.WARNING)
    var audioEnabled = false
    // Declare a boolean variable to store the outputVideo state
    @Deprecated(message ="video and audio will be enable together, and NOT support separate control anymore, use\"produceEnabled\" instead",
        level =  DeprecationLevel.WARNING)
    var videoEnabled = false

    /**
     * Written by enableProduce and read by isProducingEnabled and isVideoProduceEnabled. None of
     * the notify methods here read it, so frames are delivered whatever its value.
     */
    var produceEnabled = false


    private var firstFrameObserver: Observer? = null

    /**
     * Shares its storage with observeFirstFrameReceived, so setting either replaces the observer
     * set by the other.
     */
    var onFirstFrameDataReceived: Observer?
    get() = firstFrameObserver
    set(value) {
        firstFrameObserver = value
    }

    /**
     * A single slot that observeSourceObtainStatus overwrites. Each new consumer replaces the
     * previous one, and null clears it.
     */
    var sourceObtainStatusListener: Consumer<Ret>? = null
    private var messageCodeListener: Consumer<MessageCode>? = null

    /**
     * Backed by the same field that dispatchMessageCode reads, so a change takes effect on the
     * next dispatch.
     */
    var onMessageCode: Consumer<MessageCode>?
        get() = messageCodeListener
        set(value) {
            messageCodeListener = value
        }
    var deviceId = ""

    /**
     * Each stream has its own monitor, so a long video delivery blocks only video registration,
     * not audio or extended data.
     */
    private val videoLock = Any()
    private val audioLock = Any()
    private val extendedDataLock = Any()

    /**
     * Stays true until the first notifyVideoFrame finishes. It is public, so setting it back to
     * true arms the first-frame observer again.
     */
    var firstReceived = true
    var internalSpeed = Speed.x1

    /**
     * Computed once during construction and used as the log prefix, so every line from one
     * instance carries the same identity.
     */
    @Suppress("LeakingThis")
    private val instanceAddress: String = address(this)
    val instanceIdentity:String
        get() = instanceAddress

    // Forwards message codes to the current onMessageCode listener
    @JvmField
    val messageCodeDispatcher: Consumer<MessageCode> = Consumer { dispatchMessageCode(it) }

    fun currentSpeed(): Speed {
        return internalSpeed
    }
    /**
     * Reads the listener at call time, so messageCodeDispatcher, handed out once, still reaches a
     * listener set later. With no listener, the call does nothing.
     */
    fun dispatchMessageCode(messageCode: MessageCode){
        messageCodeListener?.accept(messageCode)
    }

    @get:Deprecated("Video and audio are no longer controlled separately; " +
            "Use 'isProducingEnabled()' instead.", ReplaceWith("isProducingEnabled()"))
    /**
     * Returns audioEnabled, which only enableAudioProduce writes, so enableProduce does not change
     * it.
     */
    val isAudioProduceEnabled: Boolean
        get() = this.audioEnabled

    /**
     * Reads produceEnabled, the same value as isProducingEnabled.
     */
    @get:Deprecated("Use 'isProducingEnabled()' instead", ReplaceWith("isProducingEnabled()"))
    val isVideoProduceEnabled: Boolean
        get() = this.produceEnabled

    val isProducingEnabled: Boolean
        get() = this.produceEnabled

    fun notifyAudioFrame(avFrames: MediaFrame){
        // Consumers run while the lock is held. Delivery walks a copy of the set, so a consumer that
        // observes or unobserves audio from inside accept does not disturb the current pass.
        synchronized(audioLock) {
            audioFrameObservers.toList().forEach { l ->
                l.accept(avFrames)
            }
        }
    }
    fun notifyVideoFrame(avFrames: MediaFrame) {
        synchronized(videoLock) {
            // Walks the live set under the lock. A consumer must not observe or unobserve video
            // from inside accept, because the monitor is reentrant and a change mid-pass makes the
            // HashSet iterator throw ConcurrentModificationException.
            videoFrameObservers.forEach {
                it.accept(avFrames)
            }
        }
        // Runs after the consumers and outside the lock. For example, the first call delivers the
        // frame and then fires the observer, while the second call only delivers.
        if (firstReceived) {
            firstFrameObserver?.onChanged()
        }
        // Cleared even when no observer is set, so an observer attached after the first frame
        // never fires unless firstReceived is reset.
        firstReceived = false
    }
    fun notifyExtendedData(extendedData: ExtendedData){
        synchronized(extendedDataLock){
            // Same rule as video: the live set is walked, so consumers must not change
            // extended-data observers from inside accept.
            extendedDataObservers.forEach {
                it.accept(extendedData)
            }
        }
    }

    fun observeAudioFrame(listener: Consumer<MediaFrame>) {
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][observeAudioFrame] l = $listener"
        )
        synchronized(audioLock) {
            if (!audioFrameObservers.contains(listener)){
                audioFrameObservers.add(listener)
                TGLog.i(TAG, "[$instanceAddress][$deviceId][observeAudioFrame]   |___ Added.")
            }else{
                TGLog.i(TAG, "[$instanceAddress][$deviceId][observeAudioFrame]   |___ Add Before.")
            }
        }
    }
    fun unObserveAudioFrame(listener: Consumer<MediaFrame>) {
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][unObserveAudioFrame] l = $listener"
        )
        synchronized(audioLock) {
            if (audioFrameObservers.contains(listener)) {
                audioFrameObservers.remove(listener)
                TGLog.i(
                    TAG,
                    "[$instanceAddress][$deviceId][unObserveAudioFrame]   |___ Removed."
                )
            } else {
                TGLog.i(
                    TAG,
                    "[$instanceAddress][$deviceId][unObserveAudioFrame]   |___ Not Found."
                )
            }
        }
    }

    fun observeVideoFrame(listener: Consumer<MediaFrame>) {
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][observeVideoFrame] l = $listener"
        )
        // Unlike audio, video registration logs only the request, not whether the listener was
        // added.
        synchronized(videoLock) {
            if (!videoFrameObservers.contains(listener)) {
                videoFrameObservers.add(listener)
            }
        }
    }
    fun unObserveVideoFrame(listener: Consumer<MediaFrame>) {
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][unObserveVideoFrame] l = $listener"
        )
        synchronized(videoLock) {
            // A missing listener is ignored silently.
            if (videoFrameObservers.contains(listener)) {
                videoFrameObservers.remove(listener)
                TGLog.i(TAG, "[$instanceAddress][$deviceId][unObserveVideoFrame] removed: $listener")
            }
        }
    }

    fun observeExtendedData(listener: Consumer<ExtendedData>){
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][observeExtendedData] l = $listener"
        )
        synchronized(extendedDataLock){
            if (!extendedDataObservers.contains(listener)){
                extendedDataObservers.add(listener)
                TGLog.i(TAG, "[$instanceAddress][$deviceId][observeExtendedData]   |___ Added.")
            }else{
                TGLog.i(TAG, "[$instanceAddress][$deviceId][observeExtendedData]   |___ Add Before.")
            }
        }
    }
    fun unObserveExtendedData(listener: Consumer<ExtendedData>){
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][unObserveExtendedData] l = $listener"
        )
        synchronized(extendedDataLock) {
            if (extendedDataObservers.contains(listener)) {
                extendedDataObservers.remove(listener)
                TGLog.i(
                    TAG,
                    "[$instanceAddress][$deviceId][unObserveExtendedData]   |___ Removed."
                )
            } else {
                TGLog.i(
                    TAG,
                    "[$instanceAddress][$deviceId][unObserveExtendedData]   |___ Not Found."
                )
            }
        }
    }
    /**
     * Replaces any earlier observer, and null clears it. firstReceived is left as it is, so the
     * new observer fires only if no video frame has been delivered yet.
     */
    fun observeFirstFrameReceived(observer: Observer?) {
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][observeFirstFrameReceived] observer = $observer"
        )
        this.firstFrameObserver = observer
    }

    @Suppress("UNUSED")
    fun observeSourceObtainStatus(consumer: Consumer<Ret>?){
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][observeSourceObtainStatus] consumer = $consumer"
        )
        this.sourceObtainStatusListener = consumer
    }

    /**
     * Only stores the flag and logs it. It is open so subclasses can act on the change.
     */
    open fun enableProduce(enable: Boolean){
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][enableProduce] $enable"
        )
        this.produceEnabled = enable
    }

    @Deprecated(
        message = "Video and audio are no longer controlled separately;. Use 'enableProduce' instead",
        replaceWith = ReplaceWith("enableProduce(Boolean)")
    )
    /**
     * Goes through enableProduce, so a subclass override of enableProduce also runs.
     */
    open fun enableVideoProduce(enable: Boolean){
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][enableVideoProduce] enable = $enable"
        )
        enableProduce(enable)
    }

    @Deprecated(
        message = "Video and audio are no longer controlled separately; " +
                "[ Please REMOVE it ]")
    /**
     * Sets only audioEnabled and leaves produceEnabled unchanged.
     */
    open fun enableAudioProduce(enable: Boolean) {
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][enableAudioProduce] enable = $enable"
        )
        this.audioEnabled = enable
    }

    /**
     * Only records the value that currentSpeed returns. No frame is sent to observers here.
     */
    open fun setSpeed(speed: Speed){
        TGLog.i(
            TAG,
            "[$instanceAddress][$deviceId][setSpeed] $speed"
        )
        internalSpeed = speed
    }
}
