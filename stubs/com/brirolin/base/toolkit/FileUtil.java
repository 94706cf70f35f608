// Stand-in for the IoT SDK's file helper.
package com.brirolin.base.toolkit;

import android.content.Context;
import java.io.File;

public final class FileUtil {
    private FileUtil() {}

    public static boolean delete(File f) { return f != null && f.delete(); }

    public static boolean delete(String path) { return path != null && new File(path).delete(); }

    public static File getDiskFileDir(Context c, String name) {
        File base = c.getExternalCacheDir() != null ? c.getExternalCacheDir() : c.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    public static String getExternalCacheFilePath(String name) {
        Context c = GlobalApplicationContext.application();
        if (c == null) return null;
        File base = c.getExternalCacheDir() != null ? c.getExternalCacheDir() : c.getCacheDir();
        return new File(base, name).getAbsolutePath();
    }
}
