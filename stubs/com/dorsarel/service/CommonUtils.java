// Stand-in for the robot SDK's common helpers under the older name CommonUtils; the work is CommonUtils2's.
package com.dorsarel.service;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isPointInQuad(float x1, float y1, float x2, float y2, float x3, float y3,
                                        float x4, float y4, float px, float py) {
        return CommonUtils2.isPointInQuad(x1, y1, x2, y2, x3, y3, x4, y4, px, py);
    }
}
