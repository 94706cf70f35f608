package com.quatator.library.base;

/**
 * App-wide constants: which brand this build is, the app's own API paths (relative to the
 * configured host) and the device cloud's addresses.
 */
public class Config {

    public static final class AppType {
        public static final int Lefant = 1;
        public static final int OKP = 2;
        public static final int USEER = 3;
    }

    /**
     * The brand of this build, one of {@link AppType}.
     */
    public static final int APP_TYPE = AppType.Lefant;

    public static final class AppBrand {
        public static final boolean LefantBrand = APP_TYPE == AppType.Lefant;
        public static final boolean OKPBrand = APP_TYPE == AppType.OKP;
        /**
         * Only this brand uploads its app logs.
         */
        public static final boolean logUploadEnabled = LefantBrand;
    }

    /**
     * The app's version as the manifest states it.
     */
    public static String appVersionName = "3.4.6";
    public static int appVersionCode = 34601;

    /**
     * Which device SDK a device of the account is driven by.
     */
    public static final class OitType {
        public static final int TUYA = 1;
    }

    /**
     * Marks in a product id or model name of devices that are set up over Bluetooth.
     */
    public static final String COOL_KIT_BLUETOOTH_TARGET = "CK-BLE";
    public static final String TAN_GE_BLUETOOTH_TARGET = "TG-BLE";

    public static final class DeviceConfig {
        /**
         * How long after connecting a device its live map events are followed, in milliseconds.
         */
        public static final long REAL_TIME_PERIOD = 5 * 60 * 1000L;
    }

    public static final class Path {
        public static final String TEMP_FOLDER = PathConfig.TEMP_FOLDER;
    }

    public static final class Coolkit {
        public static boolean isSupport = true;
    }

    /**
     * The device cloud's API hosts by region, and the hosts that hand out its long-connection
     * address.
     */
    public static final class Host {
        /**
         * System property naming one host for every region, e.g. the platform's stand-in on this
         * machine; its dispatch host is that host's "/dispatch/app".
         */
        public static final String PROPERTY = "robotlife.coolkit.host";
        public static final String CN = "https://cn-apia.coolkit.cn";
        public static final String AS = "https://as-apia.coolkit.cc";
        public static final String US = "https://us-apia.coolkit.cc";
        public static final String EU = "https://eu-apia.coolkit.cc";
        public static final String CN_DISPATCH = "https://cn-dispa.coolkit.cn/dispatch/app";
        public static final String AS_DISPATCH = "https://as-dispa.coolkit.cc/dispatch/app";
        public static final String US_DISPATCH = "https://us-dispa.coolkit.cc/dispatch/app";
        public static final String EU_DISPATCH = "https://eu-dispa.coolkit.cc/dispatch/app";
    }

    /**
     * Full addresses on the device cloud; setHost moves them all to the account's region.
     */
    public static final class CoolkitUrl {
        public static String host = Host.CN;
        public static String BIND_DEVICE;
        public static String DEVICE_DELETE;
        public static String DEVICE_OTA_QUERY;
        public static String DEVICE_THING;
        public static String SWEEP_ROBOT_CLEANING_HISTORY;
        public static String SWEEP_ROBOT_CLEANING_MAP;
        public static String UPDATE_INFO;

        static {
            setHost(Host.CN);
        }

        public static void setHost(String newHost) {
            host = newHost;
            BIND_DEVICE = host + "/v2/device/add";
            DEVICE_DELETE = host + "/v2/device/delete";
            DEVICE_OTA_QUERY = host + "/v2/device/ota/query";
            DEVICE_THING = host + "/v2/device/thing";
            SWEEP_ROBOT_CLEANING_HISTORY = host + "/v2/sweeper/cleaning/history";
            SWEEP_ROBOT_CLEANING_MAP = host + "/v2/sweeper/cleaning/map";
            UPDATE_INFO = host + "/v2/device/update-info";
        }
    }

    /**
     * Paths on the app's own server, relative to the API host.
     */
    public static final class URL {
        // account
        public static final String CHECK_ACCOUNT_CAN_REGISTER = "api/v1/user/check-register";
        public static final String SEND_CAPTCHA_V5 = "api/v5/captcha/send";
        public static final String CHECK_CAPTCHA = "api/v1/captcha/check";
        public static final String GET_CAPTCHA_FOR_EDIT_PASSWORD = "api/v1/captcha/edit-password";
        public static final String USER_REGISTER_V5 = "api/v5/user/register";
        public static final String REGISTER_AND_LOGIN_V4 = "api/v4/user/register-login";
        public static final String REGISTER_AND_LOGIN_WITH_CAPTCHA = "api/v1/user/register-login-captcha";
        public static final String LOGIN_WITH_PASSWORD_V5 = "api/v5/user/login/password";
        public static final String LOGIN_WITH_CAPTCHA_V5 = "api/v5/user/login/captcha";
        public static final String ONE_CLICK_LOGIN_V5 = "api/v5/user/login/one-click";
        public static final String THIRD_LOGIN_GOOGLE_LOGIN = "api/v1/user/login/google";
        public static final String THIRD_LOGIN_DIREC_LOGIN = "api/v1/user/login/third";
        public static final String THIRD_LOGIN_BIND_EMAIL = "api/v1/user/login/third/bind-email";
        public static final String THIRD_LOGIN_BIND_MOBILE = "api/v1/user/login/third/bind-mobile";
        public static final String FIND_PASSWORD_V5 = "api/v5/user/password/find";
        public static final String SET_PASSWORD_V5 = "api/v5/user/password/set";
        public static final String EDIT_PASSWORD = "api/v1/user/password/edit";
        public static final String GET_USER_INFO_V4 = "api/v4/user/info";
        public static final String UPDATE_USER_INFO = "api/v1/user/update";
        public static final String UPDATE_ACCOUNT_INFO_V2 = "api/v2/user/account/update";
        public static final String UPLOAD_AVATAR = "api/v1/user/avatar/upload";
        public static final String SET_EMAIL = "api/v1/user/email/set";
        public static final String USER_BIND_EMAIL = "api/v1/user/bind/email";
        public static final String USER_BIND_MOBILE = "api/v1/user/bind/mobile";
        public static final String USER_BIND_GOOGLE = "api/v1/user/bind/google";
        public static final String USER_LOGOFF_V2 = "api/v2/user/logoff";
        public static final String USER_LOGOFF_BY_THIRD_PARTY = "api/v1/user/logoff/third";
        public static final String GET_USER_ID_BY_ACCOUNT = "api/v1/user/id-by-account";
        public static final String COOLKIT_USER_INFO = "api/v1/user/coolkit/info";
        public static final String GET_USER_INFO_BRIROLIN = "api/v1/user/brirolin/info";

        // homes and members
        public static final String ADD_HOME = "api/v1/home/add";
        public static final String GET_HOME_LIST_V2 = "api/v2/home/list";
        public static final String GET_HOME_DETAIL = "api/v1/home/detail";
        public static final String UPDATE_HOME_INFO = "api/v1/home/update";
        public static final String DEL_HOME_V2 = "api/v2/home/delete";
        public static final String QUIT_HOME = "api/v1/home/quit";
        public static final String GET_DEFAULT_NAME_BG_CONFIG_LIST = "api/v1/home/default-bg/list";
        public static final String GET_MEMBER_LIST = "api/v1/home/member/list";
        public static final String INVITE_MEMBER = "api/v1/home/member/invite";
        public static final String REMOVE_MEMBER = "api/v1/home/member/remove";
        public static final String TRANSFER_ADMIN = "api/v1/home/member/transfer-admin";
        public static final String JOIN_INVITATION_CONFIRM_V3 = "api/v3/home/invitation/confirm";

        // devices
        public static final String ADD_DEVICE_V6 = "api/v6/device/add";
        public static final String ADD_DEVICE_V7 = "api/v7/device/add";
        public static final String ADD_DEVICE_V8 = "api/v8/device/add";
        public static final String GET_DEVICE_LIST_V7 = "api/v7/device/list";
        public static final String GET_DEVICE_LIST_V9 = "api/v9/device/list";
        public static final String GET_ALL_DEVICE_BY_HOME = "api/v1/device/list-by-home";
        public static final String GET_DEVICE_DETAIL_V5 = "api/v5/device/detail";
        public static final String UPDATE_DEVICE = "api/v1/device/update";
        public static final String REMOVE_DEVICE_V2 = "api/v2/device/remove";
        public static final String MEMBER_DEVICE_QUIT_URL = "api/v1/device/member/quit";
        public static final String USER_SHARE_BY_DEVICE_URL = "api/v1/device/share/list";
        public static final String DEVICE_SHARE_INVITATION_CONFIRM = "api/v1/device/share/confirm";
        public static final String UPDATE_DEVICE_LAST_WORK_TIME = "api/v1/device/last-work-time";
        public static final String UPLOAD_DEVICE_WORKING_STATUS = "api/v1/device/working-status";
        public static final String MACHINE_STATE_REPORT = "api/v1/device/state/report";
        public static final String UPLOAD_FORBID_MAP_DATA = "api/v1/device/map/forbid/upload";
        public static final String UNBIND_DEVICE_BRIROLIN = "api/v1/device/brirolin/unbind";
        public static final String UPDATE_THING_MODEL_BRIROLIN = "api/v1/device/brirolin/thing-model";
        public static final String GET_LAST_WORK_RECORD = "api/v1/device/work-record/last";
        public static final String UPDATE_WORK_RECORD = "api/v1/device/work-record/update";
        public static final String CONSUMABLES_RESET = "api/v1/device/consumables/reset";
        public static final String COMPONENT_REST = "api/v1/device/component/reset";
        public static final String COMPONENT_SET_CLEANING_TIME = "api/v1/device/component/cleaning-time";
        public static final String report_DEVICE_hepa_tip_V1 = "api/v1/device/hepa/tip";
        public static final String report_DEVICE_hepa_record_V1 = "api/v1/device/hepa/record";
        public static final String report_DEVICE_hepa_reset_V1 = "api/v1/device/hepa/reset";

        // products and device models
        public static final String GET_PRODUCT_LIST = "api/v1/product/list";
        public static final String GET_MODEL_NAME_BY_PID = "api/v1/product/model-name";
        public static final String GET_MODEL_NAME_AND_PIC_BY_PID = "api/v1/product/model-by-pid";
        public static final String GET_MODEL_NAME_AND_PIC_BY_NAME = "api/v1/product/model-by-name";
        public static final String GET_NETWORK_STEP_CONFIG = "api/v1/product/network-steps";
        public static final String HELP_GUIDE_GET_TREE = "api/v1/help-guide/tree";
        public static final String HELP_GUIDE_GET_BOUND_TREE = "api/v1/help-guide/bound-tree";

        // firmware and app versions
        public static final String GET_OTA_CONFIG = "api/v1/ota/config";
        public static final String GET_OTA_UPGRADE_DESC = "api/v1/ota/upgrade-desc";
        public static final String CHECK_OTA_UPGRADE_FROM_PN_DEVICE = "api/v1/ota/check-pn-device";
        public static final String GET_VERSION_INFO = "api/v1/app/version";
        public static final String CHECK_DETAIL_APP_UPGRADE_TIP = "api/v1/app/upgrade-tip";

        // messages
        public static final String GET_MESSAGE = "api/v1/message/get";
        public static final String GET_MESSAGE_LIST_V2 = "api/v2/message/list";
        public static final String GET_MESSAGE_LIST_COOLKIT_V2 = "api/v2/message/coolkit/list";
        public static final String GET_FAULT_MESSAGE_LIST_COOLKIT_V2 = "api/v2/message/coolkit/fault/list";
        public static final String SET_MESSAGE_TO_READ = "api/v1/message/read";
        public static final String GET_NOTICE = "api/v1/notice";

        // feedback
        public static final String GET_FEEDBACK_PLATFORM_LIST = "api/v1/feedback/platform/list";
        public static final String SET_FEEDBACK_V5 = "api/v5/feedback/submit";
        public static final String URL_FEEDBACK_LIST = "api/v1/feedback/list";
        public static final String URL_FEEDBACK_UNREAD = "api/v1/feedback/unread";
        public static final String SET_FEEDBACK_TO_REJECT = "api/v1/feedback/reject";
        public static final String SET_EVALUATION_LEVEL = "api/v1/feedback/evaluation";
        public static final String SET_REDIRECTED_TO_AMAZON = "api/v1/feedback/redirected/amazon";
        public static final String SET_REDIRECTED_TO_SERVICE = "api/v1/feedback/redirected/service";

        // app content
        public static final String GET_COUNTRY_LIST = "api/v1/country/list";
        public static final String GET_LANGUAGE_LIST = "api/v1/language/list";
        public static final String GET_LOADING_PIC = "api/v1/content/loading-pic";
        public static final String GET_AD_INFO = "api/v1/content/ad";
        public static final String GET_OPERATION_EVENTS = "api/v1/content/operation-events";
        public static final String GET_GIFT_INFO = "api/v1/content/gift";
        public static final String GET_AI_INFO = "api/v1/ai/info";
        public static final String UPLOAD_AI_IMG = "api/v1/ai/image/upload";

        // points
        public static final String POINTS_INVITE_GET_USER_POINTS = "api/v1/points/user";
        public static final String POINTS_INVITE_SUBMIT = "api/v1/points/invite/submit";
        public static final String POINTS_INVITE_CLAIM = "api/v1/points/invite/claim";
        public static final String POINTS_INVITE_COPY_SHARE = "api/v1/points/invite/copy-share";

        // logs
        public static final String LOG_UPLOAD = "api/v1/log/upload";
        public static final String URL_UPLOAD_APP_CRASH = "api/v1/log/app-crash";
        public static final String FULL_URL_EVENT_TRACK_UPLOAD = "api/v1/log/event-track";
    }
}
