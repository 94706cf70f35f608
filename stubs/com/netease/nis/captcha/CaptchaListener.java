// Stands in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), which no registry serves: the captcha service is not available here.
package com.netease.nis.captcha;

/** Told when the check is ready, how it went, or why it failed or closed. */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
