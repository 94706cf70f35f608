// Stand-in for the device SDK class Scheduler (skeleton)
package com.tuya.smart.asynclib.schedulers;

public class Scheduler {
}
