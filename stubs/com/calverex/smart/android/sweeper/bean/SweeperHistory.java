// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.sweeper.bean;

import java.util.List;

public interface SweeperHistory {
    <R> R getTotalCount();
    List<SweeperHistoryBean> getDatas();
}
