/*
 * Result holder whose factories produce either a failure with a message and an optional error
 * code, or a success carrying content.
 */
package com.brirolin.core.backend.service.response;

import com.brirolin.base.toolkit.NotProguard;

@NotProguard
public class RxResponse<T> {
    public T content;
    public boolean isSuccess = false;
    public int errorCode;
    public String errorMsg;

    /**
     * errorCode stays 0 when this overload is used.
     */
    public static RxResponse createFailed(String msg) {

        RxResponse rxResponse = new RxResponse();
        rxResponse.isSuccess = false;
        rxResponse.errorMsg = msg;
        return rxResponse;
    }

    public static RxResponse createFailed(int errorCode, String msg) {

        RxResponse rxResponse = new RxResponse();
        rxResponse.isSuccess = false;
        rxResponse.errorMsg = msg;
        rxResponse.errorCode = errorCode;
        return rxResponse;
    }

    /**
     * Returns a raw RxResponse, so any type assigned from it is unchecked.
     */
    public static <K> RxResponse createSuccess(K content) {

        RxResponse rxResponse = new RxResponse();
        rxResponse.isSuccess = true;
        rxResponse.content = content;
        return rxResponse;
    }

    @Override
    public String toString() {
        return "RxResponse{" +
                "content=" + content +
                ", isSuccess=" + isSuccess +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
