/*
 * Data holder for the personal-center mall response, with a hidden flag and a jump URL;
 * MallBusiness parses responses into this class, and @Keep retains it.
 */
package com.tuya.smart.tuyamall.bean;

import androidx.annotation.Keep;

@Keep
public class PersonalMall {

    public boolean hidden;

    public String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
