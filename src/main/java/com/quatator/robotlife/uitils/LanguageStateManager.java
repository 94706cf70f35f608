package com.quatator.robotlife.uitils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.BuiltinLanguageCatalog;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.StartupLanguageGate;
import com.quatator.robotlife.bean.CountryOrLanguageListBean;

import java.util.List;
import java.util.Locale;

/**
 * The app language: the chosen language, its backend entry, and the startup gate. A language that
 * doesn't ship with the app is checked against the server's language list once at startup; tasks
 * that need the language wait for that answer, or for the timeout, whichever comes first.
 */
public final class LanguageStateManager {

    public static final long STARTUP_TIMEOUT_MS = 3000;

    public static final StartupLanguageGate GATE = new StartupLanguageGate();

    private LanguageStateManager() {
    }

    /**
     * Runs the task now for a built-in language, else once the startup language check is over.
     */
    public static void runWhenStartupLanguageReady(Runnable task) {
        String languageCode = LanguageUtils.getCurrentProtocolLanguage();
        if (GATE.startIfRequired(languageCode)) {
            new Handler(Looper.getMainLooper()).postDelayed(new LanguageRunnable(), STARTUP_TIMEOUT_MS);
            RestClient.builder()
                    .url(Config.URL.GET_LANGUAGE_LIST)
                    .success(new JsonSuccess<CountryOrLanguageListBean>() {
                        @Override
                        public void onSuccess(CountryOrLanguageListBean bean) {
                            if (GATE.beginCompletion()) {
                                if (bean != null && bean.getStatus() == 200 && bean.getData() != null) {
                                    reconcileAuthoritativeLanguageList(bean);
                                }
                                GATE.complete();
                            }
                        }
                    })
                    .error(new LanguageErrorCallback())
                    .failure(new LanguageFailureCallback())
                    .build()
                    .get();
        }
        GATE.runWhenReady(languageCode, task);
    }

    /**
     * The startup timeout: goes on with the language as it is.
     */
    public static void runTask() {
        if (GATE.beginCompletion()) {
            GATE.complete();
        }
    }

    public static void handleRequestError(int code, String msg) {
        LogUtil.d("LanguageStateManager", "language list code = " + code + "; message = " + msg);
        runTask();
    }

    public static void handleRequestFailure() {
        LogUtil.d("LanguageStateManager", "language list network failure");
        runTask();
    }

    /**
     * Stores and returns the entry of the current language in the list, or null when it has none.
     */
    public static CountryOrLanguageListBean.DataEntity cacheCurrentBackendLanguageInfo(CountryOrLanguageListBean bean) {
        CountryOrLanguageListBean.DataEntity entity = findLanguage(bean, LanguageUtils.getCurrentProtocolLanguage());
        if (entity != null) {
            SharePrefsUtils.getInstance().setLanguageInfo(entity);
        }
        return entity;
    }

    /**
     * Makes the picked language the app language.
     */
    public static void applySelectedLanguage(CountryOrLanguageListBean.DataEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getAbbr())) {
            return;
        }
        SharedPrefs.getInstance().setCurrentLanguage(BuiltinLanguageCatalog.normalize(entity.getAbbr()));
        SharePrefsUtils.getInstance().setLanguageInfo(entity);
    }

    /**
     * Matches the chosen language with the server's list, which is authoritative: a chosen language
     * that isn't built in and that the list no longer holds falls back to the system language.
     *
     * @return whether the app language changed
     */
    public static boolean reconcileAuthoritativeLanguageList(CountryOrLanguageListBean bean) {
        String current = SharedPrefs.getInstance().getCurrentLanguage();
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        CountryOrLanguageListBean.DataEntity entity = findLanguage(bean, current);
        if (entity != null) {
            SharePrefsUtils.getInstance().setLanguageInfo(entity);
            return false;
        }
        SharePrefsUtils.getInstance().clearLanguageInfo();
        if (BuiltinLanguageCatalog.isBuiltinLanguage(current)) {
            return false;
        }
        SharedPrefs.getInstance().setCurrentLanguage("");
        return true;
    }

    /**
     * The language as the device panels take it, e.g. "en" or "zh_CN".
     */
    public static String formatTuyaLanguage(Locale locale) {
        if (locale == null) {
            return "en";
        }
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    public static CountryOrLanguageListBean.DataEntity findLanguage(CountryOrLanguageListBean bean, String languageCode) {
        if (bean == null || TextUtils.isEmpty(languageCode)) {
            return null;
        }
        List<CountryOrLanguageListBean.DataEntity> data = bean.getData();
        if (data == null) {
            return null;
        }
        String wanted = BuiltinLanguageCatalog.normalize(languageCode);
        for (CountryOrLanguageListBean.DataEntity entity : data) {
            if (entity != null && wanted.equalsIgnoreCase(BuiltinLanguageCatalog.normalize(entity.getAbbr()))) {
                return entity;
            }
        }
        return null;
    }
}
