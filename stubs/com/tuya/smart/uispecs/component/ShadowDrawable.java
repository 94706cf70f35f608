// Stand-in for the device SDK class ShadowDrawable (skeleton)
package com.tuya.smart.uispecs.component;

public class ShadowDrawable {
}
