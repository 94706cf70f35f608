// Stand-in for the robot SDK's base of BLE message beans: the command number of the message.
package com.dorsarel.lib.livi.base.entity.keep;

public class BaseBleBean {

    private int cmd;

    public BaseBleBean() {
    }

    public BaseBleBean(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
