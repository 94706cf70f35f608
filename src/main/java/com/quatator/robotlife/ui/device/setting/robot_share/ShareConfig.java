package com.quatator.robotlife.ui.device.setting.robot_share;

/**
 * Settings of the share card sent with an invite link. The thumbnail url is empty until one is
 * configured, and the card is then sent without a picture url.
 */
public final class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();
    private String thumbUrl = "";

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
