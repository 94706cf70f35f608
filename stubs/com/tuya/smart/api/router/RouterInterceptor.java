// Stand-in for the device SDK's route interceptor contract.
package com.tuya.smart.api.router;

public interface RouterInterceptor {
    UrlBuilder intercept(UrlBuilder urlBuilder);
}
