// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;


public class CustomizePageService {
    public int didAuthorizationIcon(ServiceType a0) { return 0; }
    public String didAuthorizationTitle(ServiceType a0) { return null; }
    public String didAuthorizationTipsTitle(ServiceType a0) { return null; }
    public String didAuthorizationTipsDetail(ServiceType a0) { return null; }
    public String preAuthorizationDetail(ServiceType a0) { return null; }
    public int preAuthorizationIcon(ServiceType a0) { return 0; }
    public int preAuthorizationImage(ServiceType a0) { return 0; }
    public int authorizationConfirmIcon(ServiceType a0) { return 0; }
    public String authorizationConfirmAppName(ServiceType a0) { return null; }
    public String authorizationConfirmTitle(ServiceType a0) { return null; }
    public String authorizationConfirmTipsTitle(ServiceType a0) { return null; }
    public String authorizationConfirmTipsDetail(ServiceType a0) { return null; }
}
