// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.commonFileProvider;

import com.calverex.smart.jsbridge.runtime.HybridContext;
import java.io.File;

public class ThingUniFileProvider {
    public static <R> R getUriForFileWithDefaultAuthor(HybridContext a0, File a1) { return null; }
}
