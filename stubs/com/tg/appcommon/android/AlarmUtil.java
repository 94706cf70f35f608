// Stand-in for the IoT SDK's alarm-tone format names.
package com.tg.appcommon.android;

public final class AlarmUtil {
    private AlarmUtil() {}

    /** The file format of a code, or "" when it has no name. */
    public static String getFileFormat(byte code) {
        switch (code) {
            case 1: return "wav";
            case 2: return "mp3";
            case 3: return "aac";
            case 4: return "pcm";
            default: return "";
        }
    }

    /** The codec of a code; one with no name is its unsigned decimal value. */
    public static String getAudioCodecs(byte code) {
        switch (code) {
            case 1: return "G711A";
            case 2: return "G711U";
            case 3: return "AAC";
            case 4: return "PCM";
            default: return String.valueOf(code & 0xFF);
        }
    }
}
