// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A page in the bundle's web view, with its script plugins; its address comes from the "Uri" argument or the builder. */
public class WebViewFragment extends Fragment {
    /** What the page is to show. */
    public static class Builder {
        private String url;

        public Builder setUrl(String url) { this.url = url; return this; }

        public String getUrl() { return url; }
    }

    protected final Builder mBuilder = new Builder();
    private WebPage page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getString("Uri") != null) mBuilder.setUrl(args.getString("Uri"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = new WebPage(requireActivity());
        onCreateHybrid();
        return page.view;
    }

    /** Loads the builder's address into the page. */
    public void onCreateHybrid() {
        if (page != null) page.load(mBuilder.getUrl());
    }

    @Override
    public void onDestroyView() {
        if (page != null) page.destroy();
        page = null;
        super.onDestroyView();
    }

    public void onTabEnter() { }

    public boolean shouldSupportPadMode() { return false; }
}
