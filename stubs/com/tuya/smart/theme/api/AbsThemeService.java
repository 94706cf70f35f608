// Stand-in for the device SDK class AbsThemeService (skeleton)
package com.tuya.smart.theme.api;

public class AbsThemeService {
}
