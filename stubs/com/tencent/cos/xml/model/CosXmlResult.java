// Stands in for the Tencent Cloud COS SDK (com.tencent.cos / com.tencent.qcloud), which no registry serves: the cloud storage is not reachable here, so every transfer fails.
package com.tencent.cos.xml.model;

/** The answer to a request. */
public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
}
