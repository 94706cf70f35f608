// Stand-in for the device SDK's clickable row behaviour.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;

public interface IClickAble {
    IOperator generateOperator();
    void setOnTextItemClickListener(OnTextItemClickListener listener);
}
