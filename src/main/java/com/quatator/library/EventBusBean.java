package com.quatator.library;

/**
 * The one event that screens post on EventBus: an action tag and an optional message.
 */
public class EventBusBean {

    public String tag;
    public String msg;

    public EventBusBean(String tag) {
        this.tag = tag;
    }

    public EventBusBean(String tag, String msg) {
        this.tag = tag;
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }
}
