/*
 * Holds the fixed string keys used for stored user and session values, plus small helpers for
 * login state and build-channel checks. The login-state helpers read saved preferences through
 * PrefUtil: a login value stored under "LOGIN" and a room id under "ROOM_ID". The channel checks
 * compare BuildConfig.LOGIN_CHANNEL with fixed channel names. logoutClean asks the user to
 * confirm, and only on confirmation clears user data and routes to the native login page.
 */
package com.download.lucky.happy.fancy.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.download.lucky.happy.fancy.BuildConfig;
import com.download.lucky.happy.fancy.router.RouterUtils;

public class LoginUtil {

    /**
     * Each constant below is a fixed key string, and some values differ in case or spelling from
     * the constant's name (ISFIRSTLOGIN holds "IS_FIRST_LOGIN", WEEXURL holds "weex_url"), so
     * callers should use the constant rather than retype its name.
     */
    public static final String CLIENTID = "clientid";

    public static final String REWARD = "reward";

    public static final String LOGIN = "LOGIN";

    public static final String SHARE_CODE = "SHARE_CODE";

    public static final String ACCESSTOKEN = "ACCESSTOKEN";

    public static final String QTT_ACCESSTOKEN = "QTT_ACCESSTOKEN";

    public static final String CHANEL = "CHANEL";

    public static final String RANK = "RANK";

    public static final String TEL = "TEL";

    public static final String USER_ID = "USER_ID";

    public static final String OPEN_ID = "OPEN_ID";

    public static final String ROOM_ID = "ROOM_ID";

    public static final String FIRST_USE = "FIRST_USE";

    public static final String HAS_USE_REVIVE = "HAS_USE_REVIVE";

    public static final String USER_NAME = "USER_NAME";

    public static final String AVATAR = "AVATAR";

    public static final String ACTION_LOGOUT = "LOGOUT";

    public static final String WEEXURL = "weex_url";

    public static final String IS_DEBUG = "is_debug";

    public static final String HP = "HP";

    public static final String IS_INVITED = "IS_INVITED";

    public static final String INVITED_AMOUNT = "INVITED_AMOUNT";

    public static final String NEED_JUMP = "NEED_JUMP";

    public static final String FIRST_LOGIN = "FIRST_LOGIN";

    public static final String NETWORK_STATE = "NETWORK_STATE";

    public static final String PRICE = "PRICE";

    public static final String AMOUNT = "AMOUNT";

    public static final String DIVIDEND_RATE = "dividend_rate";

    public static final String REMAIN_MONEY = "REMAIN_MONEY";

    public static final String WEEX_INSTANCDID = "WEEX_INSTANCDID";

    public static final String INVITERCODE = "INVITERCODE";

    public static final String AUTO_QUIT_SOCKET = "auto_quit_socket";

    public static final String IS_BIND_PHONE = "is_bind_phone";

    public static final String HAS_BIND_PHONE = "HAS_BIND_PHONE";

    public final static String OLD_TIME = "OLD_TIME";

    public final static String WEBSOCKET_URL = "WEBSOCKET_URL";

    public final static String START_TIME = "START_TIME";

    public final static String CARD_TO_PAGE = "CARD_TO_PAGE";

    public final static String HAS_INVITE = "HAS_INVITE";

    public final static String REC_CODE = "REC_CODE";

    public final static String ISFIRSTLOGIN = "IS_FIRST_LOGIN";

    public final static String ISSHOWGUIDEVIE = "IS_SHOW_GUIDE_VIEW";

    public final static String isHasReceiveRedPackage = "isHasReceiveRedPackage";

    public final static String last_show_red_package = "last_show_red_package";

    public final static String SHARE_START_TIME = "SHARE_START_TIME";

    public static final String LONGITUDE = "longitude";

    public static final String LATITUDE = "latitude";

    public static final String access_key = "access_key";

    public static final String secret_key = "secret_key";

    public static final String broker_url = "broker_url";

    public static final String topic = "topic";

    public static final String group_id = "group_id";

    public static final String password = "password";

    public static final String uuid = "uuid";

    public static final String PHONE = "phone";

    private static final int MAX_REWARD_TRAFFIC_COUNT = 300;

    private static final String ADD_TRAFFIC_PRE = "add_traffic_time_";

    public static final String AGREE_URL="http://api.example/v1/h5/userAgree";



    /**
     * Returns true for exactly two channels, "qtt_weixin" and "qtt_normal", and false for any
     * other; equals is called on the BuildConfig value, so that field must not be null.
     */
    public static boolean needAuthorization()
    {
        if(BuildConfig.LOGIN_CHANNEL.equals("qtt_weixin"))
        {
            return true;
        }
        else if(BuildConfig.LOGIN_CHANNEL.equals("qtt_normal"))
        {
            return true;
        }
        return false;
    }

    /**
     * True only for "qtt_weixin", so every build where this is true also gets true from
     * needAuthorization, but not the reverse.
     */
    public static boolean fromWx()
    {
        if(BuildConfig.LOGIN_CHANNEL.equals("qtt_weixin") )
        {
            return true;
        }
        return false;
    }

    public static boolean needLogin(String msg)
    {
        return true;
    }


    /**
     * Reads the same "LOGIN" key as the LOGIN constant with a null default; TextUtils.isEmpty
     * treats both a missing value and an empty string as not logged in.
     */
    public static boolean isLogged()
    {
        return !TextUtils.isEmpty(PrefUtil.getKeyString("LOGIN", null));
    }

    /**
     * Returns the same stored value that isLogged tests, passing null as the default when the key
     * is absent.
     */
    public static String getSecret()
    {
        return PrefUtil.getKeyString("LOGIN", null);
    }

    /**
     * Falls back to 14 when no room id has been stored.
     */
    public static int getRoomId()
    {
        return PrefUtil.getKeyInt("ROOM_ID", 14);
    }


    public static void logout(boolean enforce) {
    }

    /**
     * Nothing is cleared when this is called; the logout work runs only inside the positive
     * button's callback after the user confirms.
     */
    public static void logoutClean(Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定要退出吗?");
        // Cancelable, so back or an outside tap closes the dialog with user data left untouched,
        // the same as the negative button.
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the stored user data first, then routes to "/native/newlogin" with no
                // parameters.
                UserDataUtil.getInstance().clear();
                RouterUtils.routerGoWithOutParma("/native/newlogin");
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() builds and displays the dialog and returns at once, so code after this call runs
        // before the user has chosen a button.
        builder.show();

    }



}
