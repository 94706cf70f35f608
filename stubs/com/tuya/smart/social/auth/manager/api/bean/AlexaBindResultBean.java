// Stand-in for the device SDK class AlexaBindResultBean (skeleton)
package com.tuya.smart.social.auth.manager.api.bean;

public class AlexaBindResultBean {
}
