// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.social.amazon;

import com.calverex.social.amazon.fragment.AmazonAlexaAuthFragment;

public class FragmentManagerUtil {
    public static <R> R replaceFragmentInActivity(androidx.fragment.app.FragmentManager a0, AmazonAlexaAuthFragment a1, int a2) { return null; }
}
