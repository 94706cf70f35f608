package com.quatator.robotlife.ui.device.setting.robot_share;

import com.quatator.library.utils.SharedPrefs;

/**
 * The signed-in user's ids and settings, as the app keeps them in SharedPrefs.
 */
public final class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getHomeId() {
        return SharedPrefs.getInstance().getCurHomeId();
    }

    public String getAccountId() {
        return SharedPrefs.getInstance().getRecordAccount();
    }

    /**
     * 0 when no user is signed in or the stored id is not a number.
     */
    public long getUserId() {
        try {
            return Long.parseLong(SharedPrefs.getInstance().getUserId());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getWorkRegion() {
        return SharedPrefs.getInstance().getRegion();
    }

    public String getLanguage() {
        return SharedPrefs.getInstance().getCurrentLanguage();
    }
}
