// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.core;

import android.view.View;

import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.CheckboxCheckedChangeListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.PressBackListener;
import com.rich.oauth.callback.PrivacyClauseClickListener;

/** The look of the sign-in page and its listeners; the page itself is never shown here. */
public class UIConfigBuild {
    public View authContentView;
    public int statusBarColor;
    public boolean statusBarLightMode;
    public int privacyNavReturnBackClauseLayoutResID;
    public int numberOffsetY;
    public int loginBtnBg;
    public String loginBtnText;
    public int loginBtnWidth;
    public int loginBtnHight;
    public int logBtnOffsetY_B;
    public int logBtnOffsetY;
    public int logBtnMarginLeft;
    public int logBtnMarginRight;
    public int loginBtnTextColor;
    public boolean isProtocolSeleted;
    public int privacyNavBgColor;
    public int privacyNavTextColor;
    public int privacyNavTextSize;
    public int privacyTheme;
    public boolean privacyAnimation;
    public String protocolName;
    public String protocolUrl;
    public String privacyContentText;
    public int appLanguageType;
    public int privacyBaseColor;
    public int privacyClauseColor;
    public int privacyMarginLeft;
    public int privacyMarginRight;
    public int privacyOffsetY_B;
    public int checkBoxLocation;
    public boolean autoClosAuthPage = true;
    public int unCheckWay;
    public String checkTipText;
    public CheckboxUnCheckedClickListener checkboxUnCheckedClickListener;
    public AuthLoginClickListener authLoginClickListener;
    public CheckboxCheckedChangeListener checkboxCheckedChangeListener;
    public PressBackListener pressBackListener;
    public PrivacyClauseClickListener privacyClauseClickListener;

    public PrivacyClauseClickListener getPrivacyClauseClickListener() {
        return privacyClauseClickListener;
    }

    /** Sets the fields of one config; build() hands it out. */
    public static class Builder {
        private final UIConfigBuild c = new UIConfigBuild();

        public Builder setAuthContentView(View view) { c.authContentView = view; return this; }
        public Builder setStatusBar(int color, boolean lightMode) { c.statusBarColor = color; c.statusBarLightMode = lightMode; return this; }
        public Builder setPrivacyNavReturnBackClauseLayoutResID(int id) { c.privacyNavReturnBackClauseLayoutResID = id; return this; }
        public Builder setNumberOffsetY(int y) { c.numberOffsetY = y; return this; }
        public Builder setLoginBtnBg(int res) { c.loginBtnBg = res; return this; }
        public Builder setLoginBtnText(String text) { c.loginBtnText = text; return this; }
        public Builder setLoginBtnWidth(int w) { c.loginBtnWidth = w; return this; }
        public Builder setLoginBtnHight(int h) { c.loginBtnHight = h; return this; }
        public Builder setLogBtnOffsetY_B(int y) { c.logBtnOffsetY_B = y; return this; }
        public Builder setLogBtnOffsetY(int y) { c.logBtnOffsetY = y; return this; }
        public Builder setLogBtnMarginLeft(int m) { c.logBtnMarginLeft = m; return this; }
        public Builder setLogBtnMarginRight(int m) { c.logBtnMarginRight = m; return this; }
        public Builder setLoginBtnTextColor(int color) { c.loginBtnTextColor = color; return this; }
        public Builder setProtocolSelected(boolean selected) { c.isProtocolSeleted = selected; return this; }
        public Builder setPrivacyNavBgColor(int color) { c.privacyNavBgColor = color; return this; }
        public Builder setPrivacyNavTextColor(int color) { c.privacyNavTextColor = color; return this; }
        public Builder setPrivacyNavTextSize(int size) { c.privacyNavTextSize = size; return this; }
        public Builder setPrivacyTheme(int theme) { c.privacyTheme = theme; return this; }
        public Builder setPrivacyAnimationBoolean(boolean on) { c.privacyAnimation = on; return this; }
        public Builder setProtocol(String name, String url) { c.protocolName = name; c.protocolUrl = url; return this; }
        public Builder setPrivacyContentText(String text) { c.privacyContentText = text; return this; }
        public Builder setAppLanguageType(int type) { c.appLanguageType = type; return this; }
        public Builder setPrivacyColor(int baseColor, int clauseColor) { c.privacyBaseColor = baseColor; c.privacyClauseColor = clauseColor; return this; }
        public Builder setPrivacyMarginLeft(int m) { c.privacyMarginLeft = m; return this; }
        public Builder setPrivacyMarginRight(int m) { c.privacyMarginRight = m; return this; }
        public Builder setPrivacyOffsetY_B(int y) { c.privacyOffsetY_B = y; return this; }
        public Builder setCheckBoxLocation(int location) { c.checkBoxLocation = location; return this; }
        public Builder setAutoClosAuthPage(boolean auto) { c.autoClosAuthPage = auto; return this; }
        public Builder setUnCheckWay(int way) { c.unCheckWay = way; return this; }
        public Builder setCheckTipText(String text) { c.checkTipText = text; return this; }
        public Builder setCheckboxUnCheckedClickListener(CheckboxUnCheckedClickListener l) { c.checkboxUnCheckedClickListener = l; return this; }
        public Builder setAuthLoginClickListener(AuthLoginClickListener l) { c.authLoginClickListener = l; return this; }
        public Builder setOnCheckboxCheckedChange(CheckboxCheckedChangeListener l) { c.checkboxCheckedChangeListener = l; return this; }
        public Builder setOnPressBackListener(PressBackListener l) { c.pressBackListener = l; return this; }
        public Builder setPrivacyClauseClickListener(PrivacyClauseClickListener l) { c.privacyClauseClickListener = l; return this; }

        public UIConfigBuild build() {
            return c;
        }
    }
}
