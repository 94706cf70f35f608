// Stand-in for the IoT SDK's byte packing helper: little-endian conversions.
package com.tg.appcommon.android;

public final class Packet {
    private Packet() {}

    public static int byteArrayToInt_Little(byte[] b) { return byteArrayToInt_Little(b, 0); }

    public static int byteArrayToInt_Little(byte[] b, int from) {
        if (b == null) return 0;
        int v = 0;
        for (int i = 0; i < 4 && from + i < b.length; i++) v |= (b[from + i] & 0xFF) << (8 * i);
        return v;
    }

    public static short byteArrayToShort_Little(byte[] b, int from) {
        if (b == null) return 0;
        int lo = from < b.length ? b[from] & 0xFF : 0;
        int hi = from + 1 < b.length ? b[from + 1] & 0xFF : 0;
        return (short) (lo | (hi << 8));
    }

    /** Unsigned variant: the two bytes as 0..65535. */
    public static int byteArrayToShort_Little2(byte[] b, int from) { return byteArrayToShort_Little(b, from) & 0xFFFF; }

    public static byte byteArrayToByte_Little(byte[] b, int from) { return b == null || from >= b.length ? 0 : b[from]; }

    public static byte[] intToByteArray_Little(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    public static byte[] shortToByteArray_Little(short v) { return new byte[]{(byte) v, (byte) (v >> 8)}; }
}
