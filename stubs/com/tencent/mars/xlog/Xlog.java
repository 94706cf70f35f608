// Stands in for Tencent Mars xlog's native appender (com.tencent.mars.xlog), which no registry serves: appends plain text lines to a file.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes lines at or above the open level to logDir/namePrefix_yyyyMMdd.xlog. */
public class Xlog implements Log.LogImp {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E"};

    private Writer writer;
    private int level;

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        appenderClose();
        this.level = level;
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
                // nothing more to do with a broken file
            }
        }
    }

    @Override
    public synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // already closed
            }
            writer = null;
        }
    }

    @Override
    public synchronized void write(int lvl, String tag, String msg) {
        if (writer == null || lvl < level) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write("[" + LEVELS[Math.max(0, Math.min(lvl, 4))] + "][" + time + "][" + tag + "] " + msg + "\n");
        } catch (IOException ignored) {
            // a full disk drops the line
        }
    }
}
