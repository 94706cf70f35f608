// Stand-in for the device SDK class CompletionHandler (skeleton)
package com.tuya.smart.jsbridge.dsbridge;

public class CompletionHandler<T> {
}
