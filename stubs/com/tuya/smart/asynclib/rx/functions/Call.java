// Stand-in for the device SDK class Call (skeleton)
package com.tuya.smart.asynclib.rx.functions;

public class Call<T> {
}
