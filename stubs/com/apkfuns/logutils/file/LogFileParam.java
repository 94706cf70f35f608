// Stands in for LogUtils' file line parameters (com.apkfuns.logutils), which no registry serves.
package com.apkfuns.logutils.file;

/** When, at which level, on which thread and under which tag a line was logged. */
public class LogFileParam {
    private final long time;
    private final int logLevel;
    private final String threadName;
    private final String tagName;

    public LogFileParam(long time, int logLevel, String threadName, String tagName) {
        this.time = time;
        this.logLevel = logLevel;
        this.threadName = threadName;
        this.tagName = tagName;
    }

    public long getTime() {
        return time;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getThreadName() {
        return threadName;
    }

    public String getTagName() {
        return tagName;
    }
}
