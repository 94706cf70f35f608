// Stand-in for the device SDK class SweeperHistory (skeleton)
package com.tuya.smart.android.sweeper.bean;

public class SweeperHistory {
}
