/*
 * Drops clicks that arrive less than 400 ms after the last accepted one and passes the rest to
 * onDebouncedClick; one instance shares its timer across every view it is set on.
 */
package com.dorsarel.widget;

import android.view.View;

/**
 * 简单防抖的点击监听器，内部对连续点击进行限制（间隔 400ms）。
 *
 * 用法：
 * view.setOnClickListener(new DebouncedClickListener() {
 *     @Override
 *     public void onDebouncedClick(View v) {
 *         // 点击逻辑
 *     }
 * });
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 400) {
            return;
        }
        // Rejected clicks do not move the timer: clicks at 0, 300 and 600 ms let the first and
        // third through.
        lastClickTime = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
