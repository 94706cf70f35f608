/*
 * Holds a shared date-time format and a record hook with an empty body, so Logger2's record calls
 * store nothing. It also holds a task that throws while holding Logger2's class lock.
 */
package com.dorsarel.log;

import java.text.SimpleDateFormat;

public class LogRecorder {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void recordLog(String level, String cls, String info) {
    }

    //直接崩溃，执行时抛出 NullPointerException
    public static Runnable crashTask = new Runnable() {
        @Override
        public void run() {
            synchronized (Logger2.class) {
                throw null;
            }
        }
    };

}
