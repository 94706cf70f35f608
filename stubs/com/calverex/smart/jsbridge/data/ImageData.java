// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.data;

import java.util.List;

public class ImageData {
    public List<String> images;
    public int initialIndex;
}
