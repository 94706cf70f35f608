package com.quatator.robotlife.ui.device.setting.robot_share;

import com.quatator.library.base.Config;

/**
 * Server paths of the device-share screen, the same endpoints as the app's member calls.
 */
public final class ApiUrls {

    public static final String SEND_SHARE_INVITE = Config.URL.INVITE_MEMBER;
    public static final String DELETE_SHARE_MEMBER = Config.URL.REMOVE_MEMBER;
    public static final String SHARE_DEFAULT_URL = Config.URL.USER_SHARE_BY_DEVICE_URL;

    private ApiUrls() {
    }
}
