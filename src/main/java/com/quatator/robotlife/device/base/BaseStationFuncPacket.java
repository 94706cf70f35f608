/*
 * Builds and reads a base-station hex frame: AA, 00, length, type, data bytes, checksum. parse
 * checks the header, length, type and each hex pair, and keeps only the data bytes; getStatus
 * reads them by 1-based number. The with... methods change a copy of the data and re-encode it, so
 * the packet's array stays unchanged, and encode always writes type 00.
 */
package com.quatator.robotlife.device.base;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class BaseStationFuncPacket {

    // 各子功能的状态编号（从 1 开始，对应 data[编号 - 1]）
    public static final int DRYING_TIME = 5; //烘干时间
    public static final int AIR_TYPE = 8; //准备烘干类型
    public static final int STERILIZATION = 9; //杀菌
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public final int[] data;

    public BaseStationFuncPacket(int[] data) {
        this.data = data;
    }

    /**
     * Writes the low 8 bits as two uppercase hex digits, so 0x1AB gives "AB" and -1 gives "FF".
     */
    public static void appendHexByte(StringBuilder builder, int value) {
        builder.append(HEX_DIGITS[(value >> 4) & 0x0F]);
        builder.append(HEX_DIGITS[value & 0x0F]);
    }

    // 通用编码：把整个 data 数组重新编码成 hex 字符串
    public static String encode(int[] data) {
        StringBuilder b = new StringBuilder((data.length + 5) * 2);
        b.append("AA00");
        appendHexByte(b, data.length + 1); // Len = data.length + 1(校验和)
        b.append("00"); // Type
        int sum = 0;
        for (int v : data) {
            appendHexByte(b, v);
            sum += v;
        }
        // For data {1, 2, 3} the output is AA00 04 00 010203 06, that is "AA00040001020306".
        appendHexByte(b, sum & 0xFF); // 校验和 = 所有 data 字节之和
        return b.toString();
    }

    /**
     * Returns -1 when fewer than two characters remain or either one is not a hex digit; lowercase
     * is accepted, so "1f" gives 31.
     */
    public static int parseHexByte(String s, int charIndex) {
        if (charIndex + 2 > s.length()) {
            return -1;
        }
        int hi = Character.digit(s.charAt(charIndex), 16);
        int lo = Character.digit(s.charAt(charIndex + 1), 16);
        if (hi < 0 || lo < 0) {
            return -1;
        }
        return (hi << 4) | lo;
    }

    /**
     * 解析 DP159 的 hex 字符串，返回 BaseStationFuncPacket。
     */
    @Nullable
    public static BaseStationFuncPacket parse(String hex) {
        if (hex == null || hex.length() < 24 || !hex.regionMatches(true, 0, "AA00", 0, 4)) {
            return null;
        }
        int len = parseHexByte(hex, 4);
        // The string holds four bytes before the data plus len bytes (data and checksum), so len
        // 10 needs 28 characters and carries 9 data bytes; a len of at least 8 gives at least 7
        // data bytes.
        if (len < 8 || hex.length() != (len + 4) * 2) {
            return null;
        }
        // Type 必须为 00 或 01
        int type = parseHexByte(hex, 6);
        if (type != 0 && type != 1) {
            return null;
        }
        // data 数组：Len - 1 个字节
        int dataLen = len - 1;
        int[] data = new int[dataLen];
        for (int i = 0; i < dataLen; i++) {
            data[i] = parseHexByte(hex, 8 + i * 2);
            if (data[i] < 0) {
                return null;
            }
        }

        int recordCheck = parseHexByte(hex, 8 + dataLen * 2);
        if (recordCheck < 0) {
            return null;
        }

        return new BaseStationFuncPacket(data);
    }

    /**
     * parse leaves at least 7 data bytes, so this is true only when extra bytes follow those
     * seven.
     */
    public boolean isExtended() {
        return data.length > 7;
    }

    /**
     * Numbers 1 to 9 are always accepted; past the end of data the result is 0, so with 7 bytes
     * status 9 gives 0 and status 10 throws.
     */
    public int getStatus(int command) {
        if (command < 1 || command > Math.max(data.length, 9)) {
            throw new IllegalArgumentException("Invalid DP159 status: " + command);
        }
        return command <= data.length ? data[command - 1] : 0;
    }

    @Nullable
    public String withFirstSeven(String firstSevenHex) {
        // Needs exactly 14 hex characters, one pair for each of the first seven bytes; the clone
        // keeps the full length, so bytes past the seventh are sent unchanged.
        if (!isExtended() || firstSevenHex == null || firstSevenHex.length() != 14) {
            return null;
        }
        int[] newData = data.clone(); // 关键！仅复制当前已知长度
        for (int i = 0; i < 7; i++) {
            newData[i] = parseHexByte(firstSevenHex, i * 2);
            if (newData[i] < 0) {
                return null;
            }
        }
        return encode(newData);
    }

    public String withDrying(int dryingTime, int airType) {
        // Padding to 9 entries makes indexes 4 and 7 exist even for a 7-byte packet; the added
        // entries are 0.
        int[] newData = copyPadded();
        newData[DRYING_TIME - 1] = dryingTime;
        newData[AIR_TYPE - 1] = airType;
        return encode(newData);
    }

    public String withStatus(int command, int value) {
        int[] newData = copyPadded();
        newData[command - 1] = value;
        return encode(newData);
    }

    public final int[] copyPadded() {
        // 返回 data 的副本（至少补齐到 STERILIZATION 个元素）。仅在写操作时创建。
        // 读操作直接用 data，不需要 clone
        return Arrays.copyOf(data, Math.max(data.length, STERILIZATION));
    }
}
