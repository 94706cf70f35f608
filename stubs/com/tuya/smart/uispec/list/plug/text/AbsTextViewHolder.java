// Stand-in for the device SDK class AbsTextViewHolder (skeleton)
package com.tuya.smart.uispec.list.plug.text;

public class AbsTextViewHolder<T> {
}
