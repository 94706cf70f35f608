/*
 * Converts between bytes and lowercase ASCII hex text, one nibble per character, and keeps a
 * shared, growable scratch byte array for callers. toHexString splits each byte into a high and a
 * low nibble. hexToBytes reads two characters per output byte and accepts either case.
 * Out-of-range nibbles and non-hex characters map to zero instead of raising an error.
 */
package com.dorsarel.connectivity;

import java.util.Arrays;

public class HexCodec {
    public static volatile HexCodec instance;
    public volatile byte[] buffer;

    public final byte toHexChar(int value) {
        // 48 is '0', so 0–9 become '0'..'9'; adding 87 maps 10 to 97 ('a'), e.g. 11 becomes 'b'.
        if (value >= 0 && value <= 9) {
            return (byte) (value + 48);
        } else if (value >= 10 && value <= 15) {
            return (byte) (value + 87);
        }

        return 0;
    }

    public int fromHexChar(byte value) {
        if (value >= 48 && value <= 57) {
            return value - 48;
        } else if (value >= 97 && value <= 102) {
            return value - 87;
        } else if (value >= 65 && value <= 70) {
            return value - 55;
        }

        return 0;
    }

    public static HexCodec getInstance() {
        if (instance == null) {
            synchronized (HexCodec.class) {
                if (instance == null) {
                    instance = new HexCodec();
                }
            }
        }
        return instance;
    }

    public String toHexString(byte[] bytes) {
        int len = bytes.length;
        byte[] buffer = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            byte b = bytes[i];
            // Masking before the shift drops the sign extension, so byte -1 (0xff) yields nibbles
            // 15 and 15, i.e. "ff".
            buffer[i * 2] = toHexChar((b & 0xf0) >> 4);
            buffer[i * 2 + 1] = toHexChar(b & 0x0f);
        }
        return new String(buffer);
    }

    /**
     * buffer must hold at least 2 × length characters and result at least length bytes; result is
     * zeroed first so any tail past length stays zero. Example: "1f" gives (1 << 4) | 15 = 31.
     */
    public void hexToBytes(byte[] buffer, byte[] result, int length) {
        Arrays.fill(result, (byte) 0);

        int val;
        for (int i = 0; i < length; i++) {
            val = fromHexChar(buffer[i << 1]);
            val = val << 4;
            val |= fromHexChar(buffer[(i << 1) + 1]);
            result[i] = (byte) val;
        }
    }

    /**
     * Starts at 256 bytes and only grows; growing replaces the array and drops its contents, and
     * one array is handed to every caller.
     */
    public byte[] getBuffer(int defaultSize) {
        if (buffer == null) {
            buffer = new byte[256];
        }

        if (buffer.length < defaultSize) {
            buffer = new byte[defaultSize];
        }

        return buffer;
    }
}
