/*
 * Holds numeric codes that describe media frames: instance fields with media type codes for video
 * and audio, a nested class of encryption codes, and a serializable frame header whose mediaType
 * and encodeType fields take those codes. The media type fields are neither static nor final, so
 * reading them needs an InfoHelper instance.
 */
package com.welveto.custom.base;

import java.io.Serializable;

public class InfoHelper {

    int MEDIATYPE_INVALID = 0;
    int MEDIATYPE_VIDEO_H264 = 1;

    /**
     * Several names share one value, such as G711A and ALAW both being 2, so a code cannot be
     * mapped back to a single name.
     */
    int MEDIATYPE_AUDIO_G711A = 2;
    int MEDIATYPE_AUDIO_ALAW = 2;

    int MEDIATYPE_VIDEO_MPEG = 11;
    int MEDIATYPE_VIDEO_MJPEG = 12;

    int MEDIATYPE_VIDEO_H265 = 13;

    int MEDIATYPE_AUDIO_ULAW = 51;
    int MEDIATYPE_AUDIO_G711U = 51;
    int MEDIATYPE_AUDIO_PCM = 52;

    int MEDIATYPE_AUDIO_ADPCM = 53;
    int MEDIATYPE_AUDIO_ADPCM_IMA = 53;
    int MEDIATYPE_AUDIO_ADPCM_DVI4 = 54;
    int MEDIATYPE_AUDIO_G726_16 = 55;
    int MEDIATYPE_AUDIO_G726_24 = 56;
    int MEDIATYPE_AUDIO_G726_32 = 57;
    int MEDIATYPE_AUDIO_G726_40 = 58;

    int MEDIATYPE_AUDIO_AAC = 59;

    /**
     * These two fields are never assigned here, so they hold the int default 0.
     */
    int MEDIATYPE_AUDIO_MAX;
    int MEDIATYPE_VIDEO_MAX;

    public static class EnCode {
        public final static int MC_ENCODE_NONE = 0;
        public final static int MC_ENCODE_DES = 1;
        /**
         * The deprecated RSA code has the same value 2 as AES, so an encodeType of 2 cannot tell
         * them apart.
         */
        @Deprecated
        public final static int MC_ENCODE_RSA = 2;
        public final static int MC_ENCODE_AES = 2;
    }

    public static class McFrameHeader implements Serializable {
        /**
         * mediatype 编码类型， 0为无效的
         */
        public int mediaType;
        /**
         * 当前媒体时间;
         */
        public int timestamp;
        /**
         * 数据大小
         */
        public int length;
        /**
         * 关键帧
         */
        public short keyFrame;
        //编码方式；0，无； 1，DES； 2，AES ;
        public int encodeType;

        /**
         * Returns the int length widened to long, while setLength still accepts only an int.
         */
        public long getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        @Override
        public String toString() {
            return "McFrameHeader{" +
                    "mediaType=" + mediaType +
                    ", timestamp=" + timestamp +
                    ", length=" + length +
                    ", keyFrame=" + keyFrame +
                    ", encodeType=" + encodeType +
                    '}';
        }

    }

}
