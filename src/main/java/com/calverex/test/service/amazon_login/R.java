package com.calverex.test.service.amazon_login;

public final class R {
    private R() { }

    public static final class bool {
        public static int is_alexa_to_thingpp_support = 2131034122;
        public static int is_show_alexa_oem_account = 2131034129;

        private bool() { }
    }

    public static final class color {
        public static int amazon_login_bind_fail_tip_color = 2131099693;
        public static int amazon_login_bind_suc_title_color = 2131099694;
        public static int text_black_22242C = 2131100884;
        public static int text_black_81828B = 2131100886;
        public static int text_black_A2A3AA = 2131100887;
        public static int text_blue_017AFF = 2131100888;

        private color() { }
    }

    public static final class dimen {
        public static int amazon_login_bind_suc_mg_29 = 2131165274;
        public static int amazon_login_bind_suc_mg_57 = 2131165275;

        private dimen() { }
    }

    public static final class drawable {
        public static int alexa_back_button = 2131230976;
        public static int alexa_back_button_dark = 2131230977;
        public static int alexa_back_button_style = 2131230978;
        public static int alexa_back_button_style_dark = 2131230979;
        public static int social_alexa_bind_fail = 2131231684;
        public static int social_alexa_echo = 2131231685;
        public static int social_alexa_guide_close = 2131231686;
        public static int social_alexa_guide_close_dark = 2131231687;
        public static int social_alexa_guide_icon = 2131231688;
        public static int social_alexa_icon = 2131231689;
        public static int social_alexa_icon_dark = 2131231690;

        private drawable() { }
    }

    public static final class id {
        public static int action_bar_layout = 2131361871;
        public static int amazon_login_btn_auth = 2131361926;
        public static int amazon_login_btn_cancel = 2131361927;
        public static int amazon_login_fl_container = 2131361928;
        public static int amazon_login_iv_icon = 2131361929;
        public static int amazon_login_ll_app_name = 2131361930;
        public static int amazon_login_tv_alexa_unbind_info = 2131361931;
        public static int amazon_login_tv_auth_info = 2131361932;
        public static int amazon_login_tv_info = 2131361933;
        public static int amazon_login_tv_info_permission = 2131361934;
        public static int amazon_login_tv_name = 2131361935;
        public static int amazon_login_use_another_account = 2131361936;
        public static int amazon_login_view_line = 2131361937;
        public static int btn_negative_back = 2131362111;
        public static int btn_negative_goback = 2131362112;
        public static int btn_positive_bind = 2131362119;
        public static int btn_positive_retry = 2131362120;
        public static int btn_set = 2131362132;
        public static int constraintLayout = 2131362328;
        public static int imageView = 2131362689;
        public static int iv_close = 2131362808;
        public static int iv_icon = 2131362860;
        public static int iv_icon_alexa = 2131362861;
        public static int iv_info = 2131362869;
        public static int relink = 2131363846;
        public static int tv_bind_fail_info = 2131364555;
        public static int tv_bind_result_guidance = 2131364557;
        public static int tv_bind_tip_more = 2131364558;
        public static int tv_device_support = 2131364656;
        public static int tv_disable_skill_tip = 2131364659;
        public static int tv_info = 2131364726;
        public static int tv_info_success_title = 2131364728;
        public static int tv_more_link = 2131364788;
        public static int tv_operate_voice_tip = 2131364819;
        public static int tv_problem_deal_tip = 2131364853;
        public static int tv_set_path = 2131364901;

        private id() { }
    }

    public static final class integer {
        public static int appId = 2131427333;

        private integer() { }
    }

    public static final class layout {
        public static int amazon_login_activity_alexa_auth = 2131558567;
        public static int amazon_login_activity_amazon_bind = 2131558568;
        public static int amazon_login_fragment_alexa_auth = 2131558569;
        public static int amazon_login_layout_alexa_bind = 2131558570;
        public static int amazon_login_layout_bind_fail = 2131558571;
        public static int amazon_login_layout_bind_suc = 2131558572;
        public static int dialog_alexa_guide = 2131558687;

        private layout() { }
    }

    public static final class menu {
        public static int alexa_menu = 2131689472;

        private menu() { }
    }

    public static final class string {
        public static int action_back = 2131952215;
        public static int alaxa_success_title = 2131952490;
        public static int aleax_auth_applink_host = 2131952492;
        public static int alexa_binding = 2131952494;
        public static int alexa_flip_auth_info = 2131952495;
        public static int alexa_flip_confirm = 2131952496;
        public static int alexa_flip_info = 2131952497;
        public static int alexa_flip_permission = 2131952498;
        public static int alexa_flip_refuse_auth = 2131952499;
        public static int alexa_flip_unbind_info = 2131952500;
        public static int alexa_guidance_tip = 2131952501;
        public static int alexa_how_to_link = 2131952502;
        public static int alexa_how_to_remove_link = 2131952503;
        public static int alexa_link_alexa_info = 2131952504;
        public static int alexa_link_fail = 2131952505;
        public static int alexa_login = 2131952508;
        public static int alexa_relink = 2131952509;
        public static int alexa_success_tip_content = 2131952511;
        public static int alexa_success_tip_title = 2131952512;
        public static int alexa_your_device_has_supported = 2131952513;
        public static int app_name = 2131952556;
        public static int cancel = 2131952826;
        public static int link_alexa = 2131955688;
        public static int more_connect_and_voice = 2131956141;
        public static int more_connect_type = 2131956142;
        public static int retry = 2131956836;
        public static int thing_alexa_how_to_remove_link_with_auth_manager = 2131958968;
        public static int thing_can_not_use_another_account = 2131959111;
        public static int thing_geofence_privacy_set = 2131959499;
        public static int thing_use_another_account = 2131960845;

        private string() { }
    }

    public static final class style {
        public static int alexa_bind_button_style = 2132018530;
        public static int alexa_disable_loading_button_style = 2132018531;

        private style() { }
    }
}
