package logclean;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the .xlog files, as XLogCleaner's filter after a clean does. The int constructor ignores
 * its argument.
 */
public final class LogCleanFilterB implements FileFilter {
    public LogCleanFilterB() {}

    @Override
    public final boolean accept(File file) {
        return file != null && file.getName().endsWith(".xlog");
    }

    public LogCleanFilterB(int i) {}
}
