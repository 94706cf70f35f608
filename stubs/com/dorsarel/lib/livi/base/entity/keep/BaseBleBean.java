// Stand-in for the robot SDK's base of BLE message beans: the command number of the message.
package com.dorsarel.lib.livi.base.entity.keep;

public class BaseBleBean {

    public int cmd;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
