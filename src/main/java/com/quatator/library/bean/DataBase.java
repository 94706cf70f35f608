package com.quatator.library.bean;

/**
 * The server's reply wrapper for the Rx services: status, message and the payload. As for the
 * plain requests, status 200 and 204 mean success.
 */
public class DataBase<T> {
    public int status;
    public String message;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean getStatusIsSuccess() {
        return status == 200 || status == 204;
    }
}
