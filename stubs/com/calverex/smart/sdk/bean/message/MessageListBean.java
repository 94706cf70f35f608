// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean.message;

import java.util.List;

/** A page of messages. */
public class MessageListBean {
    private List<MessageBean> datas;

    public List<MessageBean> getDatas() { return datas; }
    public void setDatas(List<MessageBean> datas) { this.datas = datas; }
}
