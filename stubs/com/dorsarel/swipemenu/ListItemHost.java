// Stand-in for the robot SDK's list adapter whose rows carry a swipe menu: it says which rows may be swiped (all, unless it says otherwise).
package com.dorsarel.swipemenu;

public interface ListItemHost {

    default boolean isSwipeEnabled(int position) {
        return true;
    }
}
