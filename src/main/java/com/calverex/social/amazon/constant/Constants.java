/*
 * Shared string keys and default values for the Alexa account-link flow. The top level holds keys
 * for type and error extras and the type values they take; the nested Alexa class holds the query
 * parameter names read from authorization and redirect URIs, error keys and the access-denied
 * code, app-link host suffixes and paths, and default skill and response types.
 */
package com.calverex.social.amazon.constant;

/**
 * @ClassName: Constants
 * @Description: 常用一些参数定义
 *
 */
public class Constants {

    public static final String KEY_TYPE="type";
    public static final String KEY_ERROR="error";
    public static final String KEY_ERROR_DESC="error_desc";

    public static final String TYPE_BIND_STATUS_TRUE = "bind_status_true";
    public static final String TYPE_BIND_RESULT = "bind_result";
    public static final String TYPE_GOTO_LINK = "goto_link";
    /**
     * Unlike the other members this is a mutable static flag, so its value is shared process-wide
     * by every piece of code that sets or reads it.
     */
    public static boolean IS_FROM_RETRY = false;

    public static final class Alexa {
        public static final String ALEXA_AUTH_IS_FROM_LOGIN = "is_from_login";
        public static final String ALEXA_AUTH_IS_REDIRECT_TO_LOGIN = "is_redirect_to_login";
        public static final String ALEXA_URL_STATE = "alexa_url_state";
        public static final String APP_LINK_URL = "app_link_url";
        public static final String AUTH_QUERY_PARAMETER_KEY_STATE = "state";
        public static final String AUTH_QUERY_PARAMETER_KEY_SCOPE = "scope";
        public static final String AUTH_QUERY_PARAMETER_KEY_RESPONSE_TYPE = "response_type";
        public static final String AUTH_QUERY_PARAMETER_KEY_CLIENT_ID = "client_id";
        public static final String AUTH_QUERY_PARAMETER_KEY_REDIRECT_URI = "redirect_uri";
        /**
         * The REDIRECT_ keys hold the same strings as the matching AUTH_QUERY_ keys, so changing
         * one set without the other makes them diverge.
         */
        public static final String REDIRECT_PARAMETER_KEY_STATE = "state";
        public static final String REDIRECT_PARAMETER_KEY_SCOPE = "scope";
        public static final String REDIRECT_PARAMETER_KEY_CODE = "code";
        public static final String BIND_ERROR_PARAMETER_KEY_ERROR_CODE = "error";
        public static final String BIND_ERROR_PARAMETER_KEY_ERROR_DESC = "error_description";
        public static final String ERROR_CODE_ACCESS_DENIED = "access_denied";
        public static final String APP_LINK_HOST_SUFFIX = ".app.vendor.example";
        public static final String APP_LINK_HOST_SUFFIX_321 = ".applink.partner.example";
        public static final String APP_LINK_BIND_REDIRECT_PATH = "/triple/alexa";
        public static final String APP_LINK_BIND_REDIRECT_DEVELOPERAPP_PATH = "/developerapp/triple/alexa";
        public static final String SKILL_TYPE_DEFAULT_VALUE = "smart_home_skill";
        /**
         * The value code asks, under the OAuth authorization-code flow, for an authorization code
         * to be returned on the redirect.
         */
        public static final String RESPONSE_TYPE_DEFAULT_VALUE = "code";
    }

}
