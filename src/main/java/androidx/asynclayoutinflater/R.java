package androidx.asynclayoutinflater;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968667;
        public static int font = 2130969366;
        public static int fontProviderAuthority = 2130969368;
        public static int fontProviderCerts = 2130969369;
        public static int fontProviderFetchStrategy = 2130969371;
        public static int fontProviderFetchTimeout = 2130969372;
        public static int fontProviderPackage = 2130969373;
        public static int fontProviderQuery = 2130969374;
        public static int fontStyle = 2130969376;
        public static int fontVariationSettings = 2130969377;
        public static int fontWeight = 2130969378;
        public static int ttcIndex = 2130970849;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100752;
        public static int notification_icon_bg_color = 2131100753;
        public static int ripple_material_light = 2131100822;
        public static int secondary_text_default_material_light = 2131100845;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165315;
        public static int compat_button_inset_vertical_material = 2131165316;
        public static int compat_button_padding_horizontal_material = 2131165317;
        public static int compat_button_padding_vertical_material = 2131165318;
        public static int compat_control_corner_material = 2131165319;
        public static int compat_notification_large_icon_max_height = 2131165320;
        public static int compat_notification_large_icon_max_width = 2131165321;
        public static int notification_action_icon_size = 2131167011;
        public static int notification_action_text_size = 2131167012;
        public static int notification_big_circle_margin = 2131167013;
        public static int notification_content_margin_start = 2131167014;
        public static int notification_large_icon_height = 2131167015;
        public static int notification_large_icon_width = 2131167016;
        public static int notification_main_column_padding_top = 2131167017;
        public static int notification_media_narrow_margin = 2131167018;
        public static int notification_right_icon_size = 2131167019;
        public static int notification_right_side_padding_top = 2131167020;
        public static int notification_small_icon_background_padding = 2131167021;
        public static int notification_small_icon_size_as_large = 2131167022;
        public static int notification_subtext_size = 2131167023;
        public static int notification_top_pad = 2131167024;
        public static int notification_top_pad_large_text = 2131167025;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231539;
        public static int notification_bg = 2131231540;
        public static int notification_bg_low = 2131231541;
        public static int notification_bg_low_normal = 2131231542;
        public static int notification_bg_low_pressed = 2131231543;
        public static int notification_bg_normal = 2131231544;
        public static int notification_bg_normal_pressed = 2131231545;
        public static int notification_icon_background = 2131231546;
        public static int notification_template_icon_bg = 2131231548;
        public static int notification_template_icon_low_bg = 2131231549;
        public static int notification_tile_bg = 2131231550;
        public static int notify_panel_notification_icon_bg = 2131231554;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361877;
        public static int action_divider = 2131361882;
        public static int action_image = 2131361885;
        public static int action_text = 2131361892;
        public static int actions = 2131361894;
        public static int async = 2131361959;
        public static int blocking = 2131362002;
        public static int chronometer = 2131362224;
        public static int forever = 2131362612;
        public static int icon = 2131362672;
        public static int icon_group = 2131362678;
        public static int info = 2131362713;
        public static int italic = 2131362728;
        public static int line1 = 2131363050;
        public static int line3 = 2131363052;
        public static int normal = 2131363648;
        public static int notification_background = 2131363659;
        public static int notification_main_column = 2131363663;
        public static int notification_main_column_container = 2131363664;
        public static int right_icon = 2131363864;
        public static int right_side = 2131363865;
        public static int tag_transition_group = 2131364254;
        public static int tag_unhandled_key_event_manager = 2131364255;
        public static int tag_unhandled_key_listeners = 2131364256;
        public static int text = 2131364280;
        public static int text2 = 2131364282;
        public static int time = 2131364367;
        public static int title = 2131364377;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427398;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131558918;
        public static int notification_action_tombstone = 2131558919;
        public static int notification_template_custom_big = 2131558926;
        public static int notification_template_icon_group = 2131558927;
        public static int notification_template_part_chronometer = 2131558931;
        public static int notification_template_part_time = 2131558932;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131957368;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017788;
        public static int TextAppearance_Compat_Notification_Info = 2132017789;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017791;
        public static int TextAppearance_Compat_Notification_Time = 2132017794;
        public static int TextAppearance_Compat_Notification_Title = 2132017796;
        public static int Widget_Compat_NotificationActionContainer = 2132018218;
        public static int Widget_Compat_NotificationActionText = 2132018219;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968667, 2130969559};
        public static int[] FontFamily = {2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969366, 2130969376, 2130969377, 2130969378, 2130970849};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

}
