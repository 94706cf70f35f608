// Stand-in for the device SDK class TuyaOptimusService (skeleton)
package com.tuya.smart.optimus.annotation;

public class TuyaOptimusService {
}
