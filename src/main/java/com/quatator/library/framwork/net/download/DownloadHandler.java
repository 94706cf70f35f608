package com.quatator.library.framwork.net.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quatator.library.framwork.factory.ThreadPoolProxyFactory;
import com.quatator.library.framwork.net.RestCreator;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.IRequest;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads url into dir/fileName (or a generated name with the extension) and hands the saved
 * file's path to the success callback on the main thread.
 */
@SuppressWarnings("unchecked")
public class DownloadHandler {

    public final String url;
    public final HashMap<String, Object> params;
    public final IRequest request;
    public final String dir;
    public final String extension;
    public final String fileName;
    public final ISuccess success;
    public final IFailure failure;
    public final IError error;

    public DownloadHandler(String url,
                           HashMap<String, Object> params,
                           IRequest request,
                           String dir,
                           String extension,
                           String fileName,
                           ISuccess success,
                           IFailure failure,
                           IError error) {
        this.url = url;
        this.params = params;
        this.request = request;
        this.dir = dir;
        this.extension = extension;
        this.fileName = fileName;
        this.success = success;
        this.failure = failure;
        this.error = error;
    }

    public final void handleDownload() {
        if (request != null) {
            request.onRequestStart();
        }
        RestCreator.getRestService().download(url, new HashMap<>(), params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        final ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            if (error != null) {
                                error.onError(response.code(), response.message());
                            }
                            end();
                            return;
                        }
                        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(() -> {
                            File file = saveFile(body);
                            UIUtils.postTaskSafely(() -> {
                                if (file == null) {
                                    if (failure != null) {
                                        failure.onFailure();
                                    }
                                } else if (success != null) {
                                    success.onSuccess(file.getPath());
                                }
                                end();
                            });
                        });
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        if (failure != null) {
                            failure.onFailure();
                        }
                        end();
                    }
                });
    }

    public void end() {
        if (request != null) {
            request.onRequestEnd();
        }
    }

    /**
     * A relative dir is taken inside the app's files folder.
     */
    public File targetFile() {
        File folder;
        if (TextUtils.isEmpty(dir)) {
            folder = new File(UIUtils.getContext().getFilesDir(), "download");
        } else if (dir.startsWith("/")) {
            folder = new File(dir);
        } else {
            folder = new File(UIUtils.getContext().getFilesDir(), dir);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            String ext = TextUtils.isEmpty(extension) ? "" : (extension.startsWith(".") ? extension : "." + extension);
            name = "download_" + System.currentTimeMillis() + ext;
        }
        return new File(folder, name);
    }

    public File saveFile(ResponseBody body) {
        File file = targetFile();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            LogUtil.e("DownloadHandler", "save failed: " + e.getMessage());
            file.delete();
            return null;
        } finally {
            body.close();
        }
    }
}
