package com.calverex.smart.base_web;

public final class R {

    private R() {
    }

    public static final class string {

        private string() {
        }

        public static int app_name = 2131952556;

        public static int thingHybridContainer_ua = 2131958474;
    }
}
