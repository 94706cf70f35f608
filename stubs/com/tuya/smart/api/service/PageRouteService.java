// Stand-in for the device SDK's page route service contract.
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

public abstract class PageRouteService extends MicroService {
    public abstract Object routePage(UrlBuilder urlBuilder);
    public abstract Class<?> resolvePath(String path);
}
