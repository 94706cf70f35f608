package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * A link from the points mall page; title holds the link as JSON.
 */
public class MallLinkWrapperBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
