// Stand-in for the device SDK's title row bean.
package com.tuya.smart.uispec.list.plug.text.title;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class TitleTextBean extends TextBean {
}
