// Stand-in for the device SDK class PadUtil (skeleton)
package com.tuyasmart.stencil.utils;

public class PadUtil {
}
