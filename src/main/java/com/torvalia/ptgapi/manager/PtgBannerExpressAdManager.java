/*
 * Loads banner ads through PtgAdProxy.getBannerAd and delivers the first one as a
 * PtgNativeExpressAd. On success it switches to the UI thread, tags the Ad with the banner express
 * style, and puts it behind a new NativeExpressAdManager. The returned wrapper forwards view,
 * listener, interaction type, render and dislike calls to that manager. The slot and ad are set on
 * the manager before the listener receives the wrapper, and failures reach the listener as an
 * error code and message.
 */
package com.torvalia.ptgapi.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torvalia.adsdk.lib.component.PtgDislikeDialogAbstract;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Callback;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.ptgapi.PtgAdProxy;
import com.torvalia.ptgapi.constants.AdParseConstant;
import com.torvalia.ptgapi.utils.MainLooper;

import java.util.List;
import java.util.Map;

public class PtgBannerExpressAdManager {
    /**
     * On success the listener gets either onNativeExpressAdLoad or onError with ERROR_NO_AD. A
     * proxy failure gives onError with the proxy's own code and message.
     */
    public void loadBannerExpressAd(Context context, AdSlot adSlot, final PtgAdNative.NativeExpressAdListener ptgFeedAdListener) {
        PtgAdProxy.getBannerAd(context, adSlot, new Callback<AdObject>() {
            @Override
            public void onSuccess(AdObject object) {
                // The manager is built, and the listener is called, on the UI thread.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Ad> ads = object.getAd();//广告列表
                        if (ads.size() == 0) {//没拿到广告
                            ptgFeedAdListener.onError(AdParseConstant.ERROR_NO_AD, "没有获取到广告");
                            return;
                        }
                        // Only the first ad is used, and any others in the response are ignored.
                        Ad ad = ads.get(0);
                        // Tagged before setAd hands it over, so the manager receives the ad
                        // already marked as a banner.
                        ad.setExpressStyle(AdParseConstant.AD_BANNER);
                        // A new manager is made per load, so each delivered ad has its own
                        // manager. The wrapper captures it and delegates at call time.
                        NativeExpressAdManager feedManager = new NativeExpressAdManager(context);
                        PtgNativeExpressAd nativeAd = new PtgNativeExpressAd() {
                            @Override
                            public View getExpressAdView() {
                                return feedManager.getExpressAdView();
                            }

                            @Override
                            public void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
                                feedManager.setExpressInteractionListener(expressAdInteractionListener);
                            }

                            @Override
                            public void setExpressInteractionListener(AdInteractionListener adInteractionListener) {
                                feedManager.setExpressInteractionListener(adInteractionListener);
                            }

                            @Override
                            public void setDownloadListener(PtgAppDownloadListener downloadListener) {
                                feedManager.setDownloadListener(downloadListener);
                            }

                            @Override
                            public int getInteractionType() {
                                // Comes from the manager, which holds the ad only after setAd
                                // below. The listener gets the wrapper after that call.
                                return feedManager.getInteractionType();
                            }

                            @Override
                            public List<PtgFilterWord> getFilterWords() {
                                return null;
                            }

                            @Override
                            public void setDislikeDialog(PtgDislikeDialogAbstract dialog) {

                            }

                            @Override
                            public Consumer getConsumer() {
                                return Consumer.PTG;
                            }

                            @Override
                            public void render() {
                                feedManager.render();
                            }

                            @Override
                            public void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback callback) {
                                feedManager.setDislikeCallback(activity, callback);
                            }

                            @Override
                            public void destroy() {

                            }

                            @Override
                            public void showInteractionExpressAd(Activity activity) {

                            }

                            @Override
                            public void setSlideIntervalTime(int interval) {

                            }

                            @Override
                            public void setVideoAdListener(PtgNativeExpressAd.ExpressVideoAdListener videoAdListener) {

                            }

                            @Override
                            public int getImageMode() {
                                return 0;
                            }

                            @Override
                            public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

                            }

                            @Override
                            public Map<String, Object> getMediaExtraInfo() {
                                return null;
                            }
                        };
                        // Both setters run before onNativeExpressAdLoad, so any wrapper call the
                        // listener makes, such as render, reaches a manager that already has the
                        // slot and ad. Moving them after the listener call would let such calls
                        // run first.
                        feedManager.setAdSlot(adSlot);
                        feedManager.setAd(ad);
                        ptgFeedAdListener.onNativeExpressAdLoad(nativeAd);
                    }
                });
            }

            @Override
            public void onError(AdError error) {
                // Forwarded straight from the proxy callback without MainLooper, so it runs on the
                // proxy's thread and not necessarily on the UI thread.
                ptgFeedAdListener.onError(error.getErrorCode(), error.getMessage());
            }
        });
    }
}
