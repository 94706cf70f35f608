package logclean;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the .xlog files, as XLogCleaner's filter before a clean does. The int constructor ignores
 * its argument.
 */
public final class LogCleanFilterA implements FileFilter {
    public LogCleanFilterA() {}

    @Override
    public final boolean accept(File file) {
        return file != null && file.getName().endsWith(".xlog");
    }

    public LogCleanFilterA(int i) {}
}
