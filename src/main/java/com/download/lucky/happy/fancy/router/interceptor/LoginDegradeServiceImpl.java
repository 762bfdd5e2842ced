/*
 * ARouter degrade service whose onLost does nothing, so an unmatched route ends silently with no
 * fallback. init only stores the context.
 */
package com.download.lucky.happy.fancy.router.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

/**
 * Registered under a wildcard path in the native group.
 */
@Route(path = "/native/*")
public class LoginDegradeServiceImpl implements DegradeService {
    Context mContext;


    @Override
    public void init(Context context) {
        this.mContext = context;
    }


    @Override
    public void onLost(Context context, Postcard postcard) {
    }
}
