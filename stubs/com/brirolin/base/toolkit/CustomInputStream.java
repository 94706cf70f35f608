// Stand-in for the IoT SDK's byte reader: sequential reads over a byte array.
package com.brirolin.base.toolkit;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class CustomInputStream {
    private CustomInputStream() {}

    public static final class InputStream {
        private final ByteBuffer buffer;

        public InputStream(byte[] data) { buffer = ByteBuffer.wrap(data == null ? new byte[0] : data); }

        public int getInt() { return buffer.getInt(); }

        public int getUShort() { return buffer.getShort() & 0xFFFF; }

        public short getShort() { return buffer.getShort(); }

        public byte getByte() { return buffer.get(); }

        public void skip(int n) { buffer.position(buffer.position() + n); }

        /** A fixed-size, zero-padded string field. */
        public String getString(int size) {
            byte[] b = new byte[size];
            buffer.get(b);
            int n = 0;
            while (n < size && b[n] != 0) n++;
            return new String(b, 0, n, StandardCharsets.UTF_8);
        }
    }
}
