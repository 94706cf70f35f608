/*
 * Callbacks through which the presenter hands the result of the code request to the screen.
 */
package com.calverex.smart.google_flip.view;

public interface IGoogleFlipAuthView {

    void getGoogleFlipAuthCodeSuccess(String authCode);

    void getGoogleFlipAuthCodeError(String errorCode, String error);

}
