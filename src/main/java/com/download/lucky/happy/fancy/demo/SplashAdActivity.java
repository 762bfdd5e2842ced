/*
 * Shows a splash ad at launch and then moves to FirstActivity. The ad slot names mSplashContainer
 * as the ad's container, so ButterKnife binding must run before the load. A load error, timeout,
 * null ad, activity already finishing, user skip or countdown end each call goToMainActivity. That
 * method starts FirstActivity, empties the container and finishes this screen.
 */
package com.download.lucky.happy.fancy.demo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.utils.StatusBarUtil;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

/**
 * 开屏广告使用
 */
@Route(path = "/native/demosplash")
public class SplashAdActivity extends AppCompatActivity {
    private static final String TAG = "SplashAdActivity";

    /**
     * Both fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private String ptgSlotId = "17012";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashad);

        StatusBarUtil.setTransparent(this);
        // Must come before loadSplashAd, because the slot built there reads mSplashContainer.
        ButterKnife.bind(this);

        loadSplashAd();
    }

    /**
     * 展示开屏广告
     */
    private void loadSplashAd() {
        // The slot asks for a skip view and passes the container, so the SDK places the ad there
        // itself; onSplashAdLoad adds no views.
        AdSlot ptgAdSlot = new AdSlot.Builder()
                .setPtgSlotId(ptgSlotId)
                .setSupportDeepLink(true)
                .setNeedSkipView(true)
                .setAdContainer(mSplashContainer)
                .build();
        PtgAdSdk.get().loadSplashAd(this, ptgAdSlot, new PtgAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, message);
                // A failed load skips the ad and continues straight to FirstActivity.
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Log.e(TAG, "开屏请求超时");
                // A timeout is handled like an error: the app moves on without the ad.
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad moves on to FirstActivity, as a failed load does.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //Activity正在关闭
                if (SplashAdActivity.this.isFinishing()) {
                    goToMainActivity();
                    return;
                }

                // Only skip and countdown end leave the screen; the click and show callbacks do
                // nothing.
                ad.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View clickView, int type) {
                    }

                    @Override
                    public void onAdShow(View clickView, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
            }
        });
    }

    /**
     * Starts FirstActivity, empties the splash container, then calls finish() so Back from
     * FirstActivity does not return to the splash.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(SplashAdActivity.this, FirstActivity.class);
        startActivity(intent);
        mSplashContainer.removeAllViews();
        finish();
    }

}
