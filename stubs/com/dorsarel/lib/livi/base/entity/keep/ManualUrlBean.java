// Stand-in for the robot SDK's product manual bean: the manual's address and its type ("pdf" or a web page).
package com.dorsarel.lib.livi.base.entity.keep;

public class ManualUrlBean {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
