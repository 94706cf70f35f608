// Stand-in for the robot SDK's swipeable list row: opens and closes its menu as the finger moves.
package com.dorsarel.swipemenu;

import android.view.MotionEvent;

public interface SwipeMenuHandler {

    boolean onSwipe(MotionEvent event);

    boolean isOpen();

    void smoothCloseMenu();

    void closeMenu();

    void setSwipeDirection(int direction);

    boolean getSwipEnable();

    int getPosition();
}
