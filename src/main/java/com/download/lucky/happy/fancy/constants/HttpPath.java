/*
 * Holds relative request paths as string constants. Each one starts with /rich/v1/ and then one of
 * four groups: user, incentive, richTask or richTaskReport. No host is included, so each path must
 * be joined to a base address before use.
 */
package com.download.lucky.happy.fancy.constants;

/**
 * The group comes from the path, not from where the constant sits: bindWithdrawAccount is listed
 * among the incentive entries, yet its path is under /user. checkInList and checkInListNew are
 * separate endpoints, as are reportAction and reportActionExternal.
 */
public class HttpPath {

    /*获取验证码*/
    public static final String generateAuthCode = "/rich/v1/user/generateAuthCode";
    /*登陆*/
    public static final String verifyAuthCode = "/rich/v1/user/verifyAuthCode";
    /*登陆短密聊*/
    public static final String checkToken = "/rich/v1/user/checkToken";
    /*获取短密聊*/
    public static final String getToken = "/rich/v1/user/getToken";
    /*快速升级全局配置*/
    public static final String globalConfig = "/rich/v1/user/globalConfig";
    /*签到*/
    public static final String checkIn = "/rich/v1/incentive/checkIn";
    /*签到列表*/
    public static final String checkInList = "/rich/v1/incentive/checkInList";
    /*新 签到列表 增加总可提现*/
    public static final String checkInListNew = "/rich/v1/incentive/checkInListNew";
    /*我的页面，金币账户数据*/
    public static final String goldAccountInfo = "/rich/v1/incentive/goldAccountInfo";
    /*提现*/
    public static final String withdraw = "/rich/v1/incentive/withdraw";
    /*绑定提现账号*/
    public static final String bindWithdrawAccount = "/rich/v1/user/bindWithdrawAccount";

    /*获取bannner*/
    public static final String getBannerList = "/rich/v1/richTask/getBannerList";
    /*获取任务列表*/
    public static final String getTaskList = "/rich/v1/richTask/getTaskList";
    /*获取任务详情*/
    public static final String getTaskDetail = "/rich/v1/richTask/getTaskDetail";

    /*任务上报*/
    public static final String reportAction = "/rich/v1/richTaskReport/reportAction";
    /*任务上报，外部的*/
    public static final String reportActionExternal = "/rich/v1/richTaskReport/reportActionExternal";

    /*每天汇总任务*/
    public static final String reportTaskSummary = "/rich/v1/richTaskReport/reportTaskSummary";


}
