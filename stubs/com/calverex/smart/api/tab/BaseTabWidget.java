// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.tab;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;

public class BaseTabWidget {
    public boolean autoPadding() { return false; }
    public Fragment getFragment() { return null; }
    public View getIndicatorView(Context a0) { return null; }
    public boolean immersive() { return false; }
    public void onEnter() { }
    public void onLeave() { }
    public int getDeliveryCallbacks() { return 0; }
}
