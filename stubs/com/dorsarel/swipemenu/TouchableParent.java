// Stand-in for the robot SDK's parent view that a swiping list row can stop from taking the touch.
package com.dorsarel.swipemenu;

public interface TouchableParent {

    void setTouchAble(boolean touchable);
}
