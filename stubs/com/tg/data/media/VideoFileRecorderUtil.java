// Stand-in for the media SDK's copy of a finished recording into the shared movies folder.
package com.tg.data.media;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoFileRecorderUtil {
    private VideoFileRecorderUtil() {}

    public static boolean moveVideoFile2DCIM(String path, String name) {
        File file = path == null ? null : new File(path);
        Context c = GlobalApplicationContext.application();
        if (c == null || file == null || !file.exists()) return false;
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri uri = c.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        if (uri == null) return false;
        try (InputStream in = new FileInputStream(file); OutputStream out = c.getContentResolver().openOutputStream(uri)) {
            if (out == null) return false;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }
}
