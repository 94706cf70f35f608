package com.quatator.robotlife.ui.index;

import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.robotlife.uitils.AutoCreateHomeHelper;

/**
 * Finishes the auto-create-home flow when the request fails.
 */
final class AutoCreateHomeFailureHandler implements IFailure {
    AutoCreateHomeFailureHandler() {
    }

    @Override
    public void onFailure() {
        // Matches the error handler, so both outcomes close the flow.
        AutoCreateHomeHelper.finish();
    }
}
