package com.download.lucky.happy.fancy.login.bean;

/**
 * Auth-code request for the login page (0) or the register page (1). The action is the
 * targetAction that the later verifyAuthCode call sends: 2 to log in, 1 to register.
 */
public class SendCodeBean {
    private final int action;
    private String phoneNum;

    public SendCodeBean(int pagePosition) {
        this.action = pagePosition == 0 ? 2 : 1;
    }

    public int getAction() {
        return action;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
