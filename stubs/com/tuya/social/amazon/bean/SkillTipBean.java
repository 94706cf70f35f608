// Stand-in for the device cloud's skill tip answer.
package com.tuya.social.amazon.bean;

public class SkillTipBean {
    private String tip;

    public String getTip() { return tip; }
    public void setTip(String tip) { this.tip = tip; }
}
