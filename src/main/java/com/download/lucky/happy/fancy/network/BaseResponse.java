package com.download.lucky.happy.fancy.network;

/**
 * The backend's answer: code 0 for success, a message otherwise, and the data.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
