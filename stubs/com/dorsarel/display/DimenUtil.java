// Stand-in for the robot SDK's dp and sp conversion under the name DimenUtil; the work is DisplayUtils2's.
package com.dorsarel.display;

/**
 * dp and sp conversion under the name the livi views use; the work is done by
 * {@link DisplayUtils2}, with the system display metrics.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(int dp) {
        return DisplayUtils2.dpToPx(dp);
    }

    public static int spToPx(int sp) {
        return DisplayUtils2.spToPx(sp);
    }
}
