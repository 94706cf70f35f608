/*
 * Declares two plain holders, one for string resource ids and one for level groups, and a static
 * get that returns the CustomerServiceConfig singleton.
 */
package com.dorsarel.datapoint;

public interface Settings2 {
    public static class StringIds {
        public int breakPointRes;
        public int breakPointTipsRes;
        public int doNotDisturbTipsRes;
        public int mapLoadingRes;
        public int sleepRes;
    }

    /**
     * Arrays are held by reference, so code that gets a group shares its arrays with every other
     * user.
     */
    public static class LevelGroup {
        public int[] levelsA;
        public int[] levelsB;
        public int defaultIndex;
        public int maxIndex;
    }

    public static Settings2 get() {
        return CustomerServiceConfig.get();
    }
}
