// Stand-in for the device cloud's remaining scene service uses.
package com.tuya.smart.scene.model.action;

public class ServiceLeftTime {
    private int leftTimes;

    public int getLeftTimes() { return leftTimes; }
    public void setLeftTimes(int leftTimes) { this.leftTimes = leftTimes; }
}
