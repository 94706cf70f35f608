/*
 * Forwards each long click to DebuggingHttpDetailActivity.consumeLongClick and returns its result,
 * which tells Android whether the event was consumed.
 */
package com.brirolin.core.trouble.shooting.http;

import android.view.View;

/**
 * Adapter for View onLongClick.
 */
public final class HttpDetailFirstLongClickListener implements View.OnLongClickListener {
    public HttpDetailFirstLongClickListener() {}

    public HttpDetailFirstLongClickListener(int ignored) {}

    @Override
    public boolean onLongClick(View v) {
        return DebuggingHttpDetailActivity.consumeLongClick(v);
    }
}
