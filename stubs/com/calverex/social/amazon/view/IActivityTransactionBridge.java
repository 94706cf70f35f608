// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.view;

import android.content.Intent;
import android.os.Bundle;
import com.calverex.social.amazon.fragment.AmazonAlexaAuthFragment;

public interface IActivityTransactionBridge {
    void setFragmentTransactionBridge(AmazonAlexaAuthFragment a0);
    void back(int a0);
    String getPageName();
    void onBackPressed();
    void onCreate(Bundle a0);
    void onDestroy();
    void onNewIntent(Intent a0);
    boolean needLogin();
}
