/*
 * Generic reply holder with a text message, an int status and a payload of type T, kept in public
 * fields that also have getters and setters.
 */
package com.quatator.library.framwork.net.callback;

public class BaseResponse<T> {
    public String message;
    public T data;
    public int status;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
