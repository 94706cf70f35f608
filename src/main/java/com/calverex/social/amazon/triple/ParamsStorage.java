/*
 * Static accessors over PreferencesGlobalUtil for values kept during Alexa authorization. Each of
 * the seven keys has a setter, a reader and a clear method. Six keys hold strings (app link URL,
 * client id, redirect URI, response type, scope and state), and one holds a boolean flag for
 * leaving to login. No instance state is held, so every call goes straight to the preference
 * store.
 */
package com.calverex.social.amazon.triple;

import com.calverex.stencil.utils.PreferencesGlobalUtil;

public class ParamsStorage {
    /**
     * Clear methods remove the key outright rather than storing an empty value, so a later getter
     * sees the store's result for an absent key.
     */
    public static void clearFromAlexaAuthAppLinkUrl() {
        PreferencesGlobalUtil.remove("app_link_url");
    }

    public static void clearFromAlexaAuthLeaveToLogin() {
        PreferencesGlobalUtil.remove("is_redirect_to_login");
    }

    public static void clearFromAlexaAuthParamsClientId() {
        PreferencesGlobalUtil.remove("client_id");
    }

    public static void clearFromAlexaAuthParamsRedirectUri() {
        PreferencesGlobalUtil.remove("redirect_uri");
    }

    public static void clearFromAlexaAuthParamsResponseType() {
        PreferencesGlobalUtil.remove("response_type");
    }

    public static void clearFromAlexaAuthParamsScope() {
        PreferencesGlobalUtil.remove("scope");
    }

    /**
     * The key "state" is distinct from "alexa_url_state", the key the redirect flows compare
     * against.
     */
    public static void clearFromAlexaAuthParamsState() {
        PreferencesGlobalUtil.remove("state");
    }

    public static String getFromAlexaAuthAppLinkUrl() {
        return PreferencesGlobalUtil.getString("app_link_url");
    }

    public static String getFromAlexaAuthParamsClientId() {
        return PreferencesGlobalUtil.getString("client_id");
    }

    public static String getFromAlexaAuthParamsRedirectUri() {
        return PreferencesGlobalUtil.getString("redirect_uri");
    }

    public static String getFromAlexaAuthParamsResponseType() {
        return PreferencesGlobalUtil.getString("response_type");
    }

    public static String getFromAlexaAuthParamsScope() {
        return PreferencesGlobalUtil.getString("scope");
    }

    public static String getFromAlexaAuthParamsState() {
        return PreferencesGlobalUtil.getString("state");
    }

    /**
     * Reads the flag written by setFromAlexaAuthLeaveToLogin; the result for a never-set key is
     * whatever PreferencesGlobalUtil returns for a missing boolean.
     */
    public static boolean isFromAlexaAuthLeaveToLogin() {
        return PreferencesGlobalUtil.getBoolean("is_redirect_to_login");
    }

    public static void setFromAlexaAuthAppLinkUrl(String url) {
        PreferencesGlobalUtil.set("app_link_url", url);
    }

    public static void setFromAlexaAuthLeaveToLogin(boolean isLeaveTo) {
        PreferencesGlobalUtil.set("is_redirect_to_login", isLeaveTo);
    }

    public static void setFromAlexaAuthParamsClientId(String clientId) {
        PreferencesGlobalUtil.set("client_id", clientId);
    }

    public static void setFromAlexaAuthParamsRedirectUri(String redirectUri) {
        PreferencesGlobalUtil.set("redirect_uri", redirectUri);
    }

    public static void setFromAlexaAuthParamsResponseType(String responseType) {
        PreferencesGlobalUtil.set("response_type", responseType);
    }

    public static void setFromAlexaAuthParamsScope(String scope) {
        PreferencesGlobalUtil.set("scope", scope);
    }

    public static void setFromAlexaAuthParamsState(String state) {
        PreferencesGlobalUtil.set("state", state);
    }
}
