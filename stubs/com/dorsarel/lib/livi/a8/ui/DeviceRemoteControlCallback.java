// Stand-in for the robot SDK's remote control touch listener: ties the direction pad to the remote control screen that drives the robot.
package com.dorsarel.lib.livi.a8.ui;

import com.dorsarel.lib.livi.a8.view.RemoteControlView;

public class DeviceRemoteControlCallback implements RemoteControlView.TouchCaseListener {

    public final DeviceRemoteControlActivity activity;

    public DeviceRemoteControlCallback(DeviceRemoteControlActivity activity) {
        this.activity = activity;
    }
}
