/*
 * Static helpers for bit-flag states kept in a long, where one call's result feeds the next, and
 * for checking whether one millisecond timestamp is more than a day or an hour after another.
 */
package com.quatator.robotlife.ui2.settings.utils;

public class CommonUtil {
    /**
     * 添加状态值
     */
    public static long addState(long state, long flag) {
        if (hasState(state, flag)) {
            return state;
        }
        return state | flag;
    }

    /**
     * 去除状态值
     */
    public static long removeState(long state, long flag) {
        if (!hasState(state, flag)) {
            return state;
        }
        // XOR clears the flag's bits here only because hasState has confirmed they overlap; e.g.
        // state 0b0110 with flag 0b0010 gives 0b0100.
        return state ^ flag;//异或 删除状态
    }

    public static boolean compareTimeIsMoreThanOneDay(long time, long time2){
        // 86400000 ms is 24 hours; the gap must exceed it strictly, and a later time2 gives a
        // negative gap and false.
        return time - time2 > 86400000L;
    }

    public static boolean compareTimeIsMoreThanOneHour(long time, long time2){
        return time - time2 > 3600000L;
    }

    public static boolean hasState(long state, long flag) {
        return (state & flag) != 0;//与 是否存在状态
    }
}
