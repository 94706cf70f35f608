// Stand-in for the device SDK class GoogleDpLinkBean (skeleton)
package com.tuya.smart.social.auth.manager.api.bean;

public class GoogleDpLinkBean {
}
