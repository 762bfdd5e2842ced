package com.download.lucky.happy.fancy.login.bean;

/**
 * A failed request: the backend's code (or -1 when the call itself failed) and its message.
 */
public class ErrorBean {
    private int code;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
