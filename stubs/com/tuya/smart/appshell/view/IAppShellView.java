// Stand-in for the device SDK class IAppShellView (skeleton)
package com.tuya.smart.appshell.view;

public class IAppShellView {
}
