// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** A page in a plain web view; its address comes from the "Uri" argument or the builder. */
public class WebViewFragment extends Fragment {
    /** What the page is to show. */
    public static class Builder {
        private String url;

        public Builder setUrl(String url) { this.url = url; return this; }

        public String getUrl() { return url; }
    }

    protected final Builder mBuilder = new Builder();
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getString("Uri") != null) mBuilder.setUrl(args.getString("Uri"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        onCreateHybrid();
        return webView;
    }

    /** Loads the builder's address into the page. */
    public void onCreateHybrid() {
        if (webView != null && mBuilder.getUrl() != null) webView.loadUrl(mBuilder.getUrl());
    }

    public void onTabEnter() { }

    public boolean shouldSupportPadMode() { return false; }
}
