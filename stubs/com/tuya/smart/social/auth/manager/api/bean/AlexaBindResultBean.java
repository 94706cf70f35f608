// Stand-in for the device cloud's Alexa binding state.
package com.tuya.smart.social.auth.manager.api.bean;

public class AlexaBindResultBean {
    private boolean binding;
    private boolean appAccountLink;
    private String skillName;
    private String defaultUrl;

    public boolean isBinding() { return binding; }
    public void setBinding(boolean binding) { this.binding = binding; }
    public boolean isAppAccountLink() { return appAccountLink; }
    public void setAppAccountLink(boolean appAccountLink) { this.appAccountLink = appAccountLink; }
    public String getSkillName() { return skillName; }
    public void setSkillName(String skillName) { this.skillName = skillName; }
    public String getDefaultUrl() { return defaultUrl; }
    public void setDefaultUrl(String defaultUrl) { this.defaultUrl = defaultUrl; }
}
