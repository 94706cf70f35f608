// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.view;

public interface IFragmentTransactionBridge {
    void onAmazonAlexaAuthErr(String a0, String a1);
    void onEvent(Event a0, int a1);
    enum Event { BACK, MENU }
}
