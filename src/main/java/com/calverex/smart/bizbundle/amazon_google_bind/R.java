package com.calverex.smart.bizbundle.amazon_google_bind;

public final class R {

    private R() {
    }



    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 2131755085;
    }
}
