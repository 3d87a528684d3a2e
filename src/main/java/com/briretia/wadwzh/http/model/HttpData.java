package com.briretia.wadwzh.http.model;

/**
 * The server's reply envelope {code, msg, data}; code 1 is success (other codes reach onFail with msg).
 */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
