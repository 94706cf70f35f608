// Stand-in for the device SDK's route failure listener.
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

public interface RouteEventListener {
    /** type: 1 invalid url, 2 no web service, 3 no target found. */
    void onFaild(int type, UrlBuilder urlBuilder);
}
