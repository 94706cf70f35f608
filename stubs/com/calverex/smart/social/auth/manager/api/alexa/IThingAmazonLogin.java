// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.alexa;

import android.app.Activity;

public interface IThingAmazonLogin {
    void alexaBind(Activity a0, String a1, String a2);
    void alexaBind(Activity a0, String a1, String a2, String a3);
    void supportAlexaFlip(Activity a0, IThingAlexaSupport a1);
    void checkSkillTips(Activity a0, long a1);
}
