/*
 * Adds ssid, pwd and token strings to a BaseBleBean, passing message straight to the superclass
 * constructor; all three are stored as given, null included.
 */
package com.dorsarel.lib.livi.base.entity.keep;

public class SendConnectInfo extends BaseBleBean {


    public String ssid;
    public String pwd;
    public String token;


    public SendConnectInfo(int message, String ssid, String pwd, String token) {
        super(message);
        this.ssid = ssid;
        this.pwd = pwd;
        this.token = token;
    }
}
