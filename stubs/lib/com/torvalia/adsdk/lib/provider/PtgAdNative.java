// Stand-in for the ad SDK's PtgAdNative (com.torvalia.adsdk.lib, served by no registry): hands each load to the
// project's own managers in com.torvalia.ptgapi.manager; the splash load shows a plain ad view in the slot's container.
package com.torvalia.adsdk.lib.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Callback;
import com.torvalia.adsdk.lib.utils.MainLooper;
import com.torvalia.ptgapi.PtgAdProxy;
import com.torvalia.ptgapi.constants.AdParseConstant;
import com.torvalia.ptgapi.manager.PtgAutoRenderAdManager;
import com.torvalia.ptgapi.manager.PtgBannerExpressAdManager;
import com.torvalia.ptgapi.manager.PtgNativeExpressAdManager;
import com.torvalia.ptgapi.manager.YybRewardVideoAdManager;

public class PtgAdNative {
    /** How long the splash ad shows before its time is over. */
    static final long SPLASH_SHOW_MILLIS = 5000;

    public void loadSplashAd(final Context context, final AdSlot adSlot, final SplashAdListener listener) {
        PtgAdProxy.getFeedAd(context, adSlot, new Callback<AdObject>() {
            @Override
            public void onSuccess(final AdObject object) {
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (object.getAd().isEmpty()) {
                            listener.onError(AdParseConstant.ERROR_NO_AD, "没有获取到广告");
                            return;
                        }
                        listener.onSplashAdLoad(new PlainSplashAd(context, adSlot, object.getAd().get(0)));
                    }
                });
            }

            @Override
            public void onError(final AdError error) {
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error.getErrorCode(), error.getMessage());
                    }
                });
            }
        });
    }

    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        new PtgNativeExpressAdManager().loadNativeExpressAd(context, adSlot, listener);
    }

    public void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        new PtgBannerExpressAdManager().loadBannerExpressAd(context, adSlot, listener);
    }

    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        new YybRewardVideoAdManager(context).loadRewardVideoAd(context, adSlot, listener);
    }

    public void loadAutoRenderAd(Context context, AdSlot adSlot, FeedAdListener listener) {
        new PtgAutoRenderAdManager().loadAutoRenderAd(context, adSlot, listener);
    }

    /**
     * A plain splash: the ad's title fills the slot's container, with a skip button when the slot
     * asks for one; the show is reported when the app sets its listener, the time-over after
     * SPLASH_SHOW_MILLIS.
     */
    private static class PlainSplashAd implements PtgSplashAd {
        private final Context context;
        private final AdSlot adSlot;
        private final Ad ad;
        private final Handler handler = new Handler(Looper.getMainLooper());

        PlainSplashAd(Context context, AdSlot adSlot, Ad ad) {
            this.context = context;
            this.adSlot = adSlot;
            this.ad = ad;
        }

        @Override
        public void setSplashInteractionListener(final AdInteractionListener listener) {
            ViewGroup container = adSlot.getAdContainer();
            final TextView adView = new TextView(context);
            adView.setText(ad.getTitle());
            adView.setGravity(Gravity.CENTER);
            adView.setTextSize(24);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PtgAdProxy.onAdClicked(ad);
                    listener.onAdClicked(v, 0);
                }
            });
            container.removeAllViews();
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final Runnable timeOver = new Runnable() {
                @Override
                public void run() {
                    listener.onAdTimeOver();
                }
            };
            if (adSlot.isNeedSkipView()) {
                Button skip = new Button(context);
                skip.setText("跳过");
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.removeCallbacks(timeOver);
                        listener.onAdSkip();
                    }
                });
                container.addView(skip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listener.onAdShow(adView, 0);
            handler.postDelayed(timeOver, SPLASH_SHOW_MILLIS);
        }
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(PtgSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(PtgRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(PtgFeedAd ad);
    }
}
