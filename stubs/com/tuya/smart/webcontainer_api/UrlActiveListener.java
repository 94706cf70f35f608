// Stand-in for the device SDK's web container url listener contract.
package com.tuya.smart.webcontainer_api;

public interface UrlActiveListener {
    void onUrlActive(String url);
}
