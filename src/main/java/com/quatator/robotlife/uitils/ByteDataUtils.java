/*
 * Static helpers that convert between numbers, byte arrays and hex strings, compute CRC-16 and
 * additive checksums, and round-trip objects through Java serialization. Byte order differs from
 * method to method, so check each one before swapping it for another: for example, intToByte is
 * little-endian while intToByte4 is big-endian. Some methods build on others: crcCalculateByte
 * runs crc16 and then unsignedShortToByte2, the *ToHexString methods encode with ByteBuffer and
 * then pass through byteArrayToHexString and byteToHex, and getDataAsInteger goes through
 * getDataAsBytesWithLength to getDataAsBytes. The class holds no mutable state, only two
 * constants.
 */
package com.quatator.robotlife.uitils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：数据转换
 */
public class ByteDataUtils {
    /**
     * Length of the map data header in bytes; checkMapByteData subtracts the same 24 as a literal.
     */
    public static final int MAP_DATA_HEADER_LEN = 24;
    /**
     * 65536, the block size that checkMapByteData rounds against.
     */
    public static final int CHAR_VALUE = 256 * 256;

    /**
     * %02x on a Byte formats negatives as unsigned, so (byte)0xFF gives "FF" and 5 gives "05".
     */
    public static String Byte2Hex(Byte inByte)//一个字节的数，转成16进制字符串
    {
        return String.format("%02x", new Object[]{inByte}).toUpperCase();
    }

    public static byte[] ByteTobyte(Byte[] data) {
        byte[] temp = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            temp[i] = data[i].byteValue();
        }
        return temp;
    }

    public static byte HexToByte(String inHex)//Hex字符串转字节
    {
        return (byte) Integer.parseInt(inHex, 16);
    }

    /**
     * An odd-length input gets a leading "0", so "ABC" becomes "0ABC" and then {0x0A, (byte)0xBC};
     * a non-hex pair throws NumberFormatException from Integer.parseInt.
     */
    public static byte[] HexToByteArray(String inHex)//Hex字符串转byte数组
    {
        int hexlen = inHex.length();
        byte[] result;
        if (isOdd(hexlen) == 1) {//奇数
            hexlen++;
            result = new byte[(hexlen / 2)];
            inHex = "0" + inHex;
        } else {//偶数
            result = new byte[(hexlen / 2)];
        }
        int j = 0;
        for (int i = 0; i < hexlen; i += 2) {
            result[j] = HexToByte(inHex.substring(i, i + 2));
            j++;
        }
        return result;
    }

    public static int HexToInt(String inHex) {
        return Integer.parseInt(inHex, 16);
    }

    /**
     * Least significant byte first, so 0x0102L gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
     */
    public static byte[] LongToByte(Long data)
    {
        byte[] b = new byte[8];
        b[0] = (byte)(data & 0xFF);
        b[1] = (byte)((data & 0xFF00) >> 8);
        b[2] = (byte)((data & 0xFF0000)  >> 16);
        b[3] = (byte)((data & 0xFF000000) >> 24);
        b[4] = (byte)((data & 0xFF00000000L) >> 32);
        b[5] = (byte)((data & 0xFF0000000000L) >> 40);
        b[6] = (byte)((data & 0xFF000000000000L) >> 48);
        b[7] = (byte)((data & 0xFF00000000000000L) >> 56);
        return b;
    }
    /**
     * Writes the low 32 bits most significant byte first into the caller's array, which must hold
     * at least 4 bytes, and returns that same array.
     */
    public static byte[] LongToByte4(Long data,byte[] b)
    {
        b[0] = (byte)((data & 0xFF000000) >> 24);
        b[1] = (byte)((data & 0xFF0000)  >> 16);
        b[2] = (byte)((data & 0xFF00) >> 8);
        b[3] = (byte)(data & 0xFF);
        return b;
    }

    /**
     * 低字节在前的4字节数组
     */
    public static byte[] LongToByte4(Long data)
    {
        // 0x11223344L gives {0x44, 0x33, 0x22, 0x11}.
        byte[] b = new byte[4];
        b[0] = (byte)(data & 0xFF);
        b[1] = (byte)((data & 0xFF00) >> 8);
        b[2] = (byte)((data & 0xFF0000)  >> 16);
        b[3] = (byte)((data & 0xFF000000) >> 24);
        return b;
    }

    /**
     * b[0] receives bits 24–31, so 0x11223344L gives {0x11, 0x22, 0x33, 0x44}, the same order as
     * intToByte4(int).
     */
    public static byte[] LongToLittleEndianByte4(Long data)
    {
        byte[] b = new byte[4];

        b[3] = (byte)(data & 0xFF);
        b[2] = (byte)((data & 0xFF00) >> 8);
        b[1] = (byte)((data & 0xFF0000)  >> 16);
        b[0] = (byte)((data & 0xFF000000) >> 24);

        return b;
    }

    /**
     * String的字符串转换成byte数组
     */
    public static byte[] StringToByteArr(String strText) {
        char c;
        String strRet;

        // The char-by-char copy rebuilds a string equal to the input, so the result matches
        // strText.getBytes() in the platform default charset.
        char[] arrCharRet = new char[strText.length()];

        for (int i = 0; i < strText.length(); i++) {
            c = strText.charAt(i);

            arrCharRet[i] = c;
        }

        strRet = new String(arrCharRet);
        return strRet.getBytes();
    }

    //CRC检验码计算函数
    public static int crc16(byte[] myByte, int iLen) {

        // CRC-16 over the first iLen bytes, processed low bit first with 0x8408, the bit-reversed
        // form of polynomial 0x1021, starting from 0xFFFF; iLen must not exceed myByte.length.
        int iCrc16 = 0xFFFF;
        int iPoly16 = 0x8408;
        int iCheckCode;

        int ByteByHigh = 0;//int 是java中的四个字节
        for (int iLoop = 0; iLoop < iLen; iLoop++) {
            // The mask stops a negative byte from sign-extending, so each input contributes a
            // value from 0 to 255.
            ByteByHigh = 0x00FF & myByte[iLoop];//取低字节

            iCrc16 = iCrc16 ^ ByteByHigh; //异或

            for (int jLoop = 0; jLoop < 8; jLoop++) //循环8次
            {
                if ((iCrc16 & 0x0001) == 1) {
                    iCrc16 = (iCrc16 >> 1) ^ iPoly16;
                } else {
                    iCrc16 = (iCrc16 >> 1);
                }
            }

        }

        // iCrc16 never leaves 16 bits, so the complement sets the upper 16 bits and the int is
        // negative; callers keep only the low 16 bits. With iLen 0 the result is 0xFFFF0000, which
        // crcCalculateByte turns into {0x00, 0x00}.
        iCheckCode = ~iCrc16;

        return iCheckCode;
    }

    /**
     * 累加和校验，取低八位
     */
    public static byte getCheckSumByte(List<Byte> dataList) {
        // Signed bytes are summed, but the low 8 bits match the unsigned sum modulo 256: 0x80 and
        // 0x90 give -240, and -240 & 0xFF is 0x10, which is also 272 mod 256.
        int sum = 0;
        for (Byte r : dataList) {
            int data = r;
            sum += data;
        }

        return (byte) (sum & 0xFF);
    }

    /**
     * byte 转为 无符号整形，扩展基础类型long
     *
     * @param num byte类型
     * @return 无符号的整形
     */
    public static long byteToUlong(byte num) {
        // Masking before widening maps (byte)0xFF to 255 rather than -1.
        return (long) (num & 0x000000FF);
    }

    public static int byteToUint(byte num) {
        return num & 0x000000FF;
    }

    public static short byteToUshort(byte num) {
        return (short) (num & 0x000000FF);
    }

    public static long intToUlong(int num) {
        // Plain widening with no mask, so a negative int stays negative: -1 gives -1L.
        return (long) (num);
    }

    public static int byteToUnsignedInt(byte num) {
        return (num) & 0x000000ff;
    }

    public static long shortToUlong(short num) {
        return (long) (num & 0x0000ffff);
    }

    public static int shortToUint(short num) {
        return num & 0x0000ffff;
    }

    public static byte[] booleanToByteArray(boolean value) {
        // Big-endian int 1 or 0: true gives {0, 0, 0, 1}.
        byte[] result = new byte[4];
        result[3] = (byte) (value ? 0x01 : 0x00);
        return result;
    }

    public static int byte2ToInt(byte[] value) {
        int result;

        // Unsigned big-endian value of the first two bytes, from 0 to 65535: {0x12, 0x34} gives
        // 4660.
        result = (value[0] & 0xff) << 8 | (value[1] & 0xff);

        return result;
    }

    public static int byte3ToInt(byte[] value) {
        int result;

        result = (value[0] & 0xff) << 16 | (value[1] & 0xff) << 8 | (value[2] & 0xff);

        return result;
    }

    public static int byte4ToInt(byte[] value) {
        int result;

        // The result is negative when value[0] is 0x80 or higher, for example {0xFF, 0, 0, 0}
        // gives 0xFF000000.
        result = (value[0] & 0xff) << 24 | (value[1] & 0xff) << 16 | (value[2] & 0xff) << 8 | (value[3] & 0xff);

        return result;
    }

    public static int byte5ToInt(byte[] value) {
        int result;

        result = (int) ((long) (value[0] & 0xff) << 32 | (long) (value[1] & 0xff) << 24 | (long) (value[2] & 0xff) << 16 | (long) (value[3] & 0xff) << 8 | (long) (value[4] & 0xff));

        return result;
    }

    public static int byte6ToInt(byte[] data) {
        int result;
        result = (int) ((long) (data[0] & 0xff) << 40 | (long) (data[1] & 0xff) << 32 | (long) (data[2] & 0xff) << 24 | (long) (data[3] & 0xff) << 16
                | (long) (data[4] & 0xff) << 8 | (long) (data[5] & 0xff));

        return result;
    }

    /**
     * 前4个字节按大端转为无符号long
     */
    public static long byteArrayToLong(byte[] data) {
        // The 0xFFL masks widen each byte to long before shifting, so {0xFF, 0xFF, 0xFF, 0xFF}
        // gives 4294967295 rather than -1; the result equals readUint32(data, 0).
        return ((data[0] & 0xFFL) << 24) |
                ((data[1] & 0xFFL) << 16) |
                ((data[2] & 0xFFL) << 8) |
                (data[3] & 0xFFL);
    }

    /**
     * byte数组（低字节在前）转短整形
     */
    public static short bytesToshort(byte[] data) {
        // The 0xff00 mask drops the bits that data[1] << 8 sign-extends: {0x34, 0x12} gives
        // 0x1234.
        return (short) ((0xff & data[0]) | (0xff00 & (data[1] << 8)));
    }

    public static short shortChange(Short data) {
        // Swaps the two bytes, turning 0x1234 into 0x3412; the masks discard sign bits brought in
        // by the right shift.
        return (short) (((data >> 8) & 0xff) |
                ((data << 8) & 0xff00)
        );
    }

    public static int intChange(int data) {
        // Reverses the four bytes: 0x11223344 becomes 0x44332211.
        return ((data >> 24) & 0xff) | (data >> 8 & 0xff00) |(data << 8 & 0xff0000) | (data << 24 & 0xff000000);
    }

    public static long longChange(long data) {
        // Reverses all eight bytes in the same way as intChange.
        return (data >> 56 & 0xFFL) | (data >> 40 & 0xFF00L) | (data >> 24 & 0xFF0000L) | (data >> 8 & 0xFF000000L)
                | (data << 8 & 0xFF00000000L) | (data << 24 & 0xFF0000000000L) | (data << 40 & 0xFF000000000000L)
                | (data << 56 & 0xFF00000000000000L);
    }

    public static byte[] crcCalculateByte(int len, byte[] crc) {
        // Returns the CRC of the first len bytes as two bytes, high byte first.
        int acrCode = crc16(crc, len);
        return unsignedShortToByte2(acrCode);
    }

    /**
     * int 转为byte数组  占两个字节
     */
    public static byte[] unsignedShortToByte2(int s) {
        byte[] targets = new byte[2];
        // Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34} and 0x12345 gives
        // {0x23, 0x45}.
        targets[0] = (byte) (s >> 8 & 0xFF);
        targets[1] = (byte) (s & 0xFF);
        return targets;
    }

    /**
     * Produces the same bytes as unsignedShortToByte2, because the byte cast alone keeps bits
     * 8–15.
     */
    public static byte[] intTo2Byte(int s) {
        byte[] targets = new byte[2];
        targets[0] = (byte) (s >> 8 );
        targets[1] = (byte) (s & 0xFF);
        return targets;
    }

    public static byte[] intToBigEndianByteArray(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(value).array();
    }

    /**
     * 传入整数Byte[2]的数组
     */
    public static byte[] intTo2Byte(int intValue, byte[] data) {
        data[0] = (byte) (intValue >> 8);
        data[1] = (byte) (intValue & 0xFF);
        return data;
    }

    /**
     * 传入整数Byte[2]的数组
     */
    public static byte[] intToByte2(int intValue, byte[] data) {
        data[0] = (byte) (intValue >> 8);
        data[1] = (byte) (intValue & 0xFF);
        return data;
    }

    /**
     * 传入整数Byte[4]的数组
     */
    public static byte[] intToByte4(int intValue, byte[] data) {
        data[0] = (byte) (intValue >> 24);
        data[1] = (byte) (intValue >> 16);
        data[2] = (byte) (intValue >> 8);
        data[3] = (byte) (intValue & 0xFF);
        return data;
    }

    public static String byteArrayToHexString(byte[] value) {
        return byteArrayToHexString(value, false);
    }

    /**
     * Uppercase pairs, with a space after every fourth byte when requested, so 8 bytes give
     * "00112233 44556677 " including the trailing space.
     */
    public static String byteArrayToHexString(byte[] value, boolean space) {
        if (value == null) {
            // Returns the four-letter text "null", not a null reference.
            return "null";
        }
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            hexValue.append(byteToHex(value[i]));
            if (space && (i + 1) % 4 == 0) {
                hexValue.append(" ");
            }
        }
        return hexValue.toString();
    }

    public static String intToHexString(int value, boolean space) {
        byte[] byteArray;
        // The flag only picks the byte order (true means little-endian) and adds no separators,
        // because the one-argument overload is called: 0x01020304 gives "04030201" for true and
        // "01020304" for false.
        if (space) {
            byteArray = intToLittleEndianByteArray(value);
        } else {
            byteArray = intToBigEndianByteArray(value);
        }
        return byteArrayToHexString(byteArray);
    }

    public static byte[] intToLittleEndianByteArray(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    public static byte[] longToBigEndianByteArray(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putLong(value).array();
    }

    public static byte[] longToLittleEndianByteArray(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    public static String longToHexString(long value, boolean space) {
        byte[] byteArray;
        // As in intToHexString, true selects little-endian over 8 bytes.
        if (space) {
            byteArray = longToLittleEndianByteArray(value);
        } else {
            byteArray = longToBigEndianByteArray(value);
        }
        return byteArrayToHexString(byteArray);
    }

    public static String shortToHexString(short value, boolean space) {
        byte[] byteArray;
        // As in intToHexString, true selects little-endian over 2 bytes.
        if (space) {
            byteArray = shortToLittleEndianByteArray(value);
        } else {
            byteArray = shortToBigEndianByteArray(value);
        }
        return byteArrayToHexString(byteArray);
    }

    public static byte[] shortToBigEndianByteArray(short value) {
        return ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(value).array();
    }

    public static byte[] shortToLittleEndianByteArray(short value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    public static String byteToHex(byte data) {
        // The mask keeps toHexString from printing a sign-extended int, so (byte)0xF0 gives "f0"
        // instead of "fffffff0"; one-digit results are padded and then uppercased.
        String hexValue = Integer.toHexString(0xff & data);
        if (hexValue.length() == 1) {
            hexValue = "0" +  hexValue;
        }
        return hexValue.toUpperCase(Locale.getDefault());
    }

    /**
     * 一个字节转成两位小写16进制字符串
     */
    public static String toHex(byte data) {
        String hexValue = Integer.toHexString(0xff & data);
        if (hexValue.length() == 1) {
            hexValue = "0" + hexValue;
        }
        return hexValue;
    }

    /**
     * Object序列化为byte[]
     */
    public static byte[] getBytes(Object obj) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bout);
        out.writeObject(obj);
        // ObjectOutputStream buffers its block data, so it has to be flushed before the byte array
        // is taken or the array can come out short.
        out.flush();
        byte[] bytes = bout.toByteArray();
        bout.close();
        out.close();
        return bytes;
    }

    public static ByteBuffer getByteBuffer(Object obj) throws IOException {
        byte[] bytes = getBytes(obj);
        ByteBuffer buff = ByteBuffer.wrap(bytes);
        return buff;
    }

    /**
     * Reverses getBytes and throws ClassNotFoundException when the stream names a class that
     * cannot be loaded.
     */
    public static Object getObject(byte[] bytes) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bis);
        Object obj = ois.readObject();
        bis.close();
        ois.close();
        return obj;
    }

    /**
     * Java 将Object对象转换成byte数组
     *
     * @param obj
     * @return
     */
    public static byte[] toByteArray(Object obj) {
        // Same serialization as getBytes, but an IOException is printed and null is returned
        // instead of being thrown.
        byte[] bytes = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            bytes = bos.toByteArray();
            oos.close();
            bos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return bytes;
    }

    /**
     * byte转为无符号int
     */
    public static int byteToInt(byte num) {
        return num & 0x000000FF;
    }

    public static byte getUnsignedByte(byte num) {
        return (byte) (num & 0x000000FF);
    }

    public static String intToBinary(int count) {
        // Reads the binary digits as a decimal number and zero-pads to 8 digits: 5 gives "101",
        // which becomes "00000101"; values of 256 or more give more than 8 digits.
        return String.format(Locale.CHINA, "%08d", Integer.parseInt(Integer.toBinaryString(count)));
    }

    public static byte[] intToByte(int i)
    {
        byte[] b = new byte[4];

        // Little-endian: 0x11223344 gives {0x44, 0x33, 0x22, 0x11}.
        b[0] = (byte)(i & 0xFF);
        b[1] = (byte)((i & 0xFF00) >> 8);
        b[2] = (byte)((i & 0xFF0000)  >> 16);
        b[3] = (byte)((i & 0xFF000000) >> 24);

        return b;
    }

    public static byte[] intToByte2(int i)
    {
        byte[] b = new byte[2];

        // High byte first over the low 16 bits.
        b[0] = (byte)((i >> 8) & 0xFF);
        b[1] = (byte)(i & 0xFF);
        return b;
    }

    public static byte[] intToByte4(int i)
    {
        byte[] b = new byte[4];

        // Big-endian: 0x11223344 gives {0x11, 0x22, 0x33, 0x44}.
        b[3] = (byte)(i & 0xFF);
        b[2] = (byte)((i >> 8) & 0xFF);
        b[1] = (byte)((i >> 16) & 0xFF);
        b[0] = (byte)((i >> 24) & 0xFF);
        return b;
    }

    public static byte[] hexStringToByteArray(String hex) {
        // 1. 输入验证
        if (hex == null || hex.isEmpty()) {
            return new byte[0];  // 返回空字节数组而不是抛出异常
        }

        // 2. 验证长度是否为偶数
        if (hex.length() % 2 != 0) {
            return new byte[0];
        }

        // 3. 验证是否是有效的十六进制字符串
        if (!hex.matches("^[0-9A-Fa-f]+$")) {
            return new byte[0];
        }

        // 4. 转换过程
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The checks above guarantee that Character.digit never returns -1 here; "0aFF" gives
            // {0x0A, (byte)0xFF}.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }

        return data;
    }

    public static int isOdd(final int num) {
        // Returns 1 for odd numbers (negatives included, since -3 & 1 is 1) and 0 for even ones.
        return num & 0x1;
    }

    public static byte getCheckSumByte(String data) {
        int sym = 0;

        // Adds up each two-character hex pair and ignores a trailing odd character: "0102FF" sums
        // to 258, giving 0x02; an empty or one-character string gives 0.
        if (!TextUtils.isEmpty(data) && data.length() >= 2) {
            int j = data.length()/2;
            for (int i = 0; i < j; i++) {
                sym += Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
            }
        }

        return (byte)(sym & 0xFF);
    }

    public static List<Integer> hexStringToList(String data) {
        // Each pair becomes an Integer from 0 to 255; an empty string or one shorter than 2 gives
        // null rather than an empty list.
        if (!TextUtils.isEmpty(data) && data.length() >= 2) {
            int j = data.length() / 2;
            List<Integer> mData = new ArrayList<>();
            for (int i = 0; i < j; i++) {
                mData.add(Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16));
            }
            return mData;
        }
        return null;
    }

    /**
     * 把16进制字符串转换成字节数组
     * @param hexString
     * @return byte[]
     */
    public static byte[] hexStr2Byte(String hexString) {
        // Expects an even-length string, because each step reads characters i and i + 1; the pairs
        // fill the buffer in order and its backing array is returned.
        int len = hexString.length();
        ByteBuffer bytes = ByteBuffer.allocate(len / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            bytes.put((byte) (Integer.parseInt(new StringBuilder().append(hexString.charAt(i)).append(hexString.charAt(i + 1)).toString(), 16)));
        }
        return bytes.array();
    }
    public static byte[] getHexToByteArray(String hexString) {
        // Returns null below two characters and ignores a trailing odd character.
        if (TextUtils.isEmpty(hexString) || hexString.length() < 2) {
            return null;
        }
        int j = hexString.length() / 2;
        byte[] mByteData = new byte[j];
        for (int i = 0; i < j ; i++) {
            mByteData[i] = HexToByte(hexString.substring(i * 2, i * 2 + 2));
        }
        return mByteData;
    }

    public static String getDataAsBytes(String data, int start, int end) {
        // start and end are byte positions, doubled to get character offsets, with end exclusive:
        // "A1B2C3" with 1 and 3 gives substring(2, 6), "B2C3".
        if ((data == null) || (start >= end)) {
            return null;
        }
        int startPos = 2 * start;
        int len = 2 * end;
        return data.substring(startPos, len);
    }

    public static String getDataAsByte(String data, int index) {
        return getDataAsBytesWithLength(data, index, 1);
    }

    public static String getDataAsBytesWithLength(String data, int start, int length) {
        int end = start + length;
        return getDataAsBytes(data, start, end);
    }
    public static int getDataAsInteger(String data, int index) {
        String dataAsBytes = getDataAsBytesWithLength(data, index, 1);
        // Parses one byte's hex pair: "A1B2C3" at index 2 gives "C3", which is 195.
        return Integer.valueOf(dataAsBytes, 16).intValue();
    }
    public static int checkMapByteData(int mDataSize,int index){
        // Once the payload passes one block, whole blocks are added to index: a size of 150024
        // leaves 150000, which is 2 blocks, so index grows by 131072; a payload of 65536 or less
        // leaves index unchanged.
        int datasize = mDataSize-24;//24byte为头文件
        if(datasize>CHAR_VALUE){
            index = (datasize/CHAR_VALUE)*CHAR_VALUE+index;
        }
        return index;
    }
    public static String getBigNumber(byte[] data) throws Exception {
        // Reads the array as big-endian two's complement and keeps the low 64 bits, so {0xFF}
        // gives "-1".
        long value = new BigInteger(data).longValue();
        return String.valueOf(value);
    }

    public static int doubleToInt(double src){
        // Truncates toward zero: 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
        return Double.valueOf(src).intValue();
    }

    public static long macToLong(String mac) {
        // toByteArray returns bitLength/8 + 1 bytes, so only values of 56 to 71 bits produce a
        // number; in the 9-byte case the leading byte is skipped by reading from offset 1, and
        // every other length returns 0.
        BigInteger bigInteger = new BigInteger(mac, 16);
        byte[] bigByte = bigInteger.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocate(bigByte.length);
        buffer.put(bigByte);
        if(buffer.array().length == 8)
        {
            return buffer.getLong(0);
        }else if(buffer.array().length == 9){
            return  buffer.getLong(1);
        }else {
            return 0;
        }
    }

    public static long readUint32(byte[] data, int start) {
        // Unsigned big-endian read of 4 bytes starting at start, giving 0 to 4294967295; start + 3
        // must be within the array.
        return ((data[start] & 0xFFL) << 24) |
                ((data[start+1] & 0xFFL) << 16) |
                ((data[start+2] & 0xFFL) << 8) |
                (data[start+3] & 0xFFL);
    }
}
