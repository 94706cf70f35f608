package com.calverex.utilscore.thingpermission;

public final class R {
    private R() { }

    public static final class color {
        public static int colorAccent = 2131099766;
        public static int colorPrimary = 2131099780;
        public static int colorPrimaryDark = 2131099781;

        private color() { }
    }

    public static final class string {
        public static int rationale_ask = 2131956765;
        public static int rationale_ask_again = 2131956766;
        public static int title_settings_dialog = 2131960951;

        private string() { }
    }

    public static final class style {
        public static int ThingPermission = 2132018125;
        public static int ThingPermission_Transparent = 2132018126;

        private style() { }
    }
}
