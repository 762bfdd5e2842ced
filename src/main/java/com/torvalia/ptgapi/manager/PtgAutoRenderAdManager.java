/*
 * Loads feed ads through PtgAdProxy and turns each returned Ad into a PtgFeedAd whose getters read
 * that Ad on every call. The success path switches to the UI thread with MainLooper before
 * building the wrappers and calling the listener. A proxy error is forwarded directly from the
 * callback as a code and message. Only the first wrapper is handed to the listener, and an empty
 * result becomes ERROR_NO_AD. Clicks are wired in registerViewForInteraction, which reports the
 * click to PtgAdProxy according to the ad's action and then notifies the caller's listener.
 */
package com.torvalia.ptgapi.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgDownloadStatusController;
import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Callback;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.model.PtgImage;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.ptgapi.PtgAdProxy;
import com.torvalia.ptgapi.constants.AdParseConstant;
import com.torvalia.ptgapi.utils.DpUtil;
import com.torvalia.ptgapi.utils.MainLooper;
import com.torvalia.ptgapi.utils.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PtgAutoRenderAdManager {
    Context context;
    Activity activity;
    private String mCodeId = "801121648";
    private static final String TAG = "PtgAutoRenderAdManager";
    private static final int AD_TIME_OUT = 3000;

    /**
     * A success ends in either onFeedAdLoad with the first ad or onError with ERROR_NO_AD. A
     * failure ends in onError with the proxy's code and message. The context parameter shadows the
     * field of the same name, and it is the one the click handlers capture.
     */
    public void loadAutoRenderAd(Context context, AdSlot adSlot, final PtgAdNative.FeedAdListener ptgFeedAdListener) {
        PtgAdProxy.getFeedAd(context, adSlot, new Callback<AdObject>() {
            @Override
            public void onSuccess(AdObject object) {
                // The wrappers are built, and both success-path listener calls are made, on the UI
                // thread, so the caller can touch views directly inside onFeedAdLoad.
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<PtgFeedAd> feedAds = new ArrayList<>();
                        List<Ad> ads = object.getAd();
                        for (int i = 0; i < ads.size(); i++) {
                            // Each iteration declares its own ad, which the anonymous wrapper
                            // captures. Every getter reads it at call time instead of copying
                            // values, so two ads in the response give two independent wrappers.
                            Ad ad = ads.get(i);
                            feedAds.add(new PtgFeedAd() {
                                @Override
                                public String getTitle() {
                                    return ad.getTitle();
                                }

                                @Override
                                public String getDescription() {
                                    return ad.getDesc();
                                }

                                @Override
                                public List<PtgImage> getImageList() {
                                    // A new list is built on every call: the main src first, then
                                    // each ext url in order, all with 0 for both numeric
                                    // arguments. With src plus two ext urls the list has three
                                    // images, and index 0 is src.
                                    List<PtgImage> images = new ArrayList<>();
                                    images.add(new PtgImage(0, 0, ad.getSrc()));
                                    List<String> ext_urls = ad.getExt_urls();
                                    // A null or empty ext url list leaves only the main image.
                                    if (ext_urls != null && ext_urls.size() > 0) {
                                        for (int j = 0; j < ext_urls.size(); j++) {
                                            images.add(new PtgImage(0, 0, ext_urls.get(j)));
                                        }
                                    }
                                    return images;
                                }

                                @Override
                                public int getInteractionType() {
                                    // Maps the raw action code through Transformer. The click
                                    // handler below compares the raw action instead.
                                    return Transformer.ptgInteractionType(ad.getAction());
                                }

                                @Override
                                public int getImageMode() {
                                    // Image mode comes from the ad's style, not from how many
                                    // images getImageList returns.
                                    return Transformer.ptgImageMode(ad.getStyle());
                                }

                                @Override
                                public List<PtgFilterWord> getFilterWords() {
                                    return ad.getFilterWords();
                                }

                                @Override
                                public void setDownloadListener(PtgAppDownloadListener downloadListener) {

                                }

                                @Override
                                public void setActivityForDownloadApp(@NonNull Activity activity) {

                                }

                                @Override
                                public Consumer getConsumer() {
                                    return Consumer.PTG;
                                }

                                @Override
                                public void destroy() {

                                }

                                @Override
                                public PtgImage getIcon() {
                                    return null;
                                }

                                @Override
                                public String getSource() {
                                    return ad.getSource();
                                }

                                @Override
                                public PtgDownloadStatusController getDownloadStatusController() {
                                    return null;
                                }

                                @Override
                                public void setVideoAdListener(VideoAdListener videoAdListener) {

                                }

                                @Override
                                public View getAdView() {
                                    return null;
                                }

                                @Override
                                public PtgImage getVideoCoverImage() {
                                    return null;
                                }

                                @Override
                                public double getVideoDuration() {
                                    // Returned as stored on the ad, with no unit conversion here.
                                    return ad.getDuration();
                                }

                                @Override
                                public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, PtgNativeAd.AdInteractionListener listener) {
                                    // Kept in a local because inside the OnClickListener, this
                                    // would be the click listener, and the caller must receive the
                                    // feed ad.
                                    final PtgFeedAd feedAd = this;
                                    // Every view in clickViews gets its own listener, and
                                    // setOnClickListener replaces any click listener already set
                                    // on that view. An empty list wires nothing, so no click is
                                    // ever reported.
                                    for (int j = 0; j < clickViews.size(); j++) {
                                        clickViews.get(j).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Action 1 reports the click, then runs
                                                // DpUtil.checkDp with the context given to
                                                // loadAutoRenderAd. Action 0 only reports the click.
                                                // Any other action reports nothing, but the caller's
                                                // listener is still told, with this ad.
                                                if (ad.getAction() == AdParseConstant.ACTION_OPEN) {
                                                    PtgAdProxy.onAdClicked(ad);
                                                    DpUtil.checkDp(ad, context);
                                                } else if (ad.getAction() == AdParseConstant.ACTION_REPORT) {
                                                    PtgAdProxy.onAdClicked(ad);
                                                }
                                                listener.onAdClicked(v, feedAd);
                                            }
                                        });
                                    }

                                }

                                @Override
                                public String getButtonText() {
                                    return null;
                                }

                                @Override
                                public int getAppScore() {
                                    return 0;
                                }

                                @Override
                                public int getAppCommentNum() {
                                    return 0;
                                }

                                @Override
                                public int getAppSize() {
                                    return 0;
                                }

                                @Override
                                public Map<String, Object> getMediaExtraInfo() {
                                    return null;
                                }

                                @Override
                                public Bitmap getAdLogo() {
                                    return null;
                                }
                            });
                        }
                        // One wrapper is added per Ad, so this list is empty only when the
                        // response held no ads.
                        if (feedAds.size() == 0) {//没拿到广告
                            ptgFeedAdListener.onError(AdParseConstant.ERROR_NO_AD, "没有获取到广告");
                            return;
                        }
                        // Ads after index 0 are wrapped but never delivered.
                        ptgFeedAdListener.onFeedAdLoad(feedAds.get(0));
                    }
                });
            }

            @Override
            public void onError(AdError error) {
                // Called from the proxy callback without MainLooper, so unlike the success path it
                // runs on whatever thread the proxy uses.
                ptgFeedAdListener.onError(error.getErrorCode(), error.getMessage());
            }
        });
    }
}
