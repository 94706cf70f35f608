/*
 * Stores and reads one URL string in shared preferences under a single fixed key, through static
 * methods only.
 */
package com.calverex.social.amazon.model;

import com.calverex.smart.android.base.utils.PreferencesUtil;

public class AlexaUrlCache {
    public static final String KEY_ALEXA_URL = "key_alexa_url";
    public static String getAlexaUrlFromCache() {
        return PreferencesUtil.getString(KEY_ALEXA_URL);
    }

    public static void saveAlexaUrl(String alexaUrl) {
        PreferencesUtil.set(KEY_ALEXA_URL, alexaUrl);
    }
}
