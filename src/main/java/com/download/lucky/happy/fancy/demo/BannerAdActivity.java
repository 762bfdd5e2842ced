/*
 * Shows one banner-style express ad for a single slot. Tapping the load button reads the requested
 * width and height from two text fields and asks the ad SDK for a banner ad. When the ad loads,
 * listeners are bound to it and it is rendered. A successful render swaps the rendered view into
 * the container, while load and render failures only raise a toast. startTime links each load
 * request to the render callbacks so the log shows elapsed milliseconds, and
 * mHasShowDownloadActive limits the download-progress toast to once per screen.
 */
package com.download.lucky.happy.fancy.demo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;

/**
 * The path must equal the string FirstActivity routes to, /native/banner, for the banner button
 * there to open this screen.
 */
@Route(path = "/native/banner")
public class BannerAdActivity extends AppCompatActivity {
    private static final String TAG = "BannerAdActivity";
    private Button mButtonLoadAd;
    private Context mContext;
    private PtgAdDislike mPtgAdDislike;
    private EditText mEtWidth;
    private EditText mEtHeight;
    private FrameLayout mExpressContainer;
    private PtgAdNative mPtgAdNative;


    /**
     * Every tap loads again with the same fixed slot id; once it renders, the new result replaces
     * whatever the container showed.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadBannerAd("17033");
        }
    };

    /**
     * Set when each load starts and read by both render callbacks, so with overlapping loads the
     * logged time is measured from the latest request.
     */
    private long startTime = 0;
    /**
     * Never reset, so the download-in-progress toast appears only for the first active-download
     * callback this screen receives, even across several ads.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window show above the lock screen and turn the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_banner);
        // Used for most toasts; the download toasts pass the activity instead.
        mContext = getApplicationContext();
        mExpressContainer = (FrameLayout) findViewById(R.id.express_container);
        mButtonLoadAd = (Button) findViewById(R.id.btn_express_load);
        mEtHeight = (EditText) findViewById(R.id.express_height);
        mEtWidth = (EditText) findViewById(R.id.express_width);
        mButtonLoadAd.setOnClickListener(mClickListener);
        // These defaults match the fallbacks in loadBannerAd, so an untouched screen requests a
        // 350 by 0 size.
        mEtWidth.setText("350");
        mEtHeight.setText("0");

    }
    private void loadBannerAd(String slotId) {
        float width = 350;
        float height = 0;
        // Width is parsed first: for width "abc" both stay at 350 and 0, but for width "300" and
        // height "x" the request uses 300 by 0.
        try {
            width =  Float.parseFloat(mEtWidth.getText().toString());
            height = Float.parseFloat(mEtHeight.getText().toString());
        } catch (Exception e) {
            //输入非法时保留默认宽高
        }

        // Deep links are allowed here, unlike the express-ad screen, which sets only the slot id
        // and size.
        AdSlot adSlot = new AdSlot.Builder().setSupportDeepLink(true).setPtgSlotId(slotId).setExpressViewAcceptedSize(width, height).build();
        startTime = System.currentTimeMillis();
        PtgAdSdk.get().loadBannerExpressAd(this,adSlot,new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                PtgToast.showToast(mContext,message);

            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                // A null result ends the load silently, with no toast and nothing rendered.
                if (ad == null) {
                    return;
                }
                PtgToast.showToast(mContext,"onNativeExpressAdLoad");
                // Listeners are bound before render() so the render result has a listener to
                // reach.
                bindAdListener(ad);
                ad.render();

            }
        });
    }

    private void bindAdListener(PtgNativeExpressAd ad) {
        ad.setExpressInteractionListener(new PtgNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                PtgToast.showToast(mContext, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                PtgToast.showToast(mContext, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                PtgToast.showToast(mContext, msg+" code:"+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                PtgToast.showToast(mContext, "渲染成功");
                // Clearing first keeps the container to a single ad view when the button is
                // pressed again.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });

        // Download callbacks are wired only when the interaction type is 0; for any other type the
        // ad gets only the interaction listener.
        if (ad.getInteractionType() != 0) {
            return;
        }
        ad.setDownloadListener(new PtgAppDownloadListener() {
            @Override
            public void onIdle() {
                PtgToast.showToast(BannerAdActivity.this, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    PtgToast.showToast(BannerAdActivity.this, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(BannerAdActivity.this, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(BannerAdActivity.this, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                PtgToast.showToast(BannerAdActivity.this, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                PtgToast.showToast(BannerAdActivity.this, "点击安装");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
