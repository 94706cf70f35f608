// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.utilscore.callback;

import android.app.Dialog;

public class PermissionDialog {
    public Dialog getNeverAskRationaleDialog(InnerRationaleCallbacks a0, String a1) { return null; }
    public Dialog getRationaleDialog(InnerRationaleCallbacks a0) { return null; }
}
