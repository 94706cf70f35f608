// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.bind;

import android.content.Context;

import com.calverex.smart.home.sdk.NoCloud;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** Links the account with a voice assistant through the cloud; here each link fails through its callback. */
public class ThingSocialLoginBindManager {
    public static final Companion Companion = new Companion();
    private static final ThingSocialLoginBindManager INSTANCE = new ThingSocialLoginBindManager();

    public static final class Companion {
        private Companion() { }

        public ThingSocialLoginBindManager getInstance() { return INSTANCE; }
    }

    public void googleBind(Context context, String homeId, IThingResultCallback<Boolean> callback) {
        if (callback != null) callback.onError(NoCloud.CODE, NoCloud.MESSAGE);
    }

    public void alexaBind(Context context, String homeId, IThingResultCallback<Boolean> callback) {
        if (callback != null) callback.onError(NoCloud.CODE, NoCloud.MESSAGE);
    }
}
