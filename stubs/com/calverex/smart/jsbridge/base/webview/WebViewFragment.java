// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WebViewFragment extends androidx.fragment.app.Fragment {
    public void setArguments(Bundle a0) { }
    public Object mBuilder;
    public void onCreateHybrid() { }
    public void onActivityCreated(Bundle a0) { }
    public void onCreate(Bundle a0) { }
    public View onCreateView(LayoutInflater a0, ViewGroup a1, Bundle a2) { return null; }
    public boolean shouldSupportPadMode() { return false; }
}
