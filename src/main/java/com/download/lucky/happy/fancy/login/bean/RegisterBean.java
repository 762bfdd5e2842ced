package com.download.lucky.happy.fancy.login.bean;

/**
 * Register request: phone number, auth code and the optional invite code.
 */
public class RegisterBean extends LoginBean {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
