// Stand-in for the device SDK class TyThemeTool (skeleton)
package com.tuya.smart.theme.core;

public class TyThemeTool {
}
