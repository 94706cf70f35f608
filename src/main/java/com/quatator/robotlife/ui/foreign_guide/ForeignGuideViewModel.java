/*
 * Opens the country or language picker from the guide screen in login mode.
 */
package com.quatator.robotlife.ui.foreign_guide;

import com.quatator.library.base.BaseViewModel;
import com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageActivity;

public class ForeignGuideViewModel extends BaseViewModel {

    public void changeCountry(){
        SelectCountryOrLanguageActivity.startActivity(mContext, SelectCountryOrLanguageActivity.TYPE_COUNTRY, SelectCountryOrLanguageActivity.FROM_TYPE_LOGIN);
    }

    /**
     * Casts mContext to ForeignGuideActivity to close the guide after opening the language picker,
     * so the context passed to setContext must be that activity.
     */
    public void changeLanguage(){
        SelectCountryOrLanguageActivity.startActivity(mContext, SelectCountryOrLanguageActivity.TYPE_LANGUAGE, SelectCountryOrLanguageActivity.FROM_TYPE_LOGIN);
        ((ForeignGuideActivity)mContext).finish();
    }
}
