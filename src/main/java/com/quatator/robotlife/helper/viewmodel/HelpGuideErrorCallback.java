/*
 * Forwards network errors to the help guide view model: onError ignores the numeric code and
 * passes only the message string to showError.
 */
package com.quatator.robotlife.helper.viewmodel;

import com.quatator.library.framwork.net.callback.IError;

public final class HelpGuideErrorCallback implements IError {
    public final BoundHelpGuideViewModel viewModel;

    public HelpGuideErrorCallback(BoundHelpGuideViewModel boundHelpGuideViewModel) {
        this.viewModel = boundHelpGuideViewModel;
    }

    @Override // com.quatator.library.framwork.net.callback.IError
    public final void onError(int i, String str) {
        this.viewModel.showError(str);
    }
}
