// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;

/** Whether unlinking a platform went through, as the cloud answers it. */
public class UnAuthorizeBean {
    private Boolean unbound;

    public Boolean getUnbound() { return unbound; }
    public void setUnbound(Boolean unbound) { this.unbound = unbound; }
}
