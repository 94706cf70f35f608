/*
 * Holds the title and content ids of one customer service item with the listener for it, and
 * returns all three unchanged through the CustomerServiceItem getters.
 */
package com.dorsarel.sdkimpl;

import com.dorsarel.lib.livi.sdk.CommonListener;
import com.dorsarel.lib.livi.sdk.CustomerServiceItem;

public class CustomerServiceEntry implements CustomerServiceItem {

    public int titleRes;
    public int contentRes;
    /**
     * Stored as given, with no null check.
     */
    public CommonListener<String> listener;

    public CustomerServiceEntry(int titleRes, int contentRes, CommonListener<String> listener) {
        this.titleRes = titleRes;
        this.contentRes = contentRes;
        this.listener = listener;
    }

    @Override
    public int getTitle() {
        return titleRes;
    }

    @Override
    public int getContent() {
        return contentRes;
    }

    @Override
    public CommonListener<String> getListener() {
        return listener;
    }
}
