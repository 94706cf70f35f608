// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

public class ThingGoogleCommentService {
    public void LaunchGoogleCommentGuide(Context a0, Bundle a1) { }
}
