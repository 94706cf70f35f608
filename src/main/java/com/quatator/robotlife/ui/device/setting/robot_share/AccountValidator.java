package com.quatator.robotlife.ui.device.setting.robot_share;

import java.util.regex.Pattern;

/**
 * Tells an e-mail address from a phone number in the account field.
 */
public final class AccountValidator {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{6,15}$");

    private AccountValidator() {
    }

    public static boolean isEmail(String account) {
        return account != null && EMAIL.matcher(account).matches();
    }

    public static boolean isPhone(String account) {
        return account != null && PHONE.matcher(account).matches();
    }
}
