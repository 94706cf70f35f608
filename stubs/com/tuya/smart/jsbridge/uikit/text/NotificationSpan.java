// Stand-in for the device SDK class NotificationSpan (skeleton)
package com.tuya.smart.jsbridge.uikit.text;

public class NotificationSpan {
}
