// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.bean;

/** What the cloud answers when an Alexa account is linked. */
public class BindAccountResult {
    private String skillName;

    public String getSkillName() { return skillName; }
    public void setSkillName(String skillName) { this.skillName = skillName; }
}
