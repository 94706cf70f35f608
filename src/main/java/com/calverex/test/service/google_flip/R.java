package com.calverex.test.service.google_flip;

public final class R {
    private R() { }

    public static final class bool {
        public static int is_show_google_oem_account = 2131034130;

        private bool() { }
    }

    public static final class color {
        public static int text_black_22242C = 2131100884;
        public static int text_black_495054 = 2131100885;
        public static int text_black_81828B = 2131100886;
        public static int text_black_A2A3AA = 2131100887;
        public static int text_blue_017AFF = 2131100888;

        private color() { }
    }

    public static final class drawable {
        public static int google = 2131231265;
        public static int google_assistant = 2131231266;
        public static int google_assistant_dark = 2131231267;
        public static int google_back_button = 2131231268;
        public static int google_back_button_dark = 2131231269;
        public static int google_back_button_style = 2131231270;
        public static int google_back_button_style_dark = 2131231271;
        public static int google_exchange = 2131231272;
        public static int google_guide_icon = 2131231273;
        public static int google_home_icon = 2131231274;

        private drawable() { }
    }

    public static final class id {
        public static int action_bar_layout = 2131361871;
        public static int btn_auth = 2131362064;
        public static int btn_back = 2131362067;
        public static int btn_cancle = 2131362071;
        public static int btn_link = 2131362100;
        public static int google_login_use_another_account = 2131362634;
        public static int iv_icon = 2131362860;
        public static int iv_icon_bind = 2131362862;
        public static int iv_icon_google = 2131362863;
        public static int iv_info = 2131362869;
        public static int ll_app_name = 2131363133;
        public static int tv_auth_info = 2131364547;
        public static int tv_bind = 2131364554;
        public static int tv_bind_result_guidance = 2131364557;
        public static int tv_google_reminder = 2131364707;
        public static int tv_google_unbind_info = 2131364708;
        public static int tv_info = 2131364726;
        public static int tv_info_permission = 2131364727;
        public static int tv_more_connect = 2131364787;
        public static int tv_name = 2131364793;
        public static int tv_operate_tip = 2131364818;
        public static int tv_speech_exm = 2131364913;
        public static int tv_warn = 2131365005;
        public static int view_line = 2131365086;

        private id() { }
    }

    public static final class layout {
        public static int activity_google_bind = 2131558501;
        public static int activity_google_bind_status = 2131558502;
        public static int activity_google_flip = 2131558503;

        private layout() { }
    }

    public static final class string {
        public static int action_back = 2131952215;
        public static int alexa_relink = 2131952509;
        public static int app_name = 2131952556;
        public static int app_scheme = 2131952568;
        public static int google_flip_auth_info = 2131953768;
        public static int google_flip_bind_info = 2131953769;
        public static int google_flip_binded = 2131953770;
        public static int google_flip_client_id = 2131953771;
        public static int google_flip_confirm = 2131953772;
        public static int google_flip_how_to_remove_link = 2131953774;
        public static int google_flip_info = 2131953775;
        public static int google_flip_link = 2131953776;
        public static int google_flip_link_google_info = 2131953777;
        public static int google_flip_permission = 2131953778;
        public static int google_flip_refuse_auth = 2131953779;
        public static int google_flip_success_tip_content = 2131953780;
        public static int google_flip_unbind_info = 2131953781;
        public static int google_flip_unbind_info_goto_app = 2131953782;
        public static int google_flip_voice_demos = 2131953783;
        public static int more_connect_and_voice = 2131956141;
        public static int more_connect_type = 2131956142;
        public static int thing_bind_google_assistant = 2131959044;
        public static int thing_bind_google_assistant_warn = 2131959045;
        public static int thing_can_not_use_another_account = 2131959111;
        public static int thing_google_flip_how_to_remove_link_with_auth_manager = 2131959526;
        public static int thing_use_another_account = 2131960845;

        private string() { }
    }

    public static final class style {
        public static int alexa_bind_button_style = 2132018530;
        public static int google_bind_button_style = 2132018557;
        public static int google_button_back_style = 2132018558;

        private style() { }
    }
}
