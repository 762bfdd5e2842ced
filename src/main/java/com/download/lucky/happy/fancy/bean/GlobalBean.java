/*
 * Holds one configuration record: app and package names, a set of page URLs, seven per-day
 * check-in values, an exchange rate and a list of ProxyAppletUrlBean entries with appId, userName
 * and path. Every value is kept as a string, including numeric-looking ones, and every setter
 * stores its argument unchanged, so parsing, defaults and null handling fall to the reader. Fields
 * that were never set read null.
 */
package com.download.lucky.happy.fancy.bean;

import java.util.List;

public class GlobalBean {
    private String appName;
    private String pkgName;
    /**
     * Two parallel URL fields; this class does not choose between qttNonWxUrl and qttWxUrl, so
     * that decision lives with the caller.
     */
    private String qttNonWxUrl;
    private String qttWxUrl;
    private String inviteUrl;
    private String inviteRewardUrl;
    /**
     * Seven separate fields rather than an array: a day number must be mapped by hand, for example
     * day 3 to getCheckInDay3. There is no accessor for day 0 or day 8, so out-of-range days need
     * their own handling.
     */
    private String checkInDay1;
    private String checkInDay2;
    private String checkInDay3;
    private String checkInDay4;
    private String checkInDay5;
    private String checkInDay6;
    private String checkInDay7;
    /**
     * Stored as a String, so any numeric use needs a parse step that copes with null and with text
     * that is not a number.
     */
    private String exchangeRate;
    private String agencyRegisterUrl;
    private String parentUrl;
    private String registerUrl;
    private String ruleUrl;
    private String walletUrl;
    /**
     * Null until set; the getter returns the stored list itself, not a copy, so edits made through
     * it change this bean.
     */
    private List<ProxyAppletUrlBean> proxyAppletUrl;

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInviteRewardUrl() {
        return inviteRewardUrl;
    }

    public void setInviteRewardUrl(String inviteRewardUrl) {
        this.inviteRewardUrl = inviteRewardUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getQttNonWxUrl() {
        return qttNonWxUrl;
    }

    public void setQttNonWxUrl(String qttNonWxUrl) {
        this.qttNonWxUrl = qttNonWxUrl;
    }

    public String getQttWxUrl() {
        return qttWxUrl;
    }

    public void setQttWxUrl(String qttWxUrl) {
        this.qttWxUrl = qttWxUrl;
    }

    public String getCheckInDay1() {
        return checkInDay1;
    }

    public void setCheckInDay1(String checkInDay1) {
        this.checkInDay1 = checkInDay1;
    }

    public String getCheckInDay2() {
        return checkInDay2;
    }

    public void setCheckInDay2(String checkInDay2) {
        this.checkInDay2 = checkInDay2;
    }

    public String getCheckInDay3() {
        return checkInDay3;
    }

    public void setCheckInDay3(String checkInDay3) {
        this.checkInDay3 = checkInDay3;
    }

    public String getCheckInDay4() {
        return checkInDay4;
    }

    public void setCheckInDay4(String checkInDay4) {
        this.checkInDay4 = checkInDay4;
    }

    public String getCheckInDay5() {
        return checkInDay5;
    }

    public void setCheckInDay5(String checkInDay5) {
        this.checkInDay5 = checkInDay5;
    }

    public String getCheckInDay6() {
        return checkInDay6;
    }

    public void setCheckInDay6(String checkInDay6) {
        this.checkInDay6 = checkInDay6;
    }

    public String getCheckInDay7() {
        return checkInDay7;
    }

    public void setCheckInDay7(String checkInDay7) {
        this.checkInDay7 = checkInDay7;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getAgencyRegisterUrl() {
        return agencyRegisterUrl;
    }

    public void setAgencyRegisterUrl(String agencyRegisterUrl) {
        this.agencyRegisterUrl = agencyRegisterUrl;
    }

    public String getParentUrl() {
        return parentUrl;
    }

    public void setParentUrl(String parentUrl) {
        this.parentUrl = parentUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    public List<ProxyAppletUrlBean> getProxyAppletUrl() {
        return proxyAppletUrl;
    }

    public void setProxyAppletUrl(List<ProxyAppletUrlBean> proxyAppletUrl) {
        this.proxyAppletUrl = proxyAppletUrl;
    }

    /**
     * Static nested record of three strings with no checks, so an entry may have any of them null.
     */
    public static class ProxyAppletUrlBean {

        private String appId;
        private String userName;
        private String path;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
