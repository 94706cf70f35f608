// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageListBean;

public interface IThingMessage {
    void getMessageList(int a0, int a1, IThingDataCallback<MessageListBean> a2);
}
