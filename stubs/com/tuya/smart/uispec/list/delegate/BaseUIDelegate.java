// Stand-in for the device SDK class BaseUIDelegate (skeleton)
package com.tuya.smart.uispec.list.delegate;

public class BaseUIDelegate<T, U> {
}
