// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentManagerUtil {
    /** Puts the fragment into the container, unless it is already added. */
    public static void replaceFragmentInActivity(FragmentManager manager, Fragment fragment, int containerId) {
        if (fragment.isAdded()) return;
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
