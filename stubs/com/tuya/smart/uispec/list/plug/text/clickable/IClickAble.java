// Stand-in for the device SDK class IClickAble (skeleton)
package com.tuya.smart.uispec.list.plug.text.clickable;

public class IClickAble {
}
