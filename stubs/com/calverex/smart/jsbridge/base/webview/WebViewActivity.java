// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.base.webview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the address of the "Uri" extra in the bundle's web view, with its script plugins. */
public class WebViewActivity extends AppCompatActivity {
    private WebPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new WebPage(this);
        setContentView(page.view);
        page.load(getIntent().getStringExtra("Uri"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.context.onHostResume();
    }

    @Override
    protected void onPause() {
        page.context.onHostPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        page.context.onHostStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        page.destroy();
        super.onDestroy();
    }
}
