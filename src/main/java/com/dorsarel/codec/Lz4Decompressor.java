/*
 * Decompresses LZ4 data of unknown output size by retrying with growing buffers, keeping the
 * largest scratch buffer under a soft reference so later calls can reuse it unless memory runs
 * low.
 */
package com.dorsarel.codec;

import java.lang.ref.SoftReference;

import net.jpountz.lz4.LZ4Factory;

public class Lz4Decompressor {
    /**
     * Upper bound for the output buffer guess; the default sits one below the limit
     * decompressBuffer rejects.
     */
    public int maxLength;
    public SoftReference<byte[]> cachedBuffer;

    public Lz4Decompressor() {
        this(2113929215);
    }

    public Lz4Decompressor(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Decompresses LZ4 data, doubling the guessed output size until it succeeds
     * or the guess reaches {@link #maxLength}.
     */
    public byte[] decompress2(byte[] srcBytes) {
        // Example: 100 source bytes with maxLength 1000 try 200, 400 and 800, then 1000 (1600
        // capped), and return null if that also fails.
        for (long multiplier = 2; ; multiplier <<= 1) {
            int decompressMaxBufferLength = (int) Math.min(srcBytes.length * multiplier, maxLength);
            if (maxLength < decompressMaxBufferLength) {
                decompressMaxBufferLength = maxLength;
            }
            byte[] decompressed = decompressBuffer(srcBytes, decompressMaxBufferLength);

            if (decompressed != null && decompressed.length > 0) {
                return decompressed;
            }

            if (decompressMaxBufferLength >= maxLength) {
                break;
            }
        }
        return null;
    }

    // Returns the decompressed bytes, or null if nothing could be decompressed into a buffer of this size
    private byte[] decompressBuffer(byte[] src, int decompressedLen) {
        if (decompressedLen < 0) {
            throw new IllegalArgumentException("length must be >= 0, got " + decompressedLen);
        } else if (decompressedLen >= 2113929216) {
            throw new IllegalArgumentException("length must be < " + 2113929216);
        }
        // The scratch buffer gets headroom over the guess: a guess of 200 allocates 200/255 + 200
        // + 16 = 216 bytes.
        int maxDecompressedLen = decompressedLen / 255 + decompressedLen + 16;

        byte[] bytes = null;
        if (cachedBuffer != null) {
            bytes = cachedBuffer.get();
        }
        if (bytes == null || bytes.length < maxDecompressedLen) {
            cachedBuffer = new SoftReference<byte[]>(bytes = new byte[maxDecompressedLen]);
        }

        try {
            // The whole cached array is passed, so a larger buffer left by an earlier call can
            // make a smaller guess succeed; a too-small buffer throws and lands in the catch.
            int length = LZ4Factory.safeInstance().safeDecompressor().decompress(src, bytes);
            if(length > 0){
                byte[] decompressed = new byte[length];
                System.arraycopy(bytes, 0, decompressed, 0, length);
                return decompressed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
