// Stand-in for the device SDK class Clickable (skeleton)
package com.tuya.smart.uispec.list.plug.text.clickable;

public class Clickable {
}
