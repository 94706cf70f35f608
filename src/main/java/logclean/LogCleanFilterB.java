package logclean;

import com.brirolin.module.log.XLogCleaner;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts exactly the files XLogCleaner.isXlogFileAfterClean accepts. The int constructor ignores
 * its argument.
 */
public final class LogCleanFilterB implements FileFilter {
    public LogCleanFilterB() {}

    @Override
    public final boolean accept(File file) {
        return XLogCleaner.isXlogFileAfterClean(file);
    }

    public LogCleanFilterB(int i) {}
}
