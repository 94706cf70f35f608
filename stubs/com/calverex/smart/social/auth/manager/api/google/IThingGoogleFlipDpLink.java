// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.google;

import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

public interface IThingGoogleFlipDpLink {
    void onSuccess(GoogleDpLinkBean a0);
    void onFailure(Object a0, Object a1);
}
