/*
 * Shows a warning page for a URL passed in the interceptUrl extra, letting the user go back or
 * open the address in another app. The shortened text is only for display; the confirm button
 * hands the full URL to an ACTION_VIEW intent.
 */
package com.tuya.smart.jsbridge.base.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.jsbridge.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

public class WebInterceptActivity extends BaseActivity {

    public static final String INTERCEPT_URL = "interceptUrl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_web_intercept);
        // The extra must be present, since its length is read on the next line without a null
        // check.
        final String url = getIntent().getStringExtra(INTERCEPT_URL);
        // A 45-character URL shows as its first 30 characters followed by "..."; one of 30
        // characters or fewer is shown whole.
        final String show = (url.length() > 30) ? (url.substring(0, 30) + "...") : url;
        findViewById(R.id.ty_web_url_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView textView = (TextView) findViewById(R.id.ty_web_url_tv_title_hint);
        textView.setText(getString(R.string.ty_web_url_intercept_title));

        TextView tip = (TextView) findViewById(R.id.ty_web_url_intercept_tip);
        // The tip string takes the app's own name as its format argument.
        tip.setText(getString(R.string.ty_web_url_intercept_tip, getString(R.string.app_name)));

        textView = (TextView) findViewById(R.id.ty_web_url_intercept_tip2);
        textView.setText(getString(R.string.ty_web_url_intercept_tip2, show));

        TextView confirm = (TextView) findViewById(R.id.ty_web_url_intercept_confirm);
        confirm.setText(getString(R.string.ty_web_url_intercept_continue_visit));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // This activity is not finished here, so coming back from the opened app returns
                // to this page.
                startActivity(intent);
            }
        });
    }

    @Override
    public String getPageName() {
        return "WebInterceptActivity";
    }
}
