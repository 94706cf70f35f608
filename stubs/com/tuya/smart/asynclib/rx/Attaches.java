// Stand-in for the device SDK class Attaches (skeleton)
package com.tuya.smart.asynclib.rx;

public class Attaches {
}
