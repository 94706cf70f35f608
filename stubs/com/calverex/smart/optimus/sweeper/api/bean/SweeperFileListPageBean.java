// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api.bean;

import java.util.List;

/** A page of voice packages. */
public class SweeperFileListPageBean {
    private List<SweeperFileListInfoBean> datas;

    public List<SweeperFileListInfoBean> getDatas() { return datas; }
    public void setDatas(List<SweeperFileListInfoBean> datas) { this.datas = datas; }
}
