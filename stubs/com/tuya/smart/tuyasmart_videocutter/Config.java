// Stand-in for the device SDK class Config (skeleton)
package com.tuya.smart.tuyasmart_videocutter;

public class Config {
}
