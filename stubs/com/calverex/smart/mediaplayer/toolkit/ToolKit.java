// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.mediaplayer.toolkit;

import com.calverex.smart.mediaplayer.Builder;
import com.calverex.smart.mediaplayer.toolkit.api.ILibLoader;

public class ToolKit {
    public static <R> R L() { return null; }
    public static ILibLoader ILibLoader() { return null; }
    public static void setToolKitBuilder(Builder a0) { }
    public static class Builder { }
}
