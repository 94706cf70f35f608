// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.alexa;

import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;

public class IThingAlexaSupport {
    public void onSuccess(AlexaBindResultBean a0) { }
    public void onFailure(Object a0, Object a1) { }
}
