// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.zenlanex.smart.gzlminiapp.open.api;

import androidx.fragment.app.Fragment;

public class AbsMiniAppFragmentService {
    public Fragment getMiniAppFragment(String a0) { return null; }
    public void onEnter(String a0) { }
    public void onLeave(String a0) { }
}
