// Stand-in for the device SDK's file helper.
package com.tuya.smart.sweepe.p2p.manager;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class FileUtil {
    static File getSDPath(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the files inside dir, keeping dir itself. */
    static void deleteFile(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteFile(child);
            child.delete();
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
