package com.calverex.smart.social.auth.manager.ui;

/**
 * Wrapper class for the resources of the SDK.
 */
public final class R {

    private R() {
    }

    public static final class drawable {
        public static int thing_social_auth_item_dot_shape = 2131231767;

        private drawable() {
        }
    }

    public static final class layout {
        public static int social_auth_manager_activity_de_authorize = 2131558953;
        public static int social_auth_manager_dialog_de_authorize_content = 2131558954;

        private layout() {
        }
    }

    public static final class string {
        public static int account_security = 2131952199;
        public static int thing_cancel = 2131959112;
        public static int thing_social_auth_authorization_content_label = 2131960728;
        public static int thing_social_auth_authorization_ts = 2131960729;
        public static int thing_social_auth_authorize_content_google = 2131960730;
        public static int thing_social_auth_authorize_content_item_one = 2131960731;
        public static int thing_social_auth_authorize_content_item_two = 2131960732;
        public static int thing_social_auth_de_authorize_confirm = 2131960734;
        public static int thing_social_auth_de_authorize_content = 2131960735;
        public static int thing_social_auth_de_authorize_platform = 2131960736;
        public static int thing_social_auth_de_authorize_platform_icon = 2131960737;
        public static int thing_social_auth_de_authorize_success = 2131960738;
        public static int thing_social_auth_de_authorize_title = 2131960739;
        public static int thing_social_auth_repeated_deauthorization_not_allowed = 2131960740;

        private string() {
        }
    }

    public static final class id {
        public static int constraintLayout = 2131362328;
        public static int thing_line = 2131364342;
        public static int thing_social_auth_action_bar_layout = 2131364343;
        public static int thing_social_auth_authorization_content_label = 2131364344;
        public static int thing_social_auth_authorization_content_one = 2131364345;
        public static int thing_social_auth_authorization_content_two = 2131364346;
        public static int thing_social_auth_authorization_ts = 2131364347;
        public static int thing_social_auth_de_authorize = 2131364348;
        public static int thing_social_auth_platform_ic = 2131364349;
        public static int thing_social_auth_platform_name = 2131364350;
        public static int tv_dialog_tip = 2131364658;

        private id() {
        }
    }
}
