/*
 * Loads feed ads through PtgAdProxy.getFeedAd and delivers the first one as a PtgNativeExpressAd
 * backed by a new NativeExpressAdManager. On success it switches to the UI thread and builds the
 * manager and the wrapper. It then sets the slot and ad on the manager, and only after that passes
 * the wrapper to the listener. Apart from setDislikeDialog and getConsumer, each wrapper method
 * forwards to the manager at call time. Unlike the banner loader, it leaves the ad's express style
 * as received. Failures reach the listener as an error code and message.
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

public class PtgNativeExpressAdManager {
    Context context;
    Activity activity;
    private String mCodeId = "801121648";
    private static final String TAG = "PtgNativeExpressAdManager";
    private static final int AD_TIME_OUT = 3000;

    /**
     * On success the listener gets onNativeExpressAdLoad, or onError with ERROR_NO_AD for an empty
     * list. A proxy failure gives onError with the proxy's code and message. The context parameter
     * shadows the field of the same name, and it is the one passed to the manager.
     */
    public void loadNativeExpressAd(Context context, AdSlot adSlot, final PtgAdNative.NativeExpressAdListener ptgFeedAdListener) {
        PtgAdProxy.getFeedAd(context, adSlot, new Callback<AdObject>() {
            @Override
            public void onSuccess(AdObject object) {
                // The manager is created from the context, and the listener is called, on the UI
                // thread.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Ad> ads = object.getAd();//广告列表
                        if (ads.size() == 0) {//没拿到广告
                            ptgFeedAdListener.onError(AdParseConstant.ERROR_NO_AD, "没有获取到广告");
                            return;
                        }
                        // Ads after index 0 are dropped. The empty check above guarantees index 0
                        // exists.
                        Ad ad = ads.get(0);//拿到广告实体
                        // A fresh manager is made per load. The anonymous wrapper captures it, so
                        // every delegated call reaches this ad's manager.
                        NativeExpressAdManager feedManager = new NativeExpressAdManager(context);//Adview管理类
                        PtgNativeExpressAd nativeAd = new PtgNativeExpressAd() {//提供给开发者的广告接口
                            @Override
                            public View getExpressAdView() {
                                //广告View
                                return feedManager.getExpressAdView();
                            }

                            @Override
                            public int getImageMode() {
                                // Read from the manager, not computed here, so it reflects
                                // whatever ad the manager holds when called.
                                return feedManager.getImageMode();
                            }

                            @Override
                            public List<PtgFilterWord> getFilterWords() {
                                return feedManager.getFilterWords();
                            }

                            @Override
                            public void setDislikeDialog(PtgDislikeDialogAbstract dialog) {

                            }

                            @Override
                            public void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
                                //设置适配类交互
                                feedManager.setExpressInteractionListener(expressAdInteractionListener);
                            }

                            @Override
                            public void setExpressInteractionListener(AdInteractionListener adInteractionListener) {
                                //设置适配类交互
                                feedManager.setExpressInteractionListener(adInteractionListener);
                            }

                            @Override
                            public void setDownloadListener(PtgAppDownloadListener downloadListener) {
                                //设置适配类下载交互
                                feedManager.setDownloadListener(downloadListener);
                            }

                            @Override
                            public int getInteractionType() {
                                //获取广告交互类型
                                return feedManager.getInteractionType();
                            }

                            @Override
                            public Consumer getConsumer() {
                                //广告来源 ptg
                                return Consumer.PTG;
                            }

                            @Override
                            public void render() {
                                //广告渲染
                                feedManager.render();
                            }

                            @Override
                            public void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback dislikeInteractionCallback) {
                                feedManager.setDislikeCallback(activity, dislikeInteractionCallback);
                            }

                            @Override
                            public void destroy() {
                                //销毁
                                feedManager.destroy();
                            }

                            @Override
                            public void showInteractionExpressAd(Activity activity) {
                                // Delegated as well; the wrapper adds no activity handling of its
                                // own.
                                feedManager.showInteractionExpressAd(activity);
                            }

                            @Override
                            public void setSlideIntervalTime(int interval) {
                                feedManager.setSlideIntervalTime(interval);
                            }

                            @Override
                            public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
                                feedManager.setVideoAdListener(videoAdListener);
                            }

                            @Override
                            public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
                                feedManager.setCanInterruptVideoPlay(canInterruptVideoPlay);
                            }

                            @Override
                            public Map<String, Object> getMediaExtraInfo() {
                                return feedManager.getMediaExtraInfo();
                            }
                        };
                        // The slot and ad are set before the listener call, so a render or
                        // getExpressAdView made inside onNativeExpressAdLoad finds them on the
                        // manager. Reordering would let those calls reach a manager that has no ad
                        // yet.
                        feedManager.setAdSlot(adSlot);//设置广告位
                        feedManager.setAd(ad);//设置广告实体
                        ptgFeedAdListener.onNativeExpressAdLoad(nativeAd);//返回广告对象
                    }
                });
            }

            @Override
            public void onError(AdError error) {
                // Not posted through MainLooper, so it runs on whichever thread the proxy uses for
                // its callback.
                ptgFeedAdListener.onError(error.getErrorCode(), error.getMessage());
            }
        });
    }
}
