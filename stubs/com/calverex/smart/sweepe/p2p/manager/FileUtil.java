// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.manager;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File helpers of the map transfer: the cache lives under the app's files. */
final class FileUtil {
    private FileUtil() { }

    static String getSDPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    static boolean createDir(String path) {
        File f = new File(path);
        return f.isDirectory() || f.mkdirs();
    }

    /** Empties a directory, or deletes a file. */
    static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File c : children) { deleteFile(c); c.delete(); }
        } else {
            file.delete();
        }
    }

    static byte[] readFile(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
