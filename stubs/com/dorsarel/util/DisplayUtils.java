// Stand-in for the robot SDK's dp and sp conversion under the name the livi views use; the work is done by DisplayUtils2.
package com.dorsarel.util;

import com.dorsarel.display.DisplayUtils2;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(int dp) {
        return DisplayUtils2.dpToPx(dp);
    }

    public static int spToPx(int sp) {
        return DisplayUtils2.spToPx(sp);
    }
}
