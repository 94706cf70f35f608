/*
 * Converts robot map buffers between the device's packed cell encoding and one byte per cell, runs
 * native beautification on the expanded map, and packs the result back. mapBeautify is the entry
 * point: it calls preprocessMapForJni, then a native pass chosen by device series and lock flag,
 * then postprocessMapFromJni, with decodeMapDot and encodeMapDot mapping single cell values each
 * way. Static fields carry state between calls: the locked path keeps the previous input, previous
 * output and a pass counter under lock so later frames are beautified against earlier ones, and
 * clean() resets that state. pathBeautify separately thins a path through native code, for the 350
 * series only.
 */
package com.quatator.robotlife.mapprocessor;

import android.graphics.Point;
import android.graphics.PointF;

import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapBeautify {

    /**
     * Copy of the last expanded input given to a locked beautify pass; handed to mapBeautify2 as
     * the previous frame on the next call.
     */
    public static byte[] rawBeautifiedMapBufBefore = null;
    /**
     * Copy of the last successful locked output; handed to mapBeautify2 together with the previous
     * input.
     */
    public static byte[] rawBeautifiedMapBufAfter = null;

    static {
        // Loads the native library behind every native method below; if it is missing, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("map-beautify");
    }

    /**
     * Gives the same result for every series by delegating to encodeMapDot.
     */
    public static int encodeMapDotForSeries(String series, int orgMapDot) {
        return encodeMapDot(orgMapDot);
    }

    /**
     * Checks run in order and later ones overwrite ret, so 80 falls in 20..134 and becomes 20, 21
     * becomes 5 by integer division, 3 becomes 255, and a value matched by no rule, such as 0 or
     * 2, passes through unchanged.
     */
    public static int decodeMapDot(int dot) {
        int ret = dot;
        // 1 and 249 both return 100 at once, skipping the remaining checks.
        if (dot == 1 || dot == 249) {
            ret = 100;
            return ret;
        }
        if (dot == 3) {
            ret = 255;
        }
        if (dot == 240) {
            ret = 0;
        }
        if (dot > 19 && dot < 135) {
            ret = dot / 4;
        }
        return ret;
    }

    /**
     * Opposite direction to decodeMapDot: 100 becomes 1, 255 becomes 3, 5..34 is multiplied by
     * four (20 becomes 80), 60 becomes 240, and everything else, including 0 and 2, is returned as
     * is; no two checks match the same value, so their order does not change the result.
     */
    public static int encodeMapDot(int dot) {
        int ret = dot;
        if (dot == 100) {
            ret = 1;
        }
        if (dot == 255) {
            ret = 3;
        }
        if (dot > 4 && dot < 35) {
            ret = dot * 4;
        }
        if (dot == 60) {
            ret = 240;
        }
        return ret;
    }

    /**
     * Uses the same lock as the locked beautify path, so the next locked call starts over with a
     * full mapBeautify pass instead of mapBeautify2.
     */
    public static void clean() {
        synchronized (lock) {
            rawBeautifiedMapBufTof = null;
            rawBeautifiedMapBufBefore = null;
            rawBeautifiedMapBufAfter = null;
            beautifiedNum = 0;
            firstLoad = true;
        }
    }

    /**
     * Unlike decodeMapDot, every value other than 0, 1, 3 and 249 collapses to 255, so 2 and 80
     * both decode to 255.
     */
    public static int decodeMapDotLegacy(int dot) {
        int ret = dot;
        if (dot == 1 || dot == 249) {
            ret = 100;
        } else if (dot == 3) {
            ret = 255;
        } else if (dot == 0) {
            ret = 0;
        } else {
            ret = 255;
        }

        return ret;
    }

    /**
     * Only 100 and 255 are changed; every other value is returned as is.
     */
    public static int encodeMapDotLegacy(int dot) {
        int ret = dot;
        if (dot == 100) {
            ret = 1;
        }

        if (dot == 255) {
            ret = 3;
        }

        return ret;
    }

    /**
     * Runs without the lock, so a non-350 map always gets a standalone mapBeautify pass.
     */
    public static byte[] mapBeautify(byte[] rawMapBuf, byte mapType, int width, int height, String series, String currentTimezone) {
        return mapBeautify(rawMapBuf, mapType, width, height, series, currentTimezone, null, null, false, false);
    }

    public static byte[] mapBeautify(byte[] rawMapBuf, byte mapType, int width, int height, String series, String currentTimezone, boolean withLock) {
        return mapBeautify(rawMapBuf, mapType, width, height, series, currentTimezone, null, null, false, withLock);
    }

    /**
     * Returns the beautified map in the same packed format as rawMapBuf, or rawMapBuf itself when
     * the input is rejected. With withLock set, a non-350 map is beautified against the previous
     * call's input and output, so frames of equal length are treated as successors of one another
     * until clean() or a failed pass resets the state.
     */
    public static byte[] mapBeautify(byte[] rawMapBuf,
                                     byte mapType,
                                     int width, int height,
                                     String series,
                                     String currentTimezone,
                                     SweeperDevice sweeperDevice,
                                     byte[] originPath,
                                     boolean isMiloFirstRoomRecovery,
                                     boolean withLock) {
        // Only map types 2 and 3 are processed, except that 350-series devices are processed for
        // any type; null buffers and non-positive sizes are returned untouched.
        if (rawMapBuf == null || width <= 0 || height <= 0 ||
                (mapType != (byte) 2 && mapType != (byte) 3
                        && !EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series()))) {
            return rawMapBuf;
        }

        byte[] rawMapBufConverted = preprocessMapForJni(rawMapBuf, mapType, width, height, series);

        // 涂鸦350系列
        if (EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series())) {
            // The 350 path works on the expanded buffer in place and ignores withLock: flip must
            // succeed before tofMapBeautify runs, and both receive height before width. When flip
            // fails, rawBeautifiedMapBufTof keeps its previous value.
            boolean flipResult = flip(rawMapBufConverted, height, width);
            if (flipResult) {
                boolean tofProcessResult = tofMapBeautify(rawMapBufConverted, height, width);
                if (tofProcessResult) {
                    // Keeps the unpacked tof result in its own array, apart from the buffer handed
                    // on to packing.
                    rawBeautifiedMapBufTof = new byte[rawMapBufConverted.length];
                    System.arraycopy(rawMapBufConverted, 0, rawBeautifiedMapBufTof, 0, rawMapBufConverted.length);//拷贝到临时地图数据
                } else {
                    rawBeautifiedMapBufTof = null;
                }
            }
        } else {
            if (!withLock) {
                // Standalone pass with no shared state; its success flag is ignored and the buffer
                // is packed either way.
                mapBeautify(rawMapBufConverted, height, width);
            } else {
                synchronized (lock) {
                    boolean mapBeautifyResult = false;
                    // A full pass is needed on the first call, after a reset, or when the frame
                    // size differs from the stored buffers, because mapBeautify2 needs both
                    // previous buffers at the current length.
                    if (firstLoad || (rawBeautifiedMapBufBefore == null) || (rawBeautifiedMapBufAfter == null) || rawBeautifiedMapBufBefore.length != rawMapBufConverted.length || rawBeautifiedMapBufAfter.length != rawMapBufConverted.length) {
                        rawBeautifiedMapBufBefore = Arrays.copyOf(rawMapBufConverted, rawMapBufConverted.length);
                        beautifiedNum = 0;
                        mapBeautifyResult = mapBeautify(rawMapBufConverted, height, width);
                    } else {
                        // The previous input is copied before rawBeautifiedMapBufBefore is
                        // replaced with the current frame, so mapBeautify2 receives the prior
                        // frame while the stored value moves forward one call.
                        byte[] BeautifiedMapBufBeforeCopy = Arrays.copyOf(rawBeautifiedMapBufBefore, rawBeautifiedMapBufBefore.length);
                        beautifiedNum++;
                        rawBeautifiedMapBufBefore = Arrays.copyOf(rawMapBufConverted, rawMapBufConverted.length);
                        mapBeautifyResult = mapBeautify2(rawMapBufConverted, height, width, BeautifiedMapBufBeforeCopy, rawBeautifiedMapBufAfter, beautifiedNum);
                        // beautifiedNum runs 1, 2, 3, 4, 5 across successive incremental calls and
                        // then returns to 0, so the sixth incremental call after a full pass
                        // passes 1 again.
                        if (beautifiedNum == 5) {
                            beautifiedNum = 0;
                        }
                    }

                    // Success records the result as the output for the next frame; failure clears
                    // all history so the following call falls back to a full pass.
                    if (mapBeautifyResult) {
                        firstLoad = false;
                        rawBeautifiedMapBufAfter = Arrays.copyOf(rawMapBufConverted, rawMapBufConverted.length);
                    } else {
                        rawBeautifiedMapBufBefore = null;
                        rawBeautifiedMapBufAfter = null;
                        beautifiedNum = 0;
                        firstLoad = true;
                    }
                }
            }
        }

        // Packing runs whether or not the native passes succeeded, returning whatever the buffer
        // holds after them.
        return postprocessMapFromJni(rawMapBufConverted, mapType, width, height, series);
    }

    /**
     * Other series, and a null map or path, get back the input list itself rather than a copy.
     */
    public static List<PointF> pathBeautify(byte[] rawMapBuf, List<PointF> rawPathPoints, int width, String series, String currentTimezone) {
        if (!EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series())) {
            return rawPathPoints;
        }
        if (rawMapBuf == null || rawPathPoints == null) {
            return rawPathPoints;
        }
        int length = rawPathPoints.size();
        Point[] path = new Point[length];
        for (int i = 0; i < rawPathPoints.size(); i++) {
            PointF rawPoint = rawPathPoints.get(i);
            // Casting to int truncates toward zero, so a point at (3.9, -0.5) becomes (3, 0).
            path[i] = new Point((int) rawPoint.x, (int) rawPoint.y);
        }
        // The returned count limits how many leading entries of path are copied into the new list.
        int optimizedLength = removePathPoint(rawMapBuf, path, length, width);
        ArrayList<PointF> pointFS = new ArrayList<PointF>(optimizedLength);
        for (int j = 0; j < optimizedLength; j++) {
            pointFS.add(new PointF(path[j].x, path[j].y));
        }
        return pointFS;
    }


    /**
     * Divisional maps already hold one byte per cell and are decoded byte by byte; raw maps hold
     * four 2-bit cells per byte, most significant pair first, and each is decoded into its own
     * output byte.
     */
    public static byte[] preprocessMapForJni(byte orgMapData[], byte mapType, int width, int height, String series) {
        boolean isDivisional = LaserSweeperMapProtocolHelper.isDivisional(mapType);
        // 分区地图与raw地图的预处理有所区别
        if (isDivisional) {
            int mapDotCount = orgMapData.length;
            byte[] jniMapData = Arrays.copyOf(orgMapData, orgMapData.length);
            for (int i = 0; i < jniMapData.length; i++) {
                int dot = orgMapData[i] & 0xFF;
                int decodedDot = convertMapDot(series, dot);
                jniMapData[i] = (byte) decodedDot;
            }

            // Outside the 350 series the last three bytes are dropped here and
            // postprocessMapFromJni appends three zero bytes, so the divisional length
            // round-trips; a non-350 buffer shorter than three bytes gives a negative array size.
            byte[] extendedMapData = new byte[mapDotCount - (EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series()) ? 0 : 3)];
            System.arraycopy(jniMapData, 0, extendedMapData, 0, extendedMapData.length);
            return extendedMapData;
        } else {
            int mapDotCount = width * height;
            // 普通raw地图
            byte[] jniMapData = new byte[mapDotCount];
            // Byte count of the packed source: non-350 rounds up, so 9 cells read 3 bytes, while
            // the 350 series rounds down and reads 2.
            int orgMapDataLength = EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series()) ? (mapDotCount / 4) : ((mapDotCount + 3) / 4);
            for (int i = 0; i < orgMapDataLength; i++) {
                // A short source leaves the remaining cells at 0 instead of throwing.
                if (i >= orgMapData.length) {
                    continue;
                }
                int orgMapDot = (int) orgMapData[i];
                // Masking before shifting drops the sign bits the int cast spreads from negative
                // bytes; for 0x72 the four fields are 1, 3, 0 and 2, which decode to 100, 255, 0
                // and 2.
                int firstDot = (orgMapDot & 0xC0) >> 6;
                int secondDot = (orgMapDot & 0x30) >> 4;
                int thirdDot = (orgMapDot & 0x0C) >> 2;
                int fourthDot = (orgMapDot & 0x03);

                int firstDotDecoded = convertMapDot(series, firstDot);
                int secondDotDecoded = convertMapDot(series, secondDot);
                int thirdDotDecoded = convertMapDot(series, thirdDot);
                int fourthDotDecoded = convertMapDot(series, fourthDot);

                // 涂鸦350系列
                if (EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series())) {
                    jniMapData[i * 4] = (byte) firstDotDecoded;
                    jniMapData[i * 4 + 1] = (byte) secondDotDecoded;
                    jniMapData[i * 4 + 2] = (byte) thirdDotDecoded;
                    jniMapData[i * 4 + 3] = (byte) fourthDotDecoded;
                } else {
                    // 最后一个字节只解码第一个点位
                    if (i == orgMapDataLength - 1) {
                        jniMapData[i * 4] = (byte) firstDotDecoded;
                    } else {
                        jniMapData[i * 4] = (byte) firstDotDecoded;
                        jniMapData[i * 4 + 1] = (byte) secondDotDecoded;
                        jniMapData[i * 4 + 2] = (byte) thirdDotDecoded;
                        jniMapData[i * 4 + 3] = (byte) fourthDotDecoded;
                    }
                }
            }

            return jniMapData;
        }
    }

    /**
     * Each cell is encoded back with encodeMapDot; divisional maps then get three zero bytes
     * appended outside the 350 series, and raw maps are packed four cells per byte with the first
     * cell in the top two bits. Cells decoded from 2-bit fields encode back to 0..3, so 0x72,
     * expanded earlier to 100, 255, 0, 2, packs back to 0x72.
     */
    public static byte[] postprocessMapFromJni(byte[] jniMapData, byte mapType, int width, int height, String series) {
        byte[] orgMapData = null;
        boolean isDivisional = LaserSweeperMapProtocolHelper.isDivisional(mapType);

        // 上报回去的数据需要多补3个字节
        int addedByteCount = EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series()) ? 0 : 3;

        // 分区地图与raw地图的预处理有所区别
        if (isDivisional) {
            byte[] orgMapDataUnsigned = Arrays.copyOf(jniMapData, jniMapData.length);
            for (int i = 0; i < orgMapDataUnsigned.length; i++) {
                int jniMapDot = orgMapDataUnsigned[i] & 0xFF;
                int encodedDot = encodeMapDot(jniMapDot);
                orgMapDataUnsigned[i] = (byte) encodedDot;
            }

            byte[] extendedMapData = new byte[orgMapDataUnsigned.length + addedByteCount];
            System.arraycopy(orgMapDataUnsigned, 0, extendedMapData, 0, orgMapDataUnsigned.length);
            return extendedMapData;
        } else {
            // 普通raw地图
            int mapDotCount = width * height;
            // raw地图数据的长度要除以4，再添加padding byte
            int newLength = EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series()) ? (mapDotCount / 4) : (mapDotCount + 3) / 4;
            orgMapData = new byte[newLength];

            for (int i = 0; i < newLength; i++) {
                // 涂鸦350系列不需要做特殊处理
                if (EquipmentConfig.Companion.isInDeviceSeries(series, EquipmentConfig.Companion.getM350Series())) {
                    // The bounds checks leave a packed byte at 0 when the buffer holds fewer than
                    // four cells for it, rather than throwing.
                    if ((i * 4 + 3) < jniMapData.length) {
                        int firstJniDot = jniMapData[i * 4] & 0xFF;
                        int secondJniDot = jniMapData[i * 4 + 1] & 0xFF;
                        int thirdJniDot = jniMapData[i * 4 + 2] & 0xFF;
                        int fourthJniDot = jniMapData[i * 4 + 3] & 0xFF;

                        int firstEncodedDot = encodeMapDot(firstJniDot);
                        int secondEncodedDot = encodeMapDot(secondJniDot);
                        int thirdEncodedDot = encodeMapDot(thirdJniDot);
                        int fourthEncodedDot = encodeMapDot(fourthJniDot);

                        orgMapData[i] = (byte) (
                                firstEncodedDot << 6
                                        | secondEncodedDot << 4
                                        | thirdEncodedDot << 2
                                        | fourthEncodedDot
                        );
                    }
                } else {
                    // 最后一个字节特殊处理
                    if (i == newLength - 1) {
                        if ((i * 4) < jniMapData.length) {
                            int firstJniDot = jniMapData[i * 4] & 0xFF;
                            int firstEncodedDot = encodeMapDot(firstJniDot);

                            // The last non-350 byte carries one cell in its top two bits with the
                            // low six bits zero, mirroring how the final byte is unpacked.
                            orgMapData[i] = (byte) (firstEncodedDot << 6);
                        }
                    } else {
                        if ((i * 4 + 3) < jniMapData.length) {
                            int firstJniDot = jniMapData[i * 4] & 0xFF;
                            int secondJniDot = jniMapData[i * 4 + 1] & 0xFF;
                            int thirdJniDot = jniMapData[i * 4 + 2] & 0xFF;
                            int fourthJniDot = jniMapData[i * 4 + 3] & 0xFF;

                            int firstEncodedDot = encodeMapDot(firstJniDot);
                            int secondEncodedDot = encodeMapDot(secondJniDot);
                            int thirdEncodedDot = encodeMapDot(thirdJniDot);
                            int fourthEncodedDot = encodeMapDot(fourthJniDot);

                            orgMapData[i] = (byte) (
                                    firstEncodedDot << 6
                                            | secondEncodedDot << 4
                                            | thirdEncodedDot << 2
                                            | fourthEncodedDot
                            );
                        }
                    }
                }
            }
        }

        // orgMapData is null only on the divisional branch, which has already returned, so raw
        // maps always get a new array.
        return orgMapData;
    }

    /**
     * Gives the same result for every series by delegating to decodeMapDot.
     */
    public static int convertMapDot(String deviceSeries, int mapDotRaw) {
        return decodeMapDot(mapDotRaw);
    }

    public static native String nativeVersion();

    /**
     * pathBeautify passes the map buffer, the truncated points, their count and the map width, and
     * reads the int result as the number of entries kept.
     */
    private static native int removePathPoint(byte[] data, Point[] s, int len, int mapWidth);

    public static native boolean getRoomConnectPoints(byte[] data, int width, int height, byte[] topoBuf);

    public static native boolean tofMapBeautify(byte[] data, int width, int height);

    public static native boolean flip(byte[] data, int width, int height);

    /**
     * Used for the first or standalone pass; mapBeautify2 additionally receives the previous
     * input, previous output and the 1..5 counter.
     */
    private static native boolean mapBeautify(byte[] data, int width, int height);

    private static native boolean mapBeautify2(byte[] data, int width, int height, byte[] dataCopy, byte[] data2, int num);

    public static native byte[] mapPartition(byte[] data, int width, int height);

    public static native byte[] dividePartition(byte[] data, int width, int height, int x0, int y0, int x1, int y1, int roomId);

    public static native byte[] recoveryRoom(byte[] data, int width, int height);

    public static native byte[] mergePartition(byte[] data, int width, int height, int roomIdSrc, int roomIdDst);

    /**
     * Guards firstLoad, beautifiedNum and the before and after buffers in the locked path and in
     * clean().
     */
    public static final Object lock = new Object();
    /**
     * Counter handed to mapBeautify2; 0 after a full pass or reset.
     */
    public static int beautifiedNum = 0;
    /**
     * True until a locked pass succeeds; while set, the next locked call runs a full mapBeautify.
     */
    public static boolean firstLoad = true;
    /**
     * Last successful tof result for the 350 series, one byte per cell; set to null when the tof
     * pass fails and by clean().
     */
    public static byte[] rawBeautifiedMapBufTof = null;
}
