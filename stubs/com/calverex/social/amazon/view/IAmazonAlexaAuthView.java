// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.view;

public interface IAmazonAlexaAuthView {
    void onAmazonAlexaAuthSuc(String a0);
    void onAmazonAlexaAuthErr(String code, String msg);
}
