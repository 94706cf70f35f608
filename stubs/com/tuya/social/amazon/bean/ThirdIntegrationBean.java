// Stand-in for the device SDK class ThirdIntegrationBean (skeleton)
package com.tuya.social.amazon.bean;

public class ThirdIntegrationBean {
}
