/*
 * Forwards country-list request errors to ForeignGuideActivity.logCountryListError so they are
 * logged.
 */
package com.quatator.robotlife.ui.foreign_guide;

import com.quatator.library.framwork.net.callback.IError;

public final class CountryListErrorCallback implements IError {
    @Override
    public final void onError(int code, String msg) {
        ForeignGuideActivity.logCountryListError(code, msg);
    }
}
