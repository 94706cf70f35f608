// Stand-in for the device cloud's third-party integration entry.
package com.tuya.social.amazon.bean;

public class ThirdIntegrationBean {
    private String name;
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
