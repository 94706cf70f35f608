// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.constant;

public enum TimerUpdateEnum { OPEN, CLOSE, DELETE }
