/*
 * Holds a callFun string and a title string, both null until set.
 */
package com.quatator.robotlife.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HeadingBean {

    @JSONField(name = "callFun")
    private String callFun;
    @JSONField(name = "title")
    private String title;


    public String getCallFun() {
        return callFun;
    }

    public String getTitle() {
        return title;
    }

    public void setCallFun(String callFun) {
        this.callFun = callFun;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
