/*
 * Process-wide holder for per-user and per-app request settings: token, user id, app id, store
 * channel, language and package name. It turns them into the common data sent with each request,
 * as JSON body parameters, OkHttp headers and URL query parameters. getQueryParameter rebuilds the
 * shared key map on every call from these fields plus the application's locale and version info.
 * The JSON and URL builders both merge that map in, but they differ in which values the caller
 * already set are kept.
 */
package com.brirolin.core.backend.service.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brirolin.base.toolkit.AppUtil;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.core.backend.service.ep.TaggedLogger;
import com.tg.appcommon.android.TGLog;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Headers;

public class HttpConfigurations {
    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_GOOGLE = "google";
    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully constructed
     * object to other threads.
     */
    public volatile static HttpConfigurations instance;
    public String userToken;
    public int userId;
    public String appId;
    public boolean googleChannel = false;
    public String language;
    public String packageName;

    /**
     * The lock is taken only while no instance exists; the second null check inside the lock stops
     * two racing threads from each creating one.
     */
    public static HttpConfigurations getInstance() {
        if (instance == null) {
            synchronized (HttpConfigurations.class) {
                if (instance == null) {
                    instance = new HttpConfigurations();
                }
            }
        }
        return instance;
    }

    /**
     * params must be non-null here, because put is called before the null check in
     * addQueryParameter2JSon. With no token, the request URL is logged instead and no token key is
     * added.
     */
    public void appendGlobalParams(JSONObject params, String url) {
        if (!TextUtils.isEmpty(userToken)){
            params.put("token", userToken);
        } else {
            TaggedLogger.concatAndLog("no-token for url: ", url, "HttpConfigurations");
        }
        if (!TextUtils.isEmpty(appId)) {
            params.put("appid", appId);
        }
        addQueryParameter2JSon(params);
    }

    public void addQueryParameter2JSon(JSONObject parametersJSon) {
        if(parametersJSon != null) {
            HashMap<String, String> queryParameters = getQueryParameter();
            Iterator<String> iterator = queryParameters.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Only "version" is protected. Every other shared key replaces the caller's value,
                // so a caller's language "en" becomes the configured language, or "zh-cn" when
                // none is set.
                if("version".equals(key) && parametersJSon.containsKey("version")) {
                    TGLog.i("HttpConfigurations", "[addQueryParameter2JSon] ignore version, because set by user");
                } else {
                    parametersJSon.put(key, queryParameters.get(key));
                }
            }
        }
    }

    /**
     * isAnonymous only drops the Authorization header. Missing settings fall back to "default" for
     * the app id, the context's package name, and "zh-cn" for Accept-Language.
     */
    public Headers createHttpHeader(boolean isAnonymous) {
        Headers.Builder builder = new Headers.Builder();
        if (!TextUtils.isEmpty(appId)) {
            builder.add("X-Tg-App-Id", appId);
        } else {
            builder.add("X-Tg-App-Id", "default");
        }
        if (!TextUtils.isEmpty(packageName)) {
            builder.add("X-Tg-App-Pkgname", packageName);
        } else {
            Context app = GlobalApplicationContext.application();
            builder.add("X-Tg-App-Pkgname", app.getPackageName());
        }
        builder.add("X-Tg-App-Platform", "android");
        builder.add("X-Tg-Platform", "android");
        builder.add("X-Tg-App-Sdk-Version", AppUtil.sdkVersion());
        builder.add("X-Tg-Sdk-Version", AppUtil.sdkVersion());
        String appVersion = "";
        // If the package lookup fails, the header is still sent with an empty version.
        try {
            appVersion = GlobalApplicationContext.application().getPackageManager().getPackageInfo(GlobalApplicationContext.application().getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        builder.add("x-tg-app-version", appVersion);
        builder.add("X-Tg-App-Store", googleChannel ? "google" : "default");
        if (TextUtils.isEmpty(language)) {
            builder.add("Accept-Language", "zh-cn");
        } else {
            builder.add("Accept-Language", language);
        }
        if (!isAnonymous && !TextUtils.isEmpty(userToken)) {
            builder.add("Authorization", userToken);
        }
        return builder.build();
    }

    /**
     * Unlike the JSON merge, existing query keys in the URL win and are never replaced.
     */
    public Uri.Builder builderWithQueryParameter(String url, String token) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        HashMap<String, String> queryParameters = getQueryParameter();
        Iterator<String> iterator = queryParameters.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // The URI is rebuilt on each pass so keys appended earlier in the loop are also seen.
            if (!builder.build().getQueryParameterNames().contains(key)) {
                builder.appendQueryParameter(key, queryParameters.get(key));
            }
        }
        // This is a substring test on the whole URL, so "access_token=x" also counts and no token
        // is appended.
        if (!builder.toString().contains("token=")) {
            builder.appendQueryParameter("token", token);
        }
        return builder;
    }

    /**
     * A new HashMap is built each call, so the order in which keys are appended to a URL is not
     * fixed. The country comes from the configuration's locale field.
     */
    public HashMap<String, String> getQueryParameter() {
        HashMap<String, String> queryParameters = new HashMap<>();
        Context app = GlobalApplicationContext.application();
        String country = app.getResources().getConfiguration().locale.getCountry();
        if (!TextUtils.isEmpty(packageName)) {
            queryParameters.put("pkgname", packageName);
        } else {
            queryParameters.put("pkgname", app.getPackageName());
        }
        queryParameters.put("version", AppUtil.getVersionName(app));
        queryParameters.put("version_no", AppUtil.getVersionNumberMax(app));
        queryParameters.put("app_version_no", AppUtil.commitVersionCode(app));
        queryParameters.put("appstore", googleChannel ? "google" : "default");
        queryParameters.put("platform", "android");
        queryParameters.put("country_code", country);
        queryParameters.put("X-Tg-App-Sdk-Version", AppUtil.sdkVersion());
        queryParameters.put("X-Tg-Sdk-Version", AppUtil.sdkVersion());
        if (TextUtils.isEmpty(language)) {
            queryParameters.put("language", "zh-cn");
        } else {
            queryParameters.put("language", language);
        }
        return queryParameters;
    }


    public void setUserToken(String userToken) {
        // Only "empty" or "***" reaches the log, never the token itself.
        TaggedLogger.concatAndLog("[setUserToken] ", TextUtils.isEmpty(userToken) ? "empty" : "***", "HttpConfigurations");
        this.userToken = userToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public int userId() {
        return userId;
    }

    public void setUserId(int userId) {
        TGLog.i("HttpConfigurations", "[setUserId] " + userId);
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        TaggedLogger.concatAndLog("[setAppId] ", appId, "HttpConfigurations");
        this.appId = appId;
    }

    public boolean isGoogleChannel() {
        return googleChannel;
    }

    public void setGoogleChannel(boolean googleChannel) {
        TGLog.i("HttpConfigurations", "[setGoogleChannel] " + googleChannel);
        this.googleChannel = googleChannel;
    }

    /**
     * A null or empty language makes headers and query parameters fall back to "zh-cn".
     */
    public void setLanguage(String language) {
        TaggedLogger.concatAndLog("[setLanguage] ", language, "HttpConfigurations");
        this.language = language;
    }

    public void setPackageName(String packageName) {
        TaggedLogger.concatAndLog("[setPackageName] ", packageName, "HttpConfigurations");
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }
}
