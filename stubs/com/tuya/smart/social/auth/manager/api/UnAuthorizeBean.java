// Stand-in for the device SDK class UnAuthorizeBean (skeleton)
package com.tuya.smart.social.auth.manager.api;

public class UnAuthorizeBean {
}
