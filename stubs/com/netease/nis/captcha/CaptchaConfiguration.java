// Stands in for the NetEase Yidun captcha SDK (com.netease.nis.captcha), which no registry serves: the captcha service is not available here.
package com.netease.nis.captcha;

import android.content.Context;

/** Which check to show, in which language, and whom to tell. */
public class CaptchaConfiguration {
    public enum ModeType {
        MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE
    }

    public enum LangType {
        LANG_ZH_CN, LANG_ZH_TW, LANG_EN, LANG_JA, LANG_KO, LANG_DE, LANG_FR, LANG_ES, LANG_IT, LANG_RU, LANG_PT
    }

    final Context context;
    final ModeType mode;
    final String captchaId;
    final LangType languageType;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.mode = builder.mode;
        this.captchaId = builder.captchaId;
        this.languageType = builder.languageType;
        this.listener = builder.listener;
    }

    public static class Builder {
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private String captchaId;
        private LangType languageType = LangType.LANG_ZH_CN;
        private CaptchaListener listener;

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder languageType(LangType languageType) {
            this.languageType = languageType;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
