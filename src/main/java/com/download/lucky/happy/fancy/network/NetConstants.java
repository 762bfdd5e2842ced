/*
 * Shared network constants: a page size of 15 and response codes named for token error, no user
 * and unhandled cases. It also holds a debug-server switch set to true and negative server codes
 * for specific errors.
 */
package com.download.lucky.happy.fancy.network;

public class NetConstants {
    public static final int PAGE_SIZE = 15;
    public static final int TOKEN_ERROR = 401;
    public static final int NO_USER_8 = 8;
    public static final int NO_USER_9 = 9;
    public static final int UN_HANDEL = 301;

    public static final boolean ENABLE_DEBUG_SERVER = true;

    //暂无
    public static final int CODE_NULL = -1604;

    //评论被禁言
    public static final int COMMENT_BAN = -3001;

    //被举报
    public static final int COMMET_ERROR = -3024;

    //昵称已存在
    public static final int NICKNAME_ERROR = -3025;
}
