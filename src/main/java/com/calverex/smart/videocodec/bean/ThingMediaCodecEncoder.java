/*
 * Encodes raw YUV420 semi-planar frames to AVC or HEVC with an Android MediaCodec encoder. Each
 * encoded frame goes either to a Java callback or to native code, depending on which constructor
 * built the object. initialize chooses an encoder through GetSupportedVideoEncoderName, checks its
 * color format and maximum size, configures and starts the codec, then starts a thread that drains
 * output buffers while running is true. encode queues one input frame; with a native pointer,
 * native code writes frames into the shared direct yuvBuffer and calls encode(long). The drain
 * thread keeps the codec-config output in configBuffer and prepends it to later key frames, and
 * deInitialize stops that thread before stopping and releasing the codec.
 */
package com.calverex.smart.videocodec.bean;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.Keep;

import com.calverex.smart.avlogger.toolkit.ToolKit;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Keep
public class ThingMediaCodecEncoder {
    private String TAG = "ThingVideoEncoderJavaImpl";
    /**
     * Zero means there is no native side; it is non-zero only through the long constructor, and
     * then it selects native delivery and the shared input buffer.
     */
    private final long nativeEncoder;
    /**
     * Wait of 100,000 µs (100 ms) for both input and output dequeues, which also bounds how long
     * the drain loop takes to notice that running has turned false.
     */
    private static final int TIMEOUT_US = 100000;
    private MediaCodec mMediaCodec = null;
    /**
     * Direct buffer of width*height*3/2 bytes that initialize allocates only when nativeEncoder is
     * non-zero; encode(long) reads it, so that overload needs the native-pointer constructor.
     */
    private ByteBuffer yuvBuffer = null;
    /**
     * Last BUFFER_FLAG_CODEC_CONFIG output, written only by the drain thread and copied in front
     * of each later key frame.
     */
    private byte[] configBuffer = null;
    /**
     * Written by initialize and deInitialize on the caller's thread and read by the drain loop;
     * volatile makes the false set by deInitialize visible, so the loop ends and join returns.
     */
    private volatile boolean running;
    private Thread encodeThread;
    private int frameWidth;
    private int frameHeight;
    private final VideoEncodedCallback encodedCallback;

    /**
     * Negative results of initialize, one per failed step; initialize returns 0 on success.
     */
    public static final int ENCODER_ERROR_MIME_NOTSUPPORTED = -1;
    public static final int ENCODER_ERROR_COLORFORMAT_NOTSUPPORTED = -2;
    public static final int ENCODER_ERROR_FRAMESIZE_NOTSUPPORTED = -3;
    public static final int ENCODER_ERROR_CREATEENCODER_FAILED = -4;
    public static final int ENCODER_ERROR_CONFIGURE_FAILED = -5;

    /**
     * Codec selector for initialize: AVC maps to video/avc, and any other value, not just HEVC,
     * maps to video/hevc.
     */
    public static final int AVC = 0;
    public static final int HEVC = 1;

    /**
     * Receives each encoded frame on the drain thread as a direct buffer with position 0 and limit
     * at its length; encodedStreamType is 1 for a key frame and 0 otherwise, and timestamp is the
     * wall-clock millisecond time at delivery, not the input timestamp.
     */
    public interface VideoEncodedCallback {
        void onVideoFrameEncoded(ByteBuffer frame, int encodedFrameWidth, int encodedFrameHeight,
                                 int encodedStreamType, long timestamp);
    }

    public static class VideoFrame  {
        private final byte[] data;
        private final int width;
        private final int height;
        /**
         * Holds the constructor's timestampNs argument as given; no unit conversion is made here
         * or in getTimestampNs.
         */
        private final long timestampMs;

        public VideoFrame(byte[] data, int width, int height,long timestampNs) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.timestampMs = timestampNs;
        }

        public byte[] getData() {
            return data;
        }

        public int getHeight() {
            return height;
        }

        public long getTimestampNs() {
            return timestampMs;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * Java-side use: frames go to encodedCallback and nativeEncoder stays 0.
     */
    public ThingMediaCodecEncoder(VideoEncodedCallback encodedCallback) {
        this.encodedCallback = encodedCallback;
        nativeEncoder = 0;
    }

    /**
     * Native-side use: with no callback, frames go through onVideoEncodedStreamRecv to this
     * pointer, and initialize shares a direct input buffer with it.
     */
    public ThingMediaCodecEncoder(long nativePointer) {
        this.encodedCallback = null;
        nativeEncoder = nativePointer;
    }

    /**
     * The thread polls output until running is false. Each dequeue waits at most TIMEOUT_US, and
     * any exception, such as one thrown once the codec is stopped, is swallowed so the loop just
     * polls again.
     */
    private Thread createEncodeThread() {
        Thread thread = new Thread() {
            public void run() {
                while(running) {
                    try {
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        int outputIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                        if(outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            MediaFormat outputFormat = mMediaCodec.getOutputFormat();
                        }
                        if(outputIndex >= 0) {
                            ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(outputIndex);
                            // Copies bufferInfo.size bytes out because the codec buffer is handed
                            // back by releaseOutputBuffer below and may then be reused.
                            byte[] outData = new byte[bufferInfo.size];
                            outputBuffer.get(outData);
                            byte[] tmp = null;
                            // Flags are compared with ==, so only a buffer whose flags equal
                            // exactly one of these values takes the first two branches; any other
                            // flag mix goes through the plain copy.
                            if(bufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                                // Config data is only stored here; tmp stays null, so nothing is
                                // delivered for this buffer.
                                configBuffer = outData;
                            }else if(bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME && configBuffer != null) {
                                // Example: a 30-byte config buffer and a 5,000-byte key frame give
                                // a 5,030-byte array with the config first.
                                tmp = new byte[bufferInfo.size+configBuffer.length];
                                System.arraycopy(configBuffer, 0, tmp, 0, configBuffer.length);
                                System.arraycopy(outData, 0, tmp, configBuffer.length, outData.length);
                            }else {
                                tmp = new byte[bufferInfo.size];
                                System.arraycopy(outData, 0, tmp, 0, outData.length);
                            }

                            // deliver the frame to the Java callback or the native encoder
                            if(tmp != null) {
                                // Set to 1 only for exact key-frame flags, so the same rule that
                                // chose the prefix also marks the frame type.
                                int isKeyFrame = 0;
                                if(bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                    isKeyFrame = 1;
                                }

                                // A direct buffer is used so native code can reach its memory;
                                // flip sets position 0 and the limit to tmp.length for the
                                // receiver.
                                ByteBuffer directbuffer = ByteBuffer.allocateDirect(tmp.length);
                                directbuffer.put(tmp);
                                directbuffer.flip();
                                // The callback wins when present; with neither a callback nor a
                                // native pointer the frame is dropped, but the buffer is still
                                // released.
                                if(encodedCallback != null) {
                                    encodedCallback.onVideoFrameEncoded(directbuffer, frameWidth, frameHeight, isKeyFrame, System.currentTimeMillis());
                                }else if(nativeEncoder != 0) {
                                    onVideoEncodedStreamRecv(directbuffer, isKeyFrame, System.currentTimeMillis(), nativeEncoder);
                                }
                            }
                            // Every dequeued index must be returned, or the codec runs out of
                            // output buffers and stops producing frames.
                            mMediaCodec.releaseOutputBuffer(outputIndex, true);
                        }
                    } catch (Exception e) {
                        // ignored; keep polling while running
                    }
                }
            }
        };
        return thread;
    }

    /**
     * Returns the name of the first encoder, in MediaCodecList order, that passes the filters
     * below for mime, or null when none does or an exception occurs. The first pass over the list
     * only logs each matching encoder's size range and color formats; the second pass makes the
     * choice.
     */
    public String GetSupportedVideoEncoderName(int reqWidth, int reqHeight, String mime) {
        String result = null;
        try {
            int count = -1;
            // Build.BRAND is compared case-sensitively with "google" below to choose between two
            // selection rules.
            String brand = Build.BRAND;
            ToolKit.L().i(TAG, "ThingVideoEncoderImpl::GetSupportedVideoDecoderName mobile brand:"+brand);
            count = MediaCodecList.getCodecCount();
            ToolKit.L().i(TAG, "ThingVideoEncoderImpl::GetSupportedVideoDecoderName video codec supported items:"+count+" mime type:"+mime);
            int i=0;
            // log every encoder that supports the mime type
            for(i=0; i<count; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                String[] automicTypes = codecInfo.getSupportedTypes();
                for (int j = 0; j < automicTypes.length; j++) {
                    String type = automicTypes[j];
                    if(!type.equalsIgnoreCase(mime)) {
                        continue;
                    }

                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
                    MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                    int maxSupportedWidth = -1;
                    int maxSupportedHeight = -1;
                    int minSupportedWidth = -1;
                    int minSupportedHeight = -1;
                    maxSupportedWidth = videoCapabilities.getSupportedWidths().getUpper().intValue();
                    maxSupportedHeight = videoCapabilities.getSupportedHeights().getUpper().intValue();
                    minSupportedWidth = videoCapabilities.getSupportedWidths().getLower().intValue();
                    minSupportedHeight = videoCapabilities.getSupportedHeights().getLower().intValue();
                    ToolKit.L().i(TAG, "ThingVideoEncoderImpl::GetSupportedVideoDecoderName codec list: name=\"" + codecInfo.getName()
                            + "\" "
                            + "max size:" + maxSupportedWidth + "x" + maxSupportedHeight
                            + " min size: " + minSupportedWidth + "x" + minSupportedHeight
                            + " color-formats=" + Arrays.toString(capabilities.colorFormats));
                }
            }
            // pick the first suitable encoder
            for(i=0; i<count; i++) {
                MediaCodecInfo  codecInfo = MediaCodecList.getCodecInfoAt(i);
                if(!codecInfo.isEncoder()) {
                    continue;
                }
                String[] encoderTypes = codecInfo.getSupportedTypes();
                for(int j=0; j<encoderTypes.length; j++) {
                    String type = encoderTypes[j];
                    if(!type.equalsIgnoreCase(mime)) {
                        continue;
                    }

                    MediaCodecInfo.CodecCapabilities   codecCapability = codecInfo.getCapabilitiesForType(mime);
                    MediaCodecInfo.VideoCapabilities   videoCapabilities = codecCapability.getVideoCapabilities();
                    int maxSupportedWidth = videoCapabilities.getSupportedWidths().getUpper().intValue();
                    int maxSupportedHeight = videoCapabilities.getSupportedHeights().getUpper().intValue();
                    codecInfo.getName();
                    // On that brand, the first encoder whose name contains OMX.google is returned
                    // at once, with no check of the requested size; every other encoder is
                    // skipped.
                    if(brand.equals("google")) {
                        if(codecInfo.getName().contains("OMX.google")) {
                            return codecInfo.getName();
                        }
                        continue;
                    }

                    // On other brands, names containing OMX.google, OMX.ffmpeg, OMX.SEC together
                    // with .sw., or c2. are skipped, in that order, before the size check.
                    if(codecInfo.getName().contains("OMX.google")) {
                        continue;
                    }

                    if(codecInfo.getName().contains("OMX.ffmpeg")) {
                        continue;
                    }

                    if(codecInfo.getName().contains("OMX.SEC")
                            && codecInfo.getName().contains(".sw.")) {
                        continue;
                    }
                    if(codecInfo.getName().contains("c2.")) {
                        continue;
                    }
                    // Only upper bounds are compared, each dimension on its own. For example, a
                    // 1920x1080 request passes an encoder whose widths reach 1920 and heights
                    // reach 1088; lower bounds are not checked.
                    if(videoCapabilities.getSupportedWidths().getUpper().intValue() < reqWidth
                            || videoCapabilities.getSupportedHeights().getUpper().intValue() < reqHeight) {
                        continue;
                    }

                    ToolKit.L().i(TAG, "ThingMediaCodecDecoder::GetSupportedVideoDecoderName decoder=\"" + codecInfo.getName()
                            + "\" selected "
                            + " supported-width=" + maxSupportedWidth + " supported-height=" + maxSupportedHeight
                            + " color-formats=" + Arrays.toString(codecCapability.colorFormats));
                    return codecInfo.getName();
                }
            }
            // Reached when every encoder failed a filter; the log names the size, though a name
            // filter may be what excluded them, and null is returned.
            ToolKit.L().i(TAG, "ThingVideoEncoderImpl::GetSupportedVideoDecoderName picture size is out of limit...");
        }catch(Exception ex) {
            ToolKit.L().e(TAG, "ThingVideoEncoderImpl::GetSupportedVideoDecoderName error happend. msg:"+ex.getMessage());
        }
        return result;
    }

    /**
     * 反初始化
     */
    public int deInitialize() {
        // running is cleared and the drain thread joined before the codec is stopped, so the loop
        // no longer dequeues from a codec being torn down. join can wait up to one TIMEOUT_US plus
        // the time of a callback in progress. Always returns 0.
        ToolKit.L().i(TAG, "destroy()");
        if(encodeThread != null) {
            try {
                running = false;
                encodeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(mMediaCodec != null) {
            mMediaCodec.stop();
            mMediaCodec.release();
        }
        yuvBuffer = null;
        return 0;
    }

    /**
     * 执行编码工作
     */
    public int encode(long timestampMs) {
        // Encodes the frame that native code wrote into yuvBuffer; needs a successful initialize
        // with the native-pointer constructor.
        ToolKit.L().i(TAG, "encode enter......");
        // Rewind puts the position back to 0. Without it, the put in encode(ByteBuffer, long)
        // would copy nothing after the first frame, since that put leaves the position at the
        // limit.
        yuvBuffer.rewind();
        return encode(yuvBuffer, timestampMs);
    }

    /**
     * Hands yuvBuffer's address to the native object so it can write raw frames straight into it.
     */
    public native void nativeCacheDirectBufferAddress(ByteBuffer yuvbuffer, long nativePointer);

    /**
     * Receives each encoded frame from the drain thread when no Java callback is set; frameType is
     * 1 for a key frame and 0 otherwise.
     */
    public native void onVideoEncodedStreamRecv(ByteBuffer outBuffer, int frameType, long encodeTimeMs, long nativePointer);

    /**
     * Counts 16x16 macroblocks with each dimension rounded up, multiplies by the frame rate and
     * returns the first AVC level whose limit holds that rate, or 0 beyond 522,240. Example:
     * 1920x1080 at 30 fps gives 120*68 = 8,160 per frame and 244,800 per second, so AVCLevel4;
     * 1280x720 at 30 gives exactly 108,000, so AVCLevel31.
     */
    public int getProfileLevel(int width, int height, int framerate) {
        int macroBlocksPerFrame = (width / 16 + (width % 16 == 0 ? 0 : 1)) * (height / 16 + (height % 16 == 0 ? 0 : 1));
        int macroBlocksPerSecond = macroBlocksPerFrame * framerate;

        // H.264 level chosen from the macroblock processing rate
        if (macroBlocksPerSecond <= 1485) return MediaCodecInfo.CodecProfileLevel.AVCLevel1;
        if (macroBlocksPerSecond <= 3000) return MediaCodecInfo.CodecProfileLevel.AVCLevel11;
        if (macroBlocksPerSecond <= 6000) return MediaCodecInfo.CodecProfileLevel.AVCLevel12;
        if (macroBlocksPerSecond <= 11800) return MediaCodecInfo.CodecProfileLevel.AVCLevel2;
        if (macroBlocksPerSecond <= 19800) return MediaCodecInfo.CodecProfileLevel.AVCLevel21;
        if (macroBlocksPerSecond <= 20250) return MediaCodecInfo.CodecProfileLevel.AVCLevel22;
        if (macroBlocksPerSecond <= 40500) return MediaCodecInfo.CodecProfileLevel.AVCLevel3;
        if (macroBlocksPerSecond <= 108000) return MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        if (macroBlocksPerSecond <= 216000) return MediaCodecInfo.CodecProfileLevel.AVCLevel32;
        if (macroBlocksPerSecond <= 245760) return MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        if (macroBlocksPerSecond <= 522240) return MediaCodecInfo.CodecProfileLevel.AVCLevel42;
        return 0;
    }

    /**
     * 初始化
     */
    public int initialize(int codec, int reqWidth, int reqHeight, int reqFrameRate) {
        // Must run before encode. Returns 0 once the codec is configured and started and the drain
        // thread is launched, or else the negative error code for the step that failed.
        ToolKit.L().i(TAG, "initialize width:" + reqWidth + " height:" + reqHeight);
        String mime = "video/avc";
        if(codec != AVC) {
            mime = "video/hevc";
        }
        int count = MediaCodecList.getCodecCount();
        MediaCodecInfo mediaCodecInfo = null;
        // May be null when no encoder passed the name and size filters; the create step below then
        // lets MediaCodec pick an encoder by type.
        String selectedName = GetSupportedVideoEncoderName(reqWidth, reqHeight, mime);

        // The first encoder in the list that supports mime is checked below, unless a later one is
        // the encoder selected by name, which is then checked instead.
        for(int i=0; i<count; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if(!codecInfo.isEncoder()) {
                continue;
            }
            String[] encoderTypes = codecInfo.getSupportedTypes();
            for(int j=0; j<encoderTypes.length; j++) {
                String type = encoderTypes[j];
                ToolKit.L().i(TAG, "The "+type+" encoder supported!!!");
                if(type.equalsIgnoreCase(mime)) {
                    if(mediaCodecInfo == null || codecInfo.getName().equals(selectedName)) {
                        mediaCodecInfo = codecInfo;
                    }
                    break;
                }
            }
        }

        // Null only when no encoder at all lists mime.
        if(mediaCodecInfo == null) {
            ToolKit.L().i(TAG, "initialize codec not supported codec="+mime);
            return ENCODER_ERROR_MIME_NOTSUPPORTED;
        }

        MediaCodecInfo.CodecCapabilities   codecCapabilities = mediaCodecInfo.getCapabilitiesForType(mime);
        //判断颜色格式是否支持
        int []colorsFormat = codecCapabilities.colorFormats;
        boolean colorFormatSupported = false;
        // The encoder must list COLOR_FormatYUV420SemiPlanar because encode queues frames in that
        // layout at width*height*3/2 bytes.
        for(int colorFmt : colorsFormat) {
            if(colorFmt == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                colorFormatSupported = true;
                break;
            }
        }
        if(!colorFormatSupported) {
            ToolKit.L().i(TAG, "initialize color format not supported ");
            return ENCODER_ERROR_COLORFORMAT_NOTSUPPORTED;
        }
        //判断分辨率是否支持
        MediaCodecInfo.VideoCapabilities    videoCapabilities = codecCapabilities.getVideoCapabilities();
        int maxSupportedWidth = videoCapabilities.getSupportedWidths().getUpper().intValue();
        int maxSupportedHeight = videoCapabilities.getSupportedHeights().getUpper().intValue();
        // Only maximum sizes are checked, matching the rule in GetSupportedVideoEncoderName.
        if(maxSupportedWidth < reqWidth ||
                maxSupportedHeight < reqHeight) {
            ToolKit.L().i(TAG, "initialize frame size not supported");
            return ENCODER_ERROR_FRAMESIZE_NOTSUPPORTED;
        }

        //创建编码器
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mime, reqWidth, reqHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Bit rate is three bits per pixel per second: 1280x720 gives 2,764,800 bit/s.
            format.setInteger(MediaFormat.KEY_BIT_RATE, reqWidth*reqHeight*3);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, reqFrameRate);
            // A key frame, and so a config-prefixed frame from the drain thread, is requested
            // every 5 seconds.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5);
            if(codec == AVC) {
                // Only AVC gets the Baseline profile; for HEVC no profile is set.
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            }
            // 根据当前采集分辨率和采集率，设置H.264编码级别.
            int level = codec == AVC ? getProfileLevel(reqWidth, reqHeight, reqFrameRate) : 0;
            // getProfileLevel returns 0 when the rate exceeds its table, and HEVC always gets 0;
            // in both cases KEY_LEVEL is left unset.
            if(level > 0) {
                ToolKit.L().i(TAG, "profile level : " + level);
                format.setInteger(MediaFormat.KEY_LEVEL, level);
            }
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR );
            String encoderName = selectedName;
            if(encoderName == null || encoderName.length() == 0) {
                mMediaCodec = MediaCodec.createEncoderByType(mime);
            }else {
                ToolKit.L().i(TAG, "ThingVideoEncoderImpl::initialize encoder:" + encoderName + " selected.");
                mMediaCodec = MediaCodec.createByCodecName(encoderName);
            }
            if(mMediaCodec == null) {
                ToolKit.L().i(TAG, "create mediacodec failed.");
                return ENCODER_ERROR_CREATEENCODER_FAILED;
            }
            // configure and start must both come before the drain thread is launched, since that
            // thread dequeues output straight away.
            mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            ToolKit.L().i(TAG, "configure succeeded.");
            mMediaCodec.start();
            //创建工作线程
            encodeThread = createEncodeThread();
            // running must be true before encodeThread.start, or the loop would see false and exit
            // at once.
            running = true;
            this.frameWidth = reqWidth;
            this.frameHeight = reqHeight;
            if(nativeEncoder != 0) {
                // Size example: 1280x720 needs 1,382,400 bytes; the buffer is registered with
                // native code before the drain thread starts.
                yuvBuffer = ByteBuffer.allocateDirect(reqWidth*reqHeight*3/2);
                nativeCacheDirectBufferAddress(yuvBuffer, nativeEncoder);
            }
            encodeThread.start();
            ToolKit.L().i(TAG, "initialize succeeded.");
        }catch(Exception ex) {
            ex.printStackTrace();
            // A codec created before the failure is released and cleared, so deInitialize later
            // skips it.
            if(mMediaCodec != null) {
                mMediaCodec.release();
                mMediaCodec = null;
            }
            ToolKit.L().i(TAG, "initialize failed. Some exception happend."+ex.toString());
            return ENCODER_ERROR_CONFIGURE_FAILED;
        }
        return 0;
    }

    /**
     * 编码具体实现
     * @param yuvBuffer  输入的buffer
     * @param timestamp ms to us
     */
    public int encode(ByteBuffer yuvBuffer, long timestamp) {
        // Needs a successful initialize. Waits up to TIMEOUT_US for a free input buffer; if none
        // comes, the frame is dropped and -1 is returned.
        int index = mMediaCodec.dequeueInputBuffer(TIMEOUT_US);
        if(index >= 0) {
            //填充输入buffer
            ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(index);
            inputBuffer.clear();
            // Copies the source's remaining bytes, but the queued size is always
            // frameWidth*frameHeight*3/2, so callers must supply a whole frame of that size.
            inputBuffer.put(yuvBuffer);
            // The millisecond timestamp is converted to MediaCodec's microseconds: 33 ms becomes
            // 33,000 µs.
            mMediaCodec.queueInputBuffer(index, 0, frameWidth*frameHeight*3/2, timestamp * 1000L, 0);
        }else {
            ToolKit.L().i(TAG, "dequeueInputBuffer failed. index:"+index);
            return -1;
        }
        return 0;
    }

}
