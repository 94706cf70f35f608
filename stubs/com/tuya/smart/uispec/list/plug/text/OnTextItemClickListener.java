// Stand-in for the device SDK's text row click listener.
package com.tuya.smart.uispec.list.plug.text;

public interface OnTextItemClickListener {
    void onClick(Object item);
}
