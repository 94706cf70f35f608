package com.quatator.robotlife.bean;

/**
 * One selectable source of a video: its name (quality) and url.
 */
public class SwitchVideoModel {
    private final String name;
    private final String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
