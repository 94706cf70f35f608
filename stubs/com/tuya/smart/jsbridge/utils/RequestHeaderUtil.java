// Stand-in for the device SDK's web request header helper: the headers added through WebContainerService.
package com.tuya.smart.jsbridge.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.webcontainer_api.WebContainerService;

import java.util.HashMap;
import java.util.Map;

public final class RequestHeaderUtil {
    public static Map<String, String> generateHeader() {
        Map<String, String> headers = new HashMap<>();
        WebContainerService service = MicroContext.getServiceManager().findServiceByInterface(WebContainerService.class.getName());
        if (service != null) headers.putAll(service.getHeaders());
        return headers;
    }
}
