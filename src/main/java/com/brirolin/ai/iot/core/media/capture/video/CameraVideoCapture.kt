package com.brirolin.ai.iot.core.media.capture.video

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import android.media.ImageReader.OnImageAvailableListener
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Range
import android.util.Size
import android.view.Surface

import androidx.core.content.ContextCompat

import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging
import com.brirolin.ai.iot.core.media.capture.video.utils.ImageUtil

/**
 * Camera2 capture that delivers YUV_420_888 frames to a VideoCaptureListener. The flow is
 * startCapture, then openCamera, then onOpened creating a session, then onConfigured starting a
 * repeating request, and then frames arriving in imageAvailableListener. Error codes used are 20
 * for permission, 21 for open, 22 for disconnect, 23 for session creation, 24 for device state, 25
 * for the request, and 26 for configuration and sizes.
 */
@Suppress("LocalVariableName", "PropertyName", "unused", "ObjectLiteralToLambda")
class CameraVideoCapture(activityContext: Context) : VideoStreamCapture {

    private val TAG = "TMEDIA_CameraVideoCapture_"
    private val context: Context = activityContext
    private var captureWidth = 0
    private var captureHeight = 0
    private var listener: VideoCaptureListener? = null
    private var characteristics: CameraCharacteristics? = null
    private lateinit var imageReader: ImageReader
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var isFrontFacing = false
    private var imageRotation = 0
    private var cameraDevice: CameraDevice? = null
    private lateinit var captureSession: CameraCaptureSession
    private var fpsRange: Range<Int>? = null
    private var frameCount = 0L
    private var frameRate = 0
    private var cameraId = "0"
    private var sensorOrientation = -1
    private var previewRotation = -1
    private val surfaces = ArrayList<Surface>()
    private var frameFilterRatio = 1
    /**
     * The identity hash in hex tells instances apart in the logs.
     */
    private val instanceId: String = "0x${System.identityHashCode(this).toString(16)}"

    init {
        Handler(Looper.getMainLooper())
        MediaCaptureLogging.i(TAG, "[$instanceId][init] created.")
    }

    @Throws(CameraAccessException::class)
    override fun startCapture(videoCaptureConfigure: VideoCaptureConfigure) {
        val avCameraId: String =
            if (videoCaptureConfigure.cameraId === CameraId.FACING_FRONT) {
                facingFrontCameraId(context)
            } else {
                facingBackCameraId(context)
            }
        // These locals shadow the fields of the same name. The fields are set only by
        // chooseCaptureResolution, and onOpened sizes the ImageReader from the fields, so the
        // requested size is only an input to that choice.
        val captureWidth = videoCaptureConfigure.width
        val captureHeight = videoCaptureConfigure.height
        var frameRate = videoCaptureConfigure.frameRate
        MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] ......")
        MediaCaptureLogging.i(
            TAG,
            "[$instanceId][startCapture] Camera $avCameraId, $captureWidth x $captureHeight, $frameRate frame/second"
        )
        this.cameraId = avCameraId
        characteristics =
            cm(context).getCameraCharacteristics(this.cameraId)
        sensorOrientation =
            characteristics?.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val orientationSymbol =
            when (wm(context).defaultDisplay.rotation) {
                Surface.ROTATION_270 -> 270
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_90 -> 90
                else -> 0
            }
        isFrontFacing =
            characteristics?.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
        // For example, a sensor at 90 on a display at ROTATION_90 gives (90 + 90) % 360 = 180.
        previewRotation = (sensorOrientation + orientationSymbol) % 360
        // The front and back cameras use opposite offsets for ROTATION_90 and ROTATION_270. For
        // example, a back sensor at 90 on ROTATION_90 gives (270 + 90) % 360 = 0, and a front
        // sensor at 270 on ROTATION_90 gives (90 + 270) % 360 = 0.
        imageRotation =
            (when (wm(context).defaultDisplay.rotation) {
                Surface.ROTATION_270 -> if (isFrontFacing) 270 else 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_90 -> if (isFrontFacing) 90 else 270
                else -> 0
            } + sensorOrientation) % 360
        // This must run after characteristics is read, because it takes the stream map from it. If
        // there is no map or no sizes, the fields keep their earlier values (0 x 0 on a first
        // start), and onOpened then reports error 26.
        chooseCaptureResolution(captureWidth, captureHeight)
        val availableFpsRanges =
            characteristics?.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
        MediaCaptureLogging.i(
            TAG,
            "[$instanceId][findFpsRange] available:"
        )
        fpsRange = null
        if (availableFpsRanges != null) {
            for (availableFpsRange in availableFpsRanges) {
                // Only a fixed 30..30 range is taken, and if several match, the last one wins.
                // fpsRange is cleared before the loop, so with no match it stays null. With null,
                // onConfigured leaves the AE fps range unset.
                if (availableFpsRange.lower == availableFpsRange.upper && availableFpsRange.lower == 30) {
                    fpsRange = availableFpsRange
                }
                MediaCaptureLogging.i(
                    TAG,
                    "[$instanceId][findFpsRange]  |__ : ${availableFpsRange.lower} to ${availableFpsRange.upper}"
                )
            }
        }
        MediaCaptureLogging.i(
            TAG,
            "[$instanceId][findFpsRange]  specify frame-rate: ${fpsRange?.lower} to ${fpsRange?.upper}"
        )
        // A non-positive rate falls back to 15, which gives a filter ratio of 2. Integer division
        // makes 20 fps give a ratio of 1, so every frame is kept, and 60 fps gives 0, which the
        // clamp raises to 1.
        if (frameRate <= 0) {
            frameRate = 15
        }
        this.frameRate = frameRate
        // the camera runs at 30 fps; keep every n-th frame, never less than every frame
        frameFilterRatio = (30 / frameRate).coerceAtLeast(1)
        MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__"
                + " cameraId = " + this.cameraId
                + ", isCameraFrontFacing = " + isFrontFacing)
        MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__"
                + " cameraOrientation = " + sensorOrientation
                + ", windowDisplayRotation = " + orientationSymbol
                + ", previewRotation = " + previewRotation
                + ", imageRotation = " + imageRotation)
        MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__ resolution: "
                + this.captureWidth + " x " + this.captureHeight
                + ", camera fps-range: " + fpsRange?.lower + " to " + fpsRange?.upper)
        MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__"
                + " frameRate = " + this.frameRate
                + ", frameFilterRatio = " + frameFilterRatio)
        // The permission check returns before the handler thread is created, so this early exit
        // leaves nothing to tear down.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__ Permission \"${Manifest.permission.CAMERA}\" not granted.")
            listener?.onCaptureError(
                20,
                "Permission \"${Manifest.permission.CAMERA}\" not granted."
            )
            return
        }
        System.currentTimeMillis()
        frameCount = 0
        cameraDevice = null
        // A new thread is made on every start. Device, session, capture and image callbacks all
        // run on it, so those paths do not race each other.
        handlerThread = HandlerThread("CameraVideoCaptureHandlerThread")
        handlerThread?.start()
        handler = handlerThread?.let { Handler(it.looper) }
        try {
            // Opening is asynchronous, and the result arrives in deviceCallback. The catch only
            // covers failures thrown synchronously by the call, which are reported as 21.
            cm(context)
                .openCamera(cameraId, deviceCallback, handler)
            MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__ open camera.")
        } catch (e: Throwable) {
            MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__ Failed to open camera: $e")
            handlerThread?.quit()
            listener?.onCaptureError(
                21,
                e.message.toString()
            )
        }
        MediaCaptureLogging.i(TAG, "[$instanceId][startCapture] |__ Done.")
    }

    override fun stopCapture() {
        MediaCaptureLogging.i(TAG, "[$instanceId][stopCapture]")
        // captureSession is lateinit and unset until onConfigured, so runCatching also absorbs the
        // uninitialized-property error when stopping before a session exists. The order is
        // session, then device, then thread. The ImageReader is closed in onClosed, on the
        // handler thread that delivers its images.
        runCatching {
            captureSession.close()
        }
        runCatching {
            cameraDevice?.close()
        }
        kotlin.runCatching {
            // quit drops messages still queued on the thread. Every camera callback and image
            // delivery was bound to this handler, so with an open device the thread is left
            // running until onClosed quits it.
            if (cameraDevice == null) {
                handlerThread?.quit()
            }
        }
        MediaCaptureLogging.i(TAG, "[$instanceId][stopCapture] Done")
    }

    /**
     * A null listener is allowed, and every callback checks for it. It must be set before
     * startCapture to receive the synchronous permission and open errors.
     */
    override fun setVideoCaptureListener(listener: VideoCaptureListener?) {
        MediaCaptureLogging.i(TAG, "[$instanceId][setVideoCaptureListener] $listener:")
        this.listener = listener
    }

    private val sessionCallback: CameraCaptureSession.StateCallback =
        object : CameraCaptureSession.StateCallback() {
            /**
             * This method is called when the camera device has finished configuring itself, and the
             * session can start processing capture requests.
             *
             * @param session the session returned by {@link CameraDevice#createCaptureSession}
             * @see #onConfigureFailed(CameraCaptureSession)
             */
            override fun onConfigured(session: CameraCaptureSession) {
                MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigured] ")
                // The session is stored before any check, so stopCapture can close it even when
                // the steps below bail out.
                captureSession = session
                val cameraDevice = cameraDevice
                if (cameraDevice == null) {
                    MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigured] Camera device is null")
                    listener?.onCaptureError(
                        24,
                        "Camera device is null"
                    )
                    return
                }
                try {
                    // The id is read only as a probe. An IllegalStateException here is reported as
                    // a closed device with code 24.
                    cameraDevice.id
                } catch (e: IllegalStateException) {
                    MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigured] Camera device was already closed: ${e.message}")
                    listener?.onCaptureError(
                        24,
                        "Camera device was already closed"
                    )
                    return
                }
                val requestBuilder: CaptureRequest.Builder =
                    try {
                        cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
                    } catch (e: IllegalStateException) {
                        MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigured] Failed to create capture request: ${e.message}")
                        listener?.onCaptureError(
                            25,
                            "Failed to create capture request: ${e.message}"
                        )
                        return
                    }
                // Request targets must be surfaces the session was created with. This list is the
                // one passed to createCaptureSession in onOpened.
                for (surface in surfaces) {
                    requestBuilder.addTarget(surface)
                }
                fpsRange?.let { range ->
                    requestBuilder.set(
                        CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        range
                    )
                    MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigured] set CONTROL_AE_TARGET_FPS_RANGE : ${range.lower} -> ${range.upper}")
                }
                try {
                    // A null request is skipped with no error and no started event.
                    val request: CaptureRequest? = requestBuilder.build()
                    if (request != null) {
                        session.setRepeatingRequest(
                            request,
                            captureCallback,
                            handler
                        )
                        // Started is reported only after the repeating request has been accepted.
                        listener?.onCaptureStarted()
                        MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigured] setRepeatingRequest Done.")
                    }
                } catch (e: Throwable) {
                    MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigured] setRepeatingRequest Error: $e")
                    listener?.onCaptureError(
                        25,
                        e.message.toString()
                    )
                }
            }

            /**
             * This method is called if the session cannot be configured as requested.
             *
             * <p>An example which could cause this situation is attempting to create a session
             * with
             * multiple streams referencing the same camera device, with formats which are not
             * supported by combining in one session, or an instance where the available hardware
             * resources are no
             * longer sufficient for the set of requested outputs.</p>
             * @param session the session returned by {@link CameraDevice#createCaptureSession}
             * @see #onConfigured(CameraCaptureSession)
             */
            override fun onConfigureFailed(session: CameraCaptureSession) {
                MediaCaptureLogging.i(TAG, "[$instanceId][CameraCaptureSessionState][onConfigureFailed] $session")
                // The failed session is closed first; stopCapture then closes the device and quits
                // the thread.
                session.close()
                stopCapture()
                listener?.onCaptureError(
                    26,
                    "Failed to configure capture session."
                )
            }
        }

    private val deviceCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            /**
             * This callback is called when the given camera device has finished being closed.
             *
             * It is fully closed only when the callback is invoked. Therefore it is vital to wait
             * for this method
             * to be invoked before any other operations on the camera device are allowed (like
             * opening the
             * device again).
             *
             * Don't use any other camera api calls(besides {@link
             * CameraManager#openCamera(String, CameraDevice.StateCallback, Handler)} ) from this
             * callback because the camera state could still be actively changing and the
             * calls might be
             * ignored or fail.
             * @param camera The camera device.
             */
            override fun onClosed(camera: CameraDevice) {
                MediaCaptureLogging.i(TAG, "[$instanceId][CameraDeviceState][onClosed] Camera closed.")
                // This is the only place onCaptureStopped is sent, so it follows the device close
                // rather than the stopCapture call.
                listener?.onCaptureStopped()
                // stopCapture leaves the handler thread running while the device closes, so the
                // reader and the thread end here. After a new start, the reader is the new
                // session's, and its onOpened closes the old one.
                if (camera === cameraDevice && ::imageReader.isInitialized) {
                    imageReader.close()
                }
                Looper.myLooper()?.quit()
            }

            /**
             * This method is invoked when the given camera device is no longer available for use.
             *
             * <p>This can happen if a higher-priority application takes over the camera device (or
             * if
             * the underlying camera device is physically disconnected).</p>
             *
             *
             * @param camera The camera device
             */
            override fun onDisconnected(camera: CameraDevice) {
                MediaCaptureLogging.i(TAG, "[$instanceId][CameraDeviceState][onDisconnected] ")
                // The device is released before the listener learns of the disconnect, so the
                // listener sees a stopped capture.
                stopCapture()
                listener?.onCaptureError(
                    22,
                    "Camera disconnected / evicted."
                )
            }

            /**
             * An error has occurred with the camera device.
             *
             *
             * <p>The error reason can be inferred from the reported error code:
             * <ul>
             * <li>{@link #ERROR_CAMERA_IN_USE}: The camera device is in use already.</li>
             * <li>{@link #ERROR_MAX_CAMERAS_IN_USE}: The system-wide limit for number of open
             * cameras
             * or camera resources has been reached, and more camera devices cannot be
             * opened until previous instances are closed.</li>
             * <li>{@link #ERROR_CAMERA_DISABLED}: The camera is disabled due to a device
             * policy, and cannot be opened.</li>
             * <li>{@link #ERROR_CAMERA_DEVICE}: The camera device has encountered a fatal error.
             * </li>
             * <li>{@link #ERROR_CAMERA_SERVICE}: The camera service has encountered a fatal
             * error.</li>
             * </ul>
             * </p>
             *
             *
             * <p>When this callback is called, no actions may be taken using this camera device
             * other
             * than calling {@link #close()} to clean up any resources.</p>
             * @param camera The camera device for which an error has been detected.
             * @param error The error code; one of the {@code ERROR_} values.
             */
            override fun onError(camera: CameraDevice, error: Int) {
                // The text is only logged; the listener gets the raw error code under error 24.
                val errorMessage = when(error) {
                    CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "[ERROR_CAMERA_IN_USE] Camera device is in use already."
                    CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "[ERROR_MAX_CAMERAS_IN_USE] Too many other open camera devices."
                    CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "[ERROR_CAMERA_DISABLED] The camera device could not be opened due to a device policy."
                    CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "[ERROR_CAMERA_DEVICE] The camera device has encountered a fatal error."
                    CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "[ERROR_CAMERA_SERVICE] The camera service has encountered a fatal error."
                    else -> "Unknown error ($error)"
                }
                MediaCaptureLogging.i(TAG, "[$instanceId][CameraDeviceState][onError] $errorMessage")
                stopCapture()
                listener?.onCaptureError(
                    24,
                    "onError $error"
                )
            }

            /**
             * The method called when a camera device has been opened.
             *
             *
             * <p>The camera device may not be already in the ready state when this method is
             * called.
             * It is always necessary to first createCaptureSession and then to start submitting
             * capture requests
             * for outputs to be configured.
             *
             *
             * @param camera the camera device that has become opened
             */
            override fun onOpened(camera: CameraDevice) {
                MediaCaptureLogging.i(TAG, "[$instanceId][CameraDeviceState][onOpened] Camera opened.")
                cameraDevice = camera
                // The list is cleared on each open, so a reopen does not keep the surface of a
                // reader that was closed below.
                surfaces.clear()
                if (captureWidth <= 0 || captureHeight <= 0) {
                    MediaCaptureLogging.i(TAG, "[$instanceId][CameraDeviceState][onOpened] Invalid dimensions: $captureWidth x $captureHeight")
                    listener?.onCaptureError(
                        26,
                        "Invalid dimensions: $captureWidth x $captureHeight"
                    )
                    return
                }
                // A reader from an earlier open is closed before it is replaced, which frees its
                // buffers.
                if (::imageReader.isInitialized) {
                    imageReader.close()
                }
                // Two buffers let acquireLatestImage drop a stale frame while one frame is still
                // held.
                imageReader = ImageReader.newInstance(
                    captureWidth,
                    captureHeight,
                    ImageFormat.YUV_420_888,
                    2
                )
                imageReader.setOnImageAvailableListener(imageAvailableListener, handler)
                surfaces.add(imageReader.surface)
                val surfaceTextureSurface: Surface? = null
                surfaceTextureSurface?.let {
                    surfaces.add(it)
                }
                runCatching {
                    cameraDevice?.createCaptureSession(
                        surfaces,
                        sessionCallback,
                        handler
                    )
                }.onSuccess {
                    MediaCaptureLogging.i(TAG, "[$instanceId][CameraDeviceState][onOpened] session created.")
                }.onFailure {
                    MediaCaptureLogging.i(TAG, "[$instanceId][CameraDeviceState][onOpened] Failed to create capture session. $it")
                    listener?.onCaptureError(
                        23,
                        "Failed to create capture session. " + it.message
                    )
                }
            }
        }

    private val captureCallback: CameraCaptureSession.CaptureCallback =
        object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureFailed(
                session: CameraCaptureSession,
                request: CaptureRequest,
                failure: CaptureFailure
            ) {
                MediaCaptureLogging.i(TAG, "[$instanceId][onCaptureFailed] $failure")
            }
        }

    private val imageAvailableListener = OnImageAvailableListener { imageReader: ImageReader ->
        val image = imageReader.acquireLatestImage() ?: return@OnImageAvailableListener
        frameCount++
        val nowMs = frameCount
        runCatching {
            if (nowMs % frameFilterRatio == 0L) {
                val imageBuffer = ImageUtil.getBytesFromImageAsType(image, 0)
                val capturedImage = CapturedImage(
                    image.width,
                    image.height,
                    ImageFormat.YUV_420_888,
                    imageBuffer)
                listener?.onImageCaptured(capturedImage, imageRotation)
                System.currentTimeMillis()
            }
        }.onFailure {e->
            MediaCaptureLogging.i(TAG, "[$instanceId][OnImageAvailableListener] ERROR $e")
        }
        // The image is closed outside runCatching, so it is released even when conversion or the
        // listener throws. With only two buffers in the reader, an unclosed image would stall
        // delivery.
        image.close()
    }

    /**
     * This only applies the given comparator; it is used as the body of the sort.
     */
    private fun compareSizes(comparator: (Size, Size) -> Int, size1: Size, size2: Size): Int{
        return comparator(size1, size2)
    }

    fun chooseCaptureResolution(width: Int, height: Int) {
        val streamConfigurationMap: StreamConfigurationMap? =
        characteristics?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

        if (streamConfigurationMap != null) {
            var isFound = false
            val outputSizes = ArrayList<Size>()
            var chosenCaptureResolution: Size? = null
            MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution] available size: ")
            val availableSizes: Array<Size>? =
                streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888)
            if (availableSizes != null) {
                for (availableSize in availableSizes) {
                    outputSizes.add(availableSize)
                }
            }
            if (outputSizes.isEmpty()) {
                MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution] No available sizes for SurfaceTexture.")
                listener?.onCaptureError(
                    26,
                    "No available sizes for SurfaceTexture."
                )
                return
            }
            // ascending by pixel count, so the last entry is the largest
            val comparator: (Size, Size) -> Int = { size1, size2 ->
                (size1.width * size1.height).compareTo(size2.width * size2.height)
            }
            // The sort is stable, so sizes with equal pixel counts keep the order the camera
            // listed them in.
            outputSizes.sortWith { size1, size2 -> compareSizes(comparator, size1, size2) }
            for (i in outputSizes) {
                MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]         |____ ${i.getWidth()} x ${i.getHeight()}")
            }
            MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]           |____ try to decide: ($width x $height)")

            // first pass: the size must cover the request in both orientations.
            for (j in outputSizes.indices.reversed()) {
                if (chosenCaptureResolution == null
                    && outputSizes[j].getWidth() >= width
                    && outputSizes[j].getHeight() >= height
                    && outputSizes[j].getWidth() >= height
                    && outputSizes[j].getHeight() >= width
                ) {
                    chosenCaptureResolution = outputSizes[j]
                    MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]             |____ choose ${outputSizes[j].getWidth()} x ${outputSizes[j].getHeight()}   <- ")
                    isFound = true
                } else {
                    MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]             |____ skip   ${outputSizes[j].getWidth()} x ${outputSizes[j].getHeight()}")
                }
            }
            if (!isFound) {
                MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]           |____ try again: ($width x $height)")

                // second pass: only width and height as requested must be covered.
                for (i in outputSizes.indices.reversed()) {
                    if (chosenCaptureResolution == null
                        && outputSizes[i].getWidth() >= width
                        && outputSizes[i].getHeight() >= height
                    ) {
                        chosenCaptureResolution = outputSizes[i]
                        MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]             |____ ** choose ${outputSizes[i].getWidth()} x ${outputSizes[i].getHeight()}")
                        isFound = true
                    } else {
                        MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]             |____ skip ${outputSizes[i].getWidth()} x ${outputSizes[i].getHeight()}")
                    }
                }
            }
            if (!isFound) {
                // The list is sorted ascending, so this is the largest size by pixel count. The
                // list cannot be empty here, because the empty case returned earlier.
                chosenCaptureResolution = outputSizes[outputSizes.size - 1]
                MediaCaptureLogging.i(TAG, "[$instanceId][findCaptureResolution]           |____ fallback to max: ${chosenCaptureResolution.getWidth()} x ${chosenCaptureResolution.getHeight()}")
            }
            if (chosenCaptureResolution != null) {
                captureWidth = chosenCaptureResolution.getWidth()
                captureHeight = chosenCaptureResolution.getHeight()
            }
        }
    }

    companion object {
        @Throws(CameraAccessException::class)
        private fun facingFrontCameraId(
            context: Context
        ): String {
            var ret = "0"
            val cameraManager = cm(context)
            // The last id whose LENS_FACING is front wins. Ids without LENS_FACING are skipped,
            // and "0" is returned if none match.
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING) ?: continue
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    ret = id
                }
            }
            return ret
        }

        @Throws(CameraAccessException::class)
        private fun facingBackCameraId(
            context: Context
        ): String {
            var ret = "0"
            val cameraManager = cm(context)
            // Same rule as the front lookup: the last back-facing id wins, and the fallback is
            // "0".
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING) ?: continue
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    ret = id
                }
            }
            return ret
        }
    }
}
