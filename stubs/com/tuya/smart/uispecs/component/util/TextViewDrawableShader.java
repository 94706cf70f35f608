// Stand-in for the device SDK class TextViewDrawableShader (skeleton)
package com.tuya.smart.uispecs.component.util;

public class TextViewDrawableShader {
}
