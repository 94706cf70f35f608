// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean.message;

import java.util.List;

public class MessageListBean {
    public List<MessageBean> getDatas() { return null; }
}
