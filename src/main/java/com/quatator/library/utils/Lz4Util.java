package com.quatator.library.utils;

import net.jpountz.lz4.LZ4Factory;

/**
 * LZ4 block decompression for map and path frames.
 */
public class Lz4Util {

    /**
     * Decompresses one LZ4 block whose output is at most maxDecompressedLength bytes; throws on
     * data that is not a valid block of that size.
     */
    public static byte[] safeDecompressorByte(byte[] data, int maxDecompressedLength) {
        return LZ4Factory.safeInstance().safeDecompressor().decompress(data, maxDecompressedLength);
    }
}
