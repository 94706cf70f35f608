// Stand-in for the robot SDK's log helper under the name LogUtils; it hands each call on to the SDK's Logger2.
package com.dorsarel.log;

public class LogUtils extends Logger2 {

    /** Whether debug logging is on; the same switch as Logger2.debugEnabled at class load. */
    public static boolean DEBUG = Logger2.debugEnabled;

    public static String join(Object... parts) {
        return joinObjects(parts);
    }

    public static void print(String message) {
        logInfo(message);
    }

    public static void printObjects(Object... parts) {
        logObjects(parts);
    }

    public static void printTagged(String tag, String message) {
        logInfoTagged(tag, message);
    }

    /** Numbers each value, e.g. ("a", 5) gives "0:a, 1:5, ". */
    public static void printValues(String tag, Object... values) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            s.append(i).append(':').append(values[i]).append(", ");
        }
        logInfoTagged(tag, s.toString());
    }

    public static void write(boolean record, String tag, String message) {
        logInfoChunked(record, tag, message);
    }
}
