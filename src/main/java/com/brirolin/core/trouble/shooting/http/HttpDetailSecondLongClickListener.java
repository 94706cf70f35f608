/*
 * Forwards each long click to DebuggingHttpDetailActivity.consumeTitleLongClick and returns its
 * boolean, which tells Android whether the click was consumed.
 */
package com.brirolin.core.trouble.shooting.http;

import android.view.View;

/**
 * Adapter for View onLongClick.
 */
public final class HttpDetailSecondLongClickListener implements View.OnLongClickListener {
    public HttpDetailSecondLongClickListener() {}

    public HttpDetailSecondLongClickListener(int ignored) {}

    @Override
    public boolean onLongClick(View v) {
        return DebuggingHttpDetailActivity.consumeTitleLongClick(v);
    }
}
