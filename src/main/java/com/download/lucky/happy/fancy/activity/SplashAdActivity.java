package com.download.lucky.happy.fancy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.utils.ScreenUtils;
import com.jaeger.library.StatusBarUtil;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

/**
 * Splash ad screen that hands over to HomeActivity once the ad is skipped or its time runs out.
 */
@Route(path = "/native/splash")
public class SplashAdActivity extends AppCompatActivity {
    private static final String TAG = "SplashAdActivity";
    //是否已经跳转
    private Boolean hasJump = false;
    //开屏广告容器
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.container)
    RelativeLayout container;

    private String fancySlotId = "testSplash";
    private boolean mIsExpress = false;
    public static String ADTYPE = "adtype";
    public static String FANCY_ADTYPE = "fancy_adtype";
    int type;
    String fancyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashad);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);

        // The ad container uses the full screen width and a 750:1334 aspect. For example, a width
        // of 1080 gives 1080 * 1334 / 750 = 1920.96, which integer division truncates to 1920.
        // Multiplying before dividing keeps that precision.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSplashContainer.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenWidth(this) * 1334 / 750;
        mSplashContainer.setLayoutParams(params);
        Intent intent = getIntent();
        // If the extras are missing, type defaults to 0 and fancyType to null.
        type = intent.getIntExtra(ADTYPE, 0);
        fancyType = intent.getStringExtra(FANCY_ADTYPE);

        loadSplashAd(type, fancyType);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd(int adType, String fancyType) {
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(fancySlotId)         // 广告的 slotId
                .setSupportDeepLink(true)                // 是否支持 DeepLink
                .setNeedSkipView(true)

                .setImageAcceptedSize(1080, 1920)        // 接受的图片宽高
                .setAdContainer(mSplashContainer)                 // 开屏广告容器
                .build();
        PtgAdSdk.get().loadSplashAd(this, adSlot, new PtgAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Log.e(TAG, "开屏请求超时");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");

                if (ad == null) {
                    return;
                }
                // If the activity is already finishing when the ad arrives, the app goes straight
                // to the home screen.
                if (isFinishing()) {
                    goToMainActivity();
                    return;
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    // Skipping the ad and letting it time out both lead to the home screen.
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
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Finishing the splash screen after starting HomeActivity means back navigation does not
        // return to the ad.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        mSplashContainer.removeAllViews();
        finish();
    }

    /**
     * 创建Toast
     */
    private void showToast(final String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_LONG);
    }
}
