// Stand-in for the robot SDK's holder of the home last loaded from the cloud.
package com.dorsarel.home;

import com.dorsarel.model2.HomeBean2;

public final class HomeHolder {

    /** The home whose details were loaded last; null before the first load. */
    public static volatile HomeBean2 currentHome;

    private HomeHolder() {
    }

    public static void onHomeLoaded(HomeBean2 home) {
        currentHome = home;
    }
}
