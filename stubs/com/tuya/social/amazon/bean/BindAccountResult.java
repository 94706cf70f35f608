// Stand-in for the device SDK class BindAccountResult (skeleton)
package com.tuya.social.amazon.bean;

public class BindAccountResult {
}
