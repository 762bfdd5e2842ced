/*
 * Wraps one Ad and its AdSlot as a PtgBannerAd. The constructor stores both and builds a FeedView
 * from the given context. The interaction type is derived from the ad's action through
 * Transformer, and the consumer is always reported as PTG.
 */
package com.torvalia.ptgapi.manager;

import android.content.Context;
import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgBannerAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.Consumer;
import com.torvalia.ptgapi.component.feed.FeedView;
import com.torvalia.ptgapi.utils.Transformer;

import java.util.Map;

public class BannerAdManager implements PtgBannerAd {
    private FeedView feedView;
    private Ad ad;
    private AdSlot adSlot;

    /**
     * The ad is stored without a null check, and getInteractionType reads it on every call, so a
     * non-null Ad is expected.
     */
    public BannerAdManager(Ad ad, AdSlot adSlot, Context context) {
        this.ad = ad;
        this.adSlot = adSlot;
        init(context);
    }

    private void init(Context context) {
        feedView = new FeedView(context);
    }


    @Override
    public View getBannerView() {
        return null;
    }

    @Override
    public void setSlideIntervalTime(int intervalTime) {

    }

    @Override
    public int getInteractionType() {
        // Computed on each call, so it follows the ad's current action.
        return Transformer.ptgInteractionType(ad.getAction());
    }

    @Override
    public void setBannerInteractionListener(AdInteractionListener adInteractionListener) {

    }

    @Override
    public void setDownloadListener(PtgAppDownloadListener downloadListener) {

    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public Consumer getConsumer() {
        return Consumer.PTG;
    }
}
