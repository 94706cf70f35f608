// Stands in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), which no registry serves: the captcha service is not available here.
package com.netease.nis.captcha;

/** validate() tells the listener that no captcha service is available. */
public class Captcha {
    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    /** The code reported when the service can't be reached. */
    public static final int NO_SERVICE = -1;

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
    }

    public void validate() {
        CaptchaConfiguration c = configuration;
        if (c != null && c.listener != null) {
            c.listener.onError(NO_SERVICE, "captcha service not available");
        }
    }
}
