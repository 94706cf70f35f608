/*
 * Holds the string keys and fixed values used by the Alexa linking flow. These include keys for
 * reading error and type fields, the query parameter names of an authorization request and its
 * redirect, app link host suffixes and path, and default skill and response types. The one mutable
 * member is IS_FROM_RETRY, a shared static flag that any code may change.
 */
package com.tuya.social.amazon.constant;

public class Constants {

    /**
     * Not final, so it is process-wide state seen by every reader; it starts false when the class
     * loads.
     */
    public static boolean IS_FROM_RETRY = false;
    public static final String KEY_ERROR = "error";
    public static final String KEY_ERROR_DESC = "error_desc";
    //bind amazon alexa scheme.
    public static final String KEY_TYPE = "type";
    public static final String TYPE_GOTO_LINK = "goto_link";
    public static final String TYPE_BIND_RESULT = "bind_result";

    public static final String TYPE_BIND_STATUS_TRUE = "bind_status_true";

    public static final class Alexa {
        public static final String APP_LINK_HOST_SUFFIX = ".app.vendor.example";
        public static final String APP_LINK_HOST_SUFFIX_321 = ".applink.oem.example";

        public static final String AUTH_QUERY_PARAMETER_KEY_CLIENT_ID = "client_id";
        public static final String AUTH_QUERY_PARAMETER_KEY_REDIRECT_URI = "redirect_uri";
        public static final String AUTH_QUERY_PARAMETER_KEY_SCOPE = "scope";
        public static final String AUTH_QUERY_PARAMETER_KEY_RESPONSE_TYPE = "response_type";
        public static final String AUTH_QUERY_PARAMETER_KEY_STATE = "state";
        public static final String ALEXA_AUTH_IS_FROM_LOGIN = "is_from_login";
        public static final String ALEXA_AUTH_IS_REDIRECT_TO_LOGIN = "is_redirect_to_login";

        /**
         * Names of parameters read back from the redirect; "state" is also used as a key in the
         * auth request.
         */
        public static final String REDIRECT_PARAMETER_KEY_CODE = "code";
        public static final String REDIRECT_PARAMETER_KEY_STATE = "state";
        public static final String REDIRECT_PARAMETER_KEY_SCOPE = "scope";


        public static final String ALEXA_URL_STATE = "alexa_url_state";

        /**
         * The error key here is "error_description", while the top-level KEY_ERROR_DESC uses
         * "error_desc".
         */
        public static final String BIND_ERROR_PARAMETER_KEY_ERROR_CODE = "error";
        public static final String BIND_ERROR_PARAMETER_KEY_ERROR_DESC = "error_description";
        public static final String ERROR_CODE_ACCESS_DENIED = "access_denied";

        public static final String APP_LINK_BIND_REDIRECT_PATH = "/triple/alexa";

        public static final String SKILL_TYPE_DEFAULT_VALUE = "smart_home_skill";
        /**
         * Sent as response_type by AmazonAlexaAuthPresenter, which does not let callers choose
         * another value.
         */
        public static final String RESPONSE_TYPE_DEFAULT_VALUE = "code";

    }
}
