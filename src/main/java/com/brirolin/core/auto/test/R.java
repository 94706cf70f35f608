package com.brirolin.core.auto.test;

/**
 * R 常量定义
 */
public final class R {
    private R(){}
    public static final class layout {
        private layout(){}
        public static int activity_auto_test = 2131558452;
        public static int activity_push_test = 2131558538;
    }
    public static final class id {
        private id(){}
        public static int close_button = 2131362297;
        public static int console_container = 2131362316;
        public static int console_text = 2131362325;
        public static int copy_button = 2131362343;
        public static int device_id_text = 2131362419;
        public static int header_container = 2131362643;
        public static int retest_button = 2131363851;
        public static int status_bar_padding = 2131364131;
        public static int status_text = 2131364133;
        public static int system_info_text = 2131364238;
        public static int test1_container = 2131364264;
        public static int test1_details = 2131364265;
        public static int test1_icon = 2131364266;
        public static int test1_status = 2131364267;
        public static int test2_container = 2131364268;
        public static int test2_details = 2131364269;
        public static int test2_icon = 2131364270;
        public static int test2_status = 2131364271;
        public static int test3_container = 2131364272;
        public static int test3_details = 2131364273;
        public static int test3_icon = 2131364274;
        public static int test3_status = 2131364275;
        public static int test4_container = 2131364276;
        public static int test4_details = 2131364277;
        public static int test4_icon = 2131364278;
        public static int test4_status = 2131364279;
        public static int title_text = 2131364388;
        public static int video_container = 2131365074;
        public static int video_player_container = 2131365075;
    }
}
