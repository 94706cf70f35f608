// Stand-in for the device SDK class ThreadEnv (skeleton)
package com.tuya.smart.asynclib.schedulers;

public class ThreadEnv {
}
