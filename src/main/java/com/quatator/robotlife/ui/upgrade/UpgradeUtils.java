/*
 * Downloads a URL with HTTP GET into a local file and reports progress through a callback that can
 * also stop the transfer. downloadFile returns true only for a 200 response whose whole body was
 * written, or for any length when the server declares none. Other status codes, exceptions and
 * cancellations return false, and the streams and connection are closed in every case.
 */
package com.quatator.robotlife.ui.upgrade;

import android.content.Context;

import com.dorsarel.download.HttpUtils;
import com.quatator.library.utils.LogUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpgradeUtils {

    public final static String TAG = "UpgradeUtils";

    public interface DownloadCallback {
        // Returns whether the download should be cancelled
        boolean onProgressChanged(int progress, int downloadCount, int totalCount);
    }

    public static boolean downloadFile(Context context, String downloadUrl, File saveLocation,
                                       DownloadCallback callback) {
        boolean success = false;
        HttpURLConnection conn = null;
        DataInputStream dis = null;
        DataOutputStream dos = null;
        try {
            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read each time out after 15 seconds; a timeout surfaces as an exception
            // caught below, giving false.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // getContentLength returns -1 when no length is sent, which turns off both the
                // percentage and the length check.
                long totalBytes = conn.getContentLength();
                dis = new DataInputStream(conn.getInputStream());
                dos = new DataOutputStream(new FileOutputStream(saveLocation));
                byte[] buffer = new byte[16 * 1024];

                boolean shouldCancel = false;

                long downloadedBytes = 0;
                int count;
                int total = 0;
                while (!shouldCancel && (count = dis.read(buffer)) > 0) {
                    dos.write(buffer, 0, count);
                    downloadedBytes += count;
                    // Percent of the body received; for example, 163840 of 1000000 bytes gives 16.
                    // It is 0 when the length is unknown.
                    int progress = totalBytes > 0 ? (int) (100 * downloadedBytes / totalBytes) : 0;
                    total++;
                    // The callback fires only on every tenth 16 KB chunk or at 100%, and its
                    // return value is the only way to stop early.
                    if (total % 10 == 0 || progress == 100) {
                        if (callback != null) {
                            shouldCancel = callback.onProgressChanged(progress, (int) downloadedBytes, (int) totalBytes);
                        }
                    }
                }
                // Success requires no cancellation and either a byte count equal to the declared
                // length or no declared length; a final 100% report follows.
                if (!shouldCancel && (downloadedBytes == totalBytes || totalBytes < 0)) {
                    if (callback != null) {
                        callback.onProgressChanged(100, (int) downloadedBytes, (int) totalBytes);
                    }
                    success = true;
                }
                // A cancelled download deletes the partial file.
                if (shouldCancel) {
                    // Task was cancelled, delete the downloaded file
                    saveLocation.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "" + e.getMessage());
        } finally {
            // Closed in finally so that a thrown error does not leave the file or connection open.
            HttpUtils.closeStream(dos);
            HttpUtils.closeStream(dis);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return success;
    }

}
