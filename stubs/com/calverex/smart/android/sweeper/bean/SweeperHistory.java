// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

import java.util.ArrayList;
import java.util.List;

/** A page of cleaning records with the total count. */
public class SweeperHistory {
    private int totalCount;
    private List<SweeperHistoryBean> datas = new ArrayList<>();

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public List<SweeperHistoryBean> getDatas() { return datas; }
    public void setDatas(List<SweeperHistoryBean> datas) { this.datas = datas; }
}
