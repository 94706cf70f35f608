package app.keys;

/**
 * File-name helper.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Adds the extension, given with its dot, to the base name: ("clip", ".mp4") gives "clip.mp4".
     */
    public static String appendExtension(String baseName, String extension) {
        return baseName + extension;
    }
}
