// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon.view;

import android.content.Intent;
import android.os.Bundle;

public interface IActivityTransactionBridge {
    void back(int a0);
    void setFragmentTransactionBridge(IFragmentTransactionBridge bridge);
}
