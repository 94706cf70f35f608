/*
 * Builds zip archives with java.util.zip from one file, a directory tree or a list of files,
 * copying through a 2048-byte buffer. The single-path zipFileAtPath opens the destination, then
 * either writes the file as one entry named by its last path component or hands the directory to
 * addDirectoryToZip. addDirectoryToZip recurses and names entries relative to the source's parent.
 * Both zipFileAtPath overloads catch any exception, print it and return false. They return true
 * only after the ZipOutputStream has closed.
 */
package com.quatator.robotlife.uitils;

import com.dorsarel.download.HttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CompressUtil {

    /**
     * Example: "/a/b/c.txt" gives "c.txt". split drops trailing empty strings, so "/a/b/" gives
     * "b", and an input of only slashes yields a zero-length array, hence the empty-string case.
     */
    public static String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        if (segments.length == 0)
            return "";
        String lastPathComponent = segments[segments.length - 1];
        return lastPathComponent;
    }

    public static boolean zipFileAtPath(String srcPath, String desPath) {
        final int BUFFER = 2048;
        File file = new File(srcPath);
        boolean flag = false;
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        try {
            dest = new FileOutputStream(desPath);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (file.isDirectory()) {
                // Cutting at the parent's length keeps the directory's own name in each entry: for
                // srcPath /data/logs the parent /data has length 5, so /data/logs/a.txt becomes
                // entry "/logs/a.txt".
                addDirectoryToZip(out, file, file.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(srcPath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(getLastPathComponent(srcPath));
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
            }

            // Closing inside the try writes the archive's trailing data before flag is set, so a
            // failure there still returns false.
            out.close();
            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // These run whether or not the try completed, and a stream that was never opened is
            // passed as null.
            HttpUtils.closeStream(origin);
            HttpUtils.closeStream(out);
            HttpUtils.closeStream(dest);
        }
        return flag;
    }

    public static void addDirectoryToZip(ZipOutputStream zos, File srcFile, int len) throws IOException {
        // listFiles returns null on an I/O error, which makes the loop throw; zipFileAtPath
        // catches that and returns false.
        File fList[] = srcFile.listFiles();
        // Only files get entries, so an empty directory adds nothing to the archive.
        for (File f : fList) {
            if (f.isDirectory()) {
                addDirectoryToZip(zos, f, len);
            } else {
                final int BUFFER = 2048;
                byte data[] = new byte[BUFFER];
                String filePath = f.getPath();
                String delPath = filePath.substring(len);
                FileInputStream fi = new FileInputStream(filePath);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                try {
                    ZipEntry entry = new ZipEntry(delPath);
                    zos.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        zos.write(data, 0, count);
                    }
                } finally {
                    // Each file's input is closed even if writing fails, while zos stays open for
                    // the caller to finish.
                    origin.close();
                }
            }
        }
    }

    /**
     * Puts every file at the archive root by its name. Two files with the same name make
     * putNextEntry throw ZipException, which ends in false.
     */
    public static boolean zipFileAtPath(List<File> srcPaths, String desPath) {
        boolean flag = false;
        final int BUFFER = 2048;
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        BufferedInputStream origin = null;
        try {
            dest = new FileOutputStream(desPath);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            for (File file : srcPaths) {
                byte data[] = new byte[BUFFER];
                String filePath = file.getAbsolutePath();
                // Keeps the leading slash: /sdcard/log/a.txt becomes entry "/a.txt".
                String delPath = filePath.substring(file.getAbsolutePath().lastIndexOf("/"));
                FileInputStream fi = new FileInputStream(filePath);
                origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(delPath);
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                // origin is reassigned on each pass, so each input is closed here; only the one
                // open when an exception hits is left for the finally block.
                origin.close();
            }
            out.close();
            flag = true;
        } catch (Exception any) {
            any.printStackTrace();
        } finally {
            HttpUtils.closeStream(origin);
            HttpUtils.closeStream(out);
            HttpUtils.closeStream(dest);
        }
        return flag;
    }

}
