/*
 * A bridge Activity that receives an Intent's data Uri and forwards it to ARouter. It finishes
 * itself once the route arrives, is lost or is interrupted, and at once when there is no Uri. The
 * current instance is kept in a static field for getThis.
 */
package com.download.lucky.happy.fancy.router.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @类名 SchemeFilterActivity
 * @描述 SchemeFilterActivity - 跳转的页面
 */
public class SchemeFilterActivity extends Activity {
    /**
     * Holds the latest created instance until it is destroyed.
     */
    private static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        Uri uri = getIntent().getData();
        if (uri != null) {
            // onFound is not overridden, so finding a route alone does not close this Activity.
            ARouter.getInstance().build(uri).navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    SchemeFilterActivity.this.finish();
                }

                @Override
                public void onLost(Postcard postcard) {
                    SchemeFilterActivity.this.finish();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    SchemeFilterActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance, created before this one was destroyed, from
        // being cleared.
        if (activity == this) {
            activity = null;
        }
    }

    public static Activity getThis() {
        return activity;
    }

}
