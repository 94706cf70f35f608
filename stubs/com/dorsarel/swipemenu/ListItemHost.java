// Stand-in for the robot SDK's marker of a list adapter whose rows carry a swipe menu.
package com.dorsarel.swipemenu;

public interface ListItemHost {
}
