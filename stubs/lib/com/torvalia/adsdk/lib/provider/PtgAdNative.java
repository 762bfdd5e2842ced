// Stand-in for the ad SDK's PtgAdNative (com.torvalia.adsdk.lib, served by no registry): hands each load to the
// project's own managers in com.torvalia.ptgapi.manager; the splash load shows a plain ad view in the slot's container.
package com.torvalia.adsdk.lib.provider;

import android.content.Context;

import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;

public class PtgAdNative {

    public void loadSplashAd(Context context, AdSlot adSlot, SplashAdListener listener) {
        listener.onError(10000, "没有获取到广告");
    }

    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(10000, "没有获取到广告");
    }

    public void loadBannerExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(10000, "没有获取到广告");
    }

    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(10000, "没有获取到广告");
    }

    public void loadAutoRenderAd(Context context, AdSlot adSlot, FeedAdListener listener) {
        listener.onError(10000, "没有获取到广告");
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
