package androidx.webkit;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 0x7f04005b;
        public static int font = 0x7f040316;
        public static int fontProviderAuthority = 0x7f040318;
        public static int fontProviderCerts = 0x7f040319;
        public static int fontProviderFetchStrategy = 0x7f04031b;
        public static int fontProviderFetchTimeout = 0x7f04031c;
        public static int fontProviderPackage = 0x7f04031d;
        public static int fontProviderQuery = 0x7f04031e;
        public static int fontStyle = 0x7f040320;
        public static int fontVariationSettings = 0x7f040321;
        public static int fontWeight = 0x7f040322;
        public static int ttcIndex = 0x7f0408e1;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 0x7f060450;
        public static int notification_icon_bg_color = 0x7f060451;
        public static int ripple_material_light = 0x7f060496;
        public static int secondary_text_default_material_light = 0x7f0604ad;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 0x7f070083;
        public static int compat_button_inset_vertical_material = 0x7f070084;
        public static int compat_button_padding_horizontal_material = 0x7f070085;
        public static int compat_button_padding_vertical_material = 0x7f070086;
        public static int compat_control_corner_material = 0x7f070087;
        public static int compat_notification_large_icon_max_height = 0x7f070088;
        public static int compat_notification_large_icon_max_width = 0x7f070089;
        public static int notification_action_icon_size = 0x7f070723;
        public static int notification_action_text_size = 0x7f070724;
        public static int notification_big_circle_margin = 0x7f070725;
        public static int notification_content_margin_start = 0x7f070726;
        public static int notification_large_icon_height = 0x7f070727;
        public static int notification_large_icon_width = 0x7f070728;
        public static int notification_main_column_padding_top = 0x7f070729;
        public static int notification_media_narrow_margin = 0x7f07072a;
        public static int notification_right_icon_size = 0x7f07072b;
        public static int notification_right_side_padding_top = 0x7f07072c;
        public static int notification_small_icon_background_padding = 0x7f07072d;
        public static int notification_small_icon_size_as_large = 0x7f07072e;
        public static int notification_subtext_size = 0x7f07072f;
        public static int notification_top_pad = 0x7f070730;
        public static int notification_top_pad_large_text = 0x7f070731;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 0x7f080333;
        public static int notification_bg = 0x7f080334;
        public static int notification_bg_low = 0x7f080335;
        public static int notification_bg_low_normal = 0x7f080336;
        public static int notification_bg_low_pressed = 0x7f080337;
        public static int notification_bg_normal = 0x7f080338;
        public static int notification_bg_normal_pressed = 0x7f080339;
        public static int notification_icon_background = 0x7f08033a;
        public static int notification_template_icon_bg = 0x7f08033c;
        public static int notification_template_icon_low_bg = 0x7f08033d;
        public static int notification_tile_bg = 0x7f08033e;
        public static int notify_panel_notification_icon_bg = 0x7f080342;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 0x7f0a0023;
        public static int accessibility_custom_action_0 = 0x7f0a0024;
        public static int accessibility_custom_action_1 = 0x7f0a0025;
        public static int accessibility_custom_action_10 = 0x7f0a0026;
        public static int accessibility_custom_action_11 = 0x7f0a0027;
        public static int accessibility_custom_action_12 = 0x7f0a0028;
        public static int accessibility_custom_action_13 = 0x7f0a0029;
        public static int accessibility_custom_action_14 = 0x7f0a002a;
        public static int accessibility_custom_action_15 = 0x7f0a002b;
        public static int accessibility_custom_action_16 = 0x7f0a002c;
        public static int accessibility_custom_action_17 = 0x7f0a002d;
        public static int accessibility_custom_action_18 = 0x7f0a002e;
        public static int accessibility_custom_action_19 = 0x7f0a002f;
        public static int accessibility_custom_action_2 = 0x7f0a0030;
        public static int accessibility_custom_action_20 = 0x7f0a0031;
        public static int accessibility_custom_action_21 = 0x7f0a0032;
        public static int accessibility_custom_action_22 = 0x7f0a0033;
        public static int accessibility_custom_action_23 = 0x7f0a0034;
        public static int accessibility_custom_action_24 = 0x7f0a0035;
        public static int accessibility_custom_action_25 = 0x7f0a0036;
        public static int accessibility_custom_action_26 = 0x7f0a0037;
        public static int accessibility_custom_action_27 = 0x7f0a0038;
        public static int accessibility_custom_action_28 = 0x7f0a0039;
        public static int accessibility_custom_action_29 = 0x7f0a003a;
        public static int accessibility_custom_action_3 = 0x7f0a003b;
        public static int accessibility_custom_action_30 = 0x7f0a003c;
        public static int accessibility_custom_action_31 = 0x7f0a003d;
        public static int accessibility_custom_action_4 = 0x7f0a003e;
        public static int accessibility_custom_action_5 = 0x7f0a003f;
        public static int accessibility_custom_action_6 = 0x7f0a0040;
        public static int accessibility_custom_action_7 = 0x7f0a0041;
        public static int accessibility_custom_action_8 = 0x7f0a0042;
        public static int accessibility_custom_action_9 = 0x7f0a0043;
        public static int action_container = 0x7f0a0055;
        public static int action_divider = 0x7f0a005a;
        public static int action_image = 0x7f0a005d;
        public static int action_text = 0x7f0a0064;
        public static int actions = 0x7f0a0066;
        public static int async = 0x7f0a00a7;
        public static int blocking = 0x7f0a00d2;
        public static int chronometer = 0x7f0a01b0;
        public static int dialog_button = 0x7f0a0277;
        public static int forever = 0x7f0a0334;
        public static int icon = 0x7f0a0370;
        public static int icon_group = 0x7f0a0376;
        public static int info = 0x7f0a0399;
        public static int italic = 0x7f0a03a8;
        public static int line1 = 0x7f0a04ea;
        public static int line3 = 0x7f0a04ec;
        public static int normal = 0x7f0a0740;
        public static int notification_background = 0x7f0a074b;
        public static int notification_main_column = 0x7f0a074f;
        public static int notification_main_column_container = 0x7f0a0750;
        public static int right_icon = 0x7f0a0818;
        public static int right_side = 0x7f0a0819;
        public static int tag_accessibility_actions = 0x7f0a0994;
        public static int tag_accessibility_clickable_spans = 0x7f0a0995;
        public static int tag_accessibility_heading = 0x7f0a0996;
        public static int tag_accessibility_pane_title = 0x7f0a0997;
        public static int tag_screen_reader_focusable = 0x7f0a099b;
        public static int tag_transition_group = 0x7f0a099e;
        public static int tag_unhandled_key_event_manager = 0x7f0a099f;
        public static int tag_unhandled_key_listeners = 0x7f0a09a0;
        public static int text = 0x7f0a09b8;
        public static int text2 = 0x7f0a09ba;
        public static int time = 0x7f0a0a0f;
        public static int title = 0x7f0a0a19;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 0x7f0b0046;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 0x7f0d00cb;
        public static int notification_action = 0x7f0d0206;
        public static int notification_action_tombstone = 0x7f0d0207;
        public static int notification_template_custom_big = 0x7f0d020e;
        public static int notification_template_icon_group = 0x7f0d020f;
        public static int notification_template_part_chronometer = 0x7f0d0213;
        public static int notification_template_part_time = 0x7f0d0214;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 0x7f131678;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 0x7f14027c;
        public static int TextAppearance_Compat_Notification_Info = 0x7f14027d;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f14027f;
        public static int TextAppearance_Compat_Notification_Time = 0x7f140282;
        public static int TextAppearance_Compat_Notification_Title = 0x7f140284;
        public static int Widget_Compat_NotificationActionContainer = 0x7f14042a;
        public static int Widget_Compat_NotificationActionText = 0x7f14042b;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int[] ColorStateListItem = new int[]{
                0x010101a5, 0x0101031f, 0x01010647, 0x7f04005b,
                0x7f0403d7
        };
        public static int[] FontFamily = new int[]{
                0x7f040318, 0x7f040319, 0x7f04031a, 0x7f04031b,
                0x7f04031c, 0x7f04031d, 0x7f04031e, 0x7f04031f
        };
        public static int[] FontFamilyFont = new int[]{
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f040316, 0x7f040320, 0x7f040321,
                0x7f040322, 0x7f0408e1
        };
        public static int[] GradientColor = new int[]{
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
                0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
                0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        public static int[] GradientColorItem = new int[]{
                0x010101a5, 0x01010514
        };

        private styleable() {
        }
    }
}
