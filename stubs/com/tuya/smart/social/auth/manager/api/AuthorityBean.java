// Stand-in for the device SDK class AuthorityBean (skeleton)
package com.tuya.smart.social.auth.manager.api;

public class AuthorityBean {
}
