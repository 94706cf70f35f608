/*
 * A BaseBleBean message that adds a network name, password and token to the order code, which goes
 * to the parent constructor.
 */
package com.dorsarel.lib.livi.base.entity.keep.ble;

import com.dorsarel.lib.livi.base.entity.keep.BaseBleBean;

public class SendConnectInfo extends BaseBleBean {

    public String ssid;//wifi名称
    public String pwd;//wifi密码
    public String token;

    public SendConnectInfo(int order, String ssid, String pwd, String token) {
        super(order);
        this.ssid = ssid;
        this.pwd = pwd;
        this.token = token;
    }
}
