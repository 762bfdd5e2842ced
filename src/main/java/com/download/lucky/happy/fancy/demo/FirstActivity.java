/*
 * Menu screen that opens each ad demo by router path and, on resume, asks for runtime permissions.
 * onCreate sets the layout, makes the bars transparent, binds six buttons through ButterKnife and
 * gives each one a click handler that routes to a fixed path. onResume checks READ_PHONE_STATE and
 * calls jump() when it is granted; otherwise it requests the permission list once.
 * onRequestPermissionsResult calls jump() when the first result is granted.
 */
package com.download.lucky.happy.fancy.demo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.router.RouterUtils;
import com.download.lucky.happy.fancy.utils.StatusBarUtil;

@Route(path = "/native/First")
public class FirstActivity extends AppCompatActivity {

    private static final String TAG = "FirstActivity";

    /**
     * The bound fields are package-visible rather than private because FirstActivity_ViewBinding
     * assigns them directly; each is null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toPtgSplash)
    Button toPtgSplash;//开屏
    @BindView(R.id.toPtgFeed)
    Button toPtgFeed;//模板广告
    @BindView(R.id.toPtgFeedList)
    Button toPtgFeedList;//自渲染广告列表
    @BindView(R.id.toPtgReward)
    Button toPtgReward;//激励视频
    @BindView(R.id.toPtgBanner)
    Button toPtgBanner;//banner广告
    @BindView(R.id.toPtgNative)
    Button toPtgNative;//自渲染广告

    public static final String TRACKING_URL = "http://g.cn.miaozhen.com/x/k=1234567&p=778kb&dx=__IPDX__&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&xa=__ADPLATFORM__&" +
            "tr=__REQUESTID__&mo=__OS__&m11=__OAID__&m0=__OPENUDID__&m0a=__DUID__&m1=__ANDROIDID1__&m1a=__ANDROIDID__&m2=__IMEI__&m4=__AAID__&" +
            "m5=__IDFA__&m6=__MAC1__&m6a=__MAC__&nd=__DRA__&np=__POS__&nn=__APP__&nc=__VID__&m10=__HHHHHHH__&nf=__FLL__&ne=__SLL__&ng=__CTREF__&nx=__TRANSID__&vv=1&o=";


    /**
     * Ties the permission request made in onResume to the matching case in
     * onRequestPermissionsResult; any other code is ignored there.
     */
    private static final int REQUEST_CODE_STORAGE = 1;

    private boolean permissionsRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        //对悬浮导航栏进行透明设置
        StatusBarUtil.setTransparent(this);
        // Must follow setContentView, since the binding looks the buttons up in the window's decor
        // view, which holds the layout only after it is set.
        ButterKnife.bind(this);

        toPtgSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes by path string, and a path must equal a target's @Route exactly, as
                // /native/banner matches BannerAdActivity and /native/nativeeexpressad matches
                // NativeExpressActivity.
                RouterUtils.routerGoWithOutParma("/native/demosplash");
            }
        });
        toPtgFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.routerGoWithOutParma("/native/nativeeexpressad");
            }
        });
        toPtgFeedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.routerGoWithOutParma("/native/adlist");
            }
        });
        toPtgReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.routerGoWithOutParma("/native/reward");
            }
        });
        toPtgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.routerGoWithOutParma("/native/banner");
            }
        });
        toPtgNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.routerGoWithOutParma("/native/feedlist");
            }
        });

    }



    /**
     * 动态申请的权限列表
     */
    String[] PERMISSION_STORAGES = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_STORAGE: {
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
                // of PERMISSION_STORAGES; an empty result array, as when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    jump();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only READ_PHONE_STATE decides here, but all four permissions are requested together.
        // They are asked for once per screen, so the resume that follows a denial does not ask
        // again.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionsRequested) {
                permissionsRequested = true;
                ActivityCompat.requestPermissions(this, PERMISSION_STORAGES, REQUEST_CODE_STORAGE);
            }
        } else {
            // Runs on every resume while the permission stays granted, not just once.
            jump();
        }
    }

    private void jump() {
    }


}
