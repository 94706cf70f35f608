package com.calverex.sweeper;

public final class R {
    private R() { }

    public static final class string {
        public static int app_name = 2131952556;

        private string() { }
    }
}
