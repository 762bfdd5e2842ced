/*
 * ARouter path-replace service that returns every path string and Uri unchanged before routing.
 * forUri goes through changeUri, which is currently the identity.
 */
package com.download.lucky.happy.fancy.router.interceptor;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * @类名 PathReplaceServiceImpl
 * @描述 PathReplaceServiceImpl
 */
@Route(path = "/return/changePath")
public class PathReplaceServiceImpl implements PathReplaceService {
    @Override
    public String forString(String path) {
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return changeUri(uri);
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Identity mapping. Any Uri rewriting placed here applies to every Uri navigation, including
     * the calls made by RouterUtils and SchemeFilterActivity.
     */
    private Uri changeUri(Uri uri) {
        return uri;
    }
}
