// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.bean;

public class AlexaBindResultBean {
    public boolean appAccountLink;
    public boolean binding;
    public String defaultUrl;
    public String skillName;
    public AmazonAccountLinkDTO amazonAccountLinkDTO;
    public boolean isAppAccountLink() { return appAccountLink; }
    public boolean isBinding() { return binding; }
    public String getDefaultUrl() { return defaultUrl; }
    public String getSkillName() { return skillName; }
    public AmazonAccountLinkDTO getAmazonAccountLinkDTO() { return amazonAccountLinkDTO; }
    public static class AmazonAccountLinkDTO { public String skillName; public String getSkillName() { return skillName; } }
}
