// Stand-in for the device SDK class TyTheme (skeleton)
package com.tuya.smart.theme;

public class TyTheme {
}
