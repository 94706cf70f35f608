package logclean;

import com.brirolin.module.log.XLogCleaner;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts exactly the files XLogCleaner.isXlogFile accepts. The int constructor ignores its
 * argument.
 */
public final class LogCleanFilterA implements FileFilter {
    public LogCleanFilterA() {}

    @Override
    public final boolean accept(File file) {
        return XLogCleaner.isXlogFile(file);
    }

    public LogCleanFilterA(int i) {}
}
