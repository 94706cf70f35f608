/*
 * Network success callback that passes every response to SurveyDialog.ignoreArg. The int
 * constructor behaves like the no-argument one.
 */
package com.quatator.robotlife.dialog;

import com.quatator.library.framwork.net.callback.ISuccess;

public final class SurveyResultCallback implements ISuccess {

    public SurveyResultCallback() {}

    @Override
    public final void onSuccess(Object response) {
        SurveyDialog.ignoreArg(response);
    }

    public SurveyResultCallback(int i) {}
}
