/*
 * Holds a single path string constant shared within this package.
 */
package com.tuya.smart.tuyapackconfig;

class Const {
    public final static String PATH = "oem:config";
}
