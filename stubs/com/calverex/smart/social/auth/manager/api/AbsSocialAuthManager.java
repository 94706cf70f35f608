// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api;

import java.util.ArrayList;

/** The service behind the client; the app registers its implementation by this class's name. */
public abstract class AbsSocialAuthManager {
    public abstract void deAuthorizePlatform(String clientType, ResultCallback<Boolean> cb);

    public abstract void getAuthorityPlatforms(ResultCallback<ArrayList<AuthorityBean>> cb);

    public abstract void getPlatformsAuthStatus(String clientType, ResultCallback<Integer> cb);

    public void onCreate() { }

    public void onDestroy() { }
}
