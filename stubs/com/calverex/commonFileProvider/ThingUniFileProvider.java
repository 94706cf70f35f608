// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.commonFileProvider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ThingUniFileProvider {
    /** A content address for a file of the app; without the SDK's provider it is the file's own address. */
    public static Uri getUriForFileWithDefaultAuthor(Context context, File file) { return Uri.fromFile(file); }
}
