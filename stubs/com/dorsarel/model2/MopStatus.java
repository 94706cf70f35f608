// Stand-in for the robot SDK's mop status of a device: whether a mop is installed.
package com.dorsarel.model2;

public class MopStatus {

    public boolean installed;
}
