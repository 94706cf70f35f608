// Stand-in for the device SDK class AbstractOptimusManager (skeleton)
package com.tuya.smart.optimus.sdk;

public class AbstractOptimusManager {
}
