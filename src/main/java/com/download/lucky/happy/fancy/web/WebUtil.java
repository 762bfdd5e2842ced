/*
 * Builds page URLs, adding the current user's token unless the caller passes NOT_TOKEN.
 */
package com.download.lucky.happy.fancy.web;

import com.download.lucky.happy.fancy.utils.UserDataUtil;

public class WebUtil {

    public static final int NORMAL = 0 ;

    public static final int NOT_TOKEN = 2 ;

    /**
     * Any type but 2 appends the token, read fresh each call: NORMAL with "/home" gives
     * "/home?token=" then the token.
     */
    public static String handleUrl(int type , String url){
         if(type != NOT_TOKEN){
              String token = UserDataUtil.getInstance().getToken();
              return new StringBuilder(url).append("?token=").append(token).toString() ;
        }else
         return url;
    }
}
