// Stand-in for the device SDK's tab shell screen contract.
package com.tuya.smart.appshell.view;

public interface IAppShellView {
    void onItem(int index, boolean smooth);
}
