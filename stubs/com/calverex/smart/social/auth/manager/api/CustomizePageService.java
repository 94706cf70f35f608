// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;

import java.util.List;

/** Lets an app replace the texts and icons of the link pages; none is registered here. */
public abstract class CustomizePageService {
    public abstract int authorizationUnbindIcon(ServiceType serviceType);
    public abstract String authorizationUnbindTitle(ServiceType serviceType);
    public abstract String authorizationUnbindTipsTitle(ServiceType serviceType);
    public abstract List<String> authorizationUnbindTipsDetails(ServiceType serviceType);
    public abstract String authorizationConfirmAppName(ServiceType serviceType);
    public abstract int authorizationConfirmIcon(ServiceType serviceType);
    public abstract String authorizationConfirmTipsDetail(ServiceType serviceType);
    public abstract String authorizationConfirmTipsTitle(ServiceType serviceType);
    public abstract String authorizationConfirmTitle(ServiceType serviceType);
    public abstract int didAuthorizationIcon(ServiceType serviceType);
    public abstract String didAuthorizationTipsDetail(ServiceType serviceType);
    public abstract String didAuthorizationTipsTitle(ServiceType serviceType);
    public abstract String didAuthorizationTitle(ServiceType serviceType);
    public abstract String preAuthorizationDetail(ServiceType serviceType);
    public abstract int preAuthorizationIcon(ServiceType serviceType);
    public abstract int preAuthorizationImage(ServiceType serviceType);
}
