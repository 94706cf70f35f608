// Stand-in for the robot SDK's swipe menu creator: fills the menu of each new list row.
package com.dorsarel.swipemenu;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
