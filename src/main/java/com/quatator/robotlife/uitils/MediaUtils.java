/*
 * Copies a local image or video file into the shared DCIM collection through MediaStore and shows
 * a success toast. On devices below Android Q both methods do nothing.
 */
package com.quatator.robotlife.uitils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;

public class MediaUtils {
    public static void saveImageToDCIM(Context context, File imageFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String displayName = imageFile.getName();
            // The MIME type is guessed from the file name's extension and may be null for unknown
            // extensions.
            String mimeType = URLConnection.getFileNameMap().getContentTypeFor(displayName);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            // insert creates the MediaStore row first. Its URI is the target the file bytes are
            // then written into.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // 复制文件内容到MediaStore
                try (OutputStream out = resolver.openOutputStream(uri);
                     FileInputStream in = new FileInputStream(imageFile)) {
                    // FileUtils.copy exists only from Android Q, which the version check above
                    // guarantees.
                    android.os.FileUtils.copy(in, out);
                    ToastUtils.show(UIUtils.getString(R.string.text_video_screenshot_tips));
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a copy failure the just-inserted row is removed so no empty entry is left
                    // in the gallery. No toast is shown in that case.
                    resolver.delete(uri, null, null);
                }
            }
        }
    }

    public static void saveVideoToDCIM(Context context, File videoFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String displayName = videoFile.getName();
            String mimeType = URLConnection.getFileNameMap().getContentTypeFor(displayName);

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI means the insert failed, and nothing is written or shown.
            if (uri != null) {
                // 复制文件内容到MediaStore
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");
                     FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
                     FileInputStream in = new FileInputStream(videoFile)) {
                    // The video is copied by hand in 8 KB chunks through a file descriptor opened
                    // in write mode.
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    ToastUtils.show(UIUtils.getString(R.string.text_video_save_success_tips));
                } catch (IOException e) {
                    e.printStackTrace();
                    // As with images, the half-written row is deleted on failure.
                    resolver.delete(uri, null, null);
                }
            }
        }
    }
}
