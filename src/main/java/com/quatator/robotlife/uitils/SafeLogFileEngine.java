/*
 * Writes log lines to files for the logging library on a single daemon thread. Each call formats
 * its line on the caller's thread and queues the write. All stream state is changed only inside
 * tasks run on that executor, so the fields need no locking. The stream is reopened when the
 * target path changes. It is flushed after 32 writes, or when a write comes 200 ms or more after
 * the last flush. release queues a final flush and close, then shuts the executor down, and later
 * calls are dropped.
 */
package com.quatator.robotlife.uitils;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.file.LogFileEngine;
import com.apkfuns.logutils.file.LogFileParam;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Log file engine that writes on a single background thread.
 */
public class SafeLogFileEngine implements LogFileEngine {
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss:SSS";
    public static final int BUFFER_SIZE = 16 * 1024;
    /**
     * The count and interval are checked only when a line is written, so an idle stream is not
     * flushed until flushAsync or release runs.
     */
    public static final int FLUSH_COUNT = 32;
    public static final long FLUSH_INTERVAL_MS = 200L;

    /**
     * With a single thread, queued writes run in submission order. The daemon flag keeps the
     * thread from holding the process open.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(SafeLogFileEngine::newDaemonThread);
    /**
     * SimpleDateFormat is not thread-safe, so each calling thread gets its own instance.
     */
    public final ThreadLocal<DateFormat> dateFormat = ThreadLocal.withInitial(SafeLogFileEngine::createDateFormat);

    public BufferedOutputStream outputStream;
    public String currentFilePath;
    public int pendingWriteCount;
    public long lastFlushTime;
    /**
     * The flag is volatile because it is set on the caller's thread and read by other callers.
     */
    public volatile boolean released;

    public static DateFormat createDateFormat() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
    }

    public static Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "safe-log-writer");
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public void writeToFile(File file, String content, LogFileParam logFileParam) {
        // After release, new lines are dropped at once instead of being queued.
        if (file == null || logFileParam == null || released) {
            return;
        }

        // Formatting happens here on the caller's thread, so the timestamp format is done before
        // the line is queued.
        String line = formatLine(content, logFileParam);
        submitTask(() -> writeDirect(file, line));
    }

    @Override
    public void flushAsync() {
        if (released) {
            return;
        }
        submitTask(this::flushStream);
    }

    @Override
    public void release() {
        if (released) {
            return;
        }

        // The flag is set before the final task is queued, so no new writes can be queued after
        // that task.
        released = true;
        submitTask(() -> {
            flushStream();
            closeStream();
        });
        // shutdown still lets the queued flush and close run. Later submissions are rejected and
        // ignored by submitTask.
        executor.shutdown();
    }

    public final void writeDirect(File file, String line) {
        appendLine(file, line);
    }

    public final void appendLine(@NonNull File file, @NonNull String line) {
        File parent = file.getParentFile();
        // If the parent folder is missing and cannot be created, the line is silently dropped.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }

        try {
            openFile(file);
            // A stream can still be null here if opening failed without throwing, and then the
            // line is dropped.
            if (outputStream == null) {
                return;
            }

            outputStream.write(line.getBytes(StandardCharsets.UTF_8));
            pendingWriteCount++;

            long now = System.currentTimeMillis();
            if (pendingWriteCount >= FLUSH_COUNT || now - lastFlushTime >= FLUSH_INTERVAL_MS) {
                flushStream();
            }
        } catch (Exception e) {
            // Any write error closes the stream. The next line then reopens the file in append
            // mode.
            closeStream();
        }
    }

    public final void openFile(@NonNull File file) throws Exception {
        String path = file.getAbsolutePath();
        // The open stream is reused only while the same absolute path is requested.
        if (path.equals(currentFilePath) && outputStream != null) {
            return;
        }

        // The old file is flushed and closed before switching, so its buffered lines are written
        // out first.
        flushStream();
        closeStream();

        outputStream = new BufferedOutputStream(
                new FileOutputStream(file, true),
                BUFFER_SIZE
        );
        currentFilePath = path;
        // The interval is measured from the time the file was opened, so the first line is not
        // flushed just because the timer was zero.
        lastFlushTime = System.currentTimeMillis();
    }

    public final void flushStream() {
        if (outputStream == null) {
            return;
        }

        try {
            outputStream.flush();
            pendingWriteCount = 0;
            lastFlushTime = System.currentTimeMillis();
        } catch (Exception e) {
            // A failed flush drops the stream and any buffered bytes. The next write starts a
            // fresh stream.
            closeStream();
        }
    }

    public final void closeStream() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        }

        // All state is reset even when close throws, so the next write always opens a new stream.
        outputStream = null;
        currentFilePath = null;
        pendingWriteCount = 0;
        lastFlushTime = 0L;
    }

    /**
     * Tasks rejected after shutdown are discarded without error.
     */
    public final void submitTask(@NonNull Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException ignored) {
        }
    }

    public final String formatLine(String content, LogFileParam logFileParam) {
        // A line looks like "[time][level][thread:tag]content" followed by a newline. Null content
        // is appended as the text "null".
        StringBuilder builder = new StringBuilder(content == null ? 64 : content.length() + 48);
        builder.append('[')
                .append(dateFormat.get().format(logFileParam.getTime()))
                .append("][")
                .append(levelName(logFileParam.getLogLevel()))
                .append("][")
                .append(logFileParam.getThreadName())
                .append(':')
                .append(logFileParam.getTagName())
                .append(']');

        builder.append(content);

        return builder.append('\n').toString();
    }

    /**
     * Levels 1, 3, 4, 5 and 6 map to V, I, W, E and Wtf. Any other value, including 2, maps to D.
     */
    public final String levelName(int level) {
        switch (level) {
            case 1:
                return "V";
            case 3:
                return "I";
            case 4:
                return "W";
            case 5:
                return "E";
            case 6:
                return "Wtf";
            default:
                return "D";
        }
    }
}
