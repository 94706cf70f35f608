/*
 * Defines a home-module API whose implementation is looked up reflectively and cached in
 * ApiHolder, with a stub used when it cannot be created. Callers obtain it through get(), or
 * through of(host), which binds it to a lifecycle host. The network operations default to
 * reporting not-implemented through the callback and returning null, so only an implementation
 * that overrides them does real work. checkAppUpdate and getLanguage are complete defaults built
 * on package and locale data.
 */
package com.dorsarel.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.dorsarel.config.ModuleId;
import com.dorsarel.app.AppContext;
import com.dorsarel.stub.ChainableTransfer;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.keep.ManualUrlBean;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.UserSession;

import java.util.Locale;

public interface DorsarelApi {

    DorsarelApi bind(LifecycleHost lifecycleHost);

    /**
     * Resolution order is the cached instance, then a reflectively built DorsarelApiImpl from the
     * home library module, then a ChainableTransfer stub. Whichever wins is stored in ApiHolder,
     * so later calls skip the lookup.
     */
    static DorsarelApi get() {
        DorsarelApi manualApi = ApiHolder.getInstance().dorsarelApi;
        if (manualApi == null) {
            manualApi = (DorsarelApi) CommonUtils2.newInstanceOf(ModuleId.LIB_HOME, "DorsarelApiImpl");
            if (manualApi != null) {
                ApiHolder.getInstance().dorsarelApi = manualApi;
            }
        }
        if (manualApi == null) {
            manualApi = new ChainableTransfer();
            ApiHolder.getInstance().dorsarelApi = manualApi;
        }
        return manualApi;
    }

    static DorsarelApi of(LifecycleHost host) {
        return get().bind(host);
    }

    default Task2 fetchManualUrl(String productId, int language, ResultCallback<ManualUrlBean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }


    default Task2 reportVersion(String productKey, String appId, String version, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    /**
     * Sends the app's package name as appId and its versionName to reportVersion. If the package
     * lookup throws, the version is passed as null instead of aborting.
     */
    default Task2 checkAppUpdate(String productKey, ResultCallback<Boolean> callback) {
        String appId = AppContext.context.getPackageName();
        String version;
        try {
            PackageManager pm = AppContext.context
                    .getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(AppContext.context
                    .getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = null;
        }
        return reportVersion(productKey, appId, version, callback);
    }

    /**
     * The result is cached in UserSession after the first call, so later locale changes have no
     * effect while that cached value is set.
     */
    default String getLanguage() {
        String language = UserSession.getInstance().cachedUserKey;
        if (language == null) {

            Locale locale = AppContext.locale;
            if (locale == null) {
                locale = Resources.getSystem().getConfiguration().locale;
            }
            String localeStr = locale.toString();
            language = "en-us";
            if (localeStr != null) {
                String tmpStr = localeStr.toLowerCase();
                // Order matters because any locale string containing "en" maps to en-us before the
                // Chinese checks run. For example, "zh_TW" lowercases to "zh_tw" and gives zh-tw,
                // while "zh_CN_#Hans" matches only "zh_" and gives zh-cn.
                if (tmpStr.contains("en")) {
                    language = "en-us";
                } else if (tmpStr.equals("zh_tw") || tmpStr.equals("zh_hk") || tmpStr.equals("zh_mo") || tmpStr.equals("zh_cn_#hant")
                        || tmpStr.equals("zh_tw_#hant") || tmpStr.equals("zh_hk_#hant") || tmpStr.equals("zh_mo_#hant")) {
                    language = "zh-tw";
                } else if (tmpStr.contains("zh_")) {
                    language = "zh-cn";
                } else if (tmpStr.startsWith("tr")) {
                    language = "tr-tr";
                } else if (tmpStr.startsWith("ko")) {
                    language = "ko-kr";
                } else {
                    language = "en-us";
                }
            }
            UserSession.getInstance().cachedUserKey = language;
        }
        return language;
    }
}
