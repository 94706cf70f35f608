/*
 * Passes the confirm dialog's boolean answer to MapManagementActivity.ignoreSwitchFlag. Neither
 * constructor keeps any state, and the int argument is ignored.
 */
package com.quatator.robotlife.ui2.settings.map_management;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class MapManagementConfirmCallback implements NewConfimDialog.CallBack {

    public MapManagementConfirmCallback() {
    }

    public MapManagementConfirmCallback(int i) {
    }

    @Override
    public final void onCallBack(boolean confirm) {
        MapManagementActivity.ignoreSwitchFlag(confirm);
    }
}
