// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import java.io.File;

public class FileUtil {
    public static boolean byteToFile(byte[] a0, String a1) { return false; }
    public static void delete(File a0) { }
}
