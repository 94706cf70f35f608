/*
 * Couples a camera frame source, a video encoder and an on-screen TextureView preview. Each
 * captured frame passes through a processor chain (I420, rotation, crop, scale, then any custom
 * processors). The first processed frame after start() sizes and starts the encoder, and every
 * later frame is enqueued to it. Encoded frames come back through the encode observer, which
 * reports to captureObserver, feeds SimpleVideoPlayer for the preview and resizes and rotates the
 * preview once. The started and encoderStarted flags are shared between the frame callback and
 * start/stop/resetVideoEncoder, and encoderLock serialises encoder start, enqueue and stop.
 */
package com.brirolin.ai.iot.core.media.capture.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.video.play.SimpleVideoPlayer
import com.brirolin.ai.iot.core.media.capture.video.processor.CropProcessor
import com.brirolin.ai.iot.core.media.capture.video.processor.I420Processor
import com.brirolin.ai.iot.core.media.capture.video.processor.ImageProcessor
import com.brirolin.ai.iot.core.media.capture.video.processor.RotationProcessor
import com.brirolin.ai.iot.core.media.capture.video.processor.ScaleProcessor
import java.util.LinkedList
import kotlin.math.min

class VideoCapture(
    val activityContext: Context,
    val videoStreamCapture: VideoStreamCapture,
    val videoStreamEncoder: VideoStreamEncoder
) {
    /**
     * DEFAULT follows the display's current rotation when the preview is transformed; the other
     * values force a fixed clockwise angle.
     */
    enum class PreviewRotation {
        CW_0, CW_90, CW_180, CW_270, DEFAULT
    }

    private val textureView: TextureView
    var captureObserver: CaptureObserver? = null
    private var videoCaptureConfigure: VideoCaptureConfigure? = null
    /**
     * Built lazily on the first frame after start() and rebuilt when the frame rotation changes;
     * start() clears it so a new configure takes effect.
     */
    private val imageProcessors = LinkedList<ImageProcessor>()
    /**
     * Appended after the built-in processors, so they see cropped and scaled frames; edits made
     * here apply only when the chain is next rebuilt.
     */
    val customImageProcessors = LinkedList<ImageProcessor>()

    /**
     * Frames and encoder start are ignored while this is false; stop() clears it before stopping
     * capture so in-flight frames are dropped.
     */
    private var started = false
    /**
     * True once startEncode has run for the current session; stop() and resetVideoEncoder() clear
     * it so the next frame starts the encoder again.
     */
    private var encoderStarted = false
    /**
     * Makes onInitialFramePrepared fire once per session; capture stop, capture error and stop()
     * re-arm it.
     */
    private var initialFramePrepared = false
    /**
     * Last rotation reported with a frame, compared with each new frame's rotation to detect a
     * change.
     */
    private var rotation = 0

    var mirrorOnFront: Boolean = false
    var rotationOnPreview: PreviewRotation = PreviewRotation.DEFAULT
    /**
     * Cleared by a new surface and by start() so the next prepared frame lays out the preview
     * again.
     */
    private var previewTransformed = false

    private var videoPlayer: SimpleVideoPlayer? = null
    /**
     * Held around encoder start, enqueue and stop so none of them overlaps the others.
     */
    private val encoderLock = Any()

    init {
        MediaCaptureLogging.i(TAG, "[init] ......")
        MediaCaptureLogging.i(TAG, "[init]   |___ videoStreamCapture = $videoStreamCapture")
        MediaCaptureLogging.i(TAG, "[init]   |___ videoStreamEncoder = $videoStreamEncoder")

        // Listeners are installed before textureView is created; they only touch it later, from
        // callbacks.
        videoStreamCapture.setVideoCaptureListener(createVideoCaptureListener())
        videoStreamEncoder.setVideoEncodeObserver(createVideoEncodeObserver())

        textureView = TextureView(activityContext)
        textureView.surfaceTextureListener = createSurfaceTextureListener()
    }

    private fun createSurfaceTextureListener(): TextureView.SurfaceTextureListener {
        return object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                MediaCaptureLogging.i(TAG, "[SurfaceTextureStatus][onSurfaceTextureAvailable] $width x $height, surface = $surface")
                // The player is created once per surface, sized to the surface at that moment and
                // using the encoder's codec type.
                if (videoPlayer == null) {
                    videoPlayer = SimpleVideoPlayer(textureView, width, height, videoStreamEncoder.codecType())
                    videoPlayer?.start()
                }
                // A new surface has default layout, so the next prepared frame must transform it
                // again.
                previewTransformed = false
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                MediaCaptureLogging.i(TAG, "[SurfaceTextureStatus][onSurfaceTextureSizeChanged] $width x $height, surface = $surface")
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                MediaCaptureLogging.i(TAG, "[SurfaceTextureStatus][onSurfaceTextureDestroyed] surface = $surface")
                videoPlayer?.stop()
                videoPlayer = null
                // Nothing else releases this SurfaceTexture, so the TextureView does.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    // 将提供的视图放置到目标父视图中
    fun attachPreview(parentView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        // A second attach without detachPreview() throws instead of moving the view.
        if (textureView.parent != null) {
            throw IllegalStateException("textureView already attached before.")
        }
        parentView.addView(textureView, layoutParams)
        MediaCaptureLogging.i(TAG, "[attach] Done.")
    }

    // 创建摄像头捕获监听器
    private fun createVideoCaptureListener(): VideoCaptureListener {
        return object : VideoCaptureListener {
            override fun onCaptureStarted() {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureStarted]")
            }

            override fun onCaptureStopped() {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureStopped]")
                initialFramePrepared = false
            }

            override fun onCaptureError(code: Int, message: String) {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureError] $code, $message")
                initialFramePrepared = false
                captureObserver?.onError(code, message)
            }

            @Throws(InterruptedException::class)
            override fun onImageCaptured(image: CapturedImage, rotation: Int) {
                // 需要检查onImageCaptured是否需要立即停止
                if (!started) {
                    MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured] ignore frame, module been stopped.")
                    return
                }
                // Example: frames arriving at 0 then at 90 rebuild the chain with
                // RotationProcessor(90).
                val rotationChanged = this@VideoCapture.rotation != rotation
                this@VideoCapture.rotation = rotation
                // The chain is built on the first frame after start() and rebuilt when the
                // rotation changes, so the configure and customImageProcessors seen then stay in
                // use until the chain is rebuilt.
                if (imageProcessors.size < 1 || rotationChanged) {
                    imageProcessors.clear()
                    val c = videoCaptureConfigure
                    // Without a configure, crop and scale receive 0 x 0 as their target size.
                    val outputWidth = c?.width ?: 0
                    val outputHeight = c?.height ?: 0
                    imageProcessors.add(I420Processor())
                    imageProcessors.add(RotationProcessor(rotation))
                    imageProcessors.add(CropProcessor(outputWidth, outputHeight))
                    imageProcessors.add(ScaleProcessor(outputWidth, outputHeight))
                    if (customImageProcessors.isNotEmpty()) {
                        imageProcessors.addAll(customImageProcessors)
                    }
                }
                // Each processor receives the previous one's output, so order matters: conversion,
                // rotation, crop, scale, custom.
                var processedImage = image
                for (imageProcessor in imageProcessors) {
                    processedImage = imageProcessor.process(processedImage)
                }

                // Checked once without the lock to skip locking on every frame, then again inside
                // it because stop() may run in between.
                if (!encoderStarted) {
                    MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured][encoder-initialize] image = $image")
                    synchronized(encoderLock) {
                        if (!started) {
                            MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured][encoder-initialize]   |__ not launch, module stopped.")
                        } else if (!encoderStarted) {
                            videoCaptureConfigure?.apply {
                                // The encoder takes its size from the processed frame rather than
                                // the configure, so settings match what is enqueued.
                                val outputWidth = processedImage.width
                                val outputHeight = processedImage.height
                                val frameRate = this@VideoCapture.videoCaptureConfigure?.frameRate ?: 0
                                // Zero or negative values fall back to defaults, for example
                                // frameRate 0, bitrate 0, keyFrameIntervalSec 0 give 15 fps,
                                // 300000 bps and 2.
                                val outputFrameRate = if (frameRate <= 0) 15 else frameRate
                                val outputBitrate = if (bitrate > 0) bitrate else 300 * 1000
                                val keyFrameInterval = if (keyFrameIntervalSec > 0) keyFrameIntervalSec else 2
                                if (started) {
                                    val encodeSettings = VideoEncodeSettings(outputWidth, outputHeight, outputFrameRate, outputBitrate, keyFrameInterval)
                                    MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured][encoder-initialize]    |__ call start... (Thread = ${Thread.currentThread().name}).")
                                    try {
                                        videoStreamEncoder.startEncode(encodeSettings)
                                    } catch (throwable: Throwable) {
                                        MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured][encoder-initialize]    |__ encoder started ERROR: $throwable")
                                        captureObserver?.onError(-1, throwable.toString())
                                        // This return leaves onImageCaptured with encoderStarted
                                        // still false, so the frame is dropped and the next frame
                                        // tries to start the encoder again.
                                        return
                                    }
                                    MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured][encoder-initialize]    |__ started: $outputWidth x $outputHeight, frameRate = $outputFrameRate, bitrate = $outputBitrate, keyFrameInternal = $keyFrameInterval")
                                } else {
                                    MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured][encoder-initialize]    |__ module NOT started.")
                                }
                            }
                            // Set only while still started, so a stop() that cleared the flags
                            // does not leave encoderStarted true.
                            if (started) {
                                encoderStarted = true
                            }
                        } else {
                            MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured][encoder-initialize]    |__ not need to start, encoderStarted = $encoderStarted")
                        }
                    } // end synchronized
                }

                if (encoderStarted && started) {
                    // 继续判断encoderStarted和started状态，避免在离开停止方法时出现异常
                    synchronized(encoderLock) {
                        if (encoderStarted && started) {
                            // The processed buffer is enqueued, not the raw captured image.
                            videoStreamEncoder.enqueue(processedImage.buffer)
                        } else {
                            MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured] not enqueue, stopped (synchronized, encoderStarted = $encoderStarted, started = $started)")
                        }
                    }
                } else {
                    MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onImageCaptured] not enqueue, stopped (encoderStarted = $encoderStarted, started = $started)")
                }
            }
        }
    }

    private fun createVideoEncodeObserver(): VideoEncodeObserver {
        return object : VideoEncodeObserver {
            override fun onFramePrepared(frame: VideoFrame) {
                // Reports the first encoded frame's size once per session.
                if (!initialFramePrepared) {
                    captureObserver?.onInitialFramePrepared(Pair(frame.width, frame.height))
                    initialFramePrepared = true
                }
                // The preview is laid out from the first encoded frame's size and not again until
                // previewTransformed is cleared.
                if (!previewTransformed) {
                    transformPreviewSurface(frame.width, frame.height)
                    previewTransformed = true
                }
                // The player is handed the encoder's output buffer, so the preview shows encoded
                // frames.
                videoPlayer?.onFrame(frame.buffer)
                captureObserver?.onPrepared(frame)
            }

            override fun onEncodeError(code: Int, message: String) {
                MediaCaptureLogging.i(TAG, "[VideoCaptureObserver][onCaptureError] $code, $message")
                captureObserver?.onError(code, message)
            }
        }
    }

    // Detach方法
    fun detachPreview() {
        MediaCaptureLogging.i(TAG, "[detach] parent: " + textureView.parent)
        // Does nothing when the view is not attached.
        if (this.textureView.parent is ViewGroup) {
            val parent = this.textureView.parent as ViewGroup
            parent.removeView(this.textureView)
            MediaCaptureLogging.i(TAG, "[detach] Done.")
        }
    }

    /**
     * Stops the encoder but not capture; while started, the next captured frame restarts the
     * encoder with settings from that frame's size.
     */
    fun resetVideoEncoder() {
        synchronized(encoderLock) {
            MediaCaptureLogging.i(TAG, "[resetVideoEncoder] Thread = " + Thread.currentThread().name)
            videoStreamEncoder.stopEncode()
            encoderStarted = false
        }
    }

    // Snapshot方法
    fun snapshot(): Bitmap? {
        // Returns null when not attached; TextureView.getBitmap can also return null while its
        // surface is unavailable.
        return if (textureView.parent == null) {
            null
        } else textureView.bitmap
    }

    @Throws(CameraAccessException::class)
    fun start(videoCaptureConfigure: VideoCaptureConfigure) {
        MediaCaptureLogging.i(TAG, "[start] ...")
        // Storing the configure and clearing the chain before started is set means the first frame
        // builds a chain for this configure.
        this.videoCaptureConfigure = videoCaptureConfigure
        imageProcessors.clear()
        started = true
        // Restarts a player that survived a previous stop(); if no surface exists yet, the surface
        // callback creates and starts one.
        videoPlayer?.start()
        previewTransformed = false
        videoStreamCapture.startCapture(videoCaptureConfigure)
        MediaCaptureLogging.i(TAG, "[start]    |__ Done.")
    }

    fun stop() {
        MediaCaptureLogging.i(TAG, "[stop] ...")
        // Flags are cleared first so frames still arriving are dropped; the encoder is stopped
        // under the lock so it cannot overlap an enqueue or an encoder start.
        started = false
        encoderStarted = false
        initialFramePrepared = false
        videoPlayer?.stop()
        videoStreamCapture.stopCapture()
        synchronized(encoderLock) {
            videoStreamEncoder.stopEncode()
        }
        MediaCaptureLogging.i(TAG, "[stop]    |__ Done.")
    }

    private fun transformPreviewSurface(imageWidth: Int, imageHeight: Int) {
        // When not attached, nothing is applied, yet the caller still marks the preview as
        // transformed, so it stays untransformed until a new surface or start().
        if (this.textureView.parent == null) {
            MediaCaptureLogging.i(TAG, "[transformPreviewSurface] textureView is not attached to a parent view")
            return
        }
        MediaCaptureLogging.i(TAG, "[transformPreviewSurface] ")
        MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__ imageWidth = $imageWidth, imageHeight = $imageHeight")
        // Posted to the view's thread, since layout params and view transforms are changed here.
        textureView.post(Runnable {
            MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__  rotationOnPreview = ${this.rotationOnPreview}")
            val imageRotation = when (this.rotationOnPreview) {
                PreviewRotation.CW_0 -> 0f
                PreviewRotation.CW_90 -> 90f
                PreviewRotation.CW_180 -> 180f
                PreviewRotation.CW_270 -> 270f
                // Display rotation 0..3 maps to 0, 90, 180 or 270 degrees.
                PreviewRotation.DEFAULT -> (wm(activityContext).defaultDisplay.rotation * 90).toFloat()
            }
            this.textureView.rotation = imageRotation.toFloat()
            val parentView = this.textureView.parent as? View
            if (parentView == null) {
                MediaCaptureLogging.i(TAG, "[transformPreviewSurface] parentView is null")
                return@Runnable
            }
            val aspectRatio = imageWidth.toFloat() / imageHeight.toFloat()
            MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__  aspectRatio = $aspectRatio")
            val parentViewWidth = parentView.measuredWidth
            val parentViewHeight = parentView.measuredHeight
            MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__  parentViewWidth = $parentViewWidth, parentViewHeight = $parentViewHeight")
            // Fits the image inside the parent while keeping its aspect ratio, e.g. 640x480 in a
            // 1080x1920 parent gives min(1.6875, 4.0) = 1.6875 and 1080x810.
            val minScale = min(
                parentViewWidth / imageWidth.toFloat(),
                parentViewHeight / imageHeight.toFloat()
            )
            // Rounds to an even size, odd values going up by one: 811 becomes 812, 810 stays 810.
            val scaledWidth = ((imageWidth * minScale).toInt() + 1) / 2 * 2
            val scaledHeight = ((imageHeight * minScale).toInt() + 1) / 2 * 2
            val actualWidth: Int
            val actualHeight: Int
            // The view is rotated after layout, so at 90 or 270 degrees width and height are
            // swapped to fill the fitted area once turned.
            if (imageRotation == 90f || imageRotation == 270f) {
                actualWidth = scaledHeight
                actualHeight = scaledWidth
            } else {
                actualWidth = scaledWidth
                actualHeight = scaledHeight
            }
            MediaCaptureLogging.i(TAG, "[transformPreviewSurface] |__  scaledWidth = $actualWidth, scaledHeight = $actualHeight")
            // 更新textureView的参数
            val params = this.textureView.layoutParams
            params.width = actualWidth
            params.height = actualHeight
            this.textureView.layoutParams = params

            // Mirrors horizontally only for the front camera with mirrorOnFront set; otherwise
            // scaleX is reset to 1 in case an earlier session mirrored it.
            if (videoCaptureConfigure?.cameraId == CameraId.FACING_FRONT && mirrorOnFront) {
                this.textureView.scaleX = -1f
            } else {
                this.textureView.scaleX = 1f
            }
            MediaCaptureLogging.i(TAG, "[transformPreviewSurface] done.")
        })
    }

    companion object {
        private const val TAG = "TMEDIA_VideoCapture_Compose"
    }
}
