// Stand-in for the device SDK's Alexa authorization screen contract.
package com.tuya.social.amazon.view;

public interface IAmazonAlexaAuthView {
    void onAmazonAlexaAuthSuc(String url);
    void onAmazonAlexaAuthErr(String errorCode, String error);
}
