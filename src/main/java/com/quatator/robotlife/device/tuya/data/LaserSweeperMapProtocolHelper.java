package com.quatator.robotlife.device.tuya.data;

import com.quatator.robotlife.bean.MapInfoBean;
import com.quatator.robotlife.uitils.ByteDataUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaserSweeperMapProtocolHelper {
    // Layout: 2 header bytes, 4-byte little-endian id, 64-byte UTF-8 name, 1 state byte
    public static byte[] createBytesFromMapInfoBean(MapInfoBean b) {
        // 2 + 4 + 64 + 1 = 71 bytes in total; the state is always written at index 70.
        final int length = 1 + 1 + 4 + 64 + 1;
        byte[] values = new byte[length];
        int index = 0;
        values[index++] = (byte) 1;
        values[index++] = (byte) 1;
        byte[] bytesDataId = ByteDataUtils.LongToLittleEndianByte4(b.getId());
        System.arraycopy(bytesDataId, 0, values, index, bytesDataId.length);
        // The offset advances by a fixed 4, so the name always starts at index 6.
        index += 4;
        byte[] bytesName = b.getName().getBytes(StandardCharsets.UTF_8);
        // the name field holds at most 64 bytes; longer names are cut so they neither overflow nor overwrite the state byte
        System.arraycopy(bytesName, 0, values, index, Math.min(bytesName.length, 64));
        if (bytesName.length < 66) {
            Arrays.fill(values, bytesName.length, bytesName.length, (byte) 0);
        }
        index += 64;
        // Only the low 8 bits of the state are written.
        values[index++] = (byte) b.getState();
        return values;
    }

    public static List<Integer> createListPayload(int id, byte... data) {
        return byteArrayToIntList(createPayload(id, data));
    }

    public static String createStringPayload(int id, byte... data) {
        return ByteDataUtils.byteArrayToHexString(createPayload(id, data));
    }

    public static List<Integer> createListPayload(int id, List<Integer> data) {
        return byteArrayToIntList(createPayload(id, data));
    }

    public static String createStringPayload(int id, List<Integer> data) {
        return ByteDataUtils.byteArrayToHexString(createPayload(id, data));
    }

    public static byte[] createPayload(int id, byte... data) {
        /*
            Frame format:
            0xAA (1 byte) 0x00(1 byte)  length(1 byte) command word (1 byte) data1 (1 byte) data2 (1 byte) ...(1 byte) Checksum (1 byte)
            Checksum = command word + all data bytes
         */
        byte[] bytes = new byte[5 + data.length];
        int index = 0;
        bytes[index++] = (byte) 0xAA;
        bytes[index++] = 0x00;
        // The length counts the command word plus the data and wraps past 255, so at most 254 data
        // bytes fit.
        bytes[index++] = (byte) (data.length + 1);//+ 1 for the command word
        bytes[index++] = (byte) id;

        // Bytes are summed signed, but only the low 8 bits are kept, so the sign does not matter;
        // e.g. id 0x81 with data 0x7F sums to 0x100 and is sent as 00.
        int checksum = (byte) id;
        for (int i = 0; i < data.length; i++) {
            bytes[index++] = data[i];
            checksum += data[i];
        }

        bytes[index] = (byte) checksum;
        return bytes;
    }

    public static List<Integer> byteArrayToIntList(byte[] bytes) {
        final List<Integer> result = new ArrayList<>();
        for (byte b : bytes) {
            // Bytes are widened with their sign, so 0xAA becomes -86 in the list.
            result.add((int) b);
        }
        return result;
    }

    public static byte[] createPayload(int id, List<Integer> data) {
        /*
            Frame format:
            0xAA (1 byte) 0x00(1 byte)  length(1 byte) command word (1 byte) data1 (1 byte) data2 (1 byte) ...(1 byte) Checksum (1 byte)
            Checksum = command word + all data bytes
         */
        byte[] bytes = new byte[5 + data.size()];
        int index = 0;
        bytes[index++] = (byte) 0xAA;
        bytes[index++] = 0x00;
        bytes[index++] = (byte) (data.size() + 1);//+ 1 for the command word
        bytes[index++] = (byte) id;

        int checksum = (byte) id;
        for (int i = 0; i < data.size(); i++) {
            // Only the low 8 bits of each value are used, so 0x1FF becomes FF; a null element
            // throws on unboxing.
            final byte temp = (byte) (data.get(i) & 0xFF);
            bytes[index++] = temp;
            checksum += temp;
        }

        bytes[index] = (byte) checksum;
        return bytes;
    }

    public static boolean isDivisional(byte mapSource) {
        int value = mapSource & 0xFF;
        // Only sources 0x01 and 0x03 count; the byte is masked first so negative values compare
        // correctly.
        return value == 0x01 || value == 0x03;
    }
}
