/*
 * Loads one native express ad at a user-chosen size and swaps it into a container. Tapping the
 * load button runs loadExpressAd, which builds a slot from the width and height fields and asks
 * the ad SDK for an express ad. The load callback keeps the ad in mPtgAd, binds interaction,
 * dislike and download listeners, then renders it. onRenderSuccess replaces the container's
 * contents with the rendered view, and a dislike choice empties the container. mPtgAd is the one
 * ad this screen holds, and onDestroy releases it.
 */
package com.download.lucky.happy.fancy.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.lucky.happy.fancy.R;
import com.download.lucky.happy.fancy.view.DislikeDialog;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.PtgToast;

import java.util.List;

/**
 * The path matches the route used by the toPtgFeed button in FirstActivity.
 */
@Route(path = "/native/nativeeexpressad")
public class NativeExpressActivity extends Activity {

    private Button mButtonLoadAd;
    private Button mButtonLoadAdVideo;
    private Context mContext;
    private PtgAdDislike mPtgAdDislike;
    private EditText mEtWidth;
    private EditText mEtHeight;
    private FrameLayout mExpressContainer;
    private PtgAdNative mPtgAdNative;
    private PtgNativeExpressAd mPtgAd;

    /**
     * Filters by view id, though onCreate gives this listener only to the load button.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_express_load) {
                loadExpressAd();
            }
        }
    };

    /**
     * Reset on each load and read in both render callbacks to log elapsed milliseconds from
     * request to render result.
     */
    private long startTime = 0;
    /**
     * Set true on the first active-download callback and never reset, so later progress callbacks,
     * even from ads loaded afterward, show no toast.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window appear over the lock screen and turns the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_native_express);
        mContext = getApplicationContext();
        mExpressContainer = (FrameLayout) findViewById(R.id.express_container);
        mButtonLoadAd = (Button) findViewById(R.id.btn_express_load);
        mEtHeight = (EditText) findViewById(R.id.express_height);
        mEtWidth = (EditText) findViewById(R.id.express_width);
        mButtonLoadAd.setOnClickListener(mClickListener);
        // Same defaults as the fallbacks in loadExpressAd, so an untouched screen asks for 350 by
        // 0.
        mEtWidth.setText("350");
        mEtHeight.setText("0");
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadExpressAd() {
        float width = 350;
        float height = 0;
        // Width parses first: input "abc" for width leaves 350 by 0, while width "300" with height
        // "x" requests 300 by 0.
        try {
            width =  Float.parseFloat(mEtWidth.getText().toString());
            height = Float.parseFloat(mEtHeight.getText().toString());
        } catch (Exception e) {
            //输入非法时保留默认宽高
        }

        // Only slot id and size are set, unlike the banner screen, which also enables deep links.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId("17029")
                .setExpressViewAcceptedSize(width, height)
                .build();
        startTime = System.currentTimeMillis();
        PtgAdSdk.get().loadNativeExpressAd(this, adSlot, new PtgAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                PtgToast.showToast(mContext, message);
            }

            @Override
            public void onNativeExpressAdLoad(PtgNativeExpressAd ad) {
                // A null ad is ignored, so the previous mPtgAd stays loaded and shown.
                if (ad == null) {
                    return;
                }
                //获取广告
                // The ad of an earlier load is destroyed before this one takes its place.
                if (mPtgAd != null) {
                    mPtgAd.destroy();
                }
                mPtgAd = ad;
                // Listeners are bound before render so the render callbacks find them.
                bindAdListener(mPtgAd);
                View expressAdView = mPtgAd.getExpressAdView();
                // render() runs only if the SDK returns a view that is not already in a parent; if
                // the view is null or already attached, nothing new is rendered and the container
                // keeps its old content.
                if (expressAdView != null && expressAdView.getParent() == null) {
                    mPtgAd.render();
                }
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
                // Clearing first keeps at most one ad view in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });

        // Passing false selects the SDK dislike callback path in bindDislike rather than the
        // custom dialog.
        bindDislike(ad, false);

        // Download callbacks are set only for interaction type 0; other types keep only the
        // interaction and dislike listeners.
        if (ad.getInteractionType() != 0) {
            return;
        }
        ad.setDownloadListener(new PtgAppDownloadListener() {
            @Override
            public void onIdle() {
                PtgToast.showToast(NativeExpressActivity.this, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    PtgToast.showToast(NativeExpressActivity.this, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(NativeExpressActivity.this, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                PtgToast.showToast(NativeExpressActivity.this, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                PtgToast.showToast(NativeExpressActivity.this, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                PtgToast.showToast(NativeExpressActivity.this, "点击安装");
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words, and a null or
     * empty list leaves the ad with no dislike handler at all. Either way, picking a reason clears
     * the container but does not destroy mPtgAd.
     */
    private void bindDislike(PtgNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<PtgFilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(PtgFilterWord filterWord) {
                    //屏蔽广告
                    PtgToast.showToast(mContext, "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // Cancelling only shows a toast and leaves the ad on screen.
        ad.setDislikeCallback(NativeExpressActivity.this, new PtgAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                PtgToast.showToast(mContext, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                PtgToast.showToast(mContext, "点击取消 ");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently loaded ad is held; each earlier one was destroyed when the next
        // loaded. The field is null when nothing has loaded.
        if (mPtgAd!=null) {
            mPtgAd.destroy();
        }
    }


}
