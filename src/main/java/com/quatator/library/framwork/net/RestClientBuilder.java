/*
 * Collects request settings through chained setters that each return this, and build passes them
 * straight into a RestClient. The params and headers maps start empty and are handed over without
 * copying. buildUrl separately appends the common query parameters produced by getBaseParams to a
 * URL.
 */
package com.quatator.library.framwork.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.IFailureNew;
import com.quatator.library.framwork.net.callback.IRequest;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.ui.LoaderStyle;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RestClientBuilder {

    /**
     * Charset that buildUrl passes to URLEncoder for both keys and values.
     */
    public static final String ENCODING = "UTF-8";
    public HashMap<String, Object> params = new HashMap<>();
    public Context context = null;
    public LoaderStyle loaderStyle = null;
    public String url = null;
    public ISuccess success;
    public IFailure failure;
    public IFailureNew failureNew;
    public IError error;
    public File file = null;
    public String fileName = null;
    public IRequest request;
    public String extension = null;
    public String dir = null;
    public RequestBody body;
    public String partName = null;
    /**
     * Defaults to multipart/form-data, which becomes the file part's type when mediaType() is
     * never called.
     */
    public MediaType mediaType = MediaType.parse(MultipartBody.FORM.toString());
    public final HashMap<String, String> headers = new HashMap<>();

    /**
     * Joins each base parameter as an encoded key=value pair separated by &. It then attaches the
     * query with ? or with & depending on whether the URL already has one. For example,
     * "user/info" becomes "user/info?language=zh-CN&...", while "list?page=1" becomes
     * "list?page=1&language=zh-CN&...". Parameter order follows HashMap iteration, so it is not
     * fixed.
     */
    public final String buildUrl(String url) {
        try {
            Map<String, String> baseParams = getBaseParams();
            if (null != baseParams && baseParams.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String key : baseParams.keySet()) {
                    if (stringBuilder.length() != 0) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(URLEncoder.encode(key, ENCODING));
                    stringBuilder.append("=");
                    // A null value is written as an empty string rather than as the text null.
                    stringBuilder.append(URLEncoder.encode(baseParams.get(key) == null ? "" : baseParams.get(key), ENCODING));
                }
                // url is reassigned only after the whole query is built, so any exception leaves
                // the original URL to be returned.
                url = url + (url.contains("?") ? "&" : "?") + stringBuilder.toString();
            }
        } catch (Exception e) {
            LogUtil.i("RestClientBuilder", "url解析有误");
            e.printStackTrace();
        }
        LogUtil.i("RestClientBuilder", url);
        return url;
    }

    /**
     * Builds a fresh map on each call, so a changed token in SharedPrefs shows up at once.
     * access_token and version_code are left out when empty, and a NameNotFoundException only
     * drops version_code.
     */
    public Map<String, String> getBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("language", "zh-CN");
        String accessToken = SharedPrefs.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("access_token", accessToken);
        }
        // Brand and model are joined by a hyphen into one value.
        String systemModel = Build.BRAND + "-" + Build.MODEL;
        if (!TextUtils.isEmpty(systemModel)) {
            params.put("system_model", systemModel);
        }
        String systemVersion = Build.VERSION.SDK_INT + "";
        if (!TextUtils.isEmpty(systemVersion)) {
            params.put("system_sdk_version", systemVersion);
        }
        try {
            // version_code carries the app's versionName string, read through the package manager
            // of UIUtils' context.
            PackageInfo packageInfo = UIUtils.getContext().getPackageManager().getPackageInfo(UIUtils.getContext().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String versionName = packageInfo.versionName;
            if (!TextUtils.isEmpty(versionName)) {
                params.put("version_code", versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * A repeated key replaces the earlier value.
     */
    public RestClientBuilder header(String key, String value) {
        headers.put(key, value);
        return this;
    }


    public final RestClientBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Merges into the existing map, and entries with the same key are overwritten by the new
     * values.
     */
    public final RestClientBuilder params(WeakHashMap<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public final RestClientBuilder params(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    public final RestClientBuilder file(File file, String partname) {
        this.file = file;
        this.partName = partname;
        return this;
    }

    /**
     * Wraps the path string in a File; the file is not checked for existence here.
     */
    public final RestClientBuilder file(String file, String partname) {
        this.file = new File(file);
        this.partName = partname;
        return this;
    }

    /**
     * dir and extension reach only DownloadHandler, through RestClient.download.
     */
    public final RestClientBuilder dir(String dir) {
        this.dir = dir;
        return this;
    }

    public final RestClientBuilder extention(String extension) {
        this.extension = extension;
        return this;
    }

    public final RestClientBuilder onRequest(IRequest request) {
        this.request = request;
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.success = success;
        return this;
    }

    public final RestClientBuilder failure(IFailure failure) {
        this.failure = failure;
        return this;
    }

    public final RestClientBuilder failureNew(IFailureNew failure) {
        this.failureNew = failure;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.error = error;
        return this;
    }

    /**
     * A non-null style makes performRequest show the loader in this context.
     */
    public final RestClientBuilder loader(Context context,
                                          LoaderStyle style) {
        this.context = context;
        this.loaderStyle = style;
        return this;
    }

    /**
     * Uses BallClipRotatePulseIndicator as the default loader style.
     */
    public final RestClientBuilder loader(Context context) {
        this.context = context;
        this.loaderStyle = LoaderStyle.BallClipRotatePulseIndicator;
        return this;
    }

    /**
     * 上传文件时使用的媒体类型
     */
    public final RestClientBuilder mediaType(MediaType value) {
        this.mediaType = value;
        return this;
    }

    /**
     * @param raw 直接添加一个Json对象
     */
    public final RestClientBuilder raw(String raw) {
        // Sets a JSON body. Once it is present, post and put switch to their raw variants and
        // throw if any params were added.
        this.body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), raw);
        return this;
    }

    /**
     * Passes the builder's own params and headers maps, so adding entries through this builder
     * after build also changes this client's maps.
     */
    public final RestClient build() {
        return new RestClient(url, params, headers, request, error, failure,failureNew, success, body, file, context, loaderStyle, fileName, extension, dir, partName, mediaType);
    }
}
