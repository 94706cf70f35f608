package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = 2130968875;
        public static int cardCornerRadius = 2130968876;
        public static int cardElevation = 2130968877;
        public static int cardMaxElevation = 2130968879;
        public static int cardPreventCornerOverlap = 2130968880;
        public static int cardUseCompatPadding = 2130968881;
        public static int cardViewStyle = 2130968882;
        public static int contentPadding = 2130969047;
        public static int contentPaddingBottom = 2130969048;
        public static int contentPaddingLeft = 2130969050;
        public static int contentPaddingRight = 2130969051;
        public static int contentPaddingTop = 2130969053;

        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 2131099761;
        public static int cardview_light_background = 2131099762;
        public static int cardview_shadow_end_color = 2131099763;
        public static int cardview_shadow_start_color = 2131099764;

        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 2131165304;
        public static int cardview_default_elevation = 2131165305;
        public static int cardview_default_radius = 2131165306;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = 2132017204;
        public static int CardView = 2132017482;
        public static int CardView_Dark = 2132017483;
        public static int CardView_Light = 2132017484;

        private style() {
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;
        public static int[] CardView = {16843071, 16843072, 2130968875, 2130968876, 2130968877, 2130968879, 2130968880, 2130968881, 2130969047, 2130969048, 2130969050, 2130969051, 2130969053};

        private styleable() {
        }
    }

}
