// Stand-in for the device cloud's Alexa account bind answer.
package com.tuya.social.amazon.bean;

public class BindAccountResult {
    private String skillName;

    public String getSkillName() { return skillName; }
    public void setSkillName(String skillName) { this.skillName = skillName; }
}
