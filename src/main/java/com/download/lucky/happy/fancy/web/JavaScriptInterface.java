/*
 * Exposes methods that page scripts in a WebView can call into native code. Screen-level events go
 * to the optional JsListenner, while navigation goes through RouterUtils. The listener can be
 * absent, so each method that uses it checks for null and otherwise does nothing.
 */
package com.download.lucky.happy.fancy.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.download.lucky.happy.fancy.interfaces.JsListenner;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.share.BitmapAddUtils;
import com.download.lucky.happy.fancy.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JavaScriptInterface {

    public static final int TO_NORMAL = 0 ;
    public static final int TO_WEB = 1 ;


    Context context;
    WebView webView ;
    JsListenner listenner ;

    public JavaScriptInterface(Context context, WebView webView, JsListenner listenner) {
        this.context = context;
        this.webView = webView ;
        this.listenner = listenner ;
    }

    /**
     * This constructor leaves the listener null, so checkAppInstall and needRefresh become no-ops
     * for this instance.
     */
    public JavaScriptInterface(Context context, WebView webView ) {
        this.context = context;
        this.webView = webView ;
    }



    /**
     * Hands the package name straight to the listener; any install check and reply to the page are
     * left to it.
     */
    @JavascriptInterface
    public void checkAppInstall(String packageName) {
        if(listenner!=null){
            listenner.onjsreturn(packageName);
        }

    }


    /**
     * The page sends a percent-encoded route that is decoded as UTF-8 before routing, so
     * "%2Fnative%2Finvite" reaches RouterUtils as "/native/invite".
     */
    @JavascriptInterface
    public void  jumpToPageByUrl(String url){
        try {
            RouterUtils.goWithUri(URLDecoder.decode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }



    @JavascriptInterface
    public void needRefresh(int type){
        Log.d("needRefresh_type" , "needRefresh" +type) ;
        if (listenner!=null){
            listenner.onNeedRefresh(type);
        }
    }


    /**
     * TO_NORMAL opens the native invite page, but only when AppUtils.isNotFastClick allows it; any
     * other type builds the invitation share view through BitmapAddUtils.
     */
    @JavascriptInterface
    public void shareInviteImg(int type){
        if (type==TO_NORMAL) {
            if (AppUtils.isNotFastClick()) {
                RouterUtils.routerGoWithOutParma("/native/invite");
            }
        }else {
            BitmapAddUtils.getInvitationShareView(context, new BitmapAddUtils.GetBitmapCallBack<Bitmap>() {
                @Override
                public void success(Bitmap data) {
                }

                @Override
                public void faile() {

                }
            });

        }
    }




}
