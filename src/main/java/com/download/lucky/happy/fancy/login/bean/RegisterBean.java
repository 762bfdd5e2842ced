package com.download.lucky.happy.fancy.login.bean;

/**
 * Register request: phone number, auth code and the optional invite code.
 */
public class RegisterBean {
    private String phoneNum;
    private String code;
    private String inviteCode;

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

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
