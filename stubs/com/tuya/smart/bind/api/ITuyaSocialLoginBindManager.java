// Stand-in for the device SDK class ITuyaSocialLoginBindManager (skeleton)
package com.tuya.smart.bind.api;

public class ITuyaSocialLoginBindManager {
}
