package com.brirolin.core.trouble.shooting;

public final class R {

    public static final class layout {
        public static int activity_debugging_http_detail = 2131558470;
        public static int activity_debugging_http_list = 2131558471;
        public static int activity_debugging_qr_code_permission = 2131558472;
        public static int activity_debugging_qr_code_show = 2131558473;
        public static int view_assistant_console_item = 2131559104;
        public static int view_assistant_http_entry_item = 2131559105;
        public static int view_debugging_assistant = 2131559107;
        public static int view_draggable_message_bubble = 2131559109;

        private layout() {
        }
    }

    public static final class id {
        public static int agree = 2131361912;
        public static int audio_noise_reduction_check_box = 2131361961;
        public static int auto_test = 2131361972;
        public static int buffer_off_on_start = 2131362147;
        public static int buffering_threshold_view = 2131362148;
        public static int capture_duration = 2131362166;
        public static int close = 2131362294;
        public static int console_close = 2131362314;
        public static int console_close_view = 2131362315;
        public static int console_event = 2131362317;
        public static int console_focus_view = 2131362318;
        public static int console_focus_view_icon = 2131362319;
        public static int console_list_view = 2131362320;
        public static int console_scroll_to_end = 2131362321;
        public static int console_scroll_to_end_view = 2131362322;
        public static int console_stats_view = 2131362323;
        public static int console_stats_view_icon = 2131362324;
        public static int console_view = 2131362326;
        public static int container = 2131362329;
        public static int copy_token = 2131362344;
        public static int curl = 2131362378;
        public static int curl_layout = 2131362379;
        public static int debugging_qrcode = 2131362398;
        public static int debugging_tools_area = 2131362399;
        public static int decrease_buffering_threshold = 2131362403;
        public static int device_id_label = 2131362418;
        public static int device_logging = 2131362420;
        public static int fixed_threshold_adjust_view = 2131362566;
        public static int force_aec_check_box = 2131362610;
        public static int force_software_decoding_check_box = 2131362611;
        public static int http_logging = 2131362664;
        public static int increase_buffering_threshold = 2131362711;
        public static int logging_upload = 2131363398;
        public static int media_capture = 2131363536;
        public static int message_bubble = 2131363552;
        public static int message_bubble_icon = 2131363553;
        public static int message_bubble_text = 2131363554;
        public static int push_diagnosis = 2131363798;
        public static int qr_code = 2131363799;
        public static int qr_code_iv = 2131363800;
        public static int qrcode_layout = 2131363802;
        public static int reject = 2131363845;
        public static int search = 2131364009;
        public static int search_edit = 2131364016;
        public static int search_layout = 2131364022;
        public static int stop_capture_media = 2131364137;
        public static int stop_capture_media_bg = 2131364138;
        public static int stop_capture_media_tips = 2131364139;
        public static int text_view = 2131364321;
        public static int text_view_item = 2131364324;
        public static int tips1 = 2131364376;
        public static int title = 2131364377;
        public static int title_text_view = 2131364389;
        public static int version = 2131365068;
        public static int video_buffering_adaptive_check_box = 2131365071;
        public static int video_buffering_check_box = 2131365072;
        public static int video_buffering_threshold = 2131365073;
        public static int video_record_30s_check_box = 2131365076;
        public static int webview = 2131365120;
        public static int window_position = 2131365147;
        public static int window_position_view = 2131365148;

        private id() {
        }
    }

    public static final class dimen {
        public static int dp_12 = 2131165407;
        public static int dp_16 = 2131165451;
        public static int dp_4 = 2131165717;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int assistant_background_console_op_bg = 2131230981;
        public static int assistant_background_core_qrcode_agree = 2131230982;
        public static int assistant_background_core_qrcode_reject = 2131230983;
        public static int assistant_baseline_adb_24 = 2131230984;
        public static int assistant_baseline_adb_24_actived = 2131230985;
        public static int assistant_baseline_add_circle_24 = 2131230986;
        public static int assistant_baseline_close_24 = 2131230987;
        public static int assistant_baseline_remove_circle_24 = 2131230988;
        public static int assistant_baseline_search_24 = 2131230989;
        public static int assistant_basic_checked_button_style_switch = 2131230990;
        public static int assistant_basic_checked_button_style_switch_off = 2131230991;
        public static int assistant_basic_checked_button_style_switch_on = 2131230992;
        public static int assistant_core_baseline_qr_code_24 = 2131230993;
        public static int assistant_http_search_background = 2131230994;
        public static int assistant_icon_focus_on_play_actived = 2131230995;
        public static int assistant_icon_focus_on_play_disabled = 2131230996;
        public static int assistent_scroll_to_end_activated = 2131230997;
        public static int assistent_scroll_to_end_disabled = 2131230998;
        public static int background_core_assistant_buffering_threshold = 2131231001;
        public static int background_core_assistant_card = 2131231002;
        public static int background_core_assistant_http_detail = 2131231003;
        public static int background_core_assistant_http_entry = 2131231004;
        public static int background_core_assistant_item = 2131231005;
        public static int background_core_assistant_more_tools = 2131231006;
        public static int background_core_assistant_qrcode_permission = 2131231007;
        public static int background_core_assistant_stop_capture = 2131231008;
        public static int background_core_assistant_stop_capture_bg = 2131231009;
        public static int background_core_console_top = 2131231010;
        public static int background_core_search_btn_item = 2131231011;
        public static int background_message_bubble = 2131231012;
        public static int baseline_event_note_24 = 2131231013;
        public static int baseline_event_note_24_activated = 2131231014;
        public static int baseline_splitscreen_24 = 2131231015;
        public static int ic_error_24 = 2131231300;
        public static int ic_info_24 = 2131231302;

        private drawable() {
        }
    }

    public static final class color {
        public static int assistant_basic_checked_button_adaptive = 2131099701;

        private color() {
        }
    }

    public static final class string {
        public static int permission_qr_code_agree = 2131956486;
        public static int permission_qr_code_refuse = 2131956487;
        public static int permission_qr_code_title = 2131956488;

        private string() {
        }
    }
}
