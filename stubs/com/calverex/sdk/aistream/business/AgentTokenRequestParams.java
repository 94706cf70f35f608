// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.business;

import java.util.Map;

/** What an agent token request names: the cloud API, the owner and the AI solution. */
public class AgentTokenRequestParams {
    public String api;
    public String apiVersion;
    public String ownerId;
    public String aiSolutionCode;
    public Map<String, Object> extParams;
}
