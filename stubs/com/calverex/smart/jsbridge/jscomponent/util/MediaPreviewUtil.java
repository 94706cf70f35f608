// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.util;

public class MediaPreviewUtil {
    public static void previewMedia(Object a0, String a1, String a2) { }
}
