/*
 * Keeps process-wide country settings in an enum singleton: a main and a registration dialing
 * number and country code, written by chainable config methods and read by CountryISOCodeProvider.
 * Setters ignore empty input and keep the previous value. Numbers are stored with '+' removed, and
 * codes are stored only when they pass the two-uppercase-letter check.
 */
package com.calverex.smart.android.common.countrycode;

import android.text.TextUtils;

import app.keys.RegexUtil;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.user.api.IBaseUser;

public enum GlobalExtSettingManager {

    INSTANCE;

    /**
     * True only when the whole string is two letters A to Z, e.g. "DE"; "DEU" does not fit the
     * pattern.
     */
    public static boolean isDoubleLetterCountryISOCode(String countryISOCode) {
        return RegexUtil.matches("^[A-Z]{2}$", countryISOCode);
    }

    private String mainCountryNumber;
    private String mainCountryISOCode;
    private String regCountryNumber;
    private String regCountryISOCode;

    /**
     * Returns this so calls can be chained; "+49" is stored as "49".
     */
    public GlobalExtSettingManager configMainCountryNumber(String countryNumber) {
        if (TextUtils.isEmpty(countryNumber))
            return this;

        mainCountryNumber = countryNumber.replaceAll("\\+", "");
        return this;
    }

    /**
     * An empty or non-matching code is ignored, leaving any earlier value in place.
     */
    public GlobalExtSettingManager configMainCountryISOCode(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode))
            return this;

        if (!isDoubleLetterCountryISOCode(countryISOCode))
            return this;

        mainCountryISOCode = countryISOCode.toUpperCase();
        return this;
    }

    public GlobalExtSettingManager configRegCountryNumber(String countryNumber) {
        if (TextUtils.isEmpty(countryNumber))
            return this;

        regCountryNumber = countryNumber.replaceAll("\\+", "");
        return this;
    }

    public GlobalExtSettingManager configRegCountryISOCode(String countryISOCode) {
        if (TextUtils.isEmpty(countryISOCode))
            return this;

        if (!isDoubleLetterCountryISOCode(countryISOCode))
            return this;

        regCountryISOCode = countryISOCode.toUpperCase();
        return this;
    }

    public String getMainCountryNumber() {
        return mainCountryNumber;
    }

    public String getMainCountryISOCode() {
        return mainCountryISOCode;
    }

    // Falls back to the logged-in user's phone code when no registration number was configured.
    public String getRegCountryNumber() {
        // A configured number always takes precedence over the user service.
        if (!TextUtils.isEmpty(regCountryNumber))
            return regCountryNumber;

        // The user service may be absent, in which case the method falls through to "".
        IBaseUser service = PluginManager.service(IBaseUser.class);
        if (service != null) {
            String phoneCode = service.phoneCode();
            if (!TextUtils.isEmpty(phoneCode)) {
                return phoneCode.replaceAll("\\+", "");
            }
        }

        // Unlike the other getters, this one returns an empty string rather than null when nothing
        // is known.
        return "";
    }

    public String getRegCountryISOCode() {
        return regCountryISOCode;
    }
}
