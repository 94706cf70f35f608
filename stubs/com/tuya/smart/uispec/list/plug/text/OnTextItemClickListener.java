// Stand-in for the device SDK class OnTextItemClickListener (skeleton)
package com.tuya.smart.uispec.list.plug.text;

public class OnTextItemClickListener {
}
