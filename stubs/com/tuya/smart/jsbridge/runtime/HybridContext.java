// Stand-in for the device SDK class HybridContext (skeleton)
package com.tuya.smart.jsbridge.runtime;

public class HybridContext {
}
