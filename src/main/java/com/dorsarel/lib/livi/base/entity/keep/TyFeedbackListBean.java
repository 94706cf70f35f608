/*
 * Pairs a list of TyFeedbackMsgBean entries with an int lastTime; the list reference is stored and
 * returned as is, so it may be null and callers share it.
 */
package com.dorsarel.lib.livi.base.entity.keep;

import java.util.List;

public class TyFeedbackListBean {

    public int lastTime;
    public List<TyFeedbackMsgBean> list;




    public int getLastTime() {
        return lastTime;
    }

    public List<TyFeedbackMsgBean> getList() {
        return list;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setList(List<TyFeedbackMsgBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "TyFeedbackListBean{" +
                "lastTime=" + lastTime +
                ", list=" + list +
                '}';
    }
}
