// Stands in for LogUtils' file engine interface (com.apkfuns.logutils), which no registry serves.
package com.apkfuns.logutils.file;

import java.io.File;

/** Writes one log line to a file. */
public interface LogFileEngine {
    void writeToFile(File file, String content, LogFileParam logFileParam);
}
