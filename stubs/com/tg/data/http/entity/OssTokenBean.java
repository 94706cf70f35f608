// Stand-in for the IoT SDK's legacy object-storage token bean.
package com.tg.data.http.entity;

public class OssTokenBean {
    public String endPoint;
    public String bucket;
    public String ossid;
    public String region_id;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
    public long expiration_int;
    public String rootPath;
    public String from;
    public String url;
}
