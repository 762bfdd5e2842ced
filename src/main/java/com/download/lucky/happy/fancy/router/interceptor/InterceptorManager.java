/*
 * A global ARouter interceptor, at priority 7, that copies each query parameter of a navigation
 * Uri into the Postcard extras as a String. Every navigation is then continued; none is blocked.
 */
package com.download.lucky.happy.fancy.router.interceptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.Set;

/**
 * @类名 InterceptorManager
 * @描述 InterceptorManager  - 拦截器
 */

@Interceptor(priority = 7)
public class InterceptorManager implements IInterceptor {
    private Context mContext;
    /**
     * Tag is built from the class name.
     */
    private String Tag = InterceptorManager.class.getSimpleName();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Bundle oldBundle = postcard.getExtras();
        Uri uri = postcard.getUri();
        if (uri != null) {
            // 将 URI 查询参数复制到跳转参数中
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String name : queryParameterNames) {
                String value = uri.getQueryParameter(name);
                oldBundle.putString(name, value);
                postcard.withString(name, value);
            }
            // Sets the extras bundle from before the loop, now holding the copied values, back on
            // the postcard.
            postcard.with(oldBundle);
            callback.onContinue(postcard);
        } else
            callback.onContinue(postcard);
    }


    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
