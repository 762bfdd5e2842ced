/*
 * Holds the user record with getters only; nothing in the shown code sets the fields, so they can
 * only be filled reflectively, as a JSON converter does.
 */
package com.download.lucky.happy.fancy.bean;

/**
 * The user as the backend returns it (login, register, checkToken).
 */
public class UserInfo {
    private String token;
    private String name;
    private String avatar;
    private String invitationCode;
    /**
     * Gold and today's income arrive as strings, so any arithmetic on them needs parsing first.
     */
    private String gold;
    private String todayIncome;
    private String realName;
    private String aliPayAccount;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getGold() {
        return gold;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getRealName() {
        return realName;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }
}
