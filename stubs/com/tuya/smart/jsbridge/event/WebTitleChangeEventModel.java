// Stand-in for the device SDK's web title change event.
package com.tuya.smart.jsbridge.event;

public class WebTitleChangeEventModel {
    private final String title;

    public WebTitleChangeEventModel(String title) { this.title = title; }

    public String getTitle() { return title; }
}
