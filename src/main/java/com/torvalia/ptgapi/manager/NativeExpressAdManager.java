/*
 * Wraps a FeedView made in the constructor. The slot and ad go to it, and the app's click,
 * download and dislike listeners are forwarded. Image mode, filter words and interaction type come
 * from the stored ad, so setAd must come before getImageMode, getFilterWords or
 * getInteractionType. destroy clears the view's children, but the manager still holds the ad.
 */
package com.torvalia.ptgapi.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.ptgapi.component.feed.FeedView;
import com.torvalia.ptgapi.utils.Transformer;

import java.util.List;
import java.util.Map;

/**
 * Holds one ad and the FeedView that shows it; the express ad handed to the app forwards here.
 */
public class NativeExpressAdManager {
    private final FeedView feedView;
    /**
     * Null until setAd; the getters below dereference it.
     */
    private Ad ad;

    public NativeExpressAdManager(Context context) {
        feedView = new FeedView(context);
    }

    /**
     * Must come before setAd, which sizes the view from the slot.
     */
    public void setAdSlot(AdSlot adSlot) {
        feedView.setAdSlot(adSlot);
    }

    public void setAd(Ad ad) {
        this.ad = ad;
        feedView.setAd(ad);
    }

    public View getExpressAdView() {
        return feedView;
    }

    /**
     * Style "1" gives IMAGE_MODE_GROUP (1), "3" gives IMAGE_MODE_SMALL (3), any other style, null
     * included, gives IMAGE_MODE_LARGE (5).
     */
    public int getImageMode() {
        return Transformer.ptgImageMode(ad.getStyle());
    }

    public List<PtgFilterWord> getFilterWords() {
        return ad.getFilterWords();
    }

    public void setExpressInteractionListener(PtgNativeExpressAd.ExpressAdInteractionListener listener) {
        feedView.setExpressAdInteractionListener(listener);
    }

    /**
     * Both overloads forward to the same FeedView setter.
     */
    public void setExpressInteractionListener(PtgNativeExpressAd.AdInteractionListener listener) {
        feedView.setExpressAdInteractionListener(listener);
    }

    public void setDownloadListener(PtgAppDownloadListener downloadListener) {
        feedView.setDownloadListener(downloadListener);
    }

    /**
     * Action 0 gives 1, action 1 gives 2, any other action gives -1.
     */
    public int getInteractionType() {
        return Transformer.ptgInteractionType(ad.getAction());
    }

    public void render() {
        feedView.render();
    }

    /**
     * Only the callback reaches FeedView.
     */
    public void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback callback) {
        feedView.setDislikeInteractionCallback(callback);
    }

    public void destroy() {
        // Clears the FeedView's children but does not detach the FeedView from its parent.
        feedView.removeAllViews();
    }

    public void showInteractionExpressAd(Activity activity) {
    }

    public void setSlideIntervalTime(int interval) {
    }

    public void setVideoAdListener(PtgNativeExpressAd.ExpressVideoAdListener videoAdListener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        // No extra media info is offered; callers get null.
        return null;
    }
}
