// Stand-in for the IoT SDK's backend hub answer: the hosts of each service.
package com.tg.data.http.entity;

public class ServerHub {
    private String api;
    private String openapi;
    private String region;
    private String reg;
    private String h5;
    private String stat;

    public String getApi() { return api; }
    public String getOpenapi() { return openapi; }
    public String getRegion() { return region; }
    public String getReg() { return reg; }
    public String getH5() { return h5; }
    public String getStat() { return stat; }
}
