// Stand-in for the device SDK class TokenLoader (skeleton)
package com.tuya.smart.jsbridge.utils;

public class TokenLoader {
}
