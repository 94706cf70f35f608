// Stand-in for the device SDK class IOperator (skeleton)
package com.tuya.smart.uispec.list.operate;

public class IOperator<T> {
}
