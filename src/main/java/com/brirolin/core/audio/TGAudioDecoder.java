/*
 * Decodes AAC audio into PCM bytes through the native TGVideoCore library, using one of two native
 * decoders. The constructor always opens a handle-based decoder. The `fdkAAC` flag sends each
 * `decode` call to a second FDK decoder instead, which is opened the first time it is needed.
 * `decode` passes a 4096-byte buffer to native code and returns only the bytes written. `release`
 * closes whichever decoders the flags mark as open.
 */
package com.brirolin.core.audio;

import android.util.Log;

import java.util.Arrays;

/**
 * 摄像机音频AAC解码器
 */
public class TGAudioDecoder {

    static {
        // The static initializer loads the library when the class initializes, so it runs before
        // the constructor calls `initDecoder` or any other native method.
        System.loadLibrary("TGVideoCore"); // 加载动态库
    }

    /**
     * Handle returned by `initDecoder`. `release` sets it to 0, so a second `release` call skips
     * `closeDecoder`.
     */
    public long decoderHandle;

    public TGAudioDecoder() {
        this.decoderHandle = initDecoder(); // 初始化解码器
        Log.d("mp4core", "TGAudioDecoder: " + this.decoderHandle);
    }

    /**
     * 解码AAC数据
     *
     */
    public byte[] decode(byte[] inputData) {
        // Null or empty input returns null without entering native code, the same result as a
        // failed decode.
        if (inputData == null || inputData.length == 0) {
            return null;
        }

        // PCM output is capped at 4096 bytes per call. Only the FDK path is told this capacity;
        // the other path gets just the array.
        int outputSize = 4096; // PCM数据最大缓存区大小
        byte[] outputBuffer = new byte[outputSize];

        int decodedLength;
        // `fdkAAC` is read on every call, so the path is chosen per call. The FDK decoder is
        // opened on its first use, and `fdkInited` records that it is open.
        if (fdkAAC) {
            if (!fdkInited) {
                initFdkDecoder();
                fdkInited = true;
            }
            decodedLength = decodeFdkAAC(inputData, inputData.length, outputBuffer, outputSize);
        } else {
            decodedLength = decodeAAC(decoderHandle, inputData, outputBuffer);
        }
        // A zero or negative length is treated as failure and returns null.
        if (decodedLength <= 0) {
            return null;
        }
        // Trims the fixed buffer to the decoded size. For example, 1024 decoded bytes give a
        // 1024-byte array.
        return Arrays.copyOf(outputBuffer, decodedLength);
    }

    /**
     * 释放解码器资源
     */
    public void release() {
        if (decoderHandle != 0 ) {
            closeDecoder(decoderHandle);
            decoderHandle = 0;
        }
        // Clearing `fdkInited` makes the next FDK decode call `initFdkDecoder` again.
        if (fdkAAC) {
            closeFdkDecoder();
            fdkInited = false;
        }
    }

    // 初始化解码器
    private static native long initDecoder();
    private  static native int decodeAAC(long decoderHandle, byte[] inputData, byte[] outputBuffer);
    private native void closeDecoder(long decoder);

    //=============================================================================
    public int samplerate = 8000;
    /**
     * Selects the FDK decoding path in `decode`. It is false by default, so the handle-based
     * decoder is used.
     */
    public boolean fdkAAC = false;
    private boolean fdkInited = false;
    private native void initFdkDecoder();
    private native void closeFdkDecoder();
    private static native int decodeFdkAAC(byte[] inputData, int inputLength, byte[] outputData, int outputCapacity);
}
