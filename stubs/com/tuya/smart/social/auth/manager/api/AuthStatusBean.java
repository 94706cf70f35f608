// Stand-in for the device SDK class AuthStatusBean (skeleton)
package com.tuya.smart.social.auth.manager.api;

public class AuthStatusBean {
}
