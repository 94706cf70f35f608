// Stands in for LogUtils' file engine interface (com.apkfuns.logutils), which no registry serves.
package com.apkfuns.logutils.file;

import java.io.File;

/** Writes log lines to a file; flushAsync pushes out what is buffered, release ends the engine. */
public interface LogFileEngine {
    void writeToFile(File file, String content, LogFileParam logFileParam);

    void flushAsync();

    void release();
}
