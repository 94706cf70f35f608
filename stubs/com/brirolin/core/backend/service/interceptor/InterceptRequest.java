// Stand-in for the IoT SDK's record of one intercepted HTTP request.
package com.brirolin.core.backend.service.interceptor;

public class InterceptRequest {
    public String time;
    public String method;
    public String url;
    public String params;
    public String header;
    public String cURL;
    public int responseCode;
    public String responseContent;
}
