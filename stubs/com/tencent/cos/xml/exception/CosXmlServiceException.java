// Stands in for the Tencent Cloud COS SDK (com.tencent.cos / com.tencent.qcloud), which no registry serves: the cloud storage is not reachable here, so every transfer fails.
package com.tencent.cos.xml.exception;

/** A failure that the service answered with. */
public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
