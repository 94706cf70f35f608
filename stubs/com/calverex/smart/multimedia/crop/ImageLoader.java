// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.multimedia.crop;

import android.net.Uri;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class ImageLoader {
    public static int getMetadataRotation(HybridContext a0, Uri a1) { return 0; }
}
