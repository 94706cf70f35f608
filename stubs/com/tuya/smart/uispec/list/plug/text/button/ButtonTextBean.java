// Stand-in for the device SDK's button row bean.
package com.tuya.smart.uispec.list.plug.text.button;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class ButtonTextBean extends TextBean {
}
