/*
 * Pairs a list of SweeperHistoryBean entries with a totalCount that nothing here ties to the
 * list's size.
 */
package com.dorsarel.model2;

import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;

import java.util.List;

public class SweeperHistory2 {

    public int totalCount;
    public List<SweeperHistoryBean> datas;

    @Override
    public String toString() {
        return "SweeperHistory{" +
                "datas=" + datas +
                ", totalCount=" + totalCount +
                '}';
    }
}
