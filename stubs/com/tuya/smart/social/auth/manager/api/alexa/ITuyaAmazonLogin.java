// Stand-in for the device SDK's Amazon account link contract.
package com.tuya.smart.social.auth.manager.api.alexa;

import android.app.Activity;

public interface ITuyaAmazonLogin {
    void supportAlexaFlip(Activity activity, ITuyaAlexaSupport callback);
    void alexaBind(Activity activity, String url, String state);
}
