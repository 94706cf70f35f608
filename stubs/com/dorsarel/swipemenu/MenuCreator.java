// Stand-in for the robot SDK's menu creator of the older schedule lists: it fills the row menu under the menu type that its screen names.
package com.dorsarel.swipemenu;

public abstract class MenuCreator implements SwipeMenuCreator {

    @Override
    public void create(SwipeMenu menu) {
        if (menu instanceof com.dorsarel.lib.view.swipemenulistview.SwipeMenu) {
            create((com.dorsarel.lib.view.swipemenulistview.SwipeMenu) menu);
        }
        if (menu instanceof ActionMenu) {
            create((ActionMenu) menu);
        }
    }

    public void create(ActionMenu menu) {
    }

    public void create(com.dorsarel.lib.view.swipemenulistview.SwipeMenu menu) {
    }
}
