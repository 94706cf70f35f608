// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.bean;

/** The cloud's answer on Google linking: whether the Google app's deep link is offered, and its addresses. */
public class GoogleDpLinkBean {
    public boolean supportDeepLink;
    public boolean bind;
    public String linkUrl;
    public String defaultUrl;
    public String skillName;

    public boolean isSupportDeepLink() { return supportDeepLink; }
    public boolean isBind() { return bind; }
    public String getLinkUrl() { return linkUrl; }
    public String getDefaultUrl() { return defaultUrl; }
    public String getSkillName() { return skillName; }
}
