/*
 * Holds one stateless helper that turns a size, a divisor and a padding into an integer offset.
 */
package com.quatator.robotlife.ui2.map;

import com.quatator.library.utils.UIUtils;

/**
 * 地图空间数学运算。
 */
public final class MapMathUtils {

    /**
     * 计算 padding - size / divisor 并转换为整数。
     */
    public static int offsetToInt(float size, float divisor, float padding) {
        // Division binds first, so size 100, divisor 2 and padding 10 give 10 - 50 = -40 before
        // UIUtils.getFloatToInt converts it.
        return UIUtils.getFloatToInt(padding - size / divisor);
    }
}
