// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.view;

import android.content.Intent;
import android.os.Bundle;
import com.calverex.social.amazon.bean.AmazonUrlBean;

public interface IAlexaBindView {
    void getAmazonUrlSuccess(AmazonUrlBean a0);
    void showBindErrorView();
    void showBindSuccessView(String a0);
    void binding();
    void initBindView();
    void showError(String error, String description);
}
