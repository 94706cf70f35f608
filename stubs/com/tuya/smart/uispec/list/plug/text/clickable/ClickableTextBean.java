// Stand-in for the device SDK class ClickableTextBean (skeleton)
package com.tuya.smart.uispec.list.plug.text.clickable;

public class ClickableTextBean {
}
