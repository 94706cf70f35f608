package com.quatator.robotlife.uitils;

import android.text.TextUtils;

import com.quatator.library.utils.DynamicStringProvider;
import com.quatator.library.utils.DynamicStringRegistry;

/**
 * Texts the backend delivers for a language, looked up by their resource name.
 */
public final class LanguageOtaManager {

    private LanguageOtaManager() {
    }

    /**
     * The backend text stored under key, or defaultValue when there is none (or it is empty).
     */
    public static String getBackendLangValue(String key, String defaultValue) {
        DynamicStringProvider provider = DynamicStringRegistry.provider;
        String value = provider == null ? null : provider.getString(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
