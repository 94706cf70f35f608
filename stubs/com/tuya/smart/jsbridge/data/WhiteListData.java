// Stand-in for the device SDK class WhiteListData (skeleton)
package com.tuya.smart.jsbridge.data;

public class WhiteListData {
}
