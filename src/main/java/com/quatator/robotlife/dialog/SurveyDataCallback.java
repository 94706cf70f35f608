/*
 * Network success callback that hands every response to SurveyDialog.logSetSuccess. Both
 * constructors build the same callback.
 */
package com.quatator.robotlife.dialog;

import com.quatator.library.framwork.net.callback.ISuccess;

public final class SurveyDataCallback implements ISuccess {

    public SurveyDataCallback() {}

    @Override
    public final void onSuccess(Object response) {
        SurveyDialog.logSetSuccess(response);
    }

    public SurveyDataCallback(int i) {}
}
