// Stand-in for the device SDK class JSComponent (skeleton)
package com.tuya.smart.jsbridge.base.component;

public class JSComponent {
}
