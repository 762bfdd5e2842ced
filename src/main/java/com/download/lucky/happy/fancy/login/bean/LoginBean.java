/*
 * A plain mutable holder; RegisterBean extends it, so the register request carries these same two
 * fields plus the invite code.
 */
package com.download.lucky.happy.fancy.login.bean;

/**
 * Login request: phone number and auth code.
 */
public class LoginBean {
    private String phoneNum;
    private String code;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
