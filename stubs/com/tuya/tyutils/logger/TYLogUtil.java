// Stand-in for the device SDK class TYLogUtil (skeleton)
package com.tuya.tyutils.logger;

public class TYLogUtil {
}
