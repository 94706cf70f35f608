// Stand-in for the device SDK's sweeper history page.
package com.tuya.smart.android.sweeper.bean;

import java.util.ArrayList;
import java.util.List;

public class SweeperHistory {
    private List<Object> datas = new ArrayList<>();
    private int totalCount;

    public List<Object> getDatas() { return datas; }
    public int getTotalCount() { return totalCount; }
}
