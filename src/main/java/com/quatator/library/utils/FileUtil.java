package com.quatator.library.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Plain text file reading and writing.
 */
public class FileUtil {

    /**
     * The file's lines joined with line breaks, or null when it is missing or unreadable.
     */
    public static StringBuilder readFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (content.length() > 0) {
                    content.append("\r\n");
                }
                content.append(line);
            }
            return content;
        } catch (IOException e) {
            LogUtil.e("FileUtil", "readFile " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the text, creating parent folders; false when it can't be written.
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        if (content == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            LogUtil.e("FileUtil", "writeFile " + e.getMessage());
            return false;
        }
    }

    public static boolean isFileExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }
}
