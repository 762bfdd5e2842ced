package com.download.lucky.happy.fancy.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.utils.UserDataUtil;

/**
 * The activity page (/h5/activity): the web page at UserDataUtil's ws URL.
 */
@Route(path = "/h5/activity")
public class H5Activity extends WebActivity {

    @Override
    protected String getUrl() {
        return UserDataUtil.getInstance().getWsUrl();
    }
}
