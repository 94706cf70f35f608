// Stand-in for the device SDK class WebTitleChangeEventModel (skeleton)
package com.tuya.smart.jsbridge.event;

public class WebTitleChangeEventModel {
}
