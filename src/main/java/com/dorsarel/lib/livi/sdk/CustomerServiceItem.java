/*
 * A support entry: string resource ids for title and content, plus a click listener.
 */
package com.dorsarel.lib.livi.sdk;

import androidx.annotation.StringRes;

public interface CustomerServiceItem {
    @StringRes
    int getTitle();
    @StringRes
    int getContent();
    CommonListener<String> getListener();
}
