/*
 * Collects route strings as public static final constants. Each is a leading slash plus two
 * segments, grouped by the first segment: native, h5, web or weex. Because they are compile-time
 * constants, Java copies the values into the classes that use them, so changing one means
 * rebuilding those classes.
 */
package com.download.lucky.happy.fancy.constants;

public class ActivityPath {
    public static final String SPLASH = "/native/splash";
    public static final String First = "/native/First";
    public static final String AUTHORIZATION = "/native/login";
    /**
     * Names do not always match values: UserInfo holds /native/mainpage, while /native/userinfo
     * belongs to MODIFYPERSONINFOACTIVITY, so look routes up by value.
     */
    public static final String MAINPAGE = "/native/main";
    public static final String UserInfo = "/native/mainpage";
    public static final String SYSMESSAGE = "/native/messages";
    public static final String SETTING = "/native/setting";
    public static final String SAFEACCOUNT = "/native/safeaccount";
    public static final String MODIFYPERSONINFOACTIVITY = "/native/userinfo";
    public static final String CONTACTMEACTIVITY = "/native/contactus";
    public static final String FEEDBACKACTIVITY = "/native/feedback";
    public static final String BINDPHONEACTIVITY = "/native/bindphone";
    /**
     * Non-native routes use three first segments: /h5 here and for GameWebview and QuickWebview,
     * /web for TestWebview and CommonWebview, and /weex for WEEX.
     */
    public static final String H5_WEB = "/h5/activity";
    public static final String BANNER = "/native/banner";
    public static final String WEEX = "/weex/activity";
    public static final String COCOS = "/native/cocos";
    public static final String TestWebview = "/web/activity";
    public static final String GameWebview = "/h5/game";
    public static final String QuickWebview = "/h5/vassonnicc";
    public static final String CommonWebview = "/web/common";
    public static final String REWARDVIDEO = "/native/reward";
    /**
     * AUTHORIZATION and LOGIN are different routes, /native/login and /native/newlogin; every
     * value in this class is distinct.
     */
    public static final String LOGIN = "/native/newlogin";
    public static final String RANKLIST = "/native/rankinglist";
    public static final String ACHIEVE = "/native/effort";
    public static final String MONEYINFO = "/native/moneyinfo";
    public static final String INTERACTION = "/native/interaction";
    public static final String EXPRESS = "/native/express";
    public static final String NativeExpressAdList = "/native/adlist";
    public static final String NativeExpressAd = "/native/nativeeexpressad";
    public static final String ONEMATCH = "/native/onematch";
    public static final String LAUCH = "/native/lauch";
    public static final String FEED = "/native/feed";
    public static final String FEEDLIST = "/native/feedlist";
    public static final String INVITE = "/native/invite";
    public static final String WITHDRAWS = "/native/withdraws";
    public static final String WITHDRAW_SUC = "/native/withdrawsuc";
    public static final String TASKDETAIL = "/native/taskdetail";
}
