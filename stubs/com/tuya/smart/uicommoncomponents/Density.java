// Stand-in for the device SDK class Density (skeleton)
package com.tuya.smart.uicommoncomponents;

public class Density {
}
