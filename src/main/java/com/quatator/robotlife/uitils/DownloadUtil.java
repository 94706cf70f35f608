/*
 * Downloads a URL to a file asynchronously with OkHttp. The body is streamed to disk in 2 KB
 * chunks, and progress, success or failure are reported through OnDownloadListener. The listener
 * is called on OkHttp's background threads, not on the caller's thread. get() hands out one shared
 * instance, so downloads reuse its single OkHttpClient.
 */
package com.quatator.robotlife.uitils;

import com.quatator.library.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    public static DownloadUtil instance;
    public static DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public  final OkHttpClient client = new OkHttpClient();

    public  void download(final String url, final File destFile, final OnDownloadListener listener){
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; every result arrives later through the callback.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LogUtil.d("onFailure",e.getMessage());
                // Connection-level failures land here and no file is written.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status becomes an exception that reaches onDownloadFailed before
                    // destFile is opened, so the file is not created or truncated.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The length is -1 when the server gives none; the check below then suppresses
                    // progress reports.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(destFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: total 1,000,000 and sum 250,000 give 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        if (total > 0) listener.onDownloading(progress);
                    }
                    // onDownloadSuccess is called inside the try block, so an IOException it
                    // throws is reported through onDownloadFailed.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(destFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d("onResponse",e.getMessage());
                    listener.onDownloadFailed(e);
                }finally {
                    // Errors on close are ignored because the outcome has already been reported to
                    // the listener.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }

                }

            }
        });
    }


    /**
     * Its methods run on OkHttp's background thread, so implementations must switch threads
     * themselves before touching UI.
     */
    public interface OnDownloadListener{
        void onDownloadSuccess(File file) throws IOException;
        void onDownloading(int progress);
        void onDownloadFailed(Exception e);
    }
}
