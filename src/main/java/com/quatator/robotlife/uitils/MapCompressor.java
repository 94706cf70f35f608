/*
 * Packs map data into a single little-endian byte array. The map bytes are run-length encoded,
 * then written after a fixed header that holds the map info, and followed by the extra data with
 * its length.
 */
package com.quatator.robotlife.uitils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * map compression helpers
 */
public class MapCompressor {

    /**
     * run-length encoding: each run is written as (value, count), count at most 255
     * @param charArray
     * @return
     */
    public static byte[] runLengthEncode(byte[] charArray) {
        // A null or empty input gives an empty array, which compressMapRleLz4 treats as a failure.
        if (charArray == null || charArray.length == 0) {
            return new byte[0];
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int i = 0;
        final int n = charArray.length;

        while (i < n) {
            byte currentChar = charArray[i];
            int count = 0;

            // Runs longer than 255 are split, so 300 copies of value v encode as {v,255,v,45}, and
            // {7,7,7,2} encodes as {7,3,2,1}.
            while (i < n && charArray[i] == currentChar) {
                count++;
                i++;
                if (count == 255) {
                    break;
                }
            }

            out.write(currentChar);  // Write the character
            // A count of 255 is stored as the byte 0xFF; readers must treat the count as unsigned.
            out.write((byte)count); // Write the count
        }

        return out.toByteArray();
    }

    public static byte[] compressMapRleLz4(byte[] mapData, byte[] mapInfo, byte[] mapDataExtra) {
        long startTime = System.currentTimeMillis();

        byte[] mapDataBytes = runLengthEncode(mapData);
        if (mapDataBytes.length == 0) {
            LogUploadUtils.d("RLE compression resulted in empty data.");
            return null;
        }
        int mapDataLength = mapDataBytes.length;

        // Layout: 1 byte for the info length, 27 bytes of zero-padded or truncated info, a 4-byte
        // RLE length, the RLE bytes, a 4-byte extra length, then the extra bytes. For 5 info
        // bytes, 10 RLE bytes and 3 extra bytes, that is 1+27+4+10+4+3 = 49 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1 + 27 + 4 + mapDataLength + 4 + mapDataExtra.length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The real info length is recorded before padding, so a reader can strip the zero fill.
        byteBuffer.put((byte) mapInfo.length);
        byte[] paddedMapInfo = padArrayToLength(mapInfo, 27);
        byteBuffer.put(paddedMapInfo);
        byteBuffer.putInt(mapDataBytes.length);
        byteBuffer.put(mapDataBytes);
        byteBuffer.putInt(mapDataExtra.length);
        byteBuffer.put(mapDataExtra);

        long endTime = System.currentTimeMillis();
        LogUploadUtils.d("地图压缩完成耗时： " + (endTime - startTime) + "ms");
        return byteBuffer.array();
    }

    /**
     * A null array becomes all zeros. A shorter array is zero-padded and a longer one is cut to
     * the given length.
     */
    public static byte[] padArrayToLength(byte[] array, int length) {
        if (array == null) {
            return new byte[length];
        }
        return Arrays.copyOf(array, length);
    }

}
