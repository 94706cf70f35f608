// Stand-in for the device SDK's Flutter page service contract (no Flutter pages here).
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

public abstract class FlutterSchemeService extends MicroService {
    public abstract boolean routeFlutterPage(UrlBuilder urlBuilder);
}
