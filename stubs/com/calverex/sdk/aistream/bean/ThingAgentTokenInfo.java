// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.bean;

import java.util.List;

/** The agent token of an AI solution, with the data types its sessions send and receive. */
public class ThingAgentTokenInfo {
    public String agentToken;
    public BizConfig bizConfig;

    public String getAgentToken() { return agentToken; }
    public void setAgentToken(String agentToken) { this.agentToken = agentToken; }
    public BizConfig getBizConfig() { return bizConfig; }
    public void setBizConfig(BizConfig bizConfig) { this.bizConfig = bizConfig; }

    public static class BizConfig {
        public int bizCode;
        public List<String> sendData;
        public List<String> revData;

        public int getBizCode() { return bizCode; }
        public void setBizCode(int bizCode) { this.bizCode = bizCode; }
        public List<String> getSendData() { return sendData; }
        public void setSendData(List<String> sendData) { this.sendData = sendData; }
        public List<String> getRevData() { return revData; }
        public void setRevData(List<String> revData) { this.revData = revData; }
    }
}
