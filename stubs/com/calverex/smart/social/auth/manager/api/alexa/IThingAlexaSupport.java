// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.social.auth.manager.api.alexa;

import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;

public interface IThingAlexaSupport {
    void onSuccess(AlexaBindResultBean bean);
    void onFailure(String errorCode, String errorMessage);
}
