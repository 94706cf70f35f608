/*
 * Static lookups over integer area type codes plus three pixel sizes converted from dp once, when
 * the interface is initialized. classify maps a type to a group number and childrenOf lists the
 * type codes tied to a type. MapRenderer implements it, so those sizes are reachable there without
 * qualification.
 */
package com.dorsarel.map;

import com.dorsarel.display.DisplayUtils2;

/**
 * 地图区域类型相关的常量与查询方法
 */
public interface TypeTable {

    /**
     * 按类型返回所属的分组编号
     * @param type
     * @return
     */
    static int classify(int type) {
        // Types 3, 5, 15 to 18, 20 and 22 give group 2, 11 gives 3, 101 gives 4, and every other
        // value, unknown ones included, gives 1.
        switch (type) {
            case 3:
            case 5:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 22:
                return 2;
            case 11:
                return 3;
            case 101:
                return 4;
            default:
                return 1;
        }
    }


    /**
     * 由 dp 换算得到的像素尺寸
     */

    int
            groupPrimary = DisplayUtils2.dpToPx(50),

    groupSecondary = DisplayUtils2.dpToPx(10),
    groupTertiary = DisplayUtils2.dpToPx(50);


    /**
     * 按类型返回对应的类型编号列表
     *
     * @param type
     * @return
     */
    static int[] childrenOf(int type) {
        // Every call builds new arrays, so a caller may change a result without affecting later
        // calls; types 1 and 5 get the same list.
        int[] stationChildren = {1, 12, 13, 14, 3, 9, 10, 11};
        switch (type) {
            case 1:
                return stationChildren;
            case 9:
            case 10:
                return new int[]{1, 12, 13, 14, 3, 10, 7};
            case 8:
                return new int[]{1, 12, 13, 14, 3, 10, 7, 8};
            case 11:
                return new int[]{3, 13};
            case 12:
                return new int[]{1, 12, 13, 14, 3, 5};
            case 5:
                return stationChildren;
            case 3:
                return new int[]{1, 12, 13, 14, 2, 3, 9, 10, 11};
            case 14:
                return new int[]{1, 10};

            case 15:
                return new int[]{1, 2};
            case 16:
                return new int[]{1, 16};
            case 17:
                return new int[]{1, 2, 10};
            case 18:
                return new int[]{1, 2, 10};
            case 19:
                return new int[]{1, 2, 10, 11};
            case 20:
                return new int[]{1, 2, 10, 9};
            case 21:
                return new int[]{1, 12, 13, 14, 3, 15};
            case 22:
                return new int[]{1, 2, 13, 3, 9, 10};

            case 23:
                return new int[]{1, 13, 3, 10, 7, 8};

            case 24:
                return new int[]{1, 12, 13, 14, 3, 10, 17};
            case 25:
                return new int[]{1, 12, 13, 14, 3, 10, 7, 18};
            case 26:
                return new int[]{1, 12, 13, 14, 3, 10, 7, 19};
            case 101:
                return new int[]{1, 13, 14};
        }
        // Types with no case, such as 2, 4, 6, 7 and 13, get an empty array rather than null.
        return new int[0];
    }
}
