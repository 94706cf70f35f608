/*
 * Downloads one URL (info.key) to a local path (info.value) on a worker thread, writing into a
 * ".tmp" sibling and renaming it over the target only on success. When info.flag is set, a JSON
 * record of content length and ETag is kept beside the target, so a later run can resume the
 * partial .tmp file with a Range request when the server answers 206 with the same ETag. Progress
 * and status reach the Listener through the Handler: event 0 is progress, 1 is the end and -1 is
 * failure. The synchronized running flag lets stop() abort a transfer between buffer reads.
 */
package com.dorsarel.download;

import android.os.Handler;
import android.text.TextUtils;

import app.keys.StringUtils2;

import com.dorsarel.log.Logger2;
import com.dorsarel.model3.Listener;
import com.dorsarel.model3.TaggedValue;
import com.dorsarel.service.CommonUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask implements Runnable {
    public List<TaggedValue> infos;
    public TaggedValue info;
    public Listener listener;
    public Handler handler;
    public int timeoutMs;
    public int currentIndex = 0;
    public boolean running = true;
    public boolean reportProgress;
    public int progress = 0;
    /**
     * Posted to the handler thread, so it reads currentIndex and progress when it runs, not when
     * posted; with no single info it reports only while currentIndex is inside infos.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            Listener listener;
            int index;
            if (info != null) {
                listener = DownloadTask.this.listener;
                index = currentIndex;
            } else {
                if (infos == null || currentIndex >= infos.size())
                    return;
                listener = DownloadTask.this.listener;
                index = currentIndex;
            }
            listener.onItem(0, index, progress, null);
        }
    };

    public DownloadTask(Handler handler, TaggedValue info, Listener downloadListener) {
        this.handler = handler;
        this.info = info;
        this.listener = downloadListener;
    }

    /**
     * Posts to the handler so the listener is always called on the handler's thread and never on
     * the download thread.
     */
    public void dispatchStatus(final int event, final int index, final int arg2, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onItem(event, index, arg2, msg);
            }
        });
    }

    public final String getInfoPath(String src) {
        return StringUtils2.concat(src, ".info");
    }

    @Override
    public void run() {
        // After the download, the end event is sent only if nothing called stop(); a failed
        // download has already called stop() and posted -1, so no end event follows it.
        if (info != null) {
            doDownload(info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isRunning())
                    listener.onItem(1, currentIndex, 0, "下载结束");
                stop();
            }
        });
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /** Content length and ETag recorded for resuming a partial download. */
    public static class ResumeInfo {
        /**
         * Total size taken from the first full response; it may be -1 when the server sent no
         * length.
         */
        public int contentLength;
        public String etag;

        public ResumeInfo(int i, String str) {
            this.contentLength = i;
            this.etag = str;
        }
    }

    public final boolean transferToFile(HttpURLConnection httpURLConnection, String path, boolean append, int pos, int totalSize) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean completing = false;
        try {
            inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(path, append));

            // Read/write loop; pos starts at the bytes already on disk, so a resumed file reports
            // its real percentage, e.g. totalSize 1000, pos 400, a 100-byte read gives pos 500 and
            // 50%.
            byte[] buffer = new byte[4096];
            int cnt;
            int lastPercent = 0;

            while ((cnt = inputStream.read(buffer)) > 0) {
                // Checked before each write so stop() aborts after at most one more buffer read;
                // the file keeps what was written so far.
                if (!isRunning()) {
                    completing = true;
                    break;
                }
                outputStream.write(buffer, 0, cnt);
                if (reportProgress && totalSize > 0) {
                    pos += cnt;
                    // The 100L makes the product a long, so files over about 21 MB cannot overflow
                    // int before the division.
                    progress = (int) (pos * 100L / totalSize);
                    // Posts only when the whole percentage changes, so at most about 100 progress
                    // callbacks per file.
                    if (progress != lastPercent) {
                        handler.post(progressUpdater);
                        lastPercent = progress;
                    }
                }
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            completing = true;
        } finally {
            HttpUtils.closeStream(inputStream);
            CommonUtils2.closeSilently(outputStream);
        }
        // Returns false when stopped or on an IOException, true only when the stream was read to
        // its end.
        return !completing;
    }

    public synchronized void stop() {
        running = false;
    }

    public final boolean downloadFull(HttpURLConnection httpURLConnection, TaggedValue info, String path) {
        // The ETag record is written before the body, so a transfer that breaks off still leaves a
        // record for resuming the .tmp file; append is false so any old partial data is
        // overwritten from byte 0.
        int contentLength = httpURLConnection.getContentLength();
        if (info.flag) {
            String etag = httpURLConnection.getHeaderField("ETag");
            JSONObject json = new JSONObject();
            try {
                json.put("contentLength", contentLength);
                json.put("ETag", etag);
                CommonUtils2.writeStringToFile(json.toString(), info.value + ".info", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return transferToFile(httpURLConnection, path, false, 0, contentLength);
    }

    public final void doDownload(TaggedValue info) {
        boolean success = false;
        Logger2.logInfo(info.key);
        int currIndex = currentIndex;

        if (reportProgress) {
            dispatchStatus(0, currIndex, 0, null);
        }

        final String dest = StringUtils2.concat(info.value, ".tmp");

        File file = new File(info.value);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }

        // A zero or negative timeout falls back to 5000 ms, used for both connect and read.
        if (timeoutMs <= 0) {
            timeoutMs = 5000;
        }

        String iPath = null;
        if (info.flag) {
            iPath = getInfoPath(info.value);
        }
        ResumeInfo ri = null;
        boolean flag = false;
        HttpURLConnection httpURLConnection = null;
        try {
            // Try to resume from the partial .tmp file when a resume record exists
            File tmpFile = new File(dest);
            // Resuming needs both a partial file and a readable record; otherwise only the full
            // download below runs.
            if (tmpFile.exists()) {
                ri = readResumeInfo(iPath);
            }

            if (ri != null) {
                httpURLConnection = HttpUtils.openConnection2(info.key, timeoutMs);
                int fromPos = (int) tmpFile.length();
                String rangeFrom = "bytes=" + fromPos + "-";
                // An empty .tmp file gets no Range header, so the server is expected to answer 200
                // and the full branch runs.
                if (fromPos > 0) {
                    httpURLConnection.addRequestProperty("Range", rangeFrom);
                }
                httpURLConnection.connect();
                int statusCode = httpURLConnection.getResponseCode();
                Logger2.logInfo("statusCode:" + statusCode);
                // 206 with a matching ETag appends from fromPos, using the recorded length as
                // total; a different ETag leaves flag false so a full download follows.
                if (statusCode == HttpURLConnection.HTTP_PARTIAL) {
                    String eTag = httpURLConnection.getHeaderField("ETag");
                    if (TextUtils.equals(ri.etag, eTag)) {
                        Logger2.logInfo("ETag一致，执行续传下载");
                        success = transferToFile(httpURLConnection, dest, true, fromPos, ri.contentLength);
                        flag = true;
                    } else {
                        Logger2.logInfo("ETag不一致");
                    }
                } else if (statusCode == HttpURLConnection.HTTP_OK) {
                    Logger2.logInfo("执行状态码200的一般下载");
                    success = downloadFull(httpURLConnection, info, dest);
                    flag = true;
                } else if (statusCode != 416) {
                    Logger2.logDebug(CommonUtils2.readStreamAsString(httpURLConnection.getErrorStream()));
                    flag = true;
                }
                httpURLConnection.disconnect();
            }

            // No resume attempt was made: download the whole file
            if (!flag) {
                httpURLConnection = HttpUtils.openConnection2(info.key, timeoutMs);
                httpURLConnection.connect();
                int statusCode = httpURLConnection.getResponseCode();
                Logger2.logInfo("statusCode:" + statusCode);
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    success = downloadFull(httpURLConnection, info, dest);
                } else {
                    Logger2.logDebug(CommonUtils2.readStreamAsString(httpURLConnection.getErrorStream()));
                }
                httpURLConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // With a record, the finished file is moved into place only if its size matches the
            // recorded length (unless that length is negative); a mismatch deletes the .tmp and
            // turns the result into a failure. The record is deleted whenever the transfer
            // returned success, and on failure the .tmp is kept for a later resume.
            if (info.flag) {
                ri = readResumeInfo(iPath);
                File tmpFile = new File(dest);
                if (success) {
                    if (ri.contentLength >= 0 && ri.contentLength != tmpFile.length()) {
                        if (tmpFile.exists())
                            tmpFile.delete();
                        success = false;
                    } else {
                        if (tmpFile.exists()) {
                            file = new File(info.value);
                            if (file.exists()) {
                                file.delete();
                            }
                            tmpFile.renameTo(file);
                        }
                    }
                    File from = new File(iPath);
                    from.delete();
                }
            } else {
                // Without a record there is nothing to resume from, so a failed .tmp is deleted.
                if (success) {
                    File tmpFile = new File(dest);
                    if (tmpFile.exists()) {
                        file = new File(info.value);
                        if (file.exists()) {
                            file.delete();
                        }
                        tmpFile.renameTo(file);
                    }
                } else {
                    File tmpFile = new File(dest);
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                }
            }
            // stop() runs before the failure event, which keeps run() from also posting the end
            // event.
            if (!success) {
                stop();
                dispatchStatus(-1, currentIndex, 0, info.key + "下载失败");
            }
        }
    }

    /**
     * Returns null when the path is null, the file is missing or empty, or its text is not valid
     * JSON; missing keys give 0 for the length and "" for the ETag.
     */
    public final ResumeInfo readResumeInfo(String path) {
        if (path == null) {
            return null;
        }
        String jsonstr = null;
        BufferedReader reader = null;
        try {
            FileInputStream fis = CommonUtils2.openExternalFileInput(path);
            if (fis != null) {
                reader = new BufferedReader(new InputStreamReader(fis));
                StringBuilder sb = new StringBuilder();
                String s;
                // Lines are joined without separators, which is harmless for the single-line JSON
                // written by downloadFull.
                while ((s = reader.readLine()) != null) {
                    sb.append(s);
                }
                jsonstr = sb.toString();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CommonUtils2.closeQuietly(reader);
        }

        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject json = new JSONObject(jsonstr);
                return new ResumeInfo(json.optInt("contentLength"), json.optString("ETag"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
