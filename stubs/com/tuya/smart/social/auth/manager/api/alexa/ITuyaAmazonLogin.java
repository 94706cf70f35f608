// Stand-in for the device SDK class ITuyaAmazonLogin (skeleton)
package com.tuya.smart.social.auth.manager.api.alexa;

public class ITuyaAmazonLogin {
}
