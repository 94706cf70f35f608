// Stand-in for the device SDK's Alexa bind screen contract.
package com.tuya.social.amazon.view;

import com.calverex.social.amazon.bean.AmazonUrlBean;

public interface IAlexaBindView {
    void binding();
    void getAmazonUrlSuccess(AmazonUrlBean amazonUrlBean);
    void showBindErrorView();
    void showBindSuccessView(String skillName);
    void showError(String errorCode, String error);
}
