// Stand-in for the IoT SDK's holder of the backend hosts in effect (set by EnvironmentProxy).
package com.brirolin.core.backend.service.api;

public final class CoreApiUrl {
    public static String TG_HOST = "";
    public static String TG_OPEN_API_HOST = "";
    public static String TG_HUB = "";
    public static String TG_STATIC = "";
    public static String TG_UPLOAD_LOG = "";
    public static String TG_WS = "";

    private CoreApiUrl() {}
}
