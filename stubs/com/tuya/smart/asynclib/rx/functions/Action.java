// Stand-in for the device SDK class Action (skeleton)
package com.tuya.smart.asynclib.rx.functions;

public class Action<T> {
}
